package app.calendar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class TithiFragment extends Fragment {
    public TithiAdapter adapter;
    /**
     * The pager overwrites year and month right after creation, so these values are only a
     * starting default.
     */
    public NepaliDate date = new NepaliDate(2000, 1, 1);

    public TithiFragment(){}

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        return null;
    }
}
