/*
 * Converts a remote button into an FBSButton: the type is parsed by FBSButtonType.from, and the
 * activity and its params are paired into one value.
 */
package app.mapper2

import app.resources5.Mapper
import com.peldarex.android.core.common.entity.item.FBSButton
import com.peldarex.android.core.common.entity.item.FBSButtonType
import com.peldarex.android.core.network.entity.RemoteFBSButton

class FbsButtonMapper : Mapper<RemoteFBSButton, FBSButton> {
    override fun map(objectToMap: RemoteFBSButton): FBSButton {
        return FBSButton(objectToMap.text, FBSButtonType.from(objectToMap.type),
                objectToMap.activity to objectToMap.activityParams)
    }
}
