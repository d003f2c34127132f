/*
 * Lists favourite radio stations and lets the user play one or remove it from the favourites. Each
 * row binds a station's title, and shows its image field as text. A tap on the row and a tap on
 * the right icon are handled by FavouriteViewHolder's listeners. Both cast the stored listener to
 * FavouriteFragment and work directly on that fragment's player views, stream field, database
 * helper, list and adapter. The listener passed to the constructor must therefore be a
 * FavouriteFragment, or those taps throw ClassCastException.
 */
package app.adapter;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import es.dmoral.toasty.Toasty;

import app.model.radio.RadioInfo;
import app.ui.FavouriteFragment;

import com.fenrivik.hamronepalipatro.R;

import java.util.ArrayList;
import java.util.Objects;

public class FavouriteAdapter extends RecyclerView.Adapter{

    public ArrayList<RadioInfo> favourites = new ArrayList<>();
    /**
     * Used only after being cast to FavouriteFragment, because the interface itself declares no
     * methods.
     */
    public FavouriteListener listener;
    public FavouriteAdapter(ArrayList<RadioInfo> favourites, Context context, FavouriteListener listener) {
        this.favourites = favourites;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_radio, parent, false);
        return new FavouriteViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        FavouriteViewHolder holder = (FavouriteViewHolder) viewHolder;
        RadioInfo radioInfo = favourites.get(position);
        String favouriteName = favourites.get(position).getTitle();
        // The details line shows the station's image field as plain text.
        String favouriteDetails = favourites.get(position).image;
        holder.name.setText(favouriteName);
        holder.details.setText(favouriteDetails);

    }

    @Override
    public int getItemCount() {
        return favourites.size();
    }

    public class FavouriteViewHolder extends RecyclerView.ViewHolder {


        public TextView name;
        public TextView details;
        public ImageView rightIcon;

        public FavouriteViewHolder(@NonNull View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.station_name);
            details = itemView.findViewById(R.id.station_details);
            ImageView image = itemView.findViewById(R.id.station_image);
            rightIcon = itemView.findViewById(R.id.right_icon);
            View subItem = itemView.findViewById(R.id.sub_player);

            //Action Listener
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A row has no position until the list is laid out again after a change.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    RadioInfo radioInfo = favourites.get(getAdapterPosition());
                    ((FavouriteFragment)listener).subPlayer.setVisibility(View.VISIBLE);
                    ((FavouriteFragment)listener).subPlayerAd.setVisibility(View.VISIBLE);
                    ((FavouriteFragment)listener).currentStreamUrl = radioInfo.url;
                    // The stream URL is stored on the fragment first and then passed from that
                    // field to the shared static radioManager. The player bar and its ad are made
                    // visible before this call, and the station name is shown after it.
                    FavouriteFragment.radioManager.playOrPause(((FavouriteFragment) listener).currentStreamUrl);
                    ((FavouriteFragment)listener).nameView.setText(radioInfo.title);
                }
            });

            rightIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A row has no position until the list is laid out again after a change.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    RadioInfo radioInfo = favourites.get(getAdapterPosition());

                    FavouriteFragment fragment = ((FavouriteFragment)listener);

                    // Removes the station's row from the favourite_fmradio table by matching the
                    // id column to the station's id; if no row matches, nothing is deleted.
                    SQLiteDatabase db = fragment.dbHelper.getWritableDatabase();
                    // Define 'where' part of query.
                    String selection = "id = ?";
                    // Specify arguments in placeholder order.
                    String[] selectionArgs = {String.valueOf(radioInfo.id)};
                    // Issue SQL statement.
                    db.delete("favourite_fmradio", selection, selectionArgs);
                    // The database is closed right after the delete, so each tap opens a new
                    // writable connection through the helper.
                    db.close();

                    // remove(Object) drops the first element of the fragment's list that equals
                    // this station, and the fragment's adapter then redraws all rows. The database
                    // and the list are updated separately, so both steps are needed for the row to
                    // disappear and stay gone.
                    fragment.favourites.remove(radioInfo);
                    fragment.favouriteAdapter.notifyDataSetChanged();

                    // The confirmation toast appears only on API level 19 (KITKAT) and above.
                    // requireNonNull throws if the fragment is no longer attached to an activity.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ) {
                        Toasty.info(Objects.requireNonNull(fragment.getActivity()), "Radio removed from favourite list", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
    }

    /**
     * Declares no methods; the adapter reaches the fragment by casting the listener instead.
     */
    public interface FavouriteListener {
    }
}
