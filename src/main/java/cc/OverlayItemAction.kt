package cc

/**
 * What a tap on an IAP overlay item does, fixed when the item is built: spend a credit, buy the
 * product, or show the error dialog for an invalid product with no credits left.
 */
enum class OverlayItemAction {
    CONSUME,
    PURCHASE,
    OPEN_ERROR_DIALOG
}
