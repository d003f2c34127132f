package app.worldclock;

import android.content.Context;
import android.content.SharedPreferences;

import c.e.b.b.g.a.ft1;
import c.e.d.j;
import c.e.d.p;
import c.e.d.q;
import c.e.d.w;

import java.io.EOFException;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stores favorite countries as a JSON array in private shared preferences.
 */
public class FavoritesStore {

    public FavoritesStore() {
        super();
    }

    /**
     * Returns null when nothing was saved, otherwise a new modifiable list.
     */
    public ArrayList<CountryModel> getFavorites(final Context c) {

        SharedPreferences settings;
        List<CountryModel> favorites = null;

        settings = c.getSharedPreferences("WORLD_CLOCK_PREF",
                Context.MODE_PRIVATE);

        if (settings.contains("World_clock_Favorite")) {

            final String jsonFavorites = settings.getString("World_clock_Favorite", null);
            final j gson = new j();

            CountryModel[] favoriteItems = null;
            if (jsonFavorites != null) {
                // read the stored JSON leniently; an empty document yields no items
                c.e.d.e0.a_2 reader = gson.a(new StringReader(jsonFavorites));
                boolean oldLenient = reader.u();
                // Lenient reading accepts looser JSON; the previous setting is restored in
                // finally.
                reader.c_4 = true;
                boolean isEmpty = true;
                try {
                    reader.E();
                    isEmpty = false;
                    favoriteItems = (CountryModel[]) gson.a(new c.e.d.d0.a_2(CountryModel[].class)).a(reader);
                } catch (EOFException e) {
                    // An empty document is not an error and leaves favoriteItems null.
                    if (!isEmpty) {
                        throw new w(e);
                    }
                } catch (IllegalStateException e) {
                    throw new w(e);
                } catch (IOException e) {
                    throw new w(e);
                } finally {
                    reader.c_4 = oldLenient;
                }

                // the whole document must have been read
                if (favoriteItems != null) {
                    try {
                        if (reader.E() != c.e.d.e0.b_2.END_DOCUMENT) {
                            throw new p("JSON document was not fully consumed.");
                        }
                    } catch (c.e.d.e0.d_2 e) {
                        throw new w(e);
                    } catch (IOException e) {
                        throw new p(e);
                    }
                }
            }

            // If favoriteItems stayed null, for example a stored JSON null, this call throws.
            favorites = Arrays.asList(favoriteItems);
            // Copying makes the list resizable so callers can add and remove.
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
        final j gson = new j();
        final String jsonFavorites;
        // a missing list is stored as a JSON null
        final StringWriter writer = new StringWriter();
        try {
            if (favorites == null) {
                // A null list is written as JSON null, which getFavorites later cannot read back
                // as a list.
                gson.a(q.a, gson.a(ft1.a(writer)));
            } else {
                gson.a(favorites, favorites.getClass(), gson.a(ft1.a(writer)));
            }
        } catch (IOException e) {
            throw new p(e);
        }
        jsonFavorites = writer.toString();
        editor.putString("World_clock_Favorite", jsonFavorites);
        // commit writes synchronously, so the next getFavorites sees the change.
        editor.commit();
    }

    public void addFavorite(final Context c, final CountryModel product) {

        List<CountryModel> products = getFavorites(c);
        if (products == null) {
            products = new ArrayList<CountryModel>();
        }
        // Duplicates are not checked; adding the same country twice stores it twice.
        products.add(product);
        saveFavorites(c, products);
    }

    public void removeFavorite(Context c, CountryModel toBeRemovedModel) {

        ArrayList<CountryModel> favorites = getFavorites(c);
        if (favorites != null) {
            // Removes only the first entry equal by countryId.
            favorites.remove(toBeRemovedModel);
            saveFavorites(c, favorites);
        }
    }


}
