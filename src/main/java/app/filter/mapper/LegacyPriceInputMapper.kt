/*
 * Maps a remote legacy price input's bounds, replacing each missing bound with -1 on its own, so
 * min 10 with no max gives 10 and -1.
 */
package app.filter.mapper

import app.resources5.Mapper
import com.peldarex.android.core.common.entity.filter.Input
import com.peldarex.android.core.network.entity.filters.RemoteInput

class LegacyPriceInputMapper : Mapper<RemoteInput.LegacyPrice, Input.LegacyPrice> {

    override fun map(objectToMap: RemoteInput.LegacyPrice) = Input.LegacyPrice(
        minValue = objectToMap.minValue ?: -1,
        maxValue = objectToMap.maxValue ?: -1
    )
}
