/*
 * One page of the month pager. onCreate reads the year and month arguments into currentDate and
 * retains the fragment. onCreateView builds a title from the Nepali year and month plus the
 * Gregorian months that the Nepali month spans. It then sets up the day grid through
 * CalendarAdapter, the weekday header, and the events list. The previous and next buttons move the
 * activity's pager. onResume loads the month's events into the events adapter that onCreateView
 * created.
 */
package app.calendar;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenrivik.hamronepalipatro.R;
import com.fenrivik.hamronepalipatro.nepalicalendar.ExpandableHeightGridView;

import java.util.Calendar;
import java.util.Locale;

public class CalendarFragment extends Fragment {
    public CalendarAdapter calendarAdapter;
    public ExpandableHeightGridView calendarGrid;
    public TithiAdapter eventsAdapter;
    /**
     * Falls back to year 2000, month 1 when no arguments arrive; onCreate changes its fields in
     * place.
     */
    public NepaliDate currentDate = new NepaliDate(2000, 1, 1);
    public GridView headerGrid;
    /**
     * The activity's pager, read again each time the view is made: the fragment is retained, so
     * after a rotation it belongs to the new activity's pager.
     */
    public ViewPager pager;

    /**
     * clear() sets the day to 1 first; otherwise, on the 31st, setting February would roll the
     * date into March and return the wrong name.
     */
    public static String monthName(int month) {
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(Calendar.MONTH, month - 1);
        return cal.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //inflate layout for the calendar fragment
        View fragmentView = inflater.inflate(R.layout.fragment_calendar, container, false);
        pager = (ViewPager) getActivity().findViewById(R.id.calendarPager);

        // Set Month Name
        String monthName = NepaliFormat.format("" + currentDate.year);
        monthName += " ";
        monthName += NepaliFormat.format(currentDate.month);

        //Set the other month name
        //conversion of nepali month to English Month Name
        {
            // Gets the Gregorian date of the Nepali month's first day, using the same summation as
            // CalendarAdapter.setDate.
            NepaliDate start = null;

            int yearIndex = currentDate.year - 2000;
            int monthIndex = 0;
            {
                int daysFromEpoch = 0;
                for (int yi = 0; yi <= yearIndex; yi++) {
                    for (int mi = 0; mi < 12; mi++) {
                        if (yi == yearIndex && mi == currentDate.month - 1) {
                            Calendar newCal = CalendarData.epoch.toCalendar();
                            newCal.add(Calendar.DATE, daysFromEpoch + monthIndex);
                            start = new NepaliDate(newCal);
                            // The plain break only leaves the inner loop, but yi is already the
                            // last outer index, so the outer loop ends as well.
                            break;
                        }
                        daysFromEpoch += CalendarData.monthLengths[yi][mi];
                    }
                }
            }

            NepaliDate end = null;
            {
                int daysFromEpoch = 0;
                yearIndex = currentDate.year - 2000;
                for (int yi = 0; yi <= yearIndex; yi++) {
                    for (int mi = 0; mi < 12; mi++) {
                        if (yi == yearIndex && mi == currentDate.month - 1) {
                            // Takes the date 25 days after the month's start to land in the
                            // following Gregorian month. For example, a start on the 14th of a
                            // 30-day month lands on the 9th of the next month.
                            daysFromEpoch += 25;
                            Calendar newCal = CalendarData.epoch.toCalendar();
                            newCal.add(Calendar.DATE, daysFromEpoch);
                            end = new NepaliDate(newCal);
                            break;
                        }
                        daysFromEpoch += CalendarData.monthLengths[yi][mi];
                    }
                }
            }

            // Produces text such as "April/May" followed by the year. When the span crosses a year
            // boundary, a slash and the second year are added.
            String otherPart = monthName(start.month) + "/" + monthName(end.month) + " "
                    + start.year
                    + (start.year == end.year ? "" : "/" + end.year);

            monthName = monthName + " \u2022 " + otherPart;
        }
        ((TextView) fragmentView.findViewById(R.id.monthYear)).setText(monthName);

        //set up calendar
        {
            // A new adapter is made each time the view is created, so it always reflects
            // currentDate.
            calendarAdapter = new CalendarAdapter(getContext(), currentDate);
            calendarGrid = (ExpandableHeightGridView)
                    fragmentView.findViewById(R.id.calendar);
            calendarGrid.setAdapter(calendarAdapter);
            calendarGrid.setExpanded(true);

            //setting up header
            headerGrid = (GridView) fragmentView.findViewById(R.id.calendar_headers);
            headerGrid.setAdapter(new WeekdayHeaderAdapter(getContext()));

            //reducing the height of each square
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            getActivity().getWindowManager()
                    .getDefaultDisplay()
                    .getMetrics(displayMetrics);

            // Negative spacing pulls the rows together, which shortens each square.
            calendarGrid.setVerticalSpacing(-40);
            headerGrid.setVerticalSpacing(-40);
        }

        {
            //setting up events view
            RecyclerView eventsList = (RecyclerView)
                    fragmentView.findViewById(R.id.events_list);
            eventsList.setLayoutManager(new LinearLayoutManager(getContext()));
            eventsAdapter = new TithiAdapter(getContext());
            eventsList.setAdapter(eventsAdapter);
        }

        //previous and next month buttons
        ((TextView) fragmentView.findViewById(R.id.previous_text))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Moves the activity's pager back one page with animation; the next button
                        // does the same one page forward.
                        pager.setCurrentItem(pager.getCurrentItem() - 1, true);
                    }
                });

        ((TextView) fragmentView.findViewById(R.id.next_text))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pager.setCurrentItem(pager.getCurrentItem() + 1, true);
                    }
                });

        return fragmentView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps currentDate and the other fields across configuration changes such as rotation.
        setRetainInstance(true);
        if (getArguments() != null) {
            // getInt returns 0 for a missing key, which would leave month 0.
            currentDate.year = getArguments().getInt("year");
            currentDate.month = getArguments().getInt("month");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This relies on onCreateView, which runs before onResume, having already assigned
        // eventsAdapter.
        eventsAdapter.loadMonth(currentDate.year, currentDate.month);
    }

}
