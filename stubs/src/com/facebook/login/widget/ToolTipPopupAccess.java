/*
 * Not a stand-in: a bridge into the Facebook SDK 16.0.0 (served, on the class path). app.listeners.ScrollChangeHandler
 * kind 4 and app.ui.listeners.ViewClickDispatcher kind 28 hold the tooltip's own scroll and click listeners, which the
 * shrinker merged into the app; this class hands each call on to that private listener of the SDK unchanged, by
 * reflection.
 */
package com.facebook.login.widget;

import android.view.View;
import java.lang.reflect.Method;

public final class ToolTipPopupAccess {
    private ToolTipPopupAccess() {
    }

    public static void onScrollChanged(ToolTipPopup popup) {
        try {
            Method m = ToolTipPopup.class.getDeclaredMethod("scrollListener$lambda-1", ToolTipPopup.class);
            m.setAccessible(true);
            m.invoke(null, popup);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void onClicked(ToolTipPopup popup, View view) {
        try {
            Method m = ToolTipPopup.class.getDeclaredMethod("show$lambda-3", ToolTipPopup.class, View.class);
            m.setAccessible(true);
            m.invoke(null, popup, view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
