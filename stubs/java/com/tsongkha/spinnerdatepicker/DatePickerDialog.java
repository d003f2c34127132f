// Replacement for SpinnerDatePicker's date dialog (the library is not served by the registries
// here): a spinner DatePicker in an alert dialog that calls back with the date picked on OK.
package com.tsongkha.spinnerdatepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;

import java.util.Calendar;

public class DatePickerDialog extends AlertDialog implements DialogInterface.OnClickListener {

    public interface OnDateSetListener {
        void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth);
    }

    private final DatePicker picker;
    private final OnDateSetListener callBack;

    /**
     * Opens on defaultDate and lets a date between minDate and maxDate be picked. A theme of -1
     * takes the default dialog theme; spinnerTheme styles the spinners. The two flags (day spinner
     * and title shown) are taken but change nothing here.
     */
    public DatePickerDialog(Context context, int theme, int spinnerTheme, OnDateSetListener callBack,
                            Calendar defaultDate, Calendar minDate, Calendar maxDate,
                            boolean dayShown, boolean titleShown) {
        super(context, theme == -1 ? 0 : theme);
        this.callBack = callBack;
        picker = new DatePicker(new ContextThemeWrapper(context, spinnerTheme));
        picker.setMinDate(minDate.getTimeInMillis());
        picker.setMaxDate(maxDate.getTimeInMillis());
        picker.updateDate(defaultDate.get(Calendar.YEAR), defaultDate.get(Calendar.MONTH),
                defaultDate.get(Calendar.DAY_OF_MONTH));
        setView(picker);
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), this);
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel),
                (DialogInterface.OnClickListener) null);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        picker.clearFocus();
        callBack.onDateSet(picker, picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
    }
}
