package app.ui.savedsearch;

import android.widget.CompoundButton;

import app.resources10.ViewIds;
import com.peldarex.android.savedsearches.SavedSearchBottomSheet;

public final class SavedSearchSwitchListener implements CompoundButton.OnCheckedChangeListener {

    // 0 toggles push notifications, any other value toggles e-mail.
    public final int kind;
    public final SavedSearchBottomSheet sheet;

    public SavedSearchSwitchListener(SavedSearchBottomSheet savedSearchBottomSheet, int kind) {
        this.kind = kind;
        this.sheet = savedSearchBottomSheet;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.kind) {
            case 0:
                // The view model changes the current SavedSearch in place and turns the sheet of an
                // already saved search into editing it. A switch flipped while no saved search is
                // loaded is dropped, not stored for later.
                this.sheet.getViewModel().onSwitchesChanged(ViewIds.notificationsSwitch, isChecked);
                return;
            default:
                this.sheet.getViewModel().onSwitchesChanged(ViewIds.emailSwitch, isChecked);
                return;
        }
    }
}
