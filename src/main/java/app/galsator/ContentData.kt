/*
 * Bundles a sheet item with an avatar id for the review sheet's content update.
 */
package app.galsator

import com.peldarex.android.core.common.entity.item.FloatingBottomSheet

data class ContentData(
    var floatingBottomSheet: FloatingBottomSheet,
    var avatarId: String?,
)
