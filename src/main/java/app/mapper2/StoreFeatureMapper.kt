/*
 * Maps a RemoteStoreFeature to a StoreFeature, converting the raw state with FeatureState.from and
 * replacing missing strings with empty ones. Title and description come from the optional dict, so
 * a missing dict leaves both of them empty.
 */
package app.mapper2

import app.resources5.Mapper
import com.peldarex.android.core.common.entity.iap.FeatureState
import com.peldarex.android.core.common.entity.iap.StoreFeature
import com.peldarex.android.core.network.entity.iap.RemoteStoreFeature

class StoreFeatureMapper : Mapper<Any, Any> {
    override fun map(objectToMap: Any?): Any {
        objectToMap as RemoteStoreFeature
        return objectToMap.run {
            StoreFeature(
                featureState = FeatureState.from(objectToMap.state),
                iconId = objectToMap.iconId.orEmpty(),
                badge = objectToMap.badge.orEmpty(),
                label = objectToMap.label.orEmpty(),
                type = objectToMap.type.orEmpty(),
                title = objectToMap.dict?.title.orEmpty(),
                description = objectToMap.dict?.description.orEmpty()
            )
        }
    }
}
