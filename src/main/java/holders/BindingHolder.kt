package holders

/**
 * Keeps the view binding of one section of a screen; [kind] tells which layout the binding is of.
 */
class BindingHolder(val binding: Any, val kind: Int)
