/*
 * Toolbar for an item screen that inflates its own layout and exposes the flag, watch and edit
 * buttons as public fields for callers to wire up. After inflation it centres every ImageButton
 * that is a direct child of the toolbar vertically.
 */
package com.peldarex.android.ui.customviews;

import android.content.Context;
import androidx.appcompat.widget.Toolbar;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import com.peldarex.android.R;

public class ShpItemToolbar extends Toolbar {

    public View flagButton;
    public View watchButton;
    public View editButton;

    public ShpItemToolbar(Context context) {
        super(context);
        initViews();
    }

    public ShpItemToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ShpItemToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.shp_item_toolbar, this);

        flagButton = findViewById(R.id.actionbar_flag_button);
        watchButton = findViewById(R.id.actionbar_watch_item_button);
        editButton = findViewById(R.id.actionbar_edit_item_button);

        // Only direct children are checked, so image buttons nested inside other views keep their
        // own gravity. The cast relies on children of this Toolbar carrying Toolbar.LayoutParams.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ImageButton) {
                ((LayoutParams) getChildAt(i).getLayoutParams()).gravity = Gravity.CENTER_VERTICAL;
            }
        }
    }

}
