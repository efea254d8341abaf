/*
 * Assembles a MelviRio from a RemoteMelviRio by handing each nested part to one of six injected
 * mappers and casting their results to the expected entity types. Missing ids fall back to empty
 * strings, role and deal state are resolved from their raw codes, and the cancellation window is
 * converted to milliseconds. The allowed activities feed two mappers: one builds the
 * allowed-activity set, and the other combines them with the cancellation type into a contextual
 * menu.
 */
package wallet.mapper

import app.mapper2.AllowedActivitiesMapper
import app.mapper2.ItemDetailsMapper
import app.mapper2.RemoteEntityMapper as PaymentSummaryMapper
import app.mapper2.UserMapper
import app.mapper.EntityMapper
import app.mapper.RemoteEntityMapper
import app.resources5.Mapper
import app.requests.RemoteUserContainer
import com.peldarex.android.core.common.deal.DealState
import com.peldarex.android.core.common.entity.PaymentSummary
import com.peldarex.android.core.common.entity.Role
import com.peldarex.android.core.common.entity.User
import com.peldarex.android.core.common.entity.item.Chat
import com.peldarex.android.core.common.entity.item.ContextualMenu
import com.peldarex.android.core.common.entity.wallet.MelviRio
import com.peldarex.android.core.common.entity.wallet.TimelineEntry
import com.peldarex.android.core.network.entity.wallet.RemoteMelviRio
import java.util.concurrent.TimeUnit

class MelviRioMapper(
        private val itemDetailsMapper: ItemDetailsMapper,
        private val paymentSummaryMapper: PaymentSummaryMapper,
        private val userMapper: UserMapper,
        private val allowedActivitiesMapper: AllowedActivitiesMapper,
        private val contextualMenuMapper: EntityMapper,
        private val timelineEntryMapper: RemoteEntityMapper
) : Mapper<Any, Any> {

    override fun map(objectToMap: Any): MelviRio {
        // The cast throws for any input other than RemoteMelviRio. A missing item, price, me or
        // otherParty maps to a default-constructed entity, so none of these is ever null in the
        // result.
        val remoteMelviRio = objectToMap as RemoteMelviRio

        return MelviRio(
                remoteMelviRio.id ?: "",
                remoteMelviRio.myId ?: "",
                Role.from(remoteMelviRio.myRole),
                remoteMelviRio.respondToActivityId ?: "",
                remoteMelviRio.item?.let { itemDetailsMapper.map(it) as Chat.ItemDetails } ?: Chat.ItemDetails(),
                remoteMelviRio.dealPrice?.let { paymentSummaryMapper.map(it) as PaymentSummary } ?: PaymentSummary(),
                remoteMelviRio.me?.let { userMapper.map(RemoteUserContainer(null, it)) as User } ?: User(),
                remoteMelviRio.otherParty?.let { userMapper.map(RemoteUserContainer(null, it)) as User } ?: User(),
                DealState.findByCode(remoteMelviRio.dealState),
                allowedActivitiesMapper.map(remoteMelviRio.allowedActivities) as Chat.AllowedActivities,
                remoteMelviRio.allowCancellationAfter?.let { TimeUnit.SECONDS.toMillis(it.toLong()) },
                contextualMenuMapper.map(Pair(remoteMelviRio.allowedActivities, remoteMelviRio.allowedCancellationType)) as ContextualMenu,
                (remoteMelviRio.timeline ?: listOf()).map { timelineEntryMapper.map(it) as TimelineEntry }
        )
    }
}
