package app.helper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.TypedValue;

import androidx.appcompat.widget.Toolbar;

import com.fenrivik.hamronepalipatro.R;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.SectionDrawerItem;

import app.data2.DrawerNavigationListener;

/**
 * The app's shared helpers: stored settings, the count of opened screens, the navigation drawer
 * and theme colours.
 */
public class AppHelper {

    private static SharedPreferences preferences(Context context) {
        // This is the file name of the platform's default shared preferences, so both ways of
        // reading preferences use one store.
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /** Reads the stored string for {@code key}, or {@code defaultValue} when none is stored. */
    public static String readPreference(Context context, String key, String defaultValue) {
        // Only strings are stored; callers parse numbers themselves.
        return preferences(context).getString(key, defaultValue);
    }

    /** Stores {@code value} under {@code key}. */
    public static void savePreference(Context context, String key, String value) {
        // apply() writes to disk in the background, but reads see the new value at once.
        preferences(context).edit().putString(key, value).apply();
    }

    /** The colour that the context's theme gives the attribute {@code attr}. */
    public static int themeColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        // True follows references. value.data is a colour only when the attribute resolves to one;
        // an attribute the theme lacks leaves it 0.
        context.getTheme().resolveAttribute(attr, value, true);
        return value.data;
    }

    /** Adds {@code count} to the stored number of screens opened. */
    public static void addScreensOpened(int count, Context context) {
        // A missing value counts from 0; a stored value that is not an integer throws
        // NumberFormatException.
        int opened = Integer.parseInt(readPreference(context, "screens_opened", "0"));
        // e.g. a stored "3" plus count 2 stores "5".
        savePreference(context, "screens_opened", String.valueOf(opened + count));
    }

    /**
     * The navigation drawer behind the toolbar. A header comes first, so each item's position is
     * also its identifier, which DrawerNavigationListener switches on.
     */
    public static Drawer buildDrawer(Activity activity, Toolbar toolbar) {
        // Identifiers run 1 to 17 with no gaps, and sections use them too. Inserting an item means
        // renumbering every item after it and the listener's cases.
        return new DrawerBuilder()
                .withActivity(activity)
                .withToolbar(toolbar)
                .withHeader(R.layout.drawer_header)
                .addDrawerItems(
                        item(1, "Home"),
                        item(2, activity.getString(R.string.menu_nepali_calendar)),
                        item(3, activity.getString(R.string.menu_fm_radio)),
                        item(4, activity.getString(R.string.menu_news)),
                        item(5, "Date Converter"),
                        new SectionDrawerItem().withIdentifier(6).withName("Markets"),
                        item(7, "Share Market"),
                        item(8, activity.getString(R.string.menu_gold_price)),
                        item(9, activity.getString(R.string.menu_forex)),
                        item(10, "Horoscope"),
                        item(11, "Vegetable Rates"),
                        new SectionDrawerItem().withIdentifier(12).withName("Calculators"),
                        item(13, activity.getString(R.string.menu_love_calc)),
                        item(14, "BMI Calculator"),
                        item(15, "Age Calculator"),
                        new SectionDrawerItem().withIdentifier(16).withName("More"),
                        item(17, "Feedback"))
                .withOnDrawerItemClickListener(new DrawerNavigationListener(activity))
                .build();
    }

    private static PrimaryDrawerItem item(int identifier, String name) {
        return new PrimaryDrawerItem().withIdentifier(identifier).withName(name)
                .withSelectedTextColorRes(R.color.colorPrimary);
    }
}
