package app.cancelitem

/** Told the key of the option that was picked in a RadioOptionsView. */
fun interface OptionSelectionListener {
    fun onOptionSelected(optionKey: String)
}
