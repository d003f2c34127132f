/*
 * Shows one month's tithi list. onCreate takes year and month from the arguments, onCreateView
 * sets the month title and attaches a fresh TithiAdapter, and onResume loads the month into that
 * adapter. Rows are therefore re-read from the database on every resume.
 */
package app.calendar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrivik.hamronepalipatro.R;

public class TithiFragment extends Fragment {
    public TithiAdapter adapter;
    /**
     * The pager overwrites year and month right after creation, and onCreate again from the
     * pager's arguments when a saved page is restored, so these values are only a starting default.
     */
    public NepaliDate date = new NepaliDate(2000, 1, 1);

    /**
     * The framework needs a public no-argument constructor to recreate the fragment.
     */
    public TithiFragment(){}

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        // Keeps this instance across configuration changes, so date survives; onCreateView still
        // runs again and replaces the adapter.
        setRetainInstance(true);
        if (getArguments() != null) {
            date.year = getArguments().getInt("year");
            date.month = getArguments().getInt("month");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View view = inflater.inflate(R.layout.fragment_tithi, container, false);
        ((TextView) view.findViewById(R.id.tithi_month)).setText(
                NepaliFormat.format(date.year + " ") + NepaliFormat.format(date.month));
        RecyclerView list = view.findViewById(R.id.tithi_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new TithiAdapter(getContext());
        list.setAdapter(adapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // adapter is set here because onCreateView always runs before onResume.
        adapter.loadMonth(date.year, date.month);
    }
}
