/*
 * Turns a RemoteComponentAvatar into a ComponentAvatar. The actions are parsed from its action URL
 * by ActionRouter, and its asset is mapped by ComponentAssetMapper.
 */
package app.mapper2

import app.bridge.ActionRouter
import app.resources5.Mapper
import com.peldarex.android.core.common.entity.component.ComponentAsset
import com.peldarex.android.core.common.entity.component.ComponentAvatar
import com.peldarex.android.core.network.entity.component.RemoteAsset
import com.peldarex.android.core.network.entity.component.RemoteComponentAvatar

class ComponentAvatarMapper(
    val assetMapper: ComponentAssetMapper,
    actionRouter: ActionRouter
): Mapper<Any, Any> {

    override fun map(objectToMap: Any): ComponentAvatar {
        val remoteComponentAvatar: RemoteComponentAvatar = objectToMap as RemoteComponentAvatar

        val actions = ActionRouter.parseActionsFromUrl(remoteComponentAvatar.action)

        val assetRemote: RemoteAsset? = remoteComponentAvatar.asset
        // A missing asset becomes ComponentAsset.NONE, so the avatar is never given a null asset.
        val asset: ComponentAsset =
            if(assetRemote != null) assetMapper.map(assetRemote) as ComponentAsset else ComponentAsset.NONE

        return ComponentAvatar(actions, asset)
    }
}
