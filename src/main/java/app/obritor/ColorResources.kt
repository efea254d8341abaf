package app.obritor

/**
 * Told of the item picked on a page of the grouped input sheet; the sheet itself is the one
 * listener, set on each page as it attaches.
 */
interface ColorResources {
    fun onSelected(content: Any)
}
