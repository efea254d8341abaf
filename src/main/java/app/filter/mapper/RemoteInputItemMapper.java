/*
 * Turns a nullable list of network filter input items into domain InputItem objects. Each entry is
 * checked for null and for a missing value, and an entry failing either check is dropped rather
 * than mapped. Missing strings become empty strings, and the icon id and URL are packed together
 * into one ImageAssetDTO. The nested asset group is handed to the injected IconAssetGroupMapper. A
 * null or empty list returns Kotlin's shared EmptyList instead of a new list.
 */
package app.filter.mapper;

import app.compat.ViewUtils2;

import app.resources5.Mapper;

import kotlin.collections.EmptyList;

import com.google.gson.JsonElement;
import com.peldarex.android.core.common.entity.filter.InputItem;
import com.peldarex.android.core.common.entity.image.ImageAssetDTO;
import com.peldarex.android.core.common.entity.image.ImageAssetGroup;
import com.peldarex.android.core.network.entity.RemoteIconAsset;
import com.peldarex.android.core.network.entity.RemoteTalleRexGroup;
import com.peldarex.android.core.network.entity.filters.RemoteInputItem;

import java.util.ArrayList;
import java.util.List;

public final class RemoteInputItemMapper implements Mapper {
    public final IconAssetGroupMapper iconAssetMapper;

    public RemoteInputItemMapper(IconAssetGroupMapper iconAssetGroupMapper) {
        this.iconAssetMapper = iconAssetGroupMapper;
    }

    @Override
    public final Object map(Object obj) {
        List list = (List) obj;
        // Both cases return the shared immutable EmptyList, while non-empty input yields a fresh
        // mutable ArrayList, even if every entry ends up dropped.
        if (list == null || list.isEmpty()) {
            return EmptyList.INSTANCE;
        }
        ArrayList arrayList = new ArrayList();
        for (RemoteInputItem remoteInputItem : (List<RemoteInputItem>) list) {
            InputItem inputItem = null;
            if (remoteInputItem != null) {
                JsonElement value = remoteInputItem.getValue();
                // The value is the only required field: a null value leaves inputItem null so the
                // entry is skipped below, and the output can be shorter than the input.
                if (value != null) {
                    String label = remoteInputItem.getLabel();
                    if (label == null) {
                        label = "";
                    }
                    String subText = remoteInputItem.getSubText();
                    if (subText == null) {
                        subText = "";
                    }
                    RemoteIconAsset icon = remoteInputItem.getIcon();
                    // A missing icon gives both an empty id and an empty URL; for example, a null
                    // icon and a null label map to label "" and ImageAssetDTO("", "").
                    String iconId = icon != null ? icon.getIconId() : null;
                    if (iconId == null) {
                        iconId = "";
                    }
                    RemoteIconAsset icon2 = remoteInputItem.getIcon();
                    String iconUrl = icon2 != null ? icon2.getIconUrl() : null;
                    if (iconUrl == null) {
                        iconUrl = "";
                    }
                    ImageAssetDTO imageAssetDTO = new ImageAssetDTO(iconId, iconUrl);
                    String style = remoteInputItem.getStyle();
                    if (style == null) {
                        style = "";
                    }
                    String badgeCount = remoteInputItem.getBadgeCount();
                    String badgeCountText = badgeCount != null ? badgeCount : "";
                    boolean isCapped = ViewUtils2.isTrue(remoteInputItem.isCapped());
                    RemoteTalleRexGroup assets = remoteInputItem.getAssets();
                    // Without assets the item gets ImageAssetGroup's shared EMPTY group, so an
                    // InputItem built here never carries a null asset group.
                    inputItem = new InputItem(label, subText, imageAssetDTO, style, value, badgeCountText, isCapped, assets != null ? (ImageAssetGroup) this.iconAssetMapper.map(assets) : ImageAssetGroup.Companion.getEMPTY());
                }
            }
            if (inputItem != null) {
                arrayList.add(inputItem);
            }
        }
        return arrayList;
    }
}
