/*
 * Shows a list of cars in a RecyclerView, each row with a name, a description and an image loaded
 * through Picasso, and lets a text query narrow the rows. The adapter keeps two lists: allItems is
 * the full set and items holds the rows currently displayed. getFilter builds a Filter whose
 * performFiltering picks matches from allItems and whose publishResults swaps in the new items
 * list and redraws. getItemCount and onBindViewHolder therefore read whichever list was set last.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.Car;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.fenrivik.hamronepalipatro.R;

import java.util.ArrayList;

public class CarListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    /**
     * Rows currently shown, bound by position and sized by getItemCount; publishResults replaces
     * the whole list rather than editing it.
     */
    public ArrayList<Car> items = new ArrayList<>();
    /**
     * Unfiltered source that every query searches, so clearing the query brings all rows back.
     */
    public ArrayList<Car> allItems = new ArrayList<>();

    public CarListAdapter(ArrayList<Car> items, Context context) {

        // Both fields point at the same caller's list until a non-empty query publishes a new one,
        // so changes the caller makes to that list show in both.
        this.items = items;
        this.allItems = items;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        return new CarViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_layout, viewGroup, false));

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // The cast holds because onCreateViewHolder only ever creates CarViewHolder.
        CarViewHolder carHolder = (CarViewHolder) viewHolder;
        String name = items.get(position).getName();
        String description = items.get(position).getDescription();
        carHolder.nameText.setText(name);
        carHolder.descText.setText(description);
        //set the images
        RequestCreator request = Picasso.get().load(items.get(position).getImage());
        // request a 500x500 image
        request.resize(500, 500);
        // Passing null registers no callback for load success or failure.
        request.into(carHolder.imageView, null);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class CarViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText, descText;
        public ImageView imageView;

        public CarViewHolder(View itemView) {

            super(itemView);
            // These ids must exist in item_layout, otherwise the fields are null and binding
            // fails.
            nameText = (TextView) itemView.findViewById(R.id.car_name);
            descText = (TextView) itemView.findViewById(R.id.car_desc);
            imageView = (ImageView) itemView.findViewById(R.id.car_img);

        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence charSequence) {

                String charString = charSequence.toString();
                // The list shown changes only in publishResults, on the main thread.
                ArrayList<Car> filtered;
                // An empty query hands back allItems itself rather than a copy, so items and
                // allItems share one list again.
                if (charString.isEmpty()) {
                    filtered = allItems;
                }
                else {
                    ArrayList<Car> filteredList = new ArrayList<>();
                    // For example, the query "ON" keeps a car named "Honda", since "on" is found
                    // in "honda".
                    for (Car carObj: allItems) {
                        // Matches a substring of the lowercased car name against the lowercased
                        // query text.
                        if (carObj.getName().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(carObj);
                        }
                    }
                    filtered = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = filtered;
                return filterResults;
            }

            @Override
            public void publishResults(CharSequence charSequence, FilterResults filterResults) {

                // The unchecked cast matches what performFiltering stores in values;
                // notifyDataSetChanged then rebinds every visible row against the new list.
                items = (ArrayList<Car>) filterResults.values;
                notifyDataSetChanged();

            }
        };
    }
}
