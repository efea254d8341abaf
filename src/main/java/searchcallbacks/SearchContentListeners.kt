package searchcallbacks

import listeners.SearchContentListener

/**
 * Ready-made search listeners. EMPTY ignores every change; it stands in until a real listener is set.
 */
object SearchContentListeners {
    @JvmField
    val EMPTY: SearchContentListener = object : SearchContentListener {
        override fun onSearchContentChanged(text: CharSequence?) {
        }
    }
}
