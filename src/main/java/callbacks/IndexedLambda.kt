package callbacks

import cache.ValueCache

/**
 * The function over a [ValueCache] that CallbackAdapter's kind constructor keeps beside the cache;
 * [kind] selects it, as in the project's other merged lambdas. Nothing invokes it yet.
 */
class IndexedLambda(val cache: ValueCache, val kind: Int)
