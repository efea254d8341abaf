/*
 * One selectable tile with a label, a check box and an optional icon, used by the grid selection
 * views. Its selected state lives in the check box until showIconRes or showIconUrl hides the box,
 * after which the selected field carries it. isSelected reads whichever applies, and reset clears
 * both.
 */
package com.peldarex.android.ui.search.views;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.Glide;
import com.peldarex.glide.GlideRequests;

public class MultiPickerView extends LinearLayout {
    public TextView label;

    public ImageView icon;

    /**
     * Set only by the (Context, String) constructor before initViews copies it into the label; the
     * attribute constructor leaves it empty.
     */
    public String text = "";

    public LinearLayout container;

    public CheckBox checkBox;

    /**
     * Carries the selection only while usesIcon is true; otherwise the check box does.
     */
    public boolean selected = false;

    public boolean usesIcon = false;

    public MultiPickerView(Context context, String text) {
        super(context);
        this.text = text;
        initViews();
    }

    public MultiPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Unchecks the box and clears the flag together, so isSelected turns false in either mode.
     */
    public final void reset() {
        container.setBackgroundResource(2131231713);
        label.setTextColor(ResourcesCompat.getColor(getResources(), 2131099706, null));
        checkBox.setChecked(false);
        selected = false;
    }

    public final void initViews() {
        View child = inflate(getContext(),
                2131558886,
                this);
        container = child.findViewById(2131363565);
        label = child.findViewById(2131363567);
        checkBox = child.findViewById(2131363564);
        icon = child.findViewById(2131363566);
        label.setText(text);

        // On small screens the label is shrunk to a dimension size and held to two lines, ending
        // in an ellipsis.
        if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) {
            label.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(2131166207));
            label.setLines(2);
            label.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    /**
     * Hiding the check box is why usesIcon moves isSelected over to the selected field; no method
     * here turns usesIcon back off.
     */
    public final void showIconRes(int ressource) {
        usesIcon = true;
        checkBox.setVisibility(GONE);
        icon.setVisibility(VISIBLE);
        icon.setImageResource(ressource);
    }

    public final void showIconUrl(String url) {
        usesIcon = true;
        checkBox.setVisibility(GONE);
        icon.setVisibility(VISIBLE);
        ((GlideRequests) Glide.with(this))
                .load(url)
                .into(icon);
    }

    @Override
    public final boolean isSelected() {
        if (usesIcon) {
            return selected;
        } else {
            return checkBox.isChecked();
        }
    }
}
