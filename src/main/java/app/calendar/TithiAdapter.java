/*
 * Lists the days of one Nepali month that have tithi text in the local database, as a RecyclerView
 * adapter. loadMonth rebuilds three parallel lists with one entry per listed day, works out where
 * today falls relative to the month, and triggers a full rebind. onBindViewHolder then reads the
 * same index from each list to fill a row with the day number, both tithi texts, the eng_date
 * text, holiday colouring, a days-from-today counter and a marker on today. The lists must stay
 * equal in length and in step, because getItemCount uses only dayNumbers.
 */
package app.calendar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.helper.AppHelper;

import com.fenrivik.hamronepalipatro.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TithiAdapter extends RecyclerView.Adapter {
    /**
     * Index k of dayNumbers, tithiPairs and holidayPairs describes the same day; holidayPairs
     * holds (holiday, eng_date) read from the tithi table.
     */
    public List<Integer> dayNumbers = new ArrayList<>();
    public List<Pair<String, String>> tithiPairs = new ArrayList<>();
    public List<Pair<String, String>> holidayPairs = new ArrayList<>();
    public Context context;
    public DatabaseHelper database;

    // Day of today within the loaded month, -1 when today is in another month
    public int todayDay;
    // Days from today to day 1 of the loaded month
    public int firstDayOffset;

    public TithiAdapter(Context context){
        this.context = context;
        this.database = new DatabaseHelper(context);
    }

    public class TithiViewHolder extends RecyclerView.ViewHolder {
        public TextView dateView;
        public TextView titleView;
        public TextView subtitleView;
        public TextView englishDateView;
        public TextView daysCounterView;
        public ImageView circleView;
        // The layout's own colours, put back on rows that are no holiday
        public ColorStateList plainColors;

        public TithiViewHolder(View itemView) {
            super(itemView);

            dateView = itemView.findViewById(R.id.event_date);
            titleView = itemView.findViewById(R.id.event_text1);
            subtitleView = itemView.findViewById(R.id.event_text2);
            englishDateView = itemView.findViewById(R.id.english_date_layout);
            daysCounterView = itemView.findViewById(R.id.days_counter);
            circleView = itemView.findViewById(R.id.circle_back);
            // Read in the constructor, before any bind has tinted the view.
            plainColors = dateView.getTextColors();
        }
    }

    @Override
    public TithiViewHolder onCreateViewHolder(final ViewGroup parent, int viewType){
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_tithi, parent, false);
        TithiViewHolder vh = new TithiViewHolder(view);

        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TithiViewHolder viewHolder = (TithiViewHolder) holder;

        Pair<String, String> pair = tithiPairs.get(position);
        Pair<String, String> englishData = holidayPairs.get(position);

        viewHolder.dateView.setText(NepaliFormat.format(dayNumbers.get(position).toString()));
        viewHolder.titleView.setText(pair.first);
        viewHolder.subtitleView.setText(pair.second);

        viewHolder.englishDateView.setText(" \u2022 " + englishData.second);

        // The holiday column is stored as text, so parseInt throws if it is not a number; only the
        // value 1 turns the day and subtitle red.
        int holiday = Integer.parseInt(englishData.first);
        // Recycled views get their plain colour back on non-holiday rows.
        if (holiday == 1)
            viewHolder.subtitleView.setTextColor(Color.RED);
        else
            viewHolder.subtitleView.setTextColor(viewHolder.plainColors);
        if (holiday == 1)
            viewHolder.dateView.setTextColor(Color.RED);
        else
            viewHolder.dateView.setTextColor(viewHolder.plainColors);

        // Example: with firstDayOffset 10, day 5 gives 14 and uses the later wording; with
        // firstDayOffset -20, day 3 gives -18, shown as 18 with the earlier wording; 0 means the
        // row is today.
        int daysLeft = firstDayOffset + dayNumbers.get(position) - 1;

        if (daysLeft > 0 ) {
            viewHolder.daysCounterView.setText(" \u2022 " + NepaliFormat.format(String.valueOf(daysLeft)) + " दिन पछि");
        }
        else if (daysLeft < 0) {
            viewHolder.daysCounterView.setText(" \u2022 " + NepaliFormat.format(String.valueOf(daysLeft * -1)) + " दिन पहिले");
        }
        else {
            viewHolder.daysCounterView.setText(" \u2022 आज");
        }

        // todayDay is -1 when today lies in another month, so no day matches and every circle is
        // hidden.
        if (todayDay != dayNumbers.get(position)){
            viewHolder.circleView.setVisibility(View.INVISIBLE);
        }
        else {
            viewHolder.circleView.setVisibility(View.VISIBLE);
            viewHolder.circleView.setColorFilter(AppHelper.themeColor(context, R.attr.colorPrimary));
        }
    }

    @Override
    public int getItemCount(){
        return dayNumbers.size();
    }

    /**
     * Clears all three lists first, so loading another month replaces the rows instead of adding
     * to them.
     */
    public void loadMonth(int year, int month){
        tithiPairs.clear();
        holidayPairs.clear();
        dayNumbers.clear();

        // All days 1 to 32 are probed because month lengths differ; a date with no tithi entry
        // adds no row.
        for (int i = 1; i<=32; i++){
            String date = String.format("%04d-%02d-%02d", year, month, i);
            Pair<String, String> tithiPair = database.findByDate(date);

            Pair<String, String> pair = null;

            // A separate query on the same date reads the holiday and eng_date columns, opening
            // and closing the database once per probed day.
            SQLiteDatabase db = database.getReadableDatabase();
            String sql = "SELECT * FROM tithi WHERE date=?";
            Cursor cursor = db.rawQuery(sql, new String[]{ date });

            if (cursor.getCount() == 0){
                pair = null;
            }
            else {
                cursor.moveToFirst();
                pair = new Pair<String, String>(
                        cursor.getString( cursor.getColumnIndex("holiday") ),
                        cursor.getString( cursor.getColumnIndex("eng_date") )
                );
            }

            cursor.close();
            db.close();

            // Only days that have some text are listed
            if (tithiPair != null) {
                // Either text being non-empty is enough, so a pair of an empty string and some
                // text is still listed.
                if (!tithiPair.first.equals("") || !tithiPair.second.equals("")) {
                    dayNumbers.add(i);
                    tithiPairs.add(tithiPair);
                    holidayPairs.add(pair);
                }
            }
        }

        // Today comes from the device clock in its default time zone, converted to a Nepali date.
        // For the offset, daysBetween returns 2 when day 1 of the month is tomorrow, and
        // subtracting 1 gives firstDayOffset 1; if day 1 is today the offset is 0.
        NepaliDate today = new NepaliDate( Calendar.getInstance() ).toNepaliDate();
        todayDay = today.year == year && today.month == month ? today.day : -1;
        // daysBetween counts both ends.
        firstDayOffset = new NepaliDate(Calendar.getInstance()).daysBetween(CalendarData.toEnglish(new NepaliDate(year, month, 1))) - 1;

        // Needed because the three lists were replaced wholesale, so every visible row must be
        // rebound.
        notifyDataSetChanged();
    }
}
