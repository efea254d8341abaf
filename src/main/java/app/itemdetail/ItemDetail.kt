/*
 * One name-and-value row in an item's detail list, left-aligned unless another alignment is given.
 */
package app.itemdetail

import androidx.compose.runtime.Immutable
import itemdetail.Alignment as AdRequestResult

@Immutable
data class ItemDetail(
    val name: String,
    val value: String,
    val alignment: AdRequestResult = AdRequestResult.LEFT,
)
