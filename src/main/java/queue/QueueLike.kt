package queue

/**
 * A first-in first-out queue: ReviewActionConsumer implements it over a LinkedList.
 */
interface QueueLike {
    fun add(o: Any?)

    fun peek(): Any?

    fun remove()

    fun size(): Int
}
