package ui;

import android.graphics.Rect;
import android.view.View;

public final class BindingHelperKt {

    private BindingHelperKt() {
    }

    /**
     * Brings a field with an error into view: the scrolling parents move until the whole field is
     * on screen.
     */
    public static void highlightField(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), false);
    }
}
