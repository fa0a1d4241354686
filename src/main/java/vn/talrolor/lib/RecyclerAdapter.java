/*
 * Shows a list of SingleApp entries as rows inflated from a layout chosen by the caller. Each row
 * shows the app's name and a picture that Picasso loads asynchronously. A tap on any row goes to
 * the single listener set through setmClickListener, which receives only the tapped view.
 */
package vn.talrolor.lib;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.ViewHolder> {
    /**
     * The caller's list is kept by reference, so the owner's later changes appear only after a
     * notify call.
     */
    private final ArrayList<SingleApp> items;
    private final int layout;
    /**
     * Stays null until setmClickListener is called; a tap before then throws NullPointerException
     * in onClick.
     */
    private clickListener mClickListener;

    public RecyclerAdapter(ArrayList<SingleApp> items, int layout) {
        this.items = items;
        this.layout = layout;
    }

    public void setmClickListener(clickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SingleApp app = items.get(position);
        holder.name.setText(app.getName());
        // Picasso fetches the picture off the main thread and sets it into the view when it
        // arrives.
        Picasso.with(holder.photo.getContext()).load(app.getPhotoUrl()).into(holder.photo);
        // Each bind sets a new listener, which replaces the one left from the row's previous
        // position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the fragment finds the app from the item view's position
                mClickListener.clickEvent(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView photo;
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            // Both views are looked up once per holder, so binds reuse them; the inflated layout
            // must contain app_photo and app_name, or these fields are null.
            photo = (ImageView) itemView.findViewById(R.id.app_photo);
            name = (TextView) itemView.findViewById(R.id.app_name);
        }
    }
}
