/*
 * Shows the saved favourite countries as world-clock rows. onCreate stores the host activity, and
 * onCreateView loads the favourites and binds any stored list to a CountryAdapter. When nothing is
 * saved, or the saved list is empty, a dialog explains this and its OK button pops the fragment
 * back stack. A long press on a row toggles favourite state like the heart button, and on removal
 * the row also disappears from the shown list.
 */
package app.worldclock;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.fenrivik.hamronepalipatro.R;

import java.util.List;

public class WorldClockFragment extends Fragment {

    public FavoritesStore favoritesStore;
    public Activity activity;
    public ListView listView;
    public CountryAdapter adapter;
    public List<CountryModel> favorites;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Captured here because onCreateView uses it, and onCreate runs before onCreateView.
        activity = getActivity();
    }


    @Override
    public void onResume() {

        // The title is set each time the fragment returns to the front.
        getActivity().setTitle(R.string.world_clock_favorites);
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View rootview = inflater.inflate(R.layout.fragment_world_clock_country_list, container, false);
        favoritesStore = new FavoritesStore();


        favorites = favoritesStore.getFavorites(activity);


        // A missing list and an empty list both lead to the same dialog.
        if (favorites == null) {

            showMessageDialog(getResources().getString(R.string.no_favorites_items), getResources().getString(R.string.no_favorites_msg));
        } else if (favorites.size() == 0) {

            showMessageDialog(getResources().getString(R.string.no_favorites_items), getResources().getString(R.string.no_favorites_msg));
        }


        // An empty saved list still gets an adapter and listeners; only a null list leaves
        // listView unset.
        if(favorites != null) {
            listView = rootview.findViewById(R.id.list_product);

            // The adapter holds this same favorites list, so adapter.remove below also removes the
            // entry from favorites.
            adapter = new CountryAdapter(activity, favorites);
            listView.setAdapter(adapter);

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {


                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                }
            });

            listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

                    // The current state is read from the heart's tag, which CountryAdapter.getView
                    // set when the row was bound.
                    final ImageView favoriteButton = (ImageView) view.findViewById(R.id.imgbtn_favorite);

                    if (favoriteButton.getTag().toString().equalsIgnoreCase("grey")) {

                        favoritesStore.addFavorite(activity, favorites.get(position));
                        Toast.makeText(activity,
                                activity.getResources().getString(R.string.add_favr),
                                Toast.LENGTH_SHORT).show();

                        favoriteButton.setTag("red");
                        favoriteButton.setImageResource(R.drawable.heart_red);

                    } else {

                        // The item is fetched by position before any row is removed; the store
                        // removes it by countryId.
                        favoritesStore.removeFavorite(activity, favorites.get(position));
                        favoriteButton.setTag("grey");
                        favoriteButton.setImageResource(R.drawable.heart_grey);


                        // Removing from the shared list shifts later rows up by one position, so
                        // the shown list matches the stored one.
                        adapter.remove(favorites.get(position));


                        Toast.makeText(activity,
                                activity.getResources().getString(R.string.remove_favr),
                                Toast.LENGTH_SHORT).show();
                    }

                    // Returning true consumes the long press, so no ordinary click follows it.
                    return true;
                }
            });

        }

        return rootview;
    }


    public void showMessageDialog(final String title, final String text) {
        // A missing or finishing activity cannot host the dialog window, so no dialog is shown in
        // that case.
        if (activity != null) {
            if (!activity.isFinishing()) {

                AlertDialog alertDialog;
                alertDialog = new AlertDialog.Builder(activity).create();
                alertDialog.setTitle(title);
                alertDialog.setMessage(text);
                // Because the dialog is not cancelable, only OK closes it, and the back-stack pop
                // always runs along with the dismissal.
                alertDialog.setCancelable(false);
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (getFragmentManager() != null) {
                            // Pops the top back-stack entry, leaving this screen when it was added
                            // to the back stack; with nothing to pop, it does nothing.
                            getFragmentManager().popBackStackImmediate();
                        }
                    }
                });

                alertDialog.show();
            }
        }
    }


}
