/*
 * Contract for factories that report whether they handle a checkout action or its redirect, and
 * that build the matching component from configuration, saved state and the application.
 */
package payments.components;

import flow.PaymentFlowActions;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import com.adyen.checkout.components.core.CheckoutConfiguration;
import com.adyen.checkout.components.core.action.Action;

public interface ActionComponentFactory {
    boolean canHandleAction(Action action);
    boolean canHandleRedirect(Action action);
    PaymentFlowActions createComponent(CheckoutConfiguration checkoutConfiguration, SavedStateHandle savedStateHandle, Application application);
}
