package app.resources

import javax.inject.Inject

/**
 * The chat screen's entry builder ([ChatViewModel.entryBuilder]); nothing in this version calls a
 * member of it.
 */
class ItemRemoteRepository @Inject constructor()
