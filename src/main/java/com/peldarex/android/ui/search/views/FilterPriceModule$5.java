/*
 * Runnable that empties a FilterPriceModule's min and max fields, restores their neutral colours
 * and hides the shared error row, logging any exception under the module's logger tag.
 */
package com.peldarex.android.ui.search.views;

import android.view.View;

import com.peldarex.android.R;
import com.peldarex.android.utils.ClassLoggers;

// Clears both price fields and the error state while suppressing the debounced price callbacks.
public final class FilterPriceModule$5 implements Runnable {
    private FilterPriceModule priceModule;

    public FilterPriceModule$5(FilterPriceModule p) {
        priceModule = p;
    }

    @Override
    public final void run() {
        try {
            // Set before the setText calls because each field's TextWatcher runs inside setText
            // and copies this flag into its posted runnable, which then skips setMinPrice and
            // setMaxPrice; it is cleared only after both fields are emptied.
            priceModule.resetting = true;
            priceModule.minPriceEditText.setText("");
            priceModule.maxPriceEditText.setText("");
            priceModule.applyColors(priceModule.minPriceEditText, R.color.shp_main_color_black_30, R.color.shp_main_color_black);
            priceModule.applyColors(priceModule.maxPriceEditText, R.color.shp_main_color_black_30, R.color.shp_main_color_black);
            // The committed prices keep their previous values.
            priceModule.priceErrorContainer.setVisibility(View.GONE);
            priceModule.resetting = false;
        } catch (Exception e) {
            ClassLoggers.logException(FilterPriceModule.logger.tag, e);
        }
    }
}
