/*
 * Yields the same RemoteStyle type as RemoteStyleToken, so Gson treats either one alike.
 */
package app.network.typetokens

import com.google.gson.reflect.TypeToken
import com.peldarex.android.core.network.entity.component.RemoteStyle

internal class RemoteStyleAltToken : TypeToken<RemoteStyle>()
