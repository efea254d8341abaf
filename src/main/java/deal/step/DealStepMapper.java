/*
 * Maps a DealState onto the DealStep a progress display should show, with several states sharing
 * one step.
 */
package deal.step;

import com.peldarex.android.core.common.deal.DealState;

public final class DealStepMapper {
    public static DealStep toStep(DealState dealState) {
        DealStep dealStep;
        // A null state returns null instead of failing in the switch.
        if (dealState != null) {
            switch (dealState) {
                case PENDING_SHIPPING:
                    dealStep = DealStep.FIRST_STEP_OK;
                    break;
                case IN_TRANSIT:
                    dealStep = DealStep.SECOND_STEP_OK;
                    break;
                // User-confirmed receipt, automatic receipt and AS_EXPECTED all count as reaching
                // the third step.
                case RECEIVED_USER:
                case RECEIVED_AUTOMATED:
                case AS_EXPECTED:
                    dealStep = DealStep.THIRD_STEP_OK;
                    break;
                case REVIEWED:
                    dealStep = DealStep.LAST_STEP_OK;
                    break;
                // Every cancellation, whoever caused it, is shown as an error at the first step.
                case CANCELLED_SELLER:
                case CANCELLED_BUYER:
                case CANCELLED_PELDAREX:
                case CANCELLED_ADMIN:
                    dealStep = DealStep.FIRST_STEP_ERROR;
                    break;
                // Disputes and full refunds mark the third step as failed.
                case DISPUTE_USER:
                case DISPUTE_SUPPORT:
                case FULL_REFUND:
                    dealStep = DealStep.THIRD_STEP_ERROR;
                    break;
                // Any state not listed yields null, which DeliveryStateViewModel.updateStatus
                // ignores.
                default:
                    dealStep = null;
                    break;
            }
            return dealStep;
        }
        dealStep = null;
        return dealStep;
    }
}
