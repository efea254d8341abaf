package app.transform

/**
 * Maps one entry of a loaded result list; [kind] picks the mapping. No kind is known yet: the one
 * caller (app.dispatch.ActionDispatcher kind 5, asking for kind 4) is built by nothing in the tree.
 */
class ResultTransform(val kind: Int) : (Any?) -> Any? {

    override fun invoke(entry: Any?): Any? =
        throw IllegalArgumentException("ResultTransform: no mapping for kind $kind")
}
