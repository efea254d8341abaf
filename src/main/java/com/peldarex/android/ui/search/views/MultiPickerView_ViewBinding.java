/*
 * Connects a MultiPickerView's four view fields to child views found under a root view, and later
 * disconnects them. The one-argument constructor passes the picker itself as that root. The
 * two-argument constructor looks up each id with findRequiredViewAsType, which fails at once if
 * the view is missing or has the wrong class. unbind nulls the target and every field, so each
 * binding can be unbound only once.
 */
package com.peldarex.android.ui.search.views;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldarex.android.R;

public class MultiPickerView_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null here means unbind has already run.
     */
    private MultiPickerView target;

    @UiThread
    public MultiPickerView_ViewBinding(MultiPickerView multiPickerView) {
        this(multiPickerView, multiPickerView);
    }

    @UiThread
    public MultiPickerView_ViewBinding(MultiPickerView multiPickerView, View view) {
        this.target = multiPickerView;
        multiPickerView.mPickerContainer = Utils.findRequiredViewAsType(view, R.id.picker_element_multiple_container, "field 'mPickerContainer'", LinearLayout.class);
        multiPickerView.mPickerText = Utils.findRequiredViewAsType(view, R.id.picker_element_multiple_text, "field 'mPickerText'", TextView.class);
        multiPickerView.mPickerCheckbox = Utils.findRequiredViewAsType(view, R.id.picker_element_multiple_checkbox, "field 'mPickerCheckbox'", CheckBox.class);
        multiPickerView.iconImageView = Utils.findRequiredViewAsType(view, R.id.picker_element_multiple_icon, "field 'iconImageView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MultiPickerView multiPickerView = this.target;
        if (multiPickerView != null) {
            // The target is cleared first, so a second call finds null and throws instead of
            // clearing again.
            this.target = null;
            multiPickerView.mPickerContainer = null;
            multiPickerView.mPickerText = null;
            multiPickerView.mPickerCheckbox = null;
            multiPickerView.iconImageView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
