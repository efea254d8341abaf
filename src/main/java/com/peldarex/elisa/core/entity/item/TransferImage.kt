/*
 * Pairs a file with its position and an optional Photo, which TransferItem's upload getters read.
 */
package com.peldarex.elisa.core.entity.item

import com.peldarex.elisa.core.entity.photos.Photo
import java.io.File

class TransferImage(
    val position: Int,
    val file: File,
    val photo: Photo? = null
) {

}
