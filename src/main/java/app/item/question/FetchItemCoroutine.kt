/*
 * Reloads an item by label and id through the repository after a question or answer removal. On
 * success it hides loading and broadcasts the fresh item; on any failure it only hides loading.
 * Both steps run on the owner's dispatcher.
 */
package app.item.question

import account.ItemRepository
import account.itemByIdSuspend
import com.peldarex.android.core.common.entity.item.Item
import kotlinx.coroutines.withContext

class FetchItemCoroutine(
    private val owner: RemoveQuestionClickListener,
    private val label: String,
    private val itemId: String
) {
	suspend operator fun invoke() {
		val itemRepository: ItemRepository = owner.repository

		try {
			val item: Item = itemRepository.itemByIdSuspend(label, itemId)

			// Loading is hidden before the broadcast, and both UI steps switch to the owner's
			// dispatcher.
			withContext(owner.dispatcher) {
				RemoveQuestionClickListener.refreshItemActivity(owner)
				RemoveQuestionClickListener.broadcastItemUpdate(owner, item)
			}
		} catch (error: Throwable) {
			withContext(owner.dispatcher) {
				RemoveQuestionClickListener.refreshItemActivity(owner)
			}
		}
	}
}
