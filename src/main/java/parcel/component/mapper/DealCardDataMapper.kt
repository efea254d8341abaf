/*
 * Converts a remote deal card payload into DealCardData. It resolves the card type from its raw
 * code and passes the nested card to the injected mapper.
 */
package parcel.component.mapper

import app.parcel.switchmap.RemoteEntityMapper
import app.resources5.Mapper
import com.peldarex.android.core.common.entity.component.ParcelComponentCardType
import com.peldarex.android.core.common.entity.zalsaLor.DealCard
import com.peldarex.android.core.common.entity.zalsaLor.ParcelComponentData
import com.peldarex.android.core.network.entity.zalsaLor.componentData.RemoteDealCardData

class DealCardDataMapper(
  private val cardMapper: RemoteEntityMapper
) : Mapper<Any, Any> {

  override fun map(objectToMap: Any): ParcelComponentData {
    // Input is typed Any, and any other class fails this cast with ClassCastException.
    val remote = objectToMap as RemoteDealCardData
    // A missing card becomes a default DealCard, so the result never holds a null card.
    return ParcelComponentData.DealCardData(
      cardType = ParcelComponentCardType.from(remote.cardType),
      card = remote.card?.let { cardMapper.map(it) as DealCard } ?: DealCard()
    )
  }

}
