/*
 * Settings group view with a header and a vertical content area. Each constructor inflates the
 * container layout into this view and caches the header and content children, so setHeaderText and
 * itemsLayout can be used right after construction.
 */
package com.peldarex.android.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldarex.android.R;

public class SettingsContainer extends FrameLayout {

    public TextView headerView;
    /** The content area; the pro-seller settings add their rows to it. */
    public LinearLayout itemsLayout;

    public SettingsContainer(Context context) {
        super(context);
        initView();
    }

    public SettingsContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SettingsContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.component_settings_scontainer, this, true);
        headerView = rootView.findViewById(R.id.component_settings_container_header);
        itemsLayout = rootView.findViewById(R.id.component_settings_container_content);
    }

    /**
     * Takes a string resource id rather than literal text, passed to TextView.setText(int).
     */
    public void setHeaderText(int textResourceId) {
        headerView.setText(textResourceId);
    }
}
