/*
 * Pairs an image file with its order position and optional Photo.
 */
package com.peldarex.android.core.common.entity.item

import com.peldarex.android.core.common.entity.photos.Photo
import java.io.File

class TransferImage(
    val position: Int,
    val file: File,
    val photo: Photo? = null
)
