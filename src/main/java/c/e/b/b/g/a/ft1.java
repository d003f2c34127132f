package c.e.b.b.g.a;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.TypedValue;

/**
 * The app's own helpers that the shrinker parked in this class: stored settings, and more as
 * their callers need them.
 */
public class ft1 {

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /** Reads the stored string for {@code key}, or {@code defaultValue} when none is stored. */
    public static String a(Context context, String key, String defaultValue) {
        return preferences(context).getString(key, defaultValue);
    }

    /** Stores {@code value} under {@code key}. */
    public static void b(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    /** The colour that the context's theme gives the attribute {@code attr}. */
    public static int b(Context context, int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        return value.data;
    }
}
