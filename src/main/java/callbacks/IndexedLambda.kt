package callbacks

import cache.ValueCache

/** The function over a [ValueCache] that CallbackAdapter's kind constructor keeps beside the cache; [kind] selects it. */
class IndexedLambda(val cache: ValueCache, val kind: Int)
