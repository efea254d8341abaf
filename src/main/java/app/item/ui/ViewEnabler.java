/*
 * Single-method callback that receives a view; implementations decide the action.
 */
package app.item.ui;

import android.view.View;

public interface ViewEnabler {
    void enableView(View view);
}
