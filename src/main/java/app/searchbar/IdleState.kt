package app.searchbar

/** The search bar's resting state: not typing and showing no suggestions. */
object IdleState
