/*
 * Shows a full-screen location error: a header image, a title, an HTML description, an optional
 * manual-location text, and one action button whose label and effect depend on a ButtonAction. The
 * settings live in an arguments bundle built by the factory methods. restoreArguments copies them
 * into fields in onCreate, and onSaveInstanceState writes them back under the same keys so they
 * survive recreation. A host can also push a new bundle through restoreArguments and then
 * updateViews. Taps on the button or the container hand the action to LocationErrorButtons. Taps
 * on the manual-location text reach the activity when it implements ManualLocationListener.
 */
package com.peldarex.android.ui.errors;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import permissions.PermissionHelper;

import com.peldarex.android.R;
import com.peldarex.android.PeldarexApplication;
import com.peldarex.android.shubi.ShubiEvent;
import com.peldarex.android.ui.ShpBaseFragment;
import com.peldarex.android.ui.ShpResizableHeightImageView;
import com.peldarex.android.utils.AppUtils;
import com.peldarex.android.utils.LocationErrorButtons;
import com.peldarex.android.utils.LocationErrorButtons.ButtonAction;
import com.peldarex.android.utils.Logger;

public class ShpErrorLocationFragment extends ShpBaseFragment {
    private String source;
    public int titleRes;
    /**
     * Whether the screen counts as shown for tracking. It starts true and is overwritten from the
     * arguments.
     */
    private boolean visible = true;

    @BindView(R.id.btn_no_location)
    Button mActionButton;

    @BindView(R.id.tv_description_no_location)
    TextView mDescriptionTextView;

    @BindView(R.id.header_image_no_location)
    ShpResizableHeightImageView mHeaderImageView;

    @BindView(R.id.tv_description_manual_location)
    TextView mManualLocationTextView;

    @BindView(R.id.tv_title_no_location)
    TextView mTitleTextView;
    private Unbinder unbinder;
    public int headerImageRes;
    public int descriptionRes;
    public ButtonAction buttonAction;
    public int bottomTextRes;
    private ViewGroup container;
    /**
     * Holds what requestLocationPermission last returned; once it is true, onStart stops calling
     * it. It is not saved, so a recreated fragment starts from false.
     */
    private boolean trackedNoLocation = false;
    /**
     * Shared by the button and the container. Only PERMISSION_REQUEST taps send
     * allow_location_click, whose source depends on whether manual location is active. Any
     * exception from the event or from running the button is caught and logged as one error
     * message.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            try {
                if (ShpErrorLocationFragment.this.buttonAction.equals(ButtonAction.PERMISSION_REQUEST)) {
                    ShubiEvent.create("allow_location_click").put("source", PeldarexApplication.isManualLocationActive() ? "manual_location" : "no_location").put("context", ShpErrorLocationFragment.this.source).track();
                }
                LocationErrorButtons buttons = LocationErrorButtons.from(ShpErrorLocationFragment.this.getActivity());
                buttons.buttonAction = ShpErrorLocationFragment.this.buttonAction;
                buttons.execute();
            } catch (Exception e) {
                Logger.error("failed starting settings activity");
            }
        }
    };
    private ManualLocationListener manualLocationListener;

    /**
     * Implemented by the hosting activity to receive taps on the manual-location text. onAttach
     * picks it up.
     */
    public interface ManualLocationListener {
        void onManualLocationClicked();
    }

    /**
     * Preset for the device-settings case with bottom text 0, so updateViews keeps the
     * manual-location text hidden.
     */
    public static ShpErrorLocationFragment newNoLocationInstance(String source, boolean visible) {
        return newInstance2(R.drawable.nolocation_discover, R.string.nolocation_title, R.string.nolocation_message, 0, ButtonAction.DEVICE_SETTINGS, source, visible);
    }

    /**
     * Stores every setting under the same keys that restoreArguments, onSaveInstanceState and the
     * hosting activity's bundles use. These key strings must stay the same in all of those places.
     */
    public static ShpErrorLocationFragment newInstance2(int headerImagesResId, int titleResId, int descriptionResId, int bottomTextResId, ButtonAction buttonAction, String source, boolean visible) {
        Bundle args = new Bundle();
        args.putInt("arg_header_images_res_id", headerImagesResId);
        args.putInt("arg_title_res_id", titleResId);
        args.putInt("arg_description_res_id", descriptionResId);
        args.putInt("arg_bottom_text_res_id", bottomTextResId);
        args.putSerializable("arg_button_action", buttonAction);
        args.putString("arg_source", source);
        args.putBoolean("arg_visible", visible);
        ShpErrorLocationFragment fragment = new ShpErrorLocationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes priority over the original arguments, so settings pushed in through
        // restoreArguments after creation survive recreation. A fragment made without arguments
        // throws here.
        if (savedInstanceState != null) {
            restoreArguments(savedInstanceState);
        } else if (getArguments() != null) {
            restoreArguments(getArguments());
        } else {
            throw new IllegalArgumentException("Arguments are null. Please use the newInstance(...) methods to create new instances of this fragment.");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Every start tracks the screen while it is visible, so returning to the fragment counts
        // again.
        if (this.visible) {
            trackNoLocationScreen();
        }
        if (!this.trackedNoLocation) {
            this.trackedNoLocation = PermissionHelper.requestLocationPermission(getActivity());
        }
    }

    /**
     * Tracks only a change from hidden to visible. For example, false to true tracks, while true
     * to true or any change to false does not.
     */
    public final void setLocationVisible(boolean visible) {
        if (visible && this.visible != visible) {
            trackNoLocationScreen();
        }
        this.visible = visible;
    }

    private void trackNoLocationScreen() {
        PeldarexApplication.getScreenTracker().trackScreen("/no_location/");
        // Manual location being enabled is sent as the string "1" or "0".
        ShubiEvent.create("no_location").put("context", this.source).put("manual_location_enabled", PeldarexApplication.isManualLocationEnabled() ? "1" : "0").track();
        PeldarexApplication.getCategoryTracker().trackPage("Service/Rubrikenmaerkte/Sonstiges", "/no_location/");
    }

    /**
     * Missing keys fall back to the no-location image, title and message, no bottom text, and
     * visible. A missing button action becomes DEVICE_SETTINGS. source has no default and may be
     * null. The method is package-private so the activity in this package can reconfigure a live
     * fragment before calling updateViews.
     */
    void restoreArguments(Bundle args) {
        this.headerImageRes = args.getInt("arg_header_images_res_id", R.drawable.nolocation_discover);
        this.titleRes = args.getInt("arg_title_res_id", R.string.nolocation_title);
        this.descriptionRes = args.getInt("arg_description_res_id", R.string.nolocation_message);
        this.buttonAction = (ButtonAction) args.getSerializable("arg_button_action");
        if (this.buttonAction == null) {
            this.buttonAction = ButtonAction.DEVICE_SETTINGS;
        }
        this.bottomTextRes = args.getInt("arg_bottom_text_res_id", 0);
        this.source = args.getString("arg_source");
        this.visible = args.getBoolean("arg_visible", true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Writes the current field values, not the original arguments, under the argument keys so
        // onCreate can read them back.
        outState.putInt("arg_header_images_res_id", this.headerImageRes);
        outState.putInt("arg_title_res_id", this.titleRes);
        outState.putInt("arg_description_res_id", this.descriptionRes);
        outState.putInt("arg_bottom_text_res_id", this.bottomTextRes);
        outState.putSerializable("arg_button_action", this.buttonAction);
        outState.putString("arg_source", this.source);
        outState.putBoolean("arg_visible", this.visible);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept for onViewCreated, which puts the same click listener on the container.
        this.container = container;
        View view = inflater.inflate(R.layout.frag_no_location_with_manual_button, container, false);
        // When a view is created again, the bindings of the earlier view are released first,
        // because ButterKnife.bind returns a new Unbinder for each view.
        if (this.unbinder != null) {
            this.unbinder.unbind();
        }
        this.unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the Unbinder from the last onCreateView; earlier ones were released when the
        // view was recreated.
        this.unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateViews();
        // Taps on the container that no child consumes also run the button's action.
        this.mActionButton.setOnClickListener(this.clickListener);
        this.container.setOnClickListener(this.clickListener);
    }

    /**
     * Needs the bound views, so it can only run after onCreateView. On tablets it adds 100dp of
     * top padding to the title on each call.
     */
    public void updateViews() {
        this.mHeaderImageView.setImageResource(this.headerImageRes);
        if (AppUtils.isTablet()) {
            this.mTitleTextView.setPadding(0, (int) AppUtils.dpToPx(100.0f), 0, 0);
        }
        this.mTitleTextView.setText(this.titleRes);
        this.mDescriptionTextView.setText(getHtmlText(this.descriptionRes));
        // The manual-location text shows only when the bottom text is non-zero and manual location
        // is enabled. 4 is View.INVISIBLE, which keeps its space in the layout, and 0 is
        // View.VISIBLE.
        if (this.bottomTextRes == 0 || !PeldarexApplication.isManualLocationEnabled()) {
            this.mManualLocationTextView.setVisibility(4);
        } else {
            this.mManualLocationTextView.setVisibility(0);
            this.mManualLocationTextView.setText(getHtmlText(this.bottomTextRes));
        }
        // APP_SETTINGS is the only action labelled allow_permission. PERMISSION_REQUEST and every
        // other action use turn_on_location.
        switch (this.buttonAction) {
            case PERMISSION_REQUEST:
                this.mActionButton.setText(R.string.turn_on_location);
                return;
            case APP_SETTINGS:
                this.mActionButton.setText(R.string.allow_permission);
                return;
            default:
                this.mActionButton.setText(R.string.turn_on_location);
                return;
        }
    }

    @SuppressWarnings({"deprecation"})
    private CharSequence getHtmlText(int htmlResId) {
        String html = getString(htmlResId);
        if (Build.VERSION.SDK_INT >= 24) {
            return Html.fromHtml(html, 63);
        }
        return Html.fromHtml(html);
    }

    @OnClick(R.id.tv_description_manual_location)
    void onGoToManualLocationClicked() {
        if (this.manualLocationListener != null) {
            this.manualLocationListener.onManualLocationClicked();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ManualLocationListener) {
            this.manualLocationListener = (ManualLocationListener) context;
        }
    }
}
