/*
 * Records a change to a consent checkbox in the summary screen's view model and then republishes
 * its UI state. mode selects the consent key that the change is stored under.
 */
package app.listeners;

import android.widget.CompoundButton;

import parcel.selection.ZalsaLorViewModel;
import com.peldarex.android.feature.dialog.delivery.zalsaLor.fragment.ZalsaLorSummaryFragment;

public final class ConsentCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final ZalsaLorSummaryFragment fragment;
    public final int mode;

    public ConsentCheckedListener(ZalsaLorSummaryFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Mode 0 writes the privacy_policy key and any other mode writes terms. Toggling again
        // overwrites the same key, so the map keeps only the latest checked state.
        switch (mode) {
            case 0: {
                ZalsaLorViewModel viewModel = this.fragment.getSummaryViewModel();
                Boolean checked = isChecked;
                viewModel.acceptedLinks.put("privacy_policy", checked);
                // The UI state is rebuilt after the put so that createUiState sees the new entry.
                viewModel.uiState.setValue(viewModel.createUiState());
                return;
            }

            default: {
                ZalsaLorViewModel viewModel = this.fragment.getSummaryViewModel();
                Boolean checked = isChecked;
                viewModel.acceptedLinks.put("terms", checked);
                viewModel.uiState.setValue(viewModel.createUiState());
                return;
            }
        }
    }
}
