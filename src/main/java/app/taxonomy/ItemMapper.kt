/*
 * Converts one remote cascader item into a domain item. Null key and label default to empty
 * strings, and icon assets and details are mapped. An optional child cascader is mapped
 * recursively through a provided cascader mapper.
 */
package app.taxonomy

import app.tallerex.RemoteIconAssetMapper
import app.resources5.Mapper
import com.peldarex.android.core.common.entity.cascader.Cascader
import com.peldarex.android.core.common.entity.image.ImageAssetGroup
import com.peldarex.android.core.network.entity.RemoteCascader
import javax.inject.Provider

class ItemMapper(
    private val childMapperProvider: Provider<Mapper<RemoteCascader, Cascader>>,
    private val imageAssetMapper: RemoteIconAssetMapper,
    private val detailsMapper: DetailsMapper
) : Mapper<RemoteCascader.Item, Cascader.Item> {

    override fun map(src: RemoteCascader.Item): Cascader.Item {
        val key = src.key ?: ""
        val label = src.label ?: ""
        val assets = when (val dto = src.assets) {
            null -> {
                ImageAssetGroup.EMPTY
            }
            else -> {
                // The asset mapper holds state: the group is assigned first and only then
                // converted, so these two calls must stay in this order.
                imageAssetMapper.assetsGroup = dto
                imageAssetMapper.toImageAssetGroup()
            }
        }
        val details = src.details?.let { detailsMapper.map(it) } ?: Cascader.Item.Details.Undefined
        // A missing child stays null rather than becoming an empty cascader.
        val child = src.child?.let { childMapperProvider.get().map(it) }

        return Cascader.Item(key, label, assets, details, child)
    }

}
