/*
 * Backs a list of world-clock rows. Each row shows a country's name, its zone id, a live time and
 * date, the GMT offset text and a flag, plus a heart button that toggles favourite status. The
 * adapter keeps the very list passed to it, so add and remove also change the caller's list.
 * Favourite state lives in FavoritesStore and is reread from shared preferences whenever a row is
 * bound. The button's tag, "red" or "grey", records the state shown between clicks.
 */
package app.worldclock;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextClock;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import com.fenrivik.hamronepalipatro.R;

import java.util.List;

/**
 * ArrayAdapter is used as a raw type, which is why add and remove take Object and cast.
 */
public class CountryAdapter extends ArrayAdapter {

    public Context context;

    public List<CountryModel> countries;
    public FavoritesStore favoritesStore;



    public CountryAdapter(Context context, List<CountryModel> countries) {
        // The list is stored by reference; the layout id only matters to the superclass getView,
        // which is overridden below.
        super(context, R.layout.world_clock_country_list_item, countries);
        this.context = context;
        this.countries = countries;
        favoritesStore = new FavoritesStore();
    }

    @Override
    public void add(Object object) {
        // Any object that is not a CountryModel throws ClassCastException here.
        CountryModel countryModel = (CountryModel) object;
        // The superclass storage is countries itself, so this one call adds one row.
        super.add(countryModel);
        notifyDataSetChanged();
    }

    @Override
    public void remove(Object object) {
        // The cast selects the CountryModel overload; without it this call would resolve back to
        // this method and recurse.
        remove((CountryModel) object);
    }

    /**
     * Removes the first entry whose countryId matches, as decided by CountryModel.equals.
     */
    public void remove(CountryModel countryModelToBeRemoved) {
        // The superclass storage is countries itself, so this one call removes one row.
        super.remove(countryModelToBeRemoved);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return countries.size();
    }

    @Override
    public CountryModel getItem(int position) {
        return countries.get(position);
    }

    /**
     * Every row reports id 0, so the id passed to click listeners never tells rows apart.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        ViewHolder holder;

        // A row view is inflated only when there is no recycled view, and its child lookups are
        // cached in a ViewHolder stored as the tag.
        if (convertView == null) {
            LayoutInflater inflator = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflator.inflate(R.layout.world_clock_country_list_item, null);

            holder = new ViewHolder();
            holder.countryName = (TextView) convertView.findViewById(R.id.country_name);
            holder.timeZoneText = (TextView) convertView.findViewById(R.id.time_zone);
            holder.currentTime = (TextClock) convertView.findViewById(R.id.current_time);
            holder.currentDate = (TextClock) convertView.findViewById(R.id.current_date);
            holder.gmtValue = (TextView) convertView.findViewById(R.id.gmt_value);
            holder.flagImage = (ImageView) convertView.findViewById(R.id.single_country_flag);
            holder.favoriteButton = (ImageView) convertView.findViewById(R.id.imgbtn_favorite);


            convertView.setTag(holder);
        }else {
            // A recycled view carries the holder that was created when it was first inflated.
            holder = (ViewHolder) convertView.getTag();
        }

        CountryModel countryModel = countries.get(position);
        holder.countryName.setText(countryModel.countryName);
        // A TextClock given a zone id keeps showing the current time in that zone as the clock
        // ticks.
        holder.currentTime.setTimeZone(countryModel.timeZone);
        holder.currentDate.setTimeZone(countryModel.timeZone);

        holder.gmtValue.setText(countryModel.gmtOffset);

        holder.timeZoneText.setText(countryModel.timeZone);
        // Picasso loads the flag asynchronously; when a recycled view is bound again, it replaces
        // the earlier request on the same ImageView.
        Picasso
        .get()
        .load(countryModel.flagUrl)
                .into(holder.flagImage, null);

        boolean alreadyFavorite = false;
        // The stored JSON is reread and parsed for every bound row, so binding cost grows with the
        // number of favourites.
        List<CountryModel> favorites = favoritesStore.getFavorites(context);


        if(favorites != null) {

            for (CountryModel favoriteModel : favorites) {

                // The match is by countryId only, because of CountryModel.equals.
                if (favoriteModel.equals(countryModel)) {

                    alreadyFavorite = true;
                    break;
                }
            }

        }


        // The tag is set together with the image because the click handler reads the tag, not the
        // image, to decide whether to add or remove.
        if(alreadyFavorite) {
            holder.favoriteButton.setImageResource(R.drawable.heart_red);
            holder.favoriteButton.setTag("red");
        } else {
            holder.favoriteButton.setImageResource(R.drawable.heart_grey);
            holder.favoriteButton.setTag("grey");
        }


        final ViewHolder finalHolder = holder;
        // A new listener is attached on every bind, which replaces the one left by an earlier
        // position when the view is recycled; it captures this position.
        holder.favoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (finalHolder.favoriteButton.getTag().toString().equalsIgnoreCase("grey")) {

                    // addFavorite does not check for duplicates; the grey tag is what keeps this
                    // row from adding the same country twice.
                    favoritesStore.addFavorite(context, countries.get(position));
                    Toast.makeText(context,
                            context.getResources().getString(R.string.add_favr),
                            Toast.LENGTH_SHORT).show();

                    finalHolder.favoriteButton.setTag("red");
                    finalHolder.favoriteButton.setImageResource(R.drawable.heart_red);

                } else {

                    // Drops the first stored entry whose countryId matches this row's country.
                    favoritesStore.removeFavorite(context, countries.get(position));
                    finalHolder.favoriteButton.setTag("grey");
                    finalHolder.favoriteButton.setImageResource(R.drawable.heart_grey);

                    Toast.makeText(context,
                            context.getResources().getString(R.string.remove_favr),
                            Toast.LENGTH_SHORT).show();
                }
            }
        });

        return convertView;
    }

    public class ViewHolder {


        public TextView countryName;
        public TextView gmtValue;
        public TextView timeZoneText;
        public TextClock currentTime;
        public TextClock currentDate;
        public ImageView flagImage;
        public ImageView favoriteButton;

    }


}
