/*
 * Bundles a list of remote discover results with the data returned alongside them: an opaque data
 * string, actions, an optional filter list, info, a UI dictionary, item CTAs, an optional offer
 * sheet and validation, an understitial flag and a list of discover component items. The own user
 * id and the actions default to an empty string and an empty list.
 */
package app.requests

import com.peldarex.android.core.common.entity.PeldarexAction
import com.peldarex.android.core.common.entity.UiDict
import com.peldarex.android.core.common.entity.item.DiscoverItem
import com.peldarex.android.core.network.entity.RemoteDiscoverItemResult
import com.peldarex.android.core.network.entity.RemoteItemCta
import com.peldarex.android.core.network.entity.filters.RemoteFilter
import com.peldarex.android.core.network.entity.RemoteInfo
import com.peldarex.android.core.network.entity.RemoteOfferSheet
import com.peldarex.android.core.network.entity.RemoteValidation

data class RemoteDiscoverItemResultContainer(
		val ownUserId: String = "",
		val result: List<RemoteDiscoverItemResult>,
		val opaqueData: String,
		val actions: List<PeldarexAction> = emptyList(),
		val filters: List<RemoteFilter>?,
		val info: RemoteInfo,
		val uiDict: UiDict,
		val uiItemCtas: List<RemoteItemCta>,
		val uiOfferSheet: RemoteOfferSheet?,
		val uiValidation: RemoteValidation?,
		val shouldInsertUnderstitial: Boolean,
		val componentsItems: List<DiscoverItem>
)
