package app.dots

/**
 * What DotAnimationListener does when a shift animation ends: [target] is the InstaDotView,
 * [index] is where the new active dot goes, and [mode] 0 shrinks the first two dots while any
 * other mode shrinks the last two.
 */
class ShiftCallback(val target: Any, val index: Int, val mode: Int)
