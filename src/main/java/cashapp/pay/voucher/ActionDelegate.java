/*
 * Interface that only merges four other interfaces into one type and declares nothing itself.
 */
package cashapp.pay.voucher;

import app.delegates.AdRequestService;
import app.delegates.PaymentFlowActions;

import app.image.AppComponent;
import app.imageload.ConditionByIdContinuation;

public interface ActionDelegate extends PaymentFlowActions, ConditionByIdContinuation, AdRequestService, AppComponent {
}
