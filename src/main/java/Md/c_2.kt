/*
 * Caches the object returned by the context's Kd.g element from interceptContinuation(this), or
 * this object itself when there is none. On release it hands that value back to the same element
 * and then overwrites the cache with b_2.
 */
package Md

import Kd.f
import Kd.k_2

abstract class c_2(
    private val _context: k_2?,
    completion: f<Any?>?
) : a_2(completion) {

    @Transient
    private var intercepted: f<Any?>? = null

    /**
     * The context comes from completion, so with a null completion _context is null and every
     * later read of context throws NullPointerException.
     */
    constructor(completion: f<Any?>?) : this(completion?.context, completion)

    public override val context: k_2
        get() = _context!!

    fun intercepted(): f<Any?> {
        // Later calls return the cached value. After releaseIntercepted the cache holds b_2, so
        // from then on this returns b_2, not a new interception.
        return intercepted ?: (context[Kd.g]?.interceptContinuation(this)
            ?: this)
            .also {
                intercepted = it
            }
    }

    override fun releaseIntercepted() {
        val intercepted = intercepted
        // Nothing is handed back when the cache is empty or holds this object itself. The !!
        // requires that the Kd.g element is still present in the context.
        if (intercepted != null && intercepted !== this) {
            context[Kd.g]!!.releaseInterceptedContinuation(intercepted)
        }
        this.intercepted = b_2
    }
}
