/*
 * Converts the remote group in assetsGroup into an ImageAssetGroup that holds a default-state
 * asset and a selected-state asset. Each state becomes an ImageAssetDTO only when both its icon id
 * and icon URL are non-null. Otherwise, or when the group or the state is null,
 * ImageAssetDTO.Companion.getNONE() is used.
 */
package app.tallerex;

import com.peldarex.android.core.common.entity.image.ImageAssetDTO;
import com.peldarex.android.core.common.entity.image.ImageAssetGroup;
import com.peldarex.android.core.network.entity.RemoteIconAsset;
import com.peldarex.android.core.network.entity.RemoteTalleRexGroup;

public final class RemoteIconAssetMapper {

    public RemoteTalleRexGroup assetsGroup;

    public final ImageAssetGroup toImageAssetGroup() {
        RemoteTalleRexGroup remoteTalleRexGroup = this.assetsGroup;
        RemoteIconAsset remoteIconAsset = null;
        RemoteIconAsset defaultState = remoteTalleRexGroup != null ? remoteTalleRexGroup.getDefaultState() : null;
        String iconId = defaultState != null ? defaultState.getIconId() : null;
        String iconUrl = defaultState != null ? defaultState.getIconUrl() : null;
        // Example: a default state with id "home" and a null URL yields NONE rather than a
        // half-filled asset.
        ImageAssetDTO imageAsset = iconId == null || iconUrl == null ? ImageAssetDTO.Companion.getNONE() : new ImageAssetDTO(iconId, iconUrl);
        RemoteTalleRexGroup remoteTalleRexGroup2 = this.assetsGroup;
        if (remoteTalleRexGroup2 != null) {
            remoteIconAsset = remoteTalleRexGroup2.getSelectedState();
        }
        String iconId2 = remoteIconAsset != null ? remoteIconAsset.getIconId() : null;
        String iconUrl2 = remoteIconAsset != null ? remoteIconAsset.getIconUrl() : null;
        // The selected state is handled separately from the default state, so one side can be NONE
        // while the other holds a real asset.
        return new ImageAssetGroup(imageAsset, (iconId2 == null || iconUrl2 == null) ? ImageAssetDTO.Companion.getNONE() : new ImageAssetDTO(iconId2, iconUrl2));
    }
}
