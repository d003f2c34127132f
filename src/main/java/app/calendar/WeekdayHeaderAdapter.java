/*
 * Supplies the seven header cells above the calendar grid. Each cell shows a name from
 * NepaliFormat.weekdays cut just before a fixed suffix. The last cell is red, matching the red
 * last column in CalendarAdapter.
 */
package app.calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenrivik.hamronepalipatro.R;

public class WeekdayHeaderAdapter extends BaseAdapter {

    public final Context context;

    public WeekdayHeaderAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return 7; // a week has 7 days
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        //to change the color of Saturday to red

        TextView nameTextView;
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.layout_date_header, parent, false);
            nameTextView = (TextView) convertView.findViewById(R.id.day_name);
            // The TextView itself is the tag, so recycled cells skip the lookup.
            convertView.setTag(nameTextView);
        } else {
            nameTextView = (TextView) convertView.getTag();
        }

        String weekdayName = NepaliFormat.weekdays[position];
        // If a name lacks the suffix, indexOf returns -1 and substring throws.
        nameTextView.setText(weekdayName.substring(0,
                weekdayName.indexOf("\u092c\u093e\u0930")));

        // Only the seventh column is red; every other column is reset to black, because recycled
        // cells may still carry red.
        if (position == 6) {
            nameTextView.setTextColor(context.getResources().getColor(R.color.md_red_A700));
        } else {
            nameTextView.setTextColor(context.getResources().getColor(R.color.md_black_1000));
        }

        return convertView;
    }
}
