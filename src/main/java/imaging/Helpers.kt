package imaging

import com.bumptech.glide.request.RequestOptions

/**
 * The options a list image loads with unless its screen asks for others: cropped to fill its view,
 * which keeps grid tiles of one size.
 */
fun defaultImageOptions(): RequestOptions = RequestOptions().centerCrop()
