package app.coroutines

import javax.inject.Inject

/**
 * The chat screen's error mapper ([app.resources.ChatViewModel] is given one); nothing in this
 * version calls a member of it.
 */
class ErrorMapper @Inject constructor()
