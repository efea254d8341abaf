package app.account

/** What the user chose on the terms consent screen: accept the terms, or skip to login. */
enum class PayloadEvent {
    ACCEPT,
    SKIP
}
