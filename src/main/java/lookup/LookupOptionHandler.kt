package lookup

/**
 * Hands the picked lookup option on (app.ui.click.DispatchingClickListener kind 17).
 */
class LookupOptionHandler(val onLookupOptionSelected: (Any?) -> Unit)
