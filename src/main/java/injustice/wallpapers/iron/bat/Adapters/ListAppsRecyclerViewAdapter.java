/*
 * Shows App entries as rows, each with the app's name and a logo that Picasso loads from the app's
 * URL. A tap on a row is reported to a RecyclerClickListener as its position. Rows are inflated
 * from single_app_entry, and ButterKnife binds their views. addMoreData appends to the same list
 * that getItemCount and onBindViewHolder read.
 */
package injustice.wallpapers.iron.bat.Adapters;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.picasso.Picasso;

import injustice.wallpapers.iron.bat.Model.App;
import injustice.wallpapers.iron.bat.R;

import java.util.List;

public class ListAppsRecyclerViewAdapter extends RecyclerView.Adapter<ListAppsRecyclerViewAdapter.ListItemViewHolder> {

    /**
     * The caller's list is stored as given, not copied. If the caller changes it directly, it must
     * refresh the adapter afterward.
     */
    public List<App> data;
    Context context;
    RecyclerClickListener mListener;

    public interface RecyclerClickListener{
        void onRecyclerItemClicked(int position);
    }

    public ListAppsRecyclerViewAdapter(Context con, List<App> items){
        context = con;
        data = items;
    }

    /**
     * This must be set before any row is tapped, because onClick calls the listener directly.
     */
    public void setmListener(RecyclerClickListener listener){
        mListener = listener;
    }

    /**
     * The list is changed and the refresh made together on the main thread, whichever thread calls
     * this.
     */
    public void addMoreData(final List<App> moreData){
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                data.addAll(moreData);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onBindViewHolder(ListItemViewHolder holder, final int position) {
        final App app = data.get(position);
        holder.appName.setText(app.getAppName());
        Picasso.with(context).load(app.getAppURL()).into(holder.appLogo);
        // Stores the bound App as the row view's tag.
        holder.itemView.setTag(app);
        holder.mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one current at bind time. The notifyDataSetChanged in
                // addMoreData makes rows rebind, which refreshes it.
                mListener.onRecyclerItemClicked(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list.
     */
    public App getItem(int position) {
        return data.get(position);
    }

    @Override
    public ListItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so its layout params apply, while attachToRoot false leaves
        // attaching the view to RecyclerView.
        View v = LayoutInflater.from(context).inflate(R.layout.single_app_entry, parent, false);
        return new ListItemViewHolder(v);
    }

    public static final class ListItemViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.iv_app_logo)
        ImageView appLogo;
        @InjectView(R.id.tv_app_name)
        TextView appName;
        protected View mRootView;

        public ListItemViewHolder(View itemView) {
            super(itemView);
            // Views are injected in the constructor, before onBindViewHolder can read appLogo or
            // appName.
            ButterKnife.inject(this, itemView);
            mRootView = itemView;
        }
    }
}
