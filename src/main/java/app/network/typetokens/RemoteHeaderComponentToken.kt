/*
 * Gives Gson the RemoteHeaderComponent type for parsing one header component.
 */
package app.network.typetokens

import com.google.gson.reflect.TypeToken
import com.peldarex.android.core.network.entity.component.RemoteHeaderComponent

internal class RemoteHeaderComponentToken : TypeToken<RemoteHeaderComponent>()
