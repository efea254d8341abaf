/*
 * Captures RemoteParcelComponent<RemoteHeaderData> at runtime, so Gson can build the component
 * with typed header data.
 */
package app.network.typetokens

import com.google.gson.reflect.TypeToken
import com.peldarex.android.core.network.entity.zalsaLor.RemoteParcelComponent
import com.peldarex.android.core.network.entity.zalsaLor.componentData.RemoteHeaderData

internal class RemoteParcelHeaderToken : TypeToken<RemoteParcelComponent<RemoteHeaderData>>()
