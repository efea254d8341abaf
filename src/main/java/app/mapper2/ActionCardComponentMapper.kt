/*
 * Builds an `ActionCardComponent` from its remote form by resolving the card type and delegating
 * the nested card to `ActionCardMapper`. A missing card becomes `ActionCard.Undefined` instead of
 * null.
 */
package app.mapper2

import app.resources5.Mapper
import com.peldarex.android.core.common.entity.component.ActionCard
import com.peldarex.android.core.common.entity.component.ActionCardComponent
import com.peldarex.android.core.common.entity.component.ActionCardType
import com.peldarex.android.core.network.entity.component.RemoteActionCardComponent

class ActionCardComponentMapper(
    private val actionCardMapper: ActionCardMapper
) : Mapper<Any, Any> {
    override fun map(_from: Any): ActionCardComponent {
        val from = _from as RemoteActionCardComponent
        val actionCardComponent = from.componentData
        return ActionCardComponent(
            cardType = ActionCardType.from(actionCardComponent.cardType),
            card = actionCardComponent.card?.let { actionCardMapper.map(it) } ?: ActionCard.Undefined
        )
    }
}
