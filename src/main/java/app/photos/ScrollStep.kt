package app.photos

/** One step of scrolling the photo strip sideways, [dx] pixels (negative scrolls back). */
class ScrollStep(val dx: Int)
