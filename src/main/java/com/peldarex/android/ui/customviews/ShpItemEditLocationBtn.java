/*
 * Shows a location row with a pin icon and an action button that asks a listener for a new
 * location and then shows the result. A tap in any state other than ERROR shows a progress bar,
 * counts the attempt, calls UpdateListener.onRequestUpdate and sends a ShubiEvent with the attempt
 * count. The caller answers with setUpdateResult. A tap in the error state returns to the stored
 * default through setLocation. Both setters set a state and then call refreshState, which swaps in
 * the housing variant when forHousing is set, redraws the icon, label and colour, marks or clears
 * the error and ends the loading display.
 */
package com.peldarex.android.ui.customviews;

import android.content.Context;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.peldarex.android.R;
import com.peldarex.android.ShpTextView;
import com.peldarex.android.shubi.ShubiEvent;
import com.peldarex.android.utils.AppUtils;

public class ShpItemEditLocationBtn extends PercentRelativeLayout {

    /**
     * Each state carries the pin icon, the button text colour and the button label. The housing
     * variants differ from the regular ones only in their label, Change instead of Update.
     */
    public enum LocationState {
        DEFAULT(R.drawable.location_edit_pin_default, R.color.peldarex_green, R.string.Update),
        DEFAULT_HOUSING(R.drawable.location_edit_pin_default, R.color.peldarex_green, R.string.Change),
        UPDATED(R.drawable.location_edit_pin_green, R.color.peldarex_green, R.string.Update),
        UPDATED_HOUSING(R.drawable.location_edit_pin_green, R.color.peldarex_green, R.string.Change),
        ERROR(R.drawable.location_edit_pin_red, R.color.shp_main_color_pink, R.string.Cancel);

        int iconRes;
        int colorRes;
        int textRes;

        LocationState(int iconRes, int colorRes, int textRes) {
            this.iconRes = iconRes;
            this.colorRes = colorRes;
            this.textRes = textRes;
        }
    }

    /**
     * Kept in a field so setEnabled can detach this listener and later reattach the same instance.
     */
    private View.OnClickListener clickListener;
    UpdateListener updateListener;

    private ImageView locationIcon;
    private ShpTextView locationText;
    private View locationBtnHolder;
    ShpTextView editBtnText;
    View loadingProgressBar;

    /**
     * location holds the last non-empty default name, and a tap in the error state restores it.
     * updatedLocation is null unless the last update result was non-empty.
     */
    public String location, updatedLocation;

    /**
     * Stored separately because refreshState calls setEnabled(enabled) on every redraw to reapply
     * the new state's colour without changing whether the view is enabled.
     */
    private boolean enabled = true;
    private boolean forHousing;
    public LocationState state = LocationState.DEFAULT;
    /**
     * Raised on each update request and never reset here, so the event carries a running count for
     * the life of this view.
     */
    public int updateAttempts = 0;

    public ShpItemEditLocationBtn(Context context) {
        super(context);
        initViews(context);
    }

    public ShpItemEditLocationBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ShpItemEditLocationBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        // Get component views
        LayoutInflater.from(context).inflate(R.layout.edit_item_location_btn, this, true);
        locationIcon = (ImageView) findViewById(R.id.location_update_icon);
        locationText = (ShpTextView) findViewById(R.id.location_update_text);
        locationBtnHolder = findViewById(R.id.location_update_btn_holder);
        editBtnText = (ShpTextView) findViewById(R.id.location_update_btn_text);
        loadingProgressBar = findViewById(R.id.loading_progress_bar);

        // Click listeners
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In the error state the button reads Cancel, so a tap drops the failed result and
                // shows the stored default again without calling the listener.
                if (state == LocationState.ERROR) {
                    setLocation(location);
                } else if (updateListener != null) {
                    // The loading display stays until the next setLocation or setUpdateResult,
                    // whose refreshState hides the bar and restores full alpha.
                    loadingProgressBar.setVisibility(View.VISIBLE);
                    editBtnText.setAlpha(0.5f);

                    updateAttempts++;
                    updateListener.onRequestUpdate();

                    // Send shubi event
                    ShubiEvent.create("update_location").put("attempts", updateAttempts).send();
                }
            }
        };
        locationBtnHolder.setOnClickListener(clickListener);
    }

    /**
     * Can be called before or after a location is set, because refreshState converts whatever
     * state is current into the matching variant.
     */
    public void setForHousing(boolean forHousing) {
        this.forHousing = forHousing;
        refreshState();
    }

    public void setListener(UpdateListener listener) {
        this.updateListener = listener;
    }

    // Shows the default location, or "no default" when none is given
    public final void setLocation(String locationName) {
        state = LocationState.DEFAULT;

        // An empty or null name shows the placeholder but keeps the previous location field, so a
        // later Cancel tap still restores the earlier name.
        if (TextUtils.isEmpty(locationName)) {
            locationText.setText("no default");
        } else {
            location = locationName;
            locationText.setText(location);
        }
        refreshState();
    }

    // Shows the updated location, or the error state when none was found
    public final void setUpdateResult(String newLocation) {
        // With forHousing true, a non-empty result sets UPDATED here, and refreshState turns it
        // into UPDATED_HOUSING with the green pin and the Change label. ERROR has no housing
        // variant, so an empty result looks the same either way.
        if (TextUtils.isEmpty(newLocation)) {
            state = LocationState.ERROR;
            locationText.setText(getResources().getString(R.string.Item_edit_location_update_error));
            updatedLocation = null;
        } else {
            state = LocationState.UPDATED;
            locationText.setText(newLocation);
            updatedLocation = newLocation;
        }
        refreshState();
    }

    /**
     * Both variants are checked because refreshState may have replaced UPDATED with
     * UPDATED_HOUSING.
     */
    public final boolean isUpdated() {
        return state == LocationState.UPDATED || state == LocationState.UPDATED_HOUSING;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Disabling removes the click listener and greys the text and the whole view. Enabling
        // restores the current state's text colour, so this has to run again after each state
        // change, which refreshState does.
        this.enabled = enabled;
        if (this.enabled) {
            editBtnText.setTextColor(ContextCompat.getColor(getContext(), state.colorRes));
            locationBtnHolder.setOnClickListener(clickListener);
            setAlpha(1f);
        } else {
            editBtnText.setTextColor(ContextCompat.getColor(getContext(), R.color.shp_main_color_black_50));
            locationBtnHolder.setOnClickListener(null);
            setAlpha(0.5f);
        }
    }


    /**
     * Normalises the state first, so the icon, label, colour and error mark all read the final
     * variant. ERROR is left unchanged.
     */
    private void refreshState() {
        // Switch between the housing and regular variants of the state
        if (forHousing) {
            if (state == LocationState.DEFAULT) {
                state = LocationState.DEFAULT_HOUSING;
            } else if (state == LocationState.UPDATED) {
                state = LocationState.UPDATED_HOUSING;
            }
        } else {
            if (state == LocationState.DEFAULT_HOUSING) {
                state = LocationState.DEFAULT;
            } else if (state == LocationState.UPDATED_HOUSING) {
                state = LocationState.UPDATED;
            }
        }

        // Icon
        locationIcon.setImageResource(state.iconRes);

        // Button
        setEnabled(enabled);
        editBtnText.setText(getResources().getString(state.textRes));

        if (state == LocationState.ERROR) {
            AppUtils.markError(this);
        } else {
            AppUtils.clearError(this);
        }

        // Ends the loading display that a tap in onClick started.
        loadingProgressBar.setVisibility(View.GONE);
        editBtnText.setAlpha(1f);
    }

    public interface UpdateListener {
        void onRequestUpdate();
    }
}
