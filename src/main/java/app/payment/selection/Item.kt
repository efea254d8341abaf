package app.payment.selection

/**
 * One row of the UPI app list: a payment app, the generic "other app" row or the manual input
 * row. The diff callbacks compare rows through these members.
 */
abstract class Item {
    abstract val isSelected: Boolean

    abstract fun areContentsTheSame(newItem: Item): Boolean

    abstract fun areItemsTheSame(newItem: Item): Boolean

    abstract fun getChangePayload(newItem: Item): Any?
}
