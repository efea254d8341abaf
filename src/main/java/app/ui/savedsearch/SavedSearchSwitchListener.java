package app.ui.savedsearch;

import android.widget.CompoundButton;

import com.peldarex.android.core.common.entity.SavedSearch;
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
                // Changes the current SavedSearch object in place; no new value is set, so
                // savedSearch observers get no update.
                SavedSearch savedSearch = (SavedSearch) this.sheet.getViewModel().savedSearch.getValue();
                // A switch flipped while no saved search is loaded is dropped, not stored for
                // later.
                if (savedSearch != null) {
                    savedSearch.getChannels().setNotification(isChecked);
                }
                return;
            default:
                SavedSearch savedSearch2 = (SavedSearch) this.sheet.getViewModel().savedSearch.getValue();
                if (savedSearch2 != null) {
                    savedSearch2.getChannels().setEmail(isChecked);
                }
                return;
        }
    }
}
