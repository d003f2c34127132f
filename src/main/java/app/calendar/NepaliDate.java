package app.calendar;

import java.util.Calendar;

public class NepaliDate {
    public int year = 0;
    public int month = 0;
    public int day = 0;

    // Walks the month-length table from year 2000 using the day count since the epoch
    public NepaliDate toNepaliDate(){
        // The +1 makes the first day after the epoch day 1 of the first month.
        // daysBetween counts both ends, which gives that +1.
        int daysPassed = CalendarData.epoch.daysBetween(this);

        int[][] yearDays = CalendarData.monthLengths;
        for (int i=0; i<yearDays.length; i++){
            for (int j=0; j<12; j++){
                // Each row of yearDays holds twelve month lengths, with row i being year 2000+i.
                if (daysPassed<=yearDays[i][j]){
                    return new NepaliDate(i+2000, j+1, daysPassed);
                }
                else {
                    daysPassed -= yearDays[i][j];
                }
            }
        }

        // Null when the date lies past the end of the table.
        return null;
    }

    public NepaliDate(int year, int month, int day){
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public NepaliDate(Calendar calendar){
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DATE);
    }

    public int daysBetween(NepaliDate end){
        // Rounding to whole days absorbs a clock shift between the two dates; the +1 makes the
        // count inclusive of both ends.
        return (int) Math.round( (end.toCalendar().getTimeInMillis() - toCalendar().getTimeInMillis()) / (1000.0 * 60 * 60 * 24) ) + 1;
    }

    public Calendar toCalendar(){
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Calendar months are zero-based while this class keeps 1 to 12.
        calendar.set(year, month - 1, day);
        return calendar;
    }

    public String toString(){
        return String.format("%04d-%02d-%02d", year, month, day);
    }
}
