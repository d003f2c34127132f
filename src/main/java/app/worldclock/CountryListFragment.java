package app.worldclock;

import android.app.Activity;
import android.icu.util.TimeZone;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.fenrivik.hamronepalipatro.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Lists every country the platform knows, one row per time zone, with a search box; the button
 * opens the favourites page on top of this one.
 */
public class CountryListFragment extends Fragment {

    public Activity activity;
    public ListView listView;
    public CountryAdapter adapter;
    public List<CountryModel> countries;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Kept so onCreateView can build the adapter; onCreate always runs before onCreateView.
        activity = getActivity();
        // Loaded once per fragment instance, so a view rebuilt on returning from favourites reuses
        // the same list.
        countries = loadCountries();
    }

    @Override
    public void onResume() {

        // Set on every resume, so coming back from the favourites page restores this title.
        getActivity().setTitle(R.string.world_clock_countries);
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootview = inflater.inflate(R.layout.fragment_world_clock_all_countries, container, false);

        listView = rootview.findViewById(R.id.list_country);
        adapter = new CountryAdapter(activity, countries);
        listView.setAdapter(adapter);

        EditText searchBox = rootview.findViewById(R.id.search_country);
        searchBox.addTextChangedListener(new SearchTextWatcher(this));

        rootview.findViewById(R.id.show_favorites).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getId() is the container this page sits in; Back comes back to this list.
                getFragmentManager().beginTransaction()
                        .replace(getId(), new WorldClockFragment())
                        .addToBackStack(null)
                        .commit();
            }
        });

        return rootview;
    }

    /**
     * The countries from the platform's locale data and their time zones from its zone data,
     * sorted by name. The id comes from the country code and zone, so it stays the same across
     * languages and runs.
     */
    public static List<CountryModel> loadCountries() {
        List<CountryModel> list = new ArrayList<CountryModel>();
        // One instant for every zone, so all offsets are taken at the same moment, daylight saving
        // included.
        long now = System.currentTimeMillis();
        for (String code : Locale.getISOCountries()) {
            // The name is in the device language; the id and the sort tie-break do not depend on
            // it.
            String name = new Locale("", code).getDisplayCountry();
            // A country can have several zones, one row each, or none, and then it gets no row.
            for (String zone : TimeZone.getAvailableIDs(TimeZone.SystemTimeZoneType.CANONICAL_LOCATION, code, null)) {
                // Milliseconds to minutes: 20700000 ms becomes 345.
                int minutes = java.util.TimeZone.getTimeZone(zone).getOffset(now) / 60000;
                CountryModel model = new CountryModel();
                // Built from code and zone, so it does not change with the language; two different
                // pairs can still share a hash.
                model.countryId = (code + zone).hashCode();
                model.countryName = name;
                model.timeZone = zone;
                // 345 minutes gives GMT+05:45 and -210 gives GMT-03:30; Locale.US keeps ASCII
                // digits.
                model.gmtOffset = String.format(Locale.US, "GMT%s%02d:%02d",
                        minutes < 0 ? "-" : "+", Math.abs(minutes) / 60, Math.abs(minutes) % 60);
                model.flagUrl = "https://assets.example/flags/" + code.toLowerCase(Locale.ROOT) + ".png";
                list.add(model);
            }
        }
        Collections.sort(list, new Comparator<CountryModel>() {
            @Override
            public int compare(CountryModel a, CountryModel b) {
                // Plain String order, not a locale collator; rows of one country are ordered by
                // zone id.
                int byName = a.countryName.compareTo(b.countryName);
                return byName != 0 ? byName : a.timeZone.compareTo(b.timeZone);
            }
        });
        return list;
    }
}
