/*
 * Captures RemoteParcelComponent<RemoteSelectData<RemoteShippingService>> at runtime, so Gson can
 * build the select data with typed shipping service items at both levels.
 */
package app.network.typetokens

import com.google.gson.reflect.TypeToken
import com.peldarex.android.core.network.entity.zalsaLor.RemoteParcelComponent
import com.peldarex.android.core.network.entity.zalsaLor.componentData.RemoteSelectData
import com.peldarex.android.core.network.entity.zalsaLor.selectDataItem.RemoteShippingService

internal class RemoteParcelShippingServiceToken :
    TypeToken<RemoteParcelComponent<RemoteSelectData<RemoteShippingService>>>()
