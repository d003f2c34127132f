/*
 * Keeps favourite countries as one Gson-written JSON array under a single key in a private shared
 * preferences file. Every add or remove reads the whole list, changes it and writes all of it
 * back. Nothing is cached, so each read reflects the last commit. getFavorites returns null when
 * the key has never been written, which lets callers tell "never saved" apart from an empty list.
 */
package app.worldclock;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.io.EOFException;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FavoritesStore {

    public FavoritesStore() {
        super();
    }

    public ArrayList<CountryModel> getFavorites(final Context c) {

        SharedPreferences settings;
        List<CountryModel> favorites = null;

        settings = c.getSharedPreferences("WORLD_CLOCK_PREF",
                Context.MODE_PRIVATE);

        // When the key is absent the method returns null, not an empty list.
        if (settings.contains("World_clock_Favorite")) {

            final String jsonFavorites = settings.getString("World_clock_Favorite", null);
            final Gson gson = new Gson();

            CountryModel[] favoriteItems = null;
            if (jsonFavorites != null) {
                // read the stored JSON leniently; an empty document yields no items
                favoriteItems = gson.fromJson(jsonFavorites, CountryModel[].class);
            }

            // Arrays.asList gives a fixed-size view; the copy on the next line makes the list
            // growable, which addFavorite needs.
            favorites = Arrays.asList(favoriteItems);
            favorites = new ArrayList<CountryModel>(favorites);
        } else {
            return null;
        }


        return (ArrayList<CountryModel>) favorites;
    }

    public void saveFavorites(final Context c, final List<CountryModel> favorites) {

        final SharedPreferences settings;

        settings = c.getSharedPreferences("WORLD_CLOCK_PREF",
                Context.MODE_PRIVATE);

        SharedPreferences.Editor editor;
        editor = settings.edit();
        final Gson gson = new Gson();
        final String jsonFavorites;
        // a missing list is stored as a JSON null
        jsonFavorites = gson.toJson(favorites);
        editor.putString("World_clock_Favorite", jsonFavorites);
        // commit() writes synchronously and returns a success flag, which is not read here.
        editor.commit();
    }

    public void addFavorite(final Context c, final CountryModel country) {

        List<CountryModel> favorites = getFavorites(c);
        if (favorites == null) {
            favorites = new ArrayList<CountryModel>();
        }
        // There is no duplicate check, so adding the same country twice stores two entries.
        favorites.add(country);
        saveFavorites(c, favorites);
    }

    public void removeFavorite(Context c, CountryModel toBeRemovedModel) {

        ArrayList<CountryModel> favorites = getFavorites(c);
        if (favorites != null) {
            // remove(Object) uses equals, so the caller's model matches the decoded copy by
            // countryId; only the first match is removed.
            favorites.remove(toBeRemovedModel);
            saveFavorites(c, favorites);
        }
    }


}
