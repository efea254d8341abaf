package ads.pager

/**
 * Touch state of the item image pager, shared by ShpItemImageFragment and ZoomTouchListener:
 * [startX], [startY] and [deltaX] are the raw coordinates of the current gesture, and [handler]
 * is the ItemActionHandler whose touch methods act on the fragment.
 */
class TouchState {
    var listener: ((Boolean) -> Unit)? = null
    var handler: Any? = null
    var startX: Int = 0
    var startY: Int = 0
    var deltaX: Int = 0
}
