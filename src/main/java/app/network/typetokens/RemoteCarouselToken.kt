/*
 * Gives Gson the RemoteCarousel type for parsing one carousel.
 */
package app.network.typetokens

import com.google.gson.reflect.TypeToken
import com.peldarex.android.core.network.entity.RemoteCarousel

internal class RemoteCarouselToken : TypeToken<RemoteCarousel>()
