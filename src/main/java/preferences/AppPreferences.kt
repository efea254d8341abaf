package preferences

import app.compat.PrefsStore

/**
 * The app-wide preferences: flags such as the seen state of one-time overlays live in [storage].
 */
class AppPreferences(val storage: PrefsStore)
