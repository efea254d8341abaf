package app.sell

/**
 * The buy-now (delivery) options state of a listing: not known yet, none, hidden, or one of
 * EnabledState, DisabledState and ExclusiveState, which carry whether the user may change it.
 */
abstract class ToggleState {
    object BuyNowOptionsUnknown : ToggleState()

    object BuyNowOptionsNone : ToggleState()

    object BuyNowOptionsHidden : ToggleState()
}
