/*
 * Gives Gson the RemoteCarouselComponent type for parsing one carousel component.
 */
package app.network.typetokens

import com.google.gson.reflect.TypeToken
import com.peldarex.android.core.network.entity.component.RemoteCarouselComponent

internal class RemoteCarouselComponentToken : TypeToken<RemoteCarouselComponent>()
