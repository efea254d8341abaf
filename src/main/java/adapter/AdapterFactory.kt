package adapter

/**
 * The adapter factory that the shop window screen is injected with (`AdapterFactory(21)`, one per
 * injection); [kind] tells which screen it was made for.
 */
class AdapterFactory(val kind: Int)
