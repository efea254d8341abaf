package app.transform

/** Maps one entry of a loaded result list by [kind]; it holds no mapping, so each kind is refused. */
class ResultTransform(val kind: Int) : (Any?) -> Any? {

    override fun invoke(entry: Any?): Any? =
        throw IllegalArgumentException("ResultTransform: no mapping for kind $kind")
}
