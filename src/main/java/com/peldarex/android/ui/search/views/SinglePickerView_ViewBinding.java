/*
 * Connects a SinglePickerView's container, text, image and radio button fields to views under a
 * root and clears them again. The one-argument constructor searches inside the picker itself. Each
 * lookup uses findRequiredViewAsType, so a missing id or wrong view class fails during
 * construction, not on first use. unbind nulls the target and all four fields and may run only
 * once.
 */
package com.peldarex.android.ui.search.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldarex.android.R;

public class SinglePickerView_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind checks it to reject a repeated call.
     */
    private SinglePickerView target;

    @UiThread
    public SinglePickerView_ViewBinding(SinglePickerView singlePickerView) {
        // The picker is both the object that receives the fields and the root whose children are
        // searched.
        this(singlePickerView, singlePickerView);
    }

    @UiThread
    public SinglePickerView_ViewBinding(SinglePickerView singlePickerView, View view) {
        this.target = singlePickerView;
        singlePickerView.mPickerContainer = Utils.findRequiredViewAsType(view, R.id.picker_element_single_container, "field 'mPickerContainer'", LinearLayout.class);
        singlePickerView.mPickerText = Utils.findRequiredViewAsType(view, R.id.picker_element_single_text, "field 'mPickerText'", TextView.class);
        singlePickerView.mPickerImage = Utils.findRequiredViewAsType(view, R.id.picker_element_single_image, "field 'mPickerImage'", ImageView.class);
        singlePickerView.mPickerRadioButton = Utils.findRequiredViewAsType(view, R.id.picker_element_single_radiobutton, "field 'mPickerRadioButton'", RadioButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SinglePickerView singlePickerView = this.target;
        if (singlePickerView != null) {
            // Clearing the target before the fields makes any later unbind call hit the
            // IllegalStateException below.
            this.target = null;
            singlePickerView.mPickerContainer = null;
            singlePickerView.mPickerText = null;
            singlePickerView.mPickerImage = null;
            singlePickerView.mPickerRadioButton = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
