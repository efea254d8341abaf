/*
 * Holds one image URL as a value that Moshi converts to and from JSON under the key imageUrl.
 */
package com.criteo.publisher.advancednative

import androidx.annotation.Keep
import com.criteo.publisher.annotation.Internal
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.net.URL

@Keep
@JsonClass(generateAdapter = true)
data class CriteoMedia(@Internal("AdMob Adapter") @Json(name = "imageUrl") val imageUrl: URL) {
  companion object {
    /**
     * Exposed as a static method to Java.
     */
    @JvmStatic
    fun create(imageUrl: URL): CriteoMedia {
      return CriteoMedia(imageUrl)
    }
  }
}
