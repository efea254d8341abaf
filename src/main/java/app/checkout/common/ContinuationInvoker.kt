package app.checkout.common

// Wraps a plain callback into a suspending one that forwards each received value to it
fun <T> continuationInvoker(block: (T) -> Unit): suspend (T) -> Unit = { value -> block(value) }
