/*
 * A LinearLayout that shows one choice of a single-choice picker: a text, an optional image and a
 * radio button, inflated from picker_element_single. The constructor inflates the layout, then
 * binds the annotated fields, then looks up the text and image views again by id. updateSelection
 * keeps the radio button, background and text colour in step. isSelected reads the radio button,
 * so callers get the checked state from a single place.
 */
package com.peldarex.android.ui.search.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldarex.android.R;

public class SinglePickerView extends LinearLayout {
    @BindView(R.id.picker_element_single_container)
    LinearLayout mPickerContainer;
    @BindView(R.id.picker_element_single_image)
    ImageView    mPickerImage;
    @BindView(R.id.picker_element_single_radiobutton)
    RadioButton  mPickerRadioButton;
    @BindView(R.id.picker_element_single_text)
    TextView     mPickerText;


    public SinglePickerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Passing this as the parent attaches the inflated children to this view; ButterKnife.bind
        // needs them in place before it runs.
        inflate(getContext(), R.layout.picker_element_single, this);
        ButterKnife.bind(this);
        this.mPickerText = (TextView) findViewById(R.id.picker_element_single_text);
        this.mPickerImage = (ImageView) findViewById(R.id.picker_element_single_image);
    }

    public void setPickerText(String text) {
        this.mPickerText.setText(text);
    }

    public void setPickerImage(int resId) {
        // The image is shown as soon as one is set.
        this.mPickerImage.setVisibility(View.VISIBLE);
        this.mPickerImage.setImageResource(resId);
    }

    /**
     * Selected gives a green ripple with white text; unselected gives a light grey rounded ripple
     * with the grey text colour from resources. The early return keeps the two styles from mixing.
     */
    public final void updateSelection(boolean selected) {
        this.mPickerRadioButton.setChecked(selected);
        if (selected) {
            this.mPickerContainer.setBackgroundResource(R.drawable.ripple_green);
            // Opaque white for text on the green background.
            this.mPickerText.setTextColor(Color.WHITE);
            return;
        }
        this.mPickerContainer.setBackgroundResource(R.drawable.ripple_grey_light_rounded);
        // A null theme makes ResourcesCompat resolve the colour without theme attributes.
        this.mPickerText.setTextColor(ResourcesCompat.getColor(getResources(), R.color.button_grey_text_color, null));
    }

    /**
     * Reports the radio button's checked state; setSelected is not overridden, so View's own
     * selected flag can differ from this value.
     */
    @Override
    public boolean isSelected() {
        return this.mPickerRadioButton.isChecked();
    }
}
