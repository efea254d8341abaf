package searchui

/**
 * How much of the suggestion list the search screen shows; with SHOW_LIMITED it offers "show all".
 */
enum class SuggestionsMode {
    SHOW_LIMITED
}
