package session

/**
 * Holds the token of the Google sign-in of this session; the login screen sets it, and a logout
 * clears the stored credential state when one is set.
 */
class ItemRemoteRepository {
    var tokenId: String? = null
}
