/*
 * Builds a DatePickerDialog clamped to dates from 120 to 14 years before now. It opens on the
 * "date" argument, or on 1 January 1990 when there is none. onCreateDialog picks the start date
 * and createDialog builds the dialog and applies the bounds.
 */
package com.peldarex.android.ui.dialogs;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

/**
 * Date picker dialog whose selectable dates lie between 120 and 14 years in the past
 */
public class ShpDateDialog extends DialogFragment {

    /**
     * Read only when createDialog runs, so it must be assigned before the dialog is created; the
     * no-op default keeps the dialog usable without one.
     */
    public DatePickerDialog.OnDateSetListener dateListener = DEFAULT_DATE_LISTENER;
    /**
     * Epoch milliseconds of the date to open on; 0 means unset, so a date at exactly the epoch
     * falls back to 1990.
     */
    public long selectedDate = 0;

    public static DatePickerDialog.OnDateSetListener DEFAULT_DATE_LISTENER = (view, year, month, dayOfMonth) -> {};

    @NonNull
    public final Dialog createDialog(int year, int month, int day) {
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                ShpDateDialog.this.getActivity(),
                dateListener,
                year,
                month,
                day);

        DatePicker datePicker = datePickerDialog.getDatePicker();
        // A day is 86,400,000 ms and a year is taken as 365 days, so neither bound counts leap
        // days.
        long minDate = System.currentTimeMillis() - (86400000L * 365 * 120); // 120 years in the past
        long maxDate = System.currentTimeMillis() - (86400000L * 365 * 14); // 14 years in the past
        datePicker.setMinDate(minDate);
        datePicker.setMaxDate(maxDate);

        return datePickerDialog;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            // getLong returns 0 for a missing key, so arguments without "date" clear any value set
            // on the field before.
            selectedDate = getArguments().getLong("date");
        }

        if (selectedDate != 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(selectedDate);
            // Calendar months are 0-based, as DatePickerDialog expects, so they pass through
            // unchanged.
            return createDialog(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        } else {
            // Month 0 is January.
            return createDialog(1990, 0, 1);
        }
    }
}
