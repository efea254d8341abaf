package multiselect

/**
 * A row of the searchable multi-select list; [CallbackArg] is what a tap on the row hands back,
 * naming the row by its adapter position.
 */
object SelectableItem {

    sealed class CallbackArg(val position: Int) {
        /** The row was tapped: its item is selected. */
        class Click(position: Int) : CallbackArg(position)

        /** The row's remove control was tapped: its item leaves the list. */
        class Remove(position: Int) : CallbackArg(position)
    }
}
