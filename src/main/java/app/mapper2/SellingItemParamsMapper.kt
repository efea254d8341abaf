/*
 * Adds photo-change form fields to the parent's item parameters, all numbered by one shared media
 * index. Photos marked for removal come first, then kept photos with their positions, then a
 * single entry that stands for all new photos.
 */
package app.mapper2

import app.bridge.ActionRouter
import com.peldarex.android.core.common.entity.item.TransferItem

import java.util.HashMap

class SellingItemParamsMapper(kind: Int) : ActionRouter(kind) {

    override fun buildItemValues(sellingItem: TransferItem): Map<String, String> {
        val commonParams = super.buildItemValues(sellingItem).toMutableMap()
        val photoParams = HashMap<String, String>()

        // De-registering Photos if any
        var photoCount = 0
        for (imageForRemoval in sellingItem.imagesForRemoval) {
            val photo = imageForRemoval.photo
            if (photo != null) {
                photoParams.putAll(
                    mapOf(
                        "media[$photoCount][id]" to (photo.id ?: ""),
                        "media[$photoCount][action]" to "rem"
                    )
                )

                photoCount++
            }
        }

        var newPhotoCount = 0
        var newPhotoPosition = -1
        // The position counts every image, including those without a photo, so a skipped image
        // still takes up a position.
        for ((position, image) in sellingItem.images.withIndex()) {
            val photo = image.photo
            if (photo != null) {
                if (photo.isNew) {
                    // New photos are added at the position of the first new one
                    if (newPhotoPosition == -1) {
                        newPhotoPosition = position
                    }
                    newPhotoCount++
                } else {
                    photoParams.putAll(
                        mapOf(
                            "media[$photoCount][id]" to (photo.id ?: ""),
                            "media[$photoCount][pos]" to position.toString()
                        )
                    )
                    photoCount++
                }
            }
        }

        // All new photos collapse into one add entry at the first new photo's position. Example:
        // removing a and keeping images [b, new, new] gives media[0] rem a, media[1] b at pos 0,
        // and media[2] add at pos 1.
        if (newPhotoCount > 0) {
            photoParams.putAll(
                mapOf(
                    "media[$photoCount][id]" to "media",
                    "media[$photoCount][pos]" to newPhotoPosition.toString(),
                    "media[$photoCount][action]" to "add"
                )
            )
        }


        // Map plus lets the photo entries win over any parent entry with the same key.
        return commonParams + photoParams
    }
}
