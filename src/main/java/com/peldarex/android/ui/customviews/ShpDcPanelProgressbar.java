/*
 * A LinearLayout that inflates dc_panel_progressbar into itself, keeps four RelativeLayout
 * sections of it, and disables the direct children of each section when created.
 */
package com.peldarex.android.ui.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.peldarex.android.R;

public class ShpDcPanelProgressbar extends LinearLayout {

    RelativeLayout confirmedPart;
    RelativeLayout chatPart;
    RelativeLayout middleContainer;
    RelativeLayout rightContainer;

    public ShpDcPanelProgressbar(Context context) {
        super(context);
        this.initView(context);
    }

    public ShpDcPanelProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView(context);
    }

    public ShpDcPanelProgressbar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initView(context);
    }

    private void initView(Context ctxt) {
        LayoutInflater inflater = (LayoutInflater) ctxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (inflater != null) // create view with this layout
        {
            View view = inflater.inflate(R.layout.dc_panel_progressbar, this);
            // If the inflater is null these lookups never run, and all four fields stay null.
            this.confirmedPart = (RelativeLayout) view.findViewById(R.id.dc_panel_progressbar_confirmed_part);
            this.chatPart = (RelativeLayout) view.findViewById(R.id.dc_panel_progressbar_chat_part);
            this.middleContainer = (RelativeLayout) view.findViewById(R.id.dc_panel_progressbar_container_middle);
            this.rightContainer = (RelativeLayout) view.findViewById(R.id.dc_panel_progressbar_container_right);

            // Every section starts disabled; calling setChildrenEnabled with true on a section
            // enables its children again.
            this.setChildrenEnabled(this.confirmedPart, false);
            this.setChildrenEnabled(this.chatPart, false);
            this.setChildrenEnabled(this.middleContainer, false);
            this.setChildrenEnabled(this.rightContainer, false);
        }
    }

    /**
     * Only the immediate children change state; views nested deeper keep their own enabled flag,
     * and a layout with no children is left as is.
     */
    static void setChildrenEnabled(RelativeLayout layout, boolean flag) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            child.setEnabled(flag);
        }
    }
}
