/*
 * Settings row with a title and a switch. The constructors only inflate the layout into this view.
 * The title and switch are looked up, and the click handler is bound to the switch, in
 * onFinishInflate. Until that has run, titleView and switchView are null, so setTitleText must not
 * be called before it.
 */
package com.peldarex.android.settings;

import settingsclick.SettingClickHandler;

import settingsview.OnSettingClickListener;
import settingsview.SettingView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import runnables.SetCheckedTask;

import com.peldarex.android.R;
import com.peldarex.elisa.core.util.ViewClickUtils;

public class SwitchSettingsView extends LinearLayout implements SettingView {

    public View rootView;
    public SwitchCompat switchView;
    public TextView titleView;
    public OnSettingClickListener settingClickListener;

    public SwitchSettingsView(Context context) {
        super(context);
        initView(context);
        // A view built in code gets no onFinishInflate call from an XML inflater, so this
        // constructor makes the call itself; the other two constructors rely on XML inflation to
        // trigger it.
        onFinishInflate();
    }

    public SwitchSettingsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SwitchSettingsView(Context context, @Nullable AttributeSet attrs,
                              int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        rootView = LinearLayout.inflate(context, R.layout
                .component_settings_entry_switch, this);
    }

    @Override public void onFinishInflate() {
        super.onFinishInflate();
        titleView = rootView.findViewById(R.id.component_settings_entry_switch_text);
        switchView = rootView.findViewById(R.id.component_settings_entry_switch_widget);
        ViewClickUtils.setClickListener(switchView, new SettingClickHandler(this));
    }

    public void setTitleText(int resourceId) {
        titleView.setText(resourceId);
    }

    public void setOnSettingClickListener(@NonNull OnSettingClickListener
                                                                settingClickListener) {
        this.settingClickListener = settingClickListener;
    }

    /**
     * Posts a SetCheckedTask to this view's message queue, so the change happens after this call
     * returns rather than during it.
     */
    public void setChecked(boolean checked){
        post(new SetCheckedTask(this, checked));
    }
}
