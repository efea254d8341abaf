package ta

/** The app-rating prompt's preferences; the login screen is injected with them but reads none. */
class RatingPreferences
