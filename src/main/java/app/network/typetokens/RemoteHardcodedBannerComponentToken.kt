/*
 * Gives Gson the RemoteHardcodedBannerComponent type for parsing one hardcoded banner component.
 */
package app.network.typetokens

import com.google.gson.reflect.TypeToken
import com.peldarex.android.core.network.entity.component.RemoteHardcodedBannerComponent

internal class RemoteHardcodedBannerComponentToken : TypeToken<RemoteHardcodedBannerComponent>()
