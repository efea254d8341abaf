/*
 * Date picker callback that ignores every chosen date, so picking one changes nothing.
 */
package app.dialogs2;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

public final class EmptyDateSetListener implements DatePickerDialog.OnDateSetListener {
    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
    }
}
