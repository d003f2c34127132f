/*
 * Lists radio stations with a name, a detail text and a remote image, supports filtering by name,
 * and reports taps to a StationClickListener. onBindViewHolder fills StationViewHolder from the
 * filtered list stations. The holder's click listeners read that same list at the tapped row's
 * current position. A row tap also starts loading an interstitial ad, which requires the stored
 * context to be an Activity. getFilter searches allStations, and publishResults replaces stations
 * and rebinds every row.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.data2.AdManager;
import app.model.radio.RadioStation;

import com.fenrivik.hamronepalipatro.R;

import java.util.ArrayList;

public class StationAdapter extends RecyclerView.Adapter implements Filterable{

    public Context context;
    public ArrayList<RadioStation> stations = new ArrayList<>();
    public ArrayList<RadioStation> allStations = new ArrayList<>();
    /**
     * Receives row taps and right-icon taps; its methods are given the tapped RadioStation, not a
     * position.
     */
    public StationClickListener listener;

    public StationAdapter(ArrayList<RadioStation> stations, Context context, StationClickListener listener) {
        this.context = context;
        this.stations = stations;
        this.allStations = stations;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_radio, parent, false);
        return new StationViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        StationViewHolder holder = (StationViewHolder) viewHolder;
        RadioStation station = stations.get(position);
        String stationName = stations.get(position).getName();
        String stationText = stations.get(position).getTextDetail();

        holder.stationName.setText(stationName);
        holder.stationDetails.setText(stationText);

        // Picasso shows the ic_fm_radio_db placeholder until the station image loads. The request
        // is built in steps and then attached to the image view with no callback.
        RequestCreator request = Picasso.get().load(stations.get(position).getStationImage());
        request.placeholder(R.drawable.ic_fm_radio_db);
        request.into(holder.stationImage, null);

    }

    @Override
    public int getItemCount() {
        return stations.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                // Case-insensitive substring match on station names; an empty query returns
                // allStations itself, which restores the full list.
                String charString = constraint.toString();
                // The list shown changes only in publishResults, on the main thread.
                ArrayList<RadioStation> filtered;
                if (charString.isEmpty()) {
                    filtered = allStations;
                } else {
                    ArrayList<RadioStation> filteredList = new ArrayList<>();
                    for (RadioStation station : allStations) {
                        if (station.getName().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(station);
                        }
                    }
                    filtered = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = filtered;
                return filterResults;
            }

            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
                // Only this assignment changes what onBindViewHolder and the click listeners read.
                // The cast holds because performFiltering always returns an
                // ArrayList<RadioStation>.
                stations = (ArrayList<RadioStation>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    public class StationViewHolder extends RecyclerView.ViewHolder {

        public TextView stationName;
        public TextView stationDetails;
        public ImageView stationImage;
        public ImageView rightIcon;

        public StationViewHolder(View itemView) {
            super(itemView);

            stationName = itemView.findViewById(R.id.station_name);
            stationDetails = itemView.findViewById(R.id.station_details);
            stationImage = itemView.findViewById(R.id.station_image);
            rightIcon = itemView.findViewById(R.id.right_icon);

            View subItem = itemView.findViewById(R.id.sub_player);

            //Action Listener
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition() is used as the holder's position into the currently filtered list, so
                    // the click reports the station shown in that row; it has none until the
                    // rows are laid out again after a filter.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    listener.onItemClick(stations.get(getAdapterPosition()));
                    // Runs after the listener call and casts the context to Activity, so a context
                    // that is not an Activity throws ClassCastException here after the station has
                    // already been reported.
                    AdManager.initInterstitialAdWithId((Activity) context, context.getResources().getString(R.string.hnp_interstitial));


                }
            });

            rightIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // A tap on the right icon is taken by the icon's own listener and does not
                    // reach the row listener, so it reports the station without loading an ad.
                    listener.onRightIconClick(stations.get(getAdapterPosition()));
                }
            });

        }
    }

    /**
     * Implemented by the caller: onItemClick fires for a tap on a row, and onRightIconClick fires
     * for a tap on the icon at the row's right.
     */
    public interface StationClickListener {
        void onItemClick(RadioStation data);

        void onRightIconClick(RadioStation data);
    }
}
