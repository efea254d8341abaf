/*
 * The current checkout step, paired with whether the offer type may still be switched.
 */
package makeoffer

internal data class StateData(val state: OfferCheckoutStep, val canSelectOfferType: Boolean)
