package app.imageload

/** Which address form a payment form shows: none, or the full address. */
enum class AddressMode { NONE, FULL_ADDRESS }
