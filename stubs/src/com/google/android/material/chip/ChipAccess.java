/*
 * Not a stand-in: a bridge into Material Components (served, on the class path). app.ui.listeners2.ViewCheckedListener
 * (kind 5) holds a copy of the check listener that Chip installs on itself in its constructor, which the shrinker
 * merged into the app. That listener is a private lambda of Chip; this class sits in Chip's package and runs it
 * unchanged, by reflection, since no other path to it exists.
 */
package com.google.android.material.chip;

import android.widget.CompoundButton;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ChipAccess {
    private ChipAccess() {
    }

    /** Chip's own reaction to a check change: its internal listener first, then the one set on it. */
    public static void onCheckedChanged(Chip chip, CompoundButton buttonView, boolean isChecked) {
        try {
            Method method = Chip.class.getDeclaredMethod("lambda$new$0", CompoundButton.class, boolean.class);
            method.setAccessible(true);
            method.invoke(chip, buttonView, isChecked);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
