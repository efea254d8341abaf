package app.dispatch2

/**
 * A click action that DispatchHandler kind 0 runs when its click stream emits.
 */
class ClickAction(val onClick: () -> Unit)
