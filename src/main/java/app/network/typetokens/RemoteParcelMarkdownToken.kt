/*
 * Captures RemoteParcelComponent<RemoteMarkdownData> at runtime, so Gson can build the component
 * with typed markdown data.
 */
package app.network.typetokens

import com.google.gson.reflect.TypeToken
import com.peldarex.android.core.network.entity.zalsaLor.RemoteParcelComponent
import com.peldarex.android.core.network.entity.zalsaLor.componentData.RemoteMarkdownData

internal class RemoteParcelMarkdownToken : TypeToken<RemoteParcelComponent<RemoteMarkdownData>>()
