/*
 * Maps a remote cascader to the domain Cascader. A null label becomes an empty string, and a null
 * list becomes an empty one.
 */
package app.taxonomy

import app.resources5.Mapper
import com.peldarex.android.core.common.entity.cascader.Cascader
import com.peldarex.android.core.network.entity.RemoteCascader
import javax.inject.Provider

class CascaderMapper(
    private val itemMapperProvider: Provider<Mapper<RemoteCascader.Item, Cascader.Item>>
) : Mapper<RemoteCascader, Cascader> {

    override fun map(src: RemoteCascader): Cascader {
        val label = src.label ?: ""
        // Null entries are dropped before mapping, so the output can be shorter than the input.
        // Each item is mapped by a mapper taken from the provider.
        val list = src.list?.filterNotNull()?.map { itemMapperProvider.get().map(it) } ?: emptyList()

        return Cascader(label, list)
    }

}
