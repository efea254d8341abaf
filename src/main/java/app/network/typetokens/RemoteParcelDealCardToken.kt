/*
 * Captures RemoteParcelComponent<RemoteDealCardData> at runtime. Erasure would lose the type
 * argument, so Gson can then fill in the deal card data.
 */
package app.network.typetokens

import com.google.gson.reflect.TypeToken
import com.peldarex.android.core.network.entity.zalsaLor.RemoteParcelComponent
import com.peldarex.android.core.network.entity.zalsaLor.componentData.RemoteDealCardData

internal class RemoteParcelDealCardToken : TypeToken<RemoteParcelComponent<RemoteDealCardData>>()
