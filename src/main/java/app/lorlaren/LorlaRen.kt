/*
 * An immutable record holding a key, a total size and a list of sub-trees of unspecified element
 * type.
 */
package app.lorlaren

data class LorlaRen(
    val key: String,
    val totalSize: Int,
    val subTrees: List<*>,
)
