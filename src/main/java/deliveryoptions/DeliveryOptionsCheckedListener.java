/*
 * Serves two switch reactions, chosen by the mode fixed at construction. Mode 0 only recomputes
 * whether apply is enabled from the collection and delivery switches. Any other mode toggles the
 * price widgets: the price title, references button and price field all follow the new checked
 * state. Both paths reach the views through the activity's current binding.
 */
package deliveryoptions;

import android.widget.CompoundButton;

import com.peldarex.android.feature.listing.deliveryoptions.DeliveryOptionsActivity;

import databinding.DeliveryOptionsBinding;

public final class DeliveryOptionsCheckedListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * 0 selects the apply-enable check; every other value selects the price visibility toggle.
     */
    public final int mode;
    public final DeliveryOptionsActivity activity;

    public DeliveryOptionsCheckedListener(DeliveryOptionsActivity deliveryOptionsActivity, int mode) {
        this.mode = mode;
        this.activity = deliveryOptionsActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int titleVisibility = 8;
        int priceVisibility = 0;
        DeliveryOptionsActivity deliveryOptionsActivity = this.activity;
        switch (this.mode) {
            case 0:
                int defaultFlag = DeliveryOptionsActivity.DEFAULT_FLAG;
                DeliveryOptionsBinding binding = deliveryOptionsActivity.getBinding();
                // isChecked is not used here: both switches are read, so the result is the same
                // whichever switch fired.
                boolean anyOptionChecked = binding.deliveryOptionsCollectionSwitch.isChecked() || binding.deliveryOptionsDeliverySwitch.isChecked();
                binding.deliveryOptionsApply.setEnabled(anyOptionChecked);
                return;
            default:
                int defaultFlagValue = DeliveryOptionsActivity.DEFAULT_FLAG;
                DeliveryOptionsBinding binding2 = deliveryOptionsActivity.getBinding();
                // Visibilities start at GONE (8) for the title and VISIBLE (0) for the price and
                // are flipped by isChecked, so all three views end the same: checked gives 8 and
                // hides them, unchecked gives 0 and shows them.
                if (!isChecked) {
                    titleVisibility = 0;
                }
                binding2.deliveryOptionsPriceTitle.setVisibility(titleVisibility);
                binding2.deliveryOptionsReferencesButton.setVisibility(!isChecked ? 0 : 8);
                if (isChecked) {
                    priceVisibility = 8;
                }
                binding2.deliveryOptionsPrice.setVisibility(priceVisibility);
                return;
        }
    }
}
