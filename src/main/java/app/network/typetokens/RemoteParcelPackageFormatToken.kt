/*
 * Captures the nested generic RemoteParcelComponent<RemoteSelectData<RemotePackageFormat>> so Gson
 * can fill both type levels. A plain class would lose them to erasure.
 */
package app.network.typetokens

import com.google.gson.reflect.TypeToken
import com.peldarex.android.core.network.entity.zalsaLor.RemoteParcelComponent
import com.peldarex.android.core.network.entity.zalsaLor.componentData.RemoteSelectData
import com.peldarex.android.core.network.entity.zalsaLor.selectDataItem.RemotePackageFormat

internal class RemoteParcelPackageFormatToken :
    TypeToken<RemoteParcelComponent<RemoteSelectData<RemotePackageFormat>>>()
