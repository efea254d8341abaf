/*
 * Maps a remote slider, passing its nullable maximum through unbox and replacing a null label with
 * an empty string.
 */
package app.filter.mapper

import app.compat.unbox
import app.resources5.Mapper
import com.peldarex.android.core.common.entity.filter.Input
import com.peldarex.android.core.network.entity.filters.RemoteInput

class SliderInputMapper : Mapper<RemoteInput.Slider, Input.Slider> {

    override fun map(objectToMap: RemoteInput.Slider) = Input.Slider(
        maxValue = objectToMap.maxValue.unbox(),
        label = objectToMap.label ?: ""
    )
}
