package app.profile

/**
 * The profile formatter that the user profile screen is injected with (`ProfileFormatter(10)`,
 * one per injection); [kind] tells which screen it was made for. The screen only holds it.
 */
class ProfileFormatter(val kind: Int)
