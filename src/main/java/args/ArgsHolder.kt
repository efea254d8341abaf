package args

/**
 * Helper that a screen's injector hands it; [kind] tells which screen it was made for. The
 * screens keep it and call nothing on it.
 */
class ArgsHolder(val kind: Int)
