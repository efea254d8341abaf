/*
 * Gives Gson the RemoteBannerComponent type for parsing one banner component.
 */
package app.network.typetokens

import com.google.gson.reflect.TypeToken
import com.peldarex.android.core.network.entity.component.RemoteBannerComponent

internal class RemoteBannerComponentToken : TypeToken<RemoteBannerComponent>()
