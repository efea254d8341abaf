/*
 * Not a stand-in: a bridge into Material Components (served, on the class path). app.ui.listeners.ViewClickDispatcher's
 * last kind holds the date picker's own header-toggle listener (calendar or text input), which the shrinker merged
 * into the app; this class hands the click on to that private listener of the library unchanged, by reflection.
 */
package com.google.android.material.datepicker;

import android.view.View;
import java.lang.reflect.Method;

public final class MaterialDatePickerAccess {
    private MaterialDatePickerAccess() {
    }

    public static void onHeaderToggleClicked(MaterialDatePicker<?> picker, View view) {
        try {
            Method m = MaterialDatePicker.class.getDeclaredMethod("lambda$initHeaderToggle$0", View.class);
            m.setAccessible(true);
            m.invoke(picker, view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
