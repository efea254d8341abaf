/*
 * Gives Gson the RemoteStyle type for parsing one remote style.
 */
package app.network.typetokens

import com.google.gson.reflect.TypeToken
import com.peldarex.android.core.network.entity.component.RemoteStyle

internal class RemoteStyleToken : TypeToken<RemoteStyle>()
