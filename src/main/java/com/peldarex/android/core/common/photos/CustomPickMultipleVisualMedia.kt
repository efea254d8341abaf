package com.peldarex.android.core.common.photos

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/**
 * The system photo picker for several images, whose limit can change between launches: the
 * photos screen sets [maxItems] to the free slots left before each launch. The limit must be at
 * least 2, as for PickMultipleVisualMedia.
 */
class CustomPickMultipleVisualMedia(var maxItems: Int) : ActivityResultContract<PickVisualMediaRequest, List<Uri>>() {

    override fun createIntent(context: Context, input: PickVisualMediaRequest): Intent =
        ActivityResultContracts.PickMultipleVisualMedia(maxItems).createIntent(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?): List<Uri> =
        ActivityResultContracts.PickMultipleVisualMedia(maxItems).parseResult(resultCode, intent)
}
