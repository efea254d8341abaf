package app.payment.input

/**
 * A search field's owner: each change of the typed text goes to [onTextChange].
 */
class SearchBar(val onTextChange: (String) -> Unit)
