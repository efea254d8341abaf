package mapping

/**
 * The entries whose value is not null.
 */
@Suppress("UNCHECKED_CAST")
fun <K, V : Any> Map<K, V?>.filterNotNullValues(): Map<K, V> = filterValues { it != null } as Map<K, V>

/**
 * Request parameters as form fields: null values are left out, the others sent as text.
 */
fun Map<String, Any?>.toParamMap(): Map<String, String> =
    filterNotNullValues().mapValues { it.value.toString() }
