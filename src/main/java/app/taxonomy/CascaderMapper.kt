package app.taxonomy

import app.resources5.Mapper
import com.peldarex.android.core.common.entity.cascader.Cascader
import com.peldarex.android.core.network.entity.RemoteCascader
import sd.b_2

class CascaderMapper(
    private val itemMapperProvider: b_2<Mapper<RemoteCascader.Item, Cascader.Item>>
) : Mapper<RemoteCascader, Cascader> {

    override fun map(src: RemoteCascader): Cascader {
        val label = src.label ?: ""
        // Null entries are dropped and a null list becomes empty. Each item may recurse into child
        // cascaders.
        val list = src.list?.filterNotNull()?.map { itemMapperProvider.get().map(it) } ?: emptyList()

        return Cascader(label, list)
    }

}
