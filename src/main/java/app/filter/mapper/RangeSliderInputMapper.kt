/*
 * Maps a remote range slider to the app entity, passing its nullable maximum through unbox to get
 * a plain value.
 */
package app.filter.mapper

import app.compat.unbox
import app.resources5.Mapper
import com.peldarex.android.core.common.entity.filter.Input
import com.peldarex.android.core.network.entity.filters.RemoteInput

class RangeSliderInputMapper : Mapper<RemoteInput.RangeSlider, Input.RangeSlider> {

    override fun map(objectToMap: RemoteInput.RangeSlider) = Input.RangeSlider(
        maxValue = objectToMap.maxValue.unbox()
    )
}
