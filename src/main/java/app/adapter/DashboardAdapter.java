/*
 * Lists dashboard entries from RadioItem objects, each row showing a title, a description and an
 * icon, and opens a video search for that entry when the row is tapped. onCreateViewHolder
 * inflates the row with the adapter's stored context and DashboardViewHolder caches its views.
 * onBindViewHolder fills those views and attaches a SearchKeywordClickListener that carries the
 * item's search text. The list is held by reference, so callers must notify the adapter after
 * changing it.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import app.model2.RadioItem;

import com.fenrivik.hamronepalipatro.R;

import java.util.ArrayList;

public class DashboardAdapter extends RecyclerView.Adapter {

    public ArrayList<RadioItem> items = new ArrayList<>();
    public Context context;

    public DashboardAdapter(ArrayList<RadioItem> items, Context context) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflation uses the context given to the constructor rather than the parent's context.
        View view = LayoutInflater.from(context).inflate(R.layout.item_youtube_dashboard, parent, false);
        return new DashboardAdapter.DashboardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        DashboardAdapter.DashboardViewHolder holder = (DashboardAdapter.DashboardViewHolder) viewHolder;
        final RadioItem item = items.get(position);
        holder.title.setText(item.getTitle());
        holder.description.setText(item.getDesc());

        // Picasso loads the icon asynchronously into the image view; the null callback means
        // success and failure are not handled here.
        Picasso.get().load(item.getIcon()).into(holder.image, null);
        String keyword = item.getSearchText();
        // A new listener is set on every bind and replaces the one from the item the recycled row
        // showed before, so a tap searches this position's keyword.
        holder.itemLayout.setOnClickListener(new SearchKeywordClickListener(this, keyword));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class DashboardViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public TextView description;
        public ImageView image;
        public RelativeLayout itemLayout;

        public DashboardViewHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.youtube_db_title);
            description = itemView.findViewById(R.id.youtube_db_desc);
            image = itemView.findViewById(R.id.youtube_db_image);
            itemLayout = itemView.findViewById(R.id.youtube_db_item);

        }
    }
}
