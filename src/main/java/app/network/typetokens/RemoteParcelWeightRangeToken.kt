/*
 * Captures RemoteParcelComponent<RemoteSelectData<RemoteWeightRange>> at runtime, so Gson can
 * build the select data with typed weight range items.
 */
package app.network.typetokens

import com.google.gson.reflect.TypeToken
import com.peldarex.android.core.network.entity.zalsaLor.RemoteParcelComponent
import com.peldarex.android.core.network.entity.zalsaLor.componentData.RemoteSelectData
import com.peldarex.android.core.network.entity.zalsaLor.selectDataItem.RemoteWeightRange

internal class RemoteParcelWeightRangeToken :
    TypeToken<RemoteParcelComponent<RemoteSelectData<RemoteWeightRange>>>()
