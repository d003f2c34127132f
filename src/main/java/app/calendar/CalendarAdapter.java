/*
 * Shows one Nepali month as a grid of day cells. setDate adds up month lengths from
 * CalendarData.epoch to find the weekday of day 1, and stores that as dayOffset, a count of blank
 * leading cells. getCount and getView both read dayOffset. getView fills each cell with the Nepali
 * and English day numbers and colors the cell for its column, holidays and today. It also looks up
 * the date's row in the tithi table and, when a row exists, makes the cell open a dialog with that
 * row's details.
 */
package app.calendar;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenrivik.hamronepalipatro.R;

import java.util.Calendar;

public class CalendarAdapter extends BaseAdapter {

    public final Context context;
    public NepaliDate selectedDate;
    public NepaliDate today;
    /**
     * Blank cells before day 1, in the range 0 to 6; 0 means the month starts on a Sunday.
     */
    public int dayOffset = 0;
    public DatabaseHelper dbHelper;

    /**
     * Caches a cell's child views; it is stored as the cell's tag, so a recycled cell skips
     * findViewById.
     */
    public class DayViewHolder {
        public RelativeLayout dateLayout;
        public TextView nepaliText;
        public TextView englishText;
        public ImageView circleBack;
    }

    /**
     * Requires a year from 2000 up to the last row of CalendarData.monthLengths and a month from 1
     * to 12; otherwise the array lookup fails or start stays null. It also recomputes today on
     * every call.
     */
    public void setDate(NepaliDate date) {
        //updating the adapter
        //to the given date

        this.selectedDate = date;
        int year = selectedDate.year;
        int month = selectedDate.month;

        //storing in the day offset
        int yearIndex = year - 2000;
        // monthIndex stays 0, so it adds nothing to the day count.
        int monthIndex = 0;
        NepaliDate start = null;

        // Sums the lengths of every month before the target. For year 2001, month 2, it adds all
        // 12 months of row 0 and then month 0 of row 1, and stops at mi = 1.
        int daysFromEpoch = 0;
        previousloop:
        for (int yi = 0; yi <= yearIndex; yi++) {
            for (int mi = 0; mi < 12; mi++) {
                if (yi == yearIndex && mi == month - 1) {
                    Calendar newCal = CalendarData.epoch.toCalendar();
                    newCal.add(Calendar.DATE, daysFromEpoch + monthIndex);
                    start = new NepaliDate(newCal);
                    // Leaves both loops as soon as the target month's first day is built.
                    break previousloop;
                }
                daysFromEpoch += CalendarData.monthLengths[yi][mi];
            }
        }
        // For example, if day 1 falls on a Tuesday, DAY_OF_WEEK is 3 and SUNDAY is 1, so the
        // offset is 2 and positions 0 and 1 stay blank.
        dayOffset = start.toCalendar().get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        notifyDataSetInvalidated();
        // getView compares against this to decide where to draw the circle.
        today = new NepaliDate(Calendar.getInstance()).toNepaliDate();
    }

    /**
     * Leading blanks plus the month's days; for example, a 30-day month with offset 2 gives 32
     * cells. No blank cells are added after the last day.
     */
    @Override
    public int getCount() {
        //Return total number of items in adapter
        return CalendarData.monthLengths
                [selectedDate.year - 2000]
                [selectedDate.month - 1] + dayOffset;
    }

    @Override
    public Object getItem(int position) {
        // Cells are built from the position alone, so no item objects are needed.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        //all the calendar related stuff

        DayViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.layout_date, parent, false);

            holder = new DayViewHolder();
            holder.nepaliText = (TextView)
                    convertView.findViewById(R.id.nepaliDate);
            holder.englishText = (TextView)
                    convertView.findViewById(R.id.englishDate);
            holder.circleBack = (ImageView)
                    convertView.findViewById(R.id.circle_back);
            holder.dateLayout = (RelativeLayout)
                    convertView.findViewById(R.id.date_relativelayout);
            convertView.setTag(holder);

        } else {
            holder = (DayViewHolder) convertView.getTag();
        }

        final TextView nepaliText = holder.nepaliText;
        final TextView englishText = holder.englishText;
        final ImageView circleBack = holder.circleBack;
        final RelativeLayout dateLayout = holder.dateLayout;

        //bind data to the views
        boolean holidayCell = false;
        // A recycled cell may still hold the listener of another date; clearing it keeps dates
        // without a tithi row from opening that date's dialog.
        dateLayout.setOnClickListener(null);
        if (position >= dayOffset) {
            // Converts a grid position to a day of the month; for example, position 2 with offset
            // 2 is day 1.
            int date = position + 1 - dayOffset;
            nepaliText.setText(NepaliFormat.format("" + date));
            NepaliDate thisDate = new NepaliDate(selectedDate.year, selectedDate.month, date);
            englishText.setText("" + CalendarData.toEnglish(thisDate).day);
            englishText.setVisibility(View.VISIBLE);

            //getting the nepali date from the sqlite
            final String nepDate = thisDate.toString();

            // Looks up this date's almanac row by the string form of thisDate.
            SQLiteDatabase database = dbHelper.getReadableDatabase();
            Cursor loadMainTithi = database.rawQuery("select * from tithi where date=?", new String[]{nepDate});
            if (loadMainTithi != null) {
                loadMainTithi.moveToFirst();
            }
            database.close();

            // Dates without a row have no click listener.
            if (loadMainTithi != null && loadMainTithi.moveToFirst()) {
                loadMainTithi.moveToFirst();

                String mainTithi, extra, tithi;

                mainTithi = loadMainTithi.getString(loadMainTithi.getColumnIndex("nep_date"));

                //getting all the information from the alamanac
                String nep, eng;
                int isHoliday;
                String nepholiday = "";

                // parseInt throws if the holiday column is not numeric. A value of 1 adds the
                // public-holiday label to the dialog text.
                isHoliday = Integer.parseInt(loadMainTithi.getString(loadMainTithi.getColumnIndex("holiday")));
                if (isHoliday == 1) {
                    nepholiday = context.getResources().getString(R.string.public_holiday);
                }

                //if holiday, color the date red
                if (Integer.parseInt(loadMainTithi.getString(loadMainTithi.getColumnIndex("holiday"))) == 1) {
                    nepaliText.setTextColor(context.getResources().getColor(R.color.md_red_800));
                    holidayCell = true;
                }

                eng = loadMainTithi.getString(loadMainTithi.getColumnIndex("eng_date"));
                extra = loadMainTithi.getString(loadMainTithi.getColumnIndex("extra"));
                tithi = loadMainTithi.getString(loadMainTithi.getColumnIndex("tithi"));
                // The dialog shows four lines: extra, the holiday label (an empty line when the
                // date is not a holiday), tithi, and the English date.
                nep = extra + "\n" + nepholiday + "\n" + tithi + "\n" + eng;

                dateLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle(mainTithi);
                        builder.setMessage(nep);

                        builder.setPositiveButton("OK",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        //do nothing
                                    }
                                });
                        builder.show();
                    }

                });
            }
            if (loadMainTithi != null)
                loadMainTithi.close();
        } else {
            // Leading blank cells show no numbers at all.
            nepaliText.setText("");
            englishText.setVisibility(View.GONE);
        }

        //color the last column red and the rest black
        if (position % 7 == 6) {
            nepaliText.setTextColor(context.getResources().getColor(R.color.md_red_A700));
            englishText.setTextColor(context.getResources().getColor(R.color.md_red_A700));
        } else {
            nepaliText.setTextColor(context.getResources().getColor(R.color.md_black_1000));
            englishText.setTextColor(context.getResources().getColor(R.color.md_black_1000));
        }
        // A holiday keeps its red whatever its column.
        if (holidayCell) {
            nepaliText.setTextColor(context.getResources().getColor(R.color.md_red_800));
        }

        // The circle is tinted with the theme's accent color, read at bind time.
        TypedValue accentColor = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.colorAccent, accentColor, true);
        circleBack.setColorFilter(accentColor.data);

        // Today's cell is at position (today.day - 1) + dayOffset. Its white text overrides the
        // holiday and column colors set above.
        if (selectedDate.year == today.year &&
                selectedDate.month == today.month &&
                position == (today.day - 1) + dayOffset) {
            circleBack.setVisibility(View.VISIBLE);
            nepaliText.setTextColor(context.getResources()
                    .getColor(R.color.md_white_1000));
            englishText.setTextColor(context.getResources()
                    .getColor(R.color.md_white_1000));
        } else {
            circleBack.setVisibility(View.GONE);
        }

        convertView.post(new Runnable() {
            @Override
            public void run() {
            }
        });

        return convertView;
    }

    /**
     * setDate runs before dbHelper is assigned; setDate itself never reads dbHelper, and getView
     * is the first method that uses it.
     */
    public CalendarAdapter(Context context, NepaliDate date) {
        this.context = context;
        setDate(date);
        dbHelper = new DatabaseHelper(context);
    }

}
