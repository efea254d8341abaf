package media

/**
 * The signed-in user's identity as the item description screen holds it; Hilt_ItemDescriptionFragment
 * takes it from the app component. The screen reads no member of it yet.
 */
class UserIdentityProvider
