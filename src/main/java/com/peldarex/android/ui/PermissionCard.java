/*
 * A dialog fragment that asks the user about one permission type and shows a title, text and icon
 * taken from its argument bundle. newInstance packs the values; onCreateView inflates and binds
 * the layout, then reads them back. The cancelable flag decides both whether the dialog can be
 * dismissed and which of the two button layouts shows. Each button click logs a Shubi event with
 * the button and permission type, reports the choice to the host activity and dismisses the
 * dialog. The host must implement PermissionCallback, which onAttach checks.
 */
package com.peldarex.android.ui;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.peldarex.android.R;
import com.peldarex.android.shubi.ShubiEvent;
import com.peldarex.android.core.customviews.PermissionType;

public class PermissionCard
extends DialogFragment {
    @BindView(R.id.permission_card_okay_button_cancelable_ui)
    View mCancelableUi;
    @BindView(R.id.permission_card_noncancelable_ui)
    View mNonCancelableUi;
    @BindView(R.id.permission_card_icons)
    ImageView mIconView;
    @BindView(R.id.permission_card_text)
    TextView mTextView;
    @BindView(R.id.permission_card_title)
    TextView mTitleTextView;
    private boolean cancelable;
    private PermissionCallback callback;
    /**
     * These bundle keys are assigned in the static block at the end of the class, which runs
     * before any newInstance call.
     */
    private static String KEY_PERMISSION_TYPE;
    private static String KEY_TITLE;
    private static String KEY_TEXT;
    private static String KEY_ICON;
    private static String KEY_CANCELABLE;
    private PermissionType permissionType;
    private String text;
    private String title;
    private int iconRes;
    private Unbinder unbinder;

    /**
     * Shorthand for a card that is not cancelable.
     */
    public static PermissionCard newInstance(PermissionType requestCode, String title, String text, int icon) {
        return PermissionCard.newInstance(requestCode, title, text, icon, false);
    }

    public static PermissionCard newInstance(PermissionType requestCode, String title, String text, int icon, boolean cancelable) {
        Bundle bundle = new Bundle();
        PermissionCard dialogFragment = new PermissionCard();
        // The enum is stored as a Serializable and cast back from getSerializable in onCreateView.
        bundle.putSerializable(KEY_PERMISSION_TYPE, requestCode);
        bundle.putString(KEY_TITLE, title);
        bundle.putSerializable(KEY_TEXT, text);
        bundle.putInt(KEY_ICON, icon);
        bundle.putBoolean(KEY_CANCELABLE, cancelable);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.permission_card, container, true);
        // Binding comes first because the setText calls below need the bound views; the Unbinder
        // is kept for onDestroy.
        this.unbinder = ButterKnife.bind(this, view);
        Bundle bundle = this.getArguments();
        // Without arguments the fields keep their defaults: null title, text and permissionType,
        // icon 0, and not cancelable.
        if (bundle != null) {
            this.permissionType = (PermissionType)bundle.getSerializable(KEY_PERMISSION_TYPE);
            this.title = bundle.getString(KEY_TITLE);
            this.text = bundle.getString(KEY_TEXT);
            this.iconRes = bundle.getInt(KEY_ICON);
            this.cancelable = bundle.getBoolean(KEY_CANCELABLE);
        }
        this.mTitleTextView.setText(this.title);
        this.mTextView.setText(this.text);
        this.mIconView.setImageResource(this.iconRes);
        // setCancelable decides whether back or outside taps dismiss the dialog. The block below
        // shows the matching button set.
        this.setCancelable(this.cancelable);
        if (this.cancelable) {
            this.mCancelableUi.setVisibility(View.VISIBLE);
            this.mNonCancelableUi.setVisibility(View.GONE);
        } else {
            this.mCancelableUi.setVisibility(View.GONE);
            this.mNonCancelableUi.setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the view references that were bound in onCreateView.
        this.unbinder.unbind();
    }

    @OnClick(R.id.permission_card_not_now_button)
    void onNotNowAction() {
        PermissionCard.trackEvent("not_now", this.permissionTypeName());
        // callback is set in onAttach, which runs before any click can happen.
        this.callback.onNotNowSelected(this.permissionType);
        this.dismiss();
    }

    @OnClick({R.id.permission_card_okay_button_cancelable_ui, R.id.permission_card_okay_button})
    void onOkAction() {
        PermissionCard.trackEvent("ok", this.permissionTypeName());
        this.callback.onOkSelected(this.permissionType);
        this.dismiss();
    }

    /**
     * Maps the three known types to lowercase labels for the event; any other type becomes
     * "unknown", and REQUEST_STORAGE gives "storage".
     */
    private String permissionTypeName() {
        String type = "unknown";
        type = this.permissionType.equals(PermissionType.REQUEST_CAMERA) ? "camera" : (this.permissionType.equals(PermissionType.REQUEST_STORAGE) ? "storage" : (this.permissionType.equals(PermissionType.REQUEST_LOCATION) ? "location" : "unknown"));
        return type;
    }

    /**
     * Sends one event per click, such as button "ok" with type "camera" for a camera card.
     */
    private static void trackEvent(String button, String type) {
        ShubiEvent.create("peldarex_permissions_card").put("button", button).put("type", type).send();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement PermissionCallback fails here on attach rather than
            // at the first button click.
            this.callback = (PermissionCallback)activity;
        }
        catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnShowPermissionAgainCallback");
        }
    }

    static {
        KEY_PERMISSION_TYPE = "bundle_permission_type";
        KEY_TITLE = "bundle_title";
        KEY_TEXT = "bundle_text";
        KEY_ICON = "bundle_icon";
        KEY_CANCELABLE = "bundle_cancelable";
    }

    public static interface PermissionCallback {
        public void onOkSelected(PermissionType permissionRequest);

        public void onNotNowSelected(PermissionType permissionRequest);
    }

}
