package app.coroutines

import app.compat.PrefsStore

/**
 * The app's default shared preferences, as the main screen holds them.
 */
class PrefsWrapper(val prefsStore: PrefsStore)
