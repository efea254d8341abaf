/*
 * Settings row view showing a title and optional left and right images. Each constructor runs
 * initViews, which inflates the row layout into this view and caches its child views in public
 * fields. It also routes clicks on the row to a SettingClickHandler built around this view. The
 * setters then fill the cached views, so they can be called straight after construction.
 */
package com.peldarex.android.settings;

import settingsclick.SettingClickHandler;

import settingsview.OnSettingClickListener;
import settingsview.SettingView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldarex.android.R;
import com.peldarex.android.ui.customviews.CircularImageView;
import com.peldarex.elisa.core.util.ViewClickUtils;

public class LinkSettingsView extends FrameLayout implements SettingView {

    public View rootView;
    public TextView titleView;
    public CircularImageView leftImageView;
    public ImageView rightImageView;
    public OnSettingClickListener settingClickListener;


    public LinkSettingsView(Context context) {
        super(context);
        initViews();
    }

    public LinkSettingsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public LinkSettingsView(Context context, @Nullable AttributeSet attrs,
                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * With attachToRoot true, inflate returns this view itself, so rootView is this layout and the
     * click handler covers the whole row rather than one child.
     */
    public final void initViews() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout
                .component_settings_entry_link, this, true);
        titleView = rootView.findViewById(R.id.component_settings_entry_link_text);
        leftImageView = rootView.findViewById(R.id
                .component_settings_entry_link_image_left);
        rightImageView = rootView.findViewById(R.id
                .component_settings_entry_link_image_right);
        ViewClickUtils.setClickListener(rootView, new SettingClickHandler(this));
    }

    @Override public void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setTitleText(int titleId) {
        titleView.setText(titleId);
    }

    /**
     * Both image setters also force the image visible, so a call after hiding the image shows it
     * again. The Drawable form and the resource-id form differ only in how the image is given.
     */
    public void setImageLeft(@NonNull Drawable image) {
        leftImageView.setImageDrawable(image);
        leftImageView.setVisibility(VISIBLE);
    }

    public void setImageLeft(int imageResourceId) {
        leftImageView.setImageResource(imageResourceId);
        leftImageView.setVisibility(VISIBLE);
    }

    public void setImageRight(@NonNull Drawable image) {
        rightImageView.setImageDrawable(image);
        rightImageView.setVisibility(VISIBLE);
    }

    public void setImageRight(int imageResourceId) {
        rightImageView.setImageResource(imageResourceId);
        rightImageView.setVisibility(VISIBLE);
    }

    /**
     * Only stores the listener in the public field; nothing in this class invokes it.
     */
    public void setOnSettingClickListener(@NonNull OnSettingClickListener
                                                                settingClickListener) {
        this.settingClickListener = settingClickListener;
    }
}
