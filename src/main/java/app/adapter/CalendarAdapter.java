/*
 * Shows one calendar day per row from a list of TithiItem: onCreateViewHolder inflates the row and
 * CalendarViewHolder caches its six text views, then onBindViewHolder fills them from the item at
 * that position. Besides copying the Nepali date, English date, event, tithi and weekday, the bind
 * parses the English date and writes either how many days remain until it or a today label. The
 * list is held by reference to the caller's list, so later changes to it show only after a notify
 * call.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.calendar.NepaliFormat;
import app.model.calendar.TithiItem;

import com.fenrivik.hamronepalipatro.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class CalendarAdapter extends RecyclerView.Adapter{

    public ArrayList<TithiItem> days = new ArrayList<>();

    /**
     * The context argument is not kept; inflation uses the parent's context instead.
     */
    public CalendarAdapter(ArrayList<TithiItem> days, Context context) {
        this.days = days;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tithi_calendar, parent, false);
        return new CalendarViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        CalendarViewHolder holder = (CalendarViewHolder) viewHolder;
        TithiItem eventItem = days.get(position);
        // A bullet is appended to the Nepali date and to the tithi text to separate them from what
        // follows in the row.
        String nepDate = days.get(position).nepaliDate+" •";
        String engDate = days.get(position).getEnglishDate();
        String eventText = days.get(position).event;
        String tithiText = days.get(position).tithi+" •";
        String day = days.get(position).dayOfWeek;
        // Integer.parseInt throws NumberFormatException on a non-numeric daySorting, which ends
        // the bind with that exception.
        int daySorting = Integer.parseInt(days.get(position).daySorting);
        String myDate = days.get(position).getEnglishDate();
        Calendar calendar = Calendar.getInstance();
        // The pattern reads a full month name, a two-digit day and a four-digit year, with month
        // names taken from the device's default locale; a new formatter is built on every bind.
        SimpleDateFormat format = new SimpleDateFormat("MMMMM dd, yyyy");

        try {
            Date date = format.parse(myDate);
            // The result is positive for past dates; the days left round up, so tomorrow counts
            // as 1 at any hour of today.
            long diff = calendar.getTimeInMillis() - date.getTime();
            // Worked cases: with the date at midnight tomorrow and the clock at 18:00 today, -diff
            // is 6 hours or 0.25 days, which rounds up to 1. With the date at midnight today and
            // the clock at 10:00, -0.42 rounds to 0 and the today label shows. With the date at
            // midnight yesterday, -1.42 rounds up to -1, so past dates give negative counts.
            long daysLeft = (long) Math.ceil(-diff / (1000.0 * 60 * 60 * 24));
            holder.countdownText.setText(daysLeft == 0 ? "आज" : NepaliFormat.format(daysLeft + " दिन बाँकी"));
            System.out.println(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }


        holder.nepDate.setText(nepDate);
        holder.engDate.setText(engDate);
        holder.eventText.setText(eventText);
        holder.tithiText.setText(tithiText);
        holder.dayOfWeek.setText(day);
    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    /**
     * Looks up each TextView once per inflated row so that every bind can set text without
     * searching the view tree again.
     */
    public class CalendarViewHolder extends RecyclerView.ViewHolder {


        public TextView nepDate;
        public TextView engDate;
        public TextView eventText;
        public TextView tithiText;
        public TextView dayOfWeek;
        public TextView countdownText;

        public CalendarViewHolder(@NonNull View itemView) {
            super(itemView);

            nepDate = itemView.findViewById(R.id.t_nepdate);
            engDate = itemView.findViewById(R.id.t_engdate);
            eventText = itemView.findViewById(R.id.event_text);
            tithiText = itemView.findViewById(R.id.tithi_text);
            dayOfWeek = itemView.findViewById(R.id.day_of_week);

            countdownText = itemView.findViewById(R.id.days_counter);

        }
    }
}
