/*
 * ButterKnife binding for FilterPriceModule: looks up the title, both price fields, the error row
 * and the divider by id in the source view, assigns them to the module's fields and sends focus
 * changes of the two price fields to trackMinEvent and trackMaxEvent. A missing id makes the
 * required-view lookup throw. unbind reverses all of this once.
 */
package com.peldarex.android.ui.search.views;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldarex.android.R;

public class FilterPriceModule_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null to detect a second call.
     */
    private FilterPriceModule target;
    /**
     * Kept so unbind can remove the focus listeners after the module's own fields have been
     * nulled.
     */
    private View minPriceView;
    private View maxPriceView;

    @UiThread
    public FilterPriceModule_ViewBinding(FilterPriceModule target) {
        // The module is both target and source, so ids are looked up among its own descendants.
        this(target, target);
    }

    @UiThread
    public FilterPriceModule_ViewBinding(final FilterPriceModule target, View source) {
        this.target = target;
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.price_title, "field 'titleTextView'", TextView.class);
        // Found as a plain View first so the same reference holds the listener; castView then
        // checks that it is an EditText.
        View view = Utils.findRequiredView(source, R.id.price_min_amount, "field 'minPriceEditText' and method 'trackMinEvent'");
        target.minPriceEditText = Utils.castView(view, R.id.price_min_amount, "field 'minPriceEditText'", EditText.class);
        this.minPriceView = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public final void onFocusChange(View v, boolean hasFocus) {
                // Forwards every focus change; trackMinEvent ignores focus loss itself.
                target.trackMinEvent(v, hasFocus);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.price_max_amount, "field 'maxPriceEditText' and method 'trackMaxEvent'");
        target.maxPriceEditText = Utils.castView(view2, R.id.price_max_amount, "field 'maxPriceEditText'", EditText.class);
        this.maxPriceView = view2;
        view2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public final void onFocusChange(View v, boolean hasFocus) {
                target.trackMaxEvent(v, hasFocus);
            }
        });
        target.priceErrorContainer = Utils.findRequiredViewAsType(source, R.id.price_amount_error_holder, "field 'priceErrorContainer'", LinearLayout.class);
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws instead of silently doing nothing.
        FilterPriceModule target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.titleTextView = null;
        target.minPriceEditText = null;
        target.maxPriceEditText = null;
        target.priceErrorContainer = null;
        target.divider = null;
        // Without this, the price field would still call into the module after unbind.
        this.minPriceView.setOnFocusChangeListener(null);
        this.minPriceView = null;
        this.maxPriceView.setOnFocusChangeListener(null);
        this.maxPriceView = null;
    }
}
