/*
 * When the switch this listener is attached to changes, it shows or hides the delivery options
 * container to match, then recomputes whether apply may be used. The enable check rereads both
 * switches from the activity's current binding, not from isChecked.
 */
package deliveryoptions;

import android.widget.CompoundButton;

import com.peldarex.android.feature.listing.deliveryoptions.DeliveryOptionsActivity;

import databinding.DeliveryOptionsBinding;

public final class CollectionSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final DeliveryOptionsBinding deliveryOptionsBinding;
    public final DeliveryOptionsActivity activity;

    public CollectionSwitchListener(DeliveryOptionsBinding deliveryOptionsBinding, DeliveryOptionsActivity deliveryOptionsActivity) {
        this.deliveryOptionsBinding = deliveryOptionsBinding;
        this.activity = deliveryOptionsActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int defaultFlag = DeliveryOptionsActivity.DEFAULT_FLAG;
        // 0 is View.VISIBLE and 8 is View.GONE, so unchecking removes the container from layout
        // instead of leaving blank space.
        this.deliveryOptionsBinding.deliveryOptionDeliveryOptions.setVisibility(isChecked ? 0 : 8);
        DeliveryOptionsBinding binding = this.activity.getBinding();
        // Apply stays enabled while at least one switch is on; with both off it is disabled.
        boolean anyOptionChecked = binding.deliveryOptionsCollectionSwitch.isChecked() || binding.deliveryOptionsDeliverySwitch.isChecked();
        binding.deliveryOptionsApply.setEnabled(anyOptionChecked);
    }
}
