/*
 * A toolbar that inflates its own layout with a title TextView and a back-arrow icon, then applies
 * one of four ToolbarState presets that set the background color and restyle the title and the
 * navigation icon. Every constructor calls initView, which ends in the DEFAULT state, and the
 * setTitle overrides write to the inflated title view instead of the toolbar's built-in title.
 */
package com.peldarex.android.ui.customviews;

import com.peldarex.android.utils.Logger;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.peldarex.android.R;

/**
 * Toolbar with dynamic styles
 */
public class GappTabToolbar extends Toolbar {

    /**
     * setTitle checks this for null because it can be called before initView assigns it, for
     * example from the superclass constructor.
     */
    public TextView titleView;

    /**
     * One drawable is shared by all states, and setColorFilter changes it in place, so a tint
     * lasts until another state tints it again; DEFAULT removes the icon but leaves its tint
     * unchanged.
     */
    public Drawable navigationIcon;

    public GappTabToolbar(Context context) {
        super(context);
        Logger.getLogger(GappTabToolbar.class);
        this.initView();
    }

    public GappTabToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        Logger.getLogger(GappTabToolbar.class);
        this.initView();
    }

    public GappTabToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Logger.getLogger(GappTabToolbar.class);
        this.initView();
    }

    /**
     * The icon is loaded and set before DEFAULT is applied, and DEFAULT then removes it, so the
     * toolbar starts with no navigation icon and the Discover title.
     */
    public final void initView() {
        LayoutInflater.from(this.getContext()).inflate(R.layout.gapp_toolbar, this);

        this.titleView = (TextView) findViewById(R.id.action_bar_text_title);
        this.navigationIcon = ContextCompat.getDrawable(this.getContext(), R.drawable.ic_arrow_back_24dp_black);
        this.setNavigationIcon(this.navigationIcon);

        setToolbarState(ToolbarState.DEFAULT);
    }

    @Override
    public void setTitle(@StringRes int resId) {
        if (this.titleView != null)
            this.titleView.setText(resId);
    }

    @Override
    public void setTitle(CharSequence title) {
        if (this.titleView != null)
            this.titleView.setText(title);
    }

    /**
     * Update text alpha
     *
     * @param alpha
     */
    public void setTitleAlpha(float alpha) {
        // Has no null check, unlike setTitle, so it depends on initView having run.
        this.titleView.setAlpha(alpha);
    }

    /**
     * Updates toolbar state. Will take care of changing icons, styles etc
     *
     * @param toolbarState: the state to apply
     */
    public void setToolbarState(ToolbarState toolbarState) {
        // A value of -1 skips the background. All four states use the same green color resource,
        // so every state sets the background.
        if(toolbarState.backgroundColorResource != -1) {
            setBackgroundColor(ContextCompat.getColor(getContext(), toolbarState.backgroundColorResource));
        }
        switch (toolbarState) {
            // SELECTION only tints the icon white and leaves the title's case and color from the
            // previous state.
            case SELECTION:
                //In this case we need to change the back icon to a white one so we can see it over the green background
                this.navigationIcon.setColorFilter(ResourcesCompat.getColor(getResources(), R.color.white, null), PorterDuff.Mode.SRC_IN);
                setNavigationIcon(navigationIcon);
                break;
            case SHOP_SELECTION:
                titleView.setAllCaps(true);
                titleView.setTextColor(Color.WHITE);
                navigationIcon.setColorFilter(ResourcesCompat.getColor(getResources(), R.color.white, null), PorterDuff.Mode.SRC_IN);
                setNavigationIcon(navigationIcon);
                setSubtitle(null);
                break;
            case DEFAULT:
                setNavigationIcon(null);
                setTitle(R.string.Discover);
                setSubtitle("");
                break;
            // Mixed case, a black title and a black-tinted icon, with the subtitle removed.
            case SELECTIONS:
                titleView.setAllCaps(false);
                titleView.setTextColor(Color.BLACK);
                navigationIcon.setColorFilter(ResourcesCompat.getColor(getResources(), R.color.shp_main_color_black, null), PorterDuff.Mode.SRC_IN);
                setNavigationIcon(navigationIcon);
                setSubtitle(null);
                break;
        }
    }

    /**
     * Each constant carries the color resource that setToolbarState uses for the background.
     */
    public enum ToolbarState {
        DEFAULT(R.color.shp_main_color_peldarex_green),
        SELECTION(R.color.shp_main_color_peldarex_green),
        SELECTIONS(R.color.shp_main_color_peldarex_green),
        SHOP_SELECTION(R.color.shp_main_color_peldarex_green);

        @ColorRes public int backgroundColorResource;
        ToolbarState(@ColorRes int backgroundColorResource) {
            this.backgroundColorResource = backgroundColorResource;
        }
    }

}
