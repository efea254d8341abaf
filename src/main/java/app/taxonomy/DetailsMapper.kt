/*
 * Picks the details mapping by remote subtype: a listable category goes to ListableCategoryMapper,
 * and every other subtype maps to Undefined.
 */
package app.taxonomy

import app.resources5.Mapper
import com.peldarex.android.core.common.entity.cascader.Cascader
import com.peldarex.android.core.network.entity.RemoteCascader

class DetailsMapper(
    private val categoryMapper: ListableCategoryMapper
) : Mapper<RemoteCascader.Item.Details, Cascader.Item.Details> {

    override fun map(src: RemoteCascader.Item.Details): Cascader.Item.Details {
        return when (src) {
            is RemoteCascader.Item.Details.ListableCategory -> {
                categoryMapper.map(src)
            }
            else -> {
                // An unrecognised details subtype becomes Undefined instead of raising an error.
                Cascader.Item.Details.Undefined
            }
        }
    }

}
