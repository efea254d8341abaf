/*
 * Turns a DealStep into a DeliveryStateConfig and publishes it through statusLiveData for
 * observers. Each step makes the status icons reached so far active and colours the links between
 * them, going_green for passed links and dark_green_25 for pending ones. Error steps put in an
 * error or warning icon instead.
 */
package deal.step;

import app.resources.ColorResources;
import app.resources.DrawableIds;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import javax.inject.Inject;

import kotlin.NoWhenBranchMatchedException;

public final class DeliveryStateViewModel extends ViewModel {

    /**
     * Holds no value until the first non-null call to updateStatus.
     */
    public final MutableLiveData<DeliveryStateConfig> statusLiveData = new MutableLiveData<>();

    @Inject
    public DeliveryStateViewModel() {
    }

    /**
     * setValue must run on the main thread, as MutableLiveData requires.
     */
    public final void updateStatus(DealStep dealStep) {
        // A null step, which DealStepMapper returns for null or unmapped states, leaves the
        // current value untouched.
        if (dealStep == null) return;
        MutableLiveData<DeliveryStateConfig> liveData = this.statusLiveData;
        switch (dealStep) {
            case FIRST_STEP_OK:
                int defaultColor = ColorResources.dark_green_25;
                liveData.setValue(new DeliveryStateConfig(DrawableIds.ic_delivery_waiting_active, DrawableIds.ic_delivery_in_transit, DrawableIds.ic_delivery_received, DrawableIds.ic_delivery_review, defaultColor, defaultColor, defaultColor));
                break;
            case SECOND_STEP_OK:
                // Compared with the first step, the transit icon becomes active and only the first
                // link turns going_green.
                liveData.setValue(new DeliveryStateConfig(DrawableIds.ic_delivery_waiting_active, DrawableIds.ic_delivery_in_transit_active, DrawableIds.ic_delivery_received, DrawableIds.ic_delivery_review, ColorResources.going_green, ColorResources.dark_green_25, ColorResources.dark_green_25));
                break;
            case THIRD_STEP_OK:
                liveData.setValue(new DeliveryStateConfig(DrawableIds.ic_delivery_waiting_active, DrawableIds.ic_delivery_in_transit_active, DrawableIds.ic_delivery_received_active, DrawableIds.ic_delivery_review, ColorResources.going_green, ColorResources.going_green, ColorResources.dark_green_25));
                break;
            case LAST_STEP_OK:
                liveData.setValue(new DeliveryStateConfig(DrawableIds.ic_delivery_waiting_active, DrawableIds.ic_delivery_in_transit_active, DrawableIds.ic_delivery_received_active, DrawableIds.ic_delivery_review_active, ColorResources.going_green, ColorResources.going_green, ColorResources.going_green));
                break;
            case FIRST_STEP_ERROR:
                int errorDefaultColor = ColorResources.dark_green_25;
                // A first-step error shows the error icon in the first slot and leaves every other
                // icon and link inactive.
                liveData.setValue(new DeliveryStateConfig(DrawableIds.ic_delivery_error, DrawableIds.ic_delivery_in_transit, DrawableIds.ic_delivery_received, DrawableIds.ic_delivery_review, errorDefaultColor, errorDefaultColor, errorDefaultColor));
                break;
            case THIRD_STEP_ERROR:
                // A third-step error shows a warning in the received slot and colours the second
                // link sweet_salmon, while the first link stays going_green.
                liveData.setValue(new DeliveryStateConfig(DrawableIds.ic_delivery_waiting_active, DrawableIds.ic_delivery_in_transit_active, DrawableIds.ic_delivery_warning, DrawableIds.ic_delivery_review, ColorResources.going_green, ColorResources.sweet_salmon, ColorResources.dark_green_25));
                break;
            default:
                // Unreachable while the switch covers all six DealStep constants; it throws if a
                // new constant is added without its own branch.
                throw new NoWhenBranchMatchedException();
        }
    }

}
