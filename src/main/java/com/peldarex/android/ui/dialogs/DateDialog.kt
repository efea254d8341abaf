/*
 * Builds a styled date picker dialog that opens on a date given in the arguments, or on 1 January
 * 1990 when no date is given. Each time it is created, the selectable range is worked out from the
 * current time. The chosen date goes to dateSetListener, which is read when the picker is created.
 */
package com.peldarex.android.ui.dialogs

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.DatePicker
import androidx.fragment.app.DialogFragment
import app.dialogs2.EmptyDateSetListener
import app.resources10.StyleResources
import java.util.Calendar

class DateDialog : DialogFragment() {

    /**
     * 0 means no date was given; any other value is epoch milliseconds.
     */
    var selectedDate: Long = 0
    /**
     * The default listener can be replaced before the dialog is created; replacing it afterwards
     * has no effect on a picker already built.
     */
    var dateSetListener: DatePickerDialog.OnDateSetListener = EmptyDateSetListener()

    fun createDatePicker(year: Int, month: Int, dayOfMonth: Int): DatePickerDialog {
        val datePickerDialog: DatePickerDialog = DatePickerDialog(
            requireContext(),
            StyleResources.ShparkleDatePickerStyle,
            this.dateSetListener,
            year,
            month,
            dayOfMonth
        )
        val datePicker: DatePicker = datePickerDialog.getDatePicker()
        // Selectable range: from 120 years ago up to 14 years ago
        val currentTimeMillis: Long = System.currentTimeMillis() - 3784320000000L
        // 441504000000 ms is 5110 days, which is 14 years of 365 days.
        val currentTimeMillis2: Long = System.currentTimeMillis() - 441504000000L
        datePicker.setMinDate(currentTimeMillis)
        datePicker.setMaxDate(currentTimeMillis2)
        return datePickerDialog
    }

    override fun onCreateDialog(bundle: Bundle?): Dialog {
        val arguments: Bundle? = getArguments()
        if (arguments != null) {
            // getLong returns 0 when the key is absent, which falls through to the default date.
            this.selectedDate = arguments.getLong("date")
        }
        if (this.selectedDate != 0L) {
            // Calendar.getInstance uses the default time zone, so the picker opens on the local
            // date of the stored instant.
            val instance: Calendar = Calendar.getInstance()
            instance.setTimeInMillis(this.selectedDate)

            val dialog = createDatePicker(
                instance.get(Calendar.YEAR),
                instance.get(Calendar.MONTH),
                instance.get(Calendar.DAY_OF_MONTH)
            )
            return dialog
        }
        // Calendar months start at 0, so month 0 is January.
        return createDatePicker(1990, 0, 1)
    }
}
