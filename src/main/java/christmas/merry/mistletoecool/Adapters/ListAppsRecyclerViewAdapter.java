/*
 * Shows a list of App entries in a RecyclerView, each row giving the app's name and a logo that
 * Picasso loads from the app's URL. The adapter keeps the caller's list itself as its data, so
 * addMoreData grows that same list on the main thread and then rebinds every row. Each row's root
 * view reports taps as a position through the RecyclerClickListener. The listener is called with
 * no null check, so setmListener has to run before rows can be tapped.
 */
package christmas.merry.mistletoecool.Adapters;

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

import christmas.merry.mistletoecool.Model.App;
import christmas.merry.mistletoecool.R;

import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Recycler view adapter class.
 */
public class ListAppsRecyclerViewAdapter extends RecyclerView.Adapter<ListAppsRecyclerViewAdapter.ListItemViewHolder> {

    Context context;
    /**
     * The same list object the caller passed in, not a copy, so appends made through addMoreData
     * also show up in the caller's list.
     */
    public List<App> data;
    RecyclerClickListener mListener;

    public ListAppsRecyclerViewAdapter(Context con, List<App> items) {
        super();
        context = con;
        data = items;
    }

    public void setmListener(RecyclerClickListener mListener) {
        this.mListener = mListener;
    }

    public interface RecyclerClickListener {
        public void onRecyclerItemClicked(int position);
    }

    //load more data into the list
    public void addMoreData(final List<App> moreData){

        //update the list and the ui together on the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Appending and notifying in one task keeps getItemCount in step with what
                // RecyclerView last saw; for example, adding 5 apps to 10 makes the count 15 when
                // the rows rebind.
                data.addAll(moreData);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onBindViewHolder(ListItemViewHolder holder, final int position) {
        App app = data.get(position);
        holder.appName.setText(app.getAppName());
        // Picasso fetches the logo in the background and sets it on the row's image view, using
        // the adapter's own context rather than the parent's.
        Picasso.with(context).load(app.getAppURL()).into(holder.appLogo);
        holder.itemView.setTag(app);
        // The listener reports the position passed to this bind call, and the tag lets other code
        // read the row's App back from the view.
        holder.mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onRecyclerItemClicked(position);
            }
        });
    }


    @Override
    public int getItemCount() {
        return data.size();
    }


    /**
     * StartScreenFragment uses this in its click listener to read the tapped app's package;
     * List.get throws for any position outside data.
     */
    public App getItem(int position) {
        return data.get(position);
    }



    /**
     * ButterKnife.inject fills appLogo and appName from the row layout, and mRootView is the whole
     * row, which serves as the tap target.
     */
    public static final class ListItemViewHolder extends RecyclerView.ViewHolder {
        protected View mRootView;
        @InjectView(R.id.iv_app_logo) ImageView appLogo;
        @InjectView(R.id.tv_app_name) TextView appName;

        public ListItemViewHolder(View itemView) {
            super(itemView);
            //create a reference to the root view.

            ButterKnife.inject(this, itemView);
            mRootView = itemView;

        }
    }

    @Override
    public ListItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false so RecyclerView adds the row itself, while the parent still
        // supplies the layout params.
        View v = LayoutInflater.from(context)
                .inflate(R.layout.single_app_entry, parent, false);


        return new ListItemViewHolder(v);
    }

}
