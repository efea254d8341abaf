/*
 * Describes the block/report screen's content as string resource ids, with format arguments for
 * the explanation.
 */
package report.block

data class ContentData(
    val titleId: Int,
    val explanationTextData: Pair<Int, Array<String>>,
    val reasonIds: List<Int>,
    val buttonTextId: Int,
)
