/*
 * Gives Gson the RemoteActionCardComponent type for parsing one action card component.
 */
package app.network.typetokens

import com.google.gson.reflect.TypeToken
import com.peldarex.android.core.network.entity.component.RemoteActionCardComponent

internal class RemoteActionCardComponentToken : TypeToken<RemoteActionCardComponent>()
