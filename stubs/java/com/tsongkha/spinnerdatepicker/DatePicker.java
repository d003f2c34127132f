// Replacement for SpinnerDatePicker's date picker view (the library is not served by the
// registries here): a plain Android DatePicker shown as spinners.
package com.tsongkha.spinnerdatepicker;

import android.content.Context;

public class DatePicker extends android.widget.DatePicker {

    public DatePicker(Context context) {
        // The framework's base DatePicker style picks the spinner mode.
        super(context, null, 0, android.R.style.Widget_DatePicker);
        setCalendarViewShown(false);
    }
}
