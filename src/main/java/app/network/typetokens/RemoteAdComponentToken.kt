/*
 * Gives Gson the RemoteAdComponent type for parsing one ad component.
 */
package app.network.typetokens

import com.google.gson.reflect.TypeToken
import com.peldarex.android.core.network.entity.component.RemoteAdComponent

internal class RemoteAdComponentToken : TypeToken<RemoteAdComponent>()
