package cache

/**
 * The value cache that CallbackAdapter's kind constructor hands to every kind but 9 (as primary,
 * with an IndexedLambda over it as secondary). No caller reads or writes it through members of its
 * own, so it has none.
 */
class ValueCache
