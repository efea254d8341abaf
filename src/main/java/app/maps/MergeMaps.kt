package app.maps

/**
 * All entries of [maps] in one map, in order; a key in a later map replaces the same key of an
 * earlier one.
 */
fun <K, V> mergeMaps(maps: List<Map<out K, V>>): Map<K, V> {
    val result = LinkedHashMap<K, V>()
    for (map in maps) {
        result.putAll(map)
    }
    return result
}
