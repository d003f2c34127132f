/*
 * Supplies one pager page per month, creating a CalendarFragment when mode is 0 and a
 * TithiFragment for any other mode. Each page's year and month are set on the new fragment's
 * fields and also put in its arguments under "year" and "month", which TithiFragment.onCreate
 * reads back.
 */
package app.calendar;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class CalendarPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Read on each getItem call, so changing it affects only pages created afterwards.
     */
    public int mode;

    public CalendarPagerAdapter(FragmentManager fm, int mode){
        super(fm);

        this.mode = mode;
    }

    @Override
    public int getCount(){
        return 1092;
    }

    // One page per month, starting at month 1 of year 2000
    @Override
    public Fragment getItem(int position){
        // Example: position 13 gives 13/12+2000 = 2001 and 13%12+1 = 2, so the second month of
        // 2001.
        int year = position/12+2000;
        int month = position%12+1;
        // Saved pages are restored as new fragments with only their arguments, not these fields.
        Bundle args = new Bundle();
        args.putInt("year", year);
        args.putInt("month", month);

        if (mode==0) {
            CalendarFragment fragment = new CalendarFragment();
            fragment.currentDate.year = year;
            fragment.currentDate.month = month;
            fragment.setArguments(args);

            if (fragment.calendarAdapter != null)
                fragment.calendarAdapter.setDate(fragment.currentDate);

            return fragment;
        }
        else {
            TithiFragment fragment = new TithiFragment();
            fragment.date.year = year;
            fragment.date.month = month;
            fragment.setArguments(args);

            // A new TithiFragment gets its adapter only in onCreateView, so this is skipped here
            // and onResume loads the month instead.
            if (fragment.adapter != null)
                fragment.adapter.loadMonth(fragment.date.year, fragment.date.month);

            return fragment;
        }
    }
}
