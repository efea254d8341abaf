package app.taxonomy

import app.compat.orFalse
import app.mapper2.RemoteEntityMapper
import app.mapper2.RemoteEntityMapper2
import app.resources5.Mapper
import com.peldarex.android.core.common.entity.DeliveryPrice
import com.peldarex.android.core.common.entity.cascader.Cascader
import com.peldarex.android.core.common.entity.image.ImageAssetDTO
import com.peldarex.android.core.network.entity.RemoteCascader

class ListableCategoryMapper(
    private val imageAssetMapper: RemoteEntityMapper,
    private val deliveryPriceMapper: RemoteEntityMapper2,
    private val sellingOptionsMapper: SellingOptionsMapper
) : Mapper<RemoteCascader.Item.Details.ListableCategory, Cascader.Item.Details> {

    override fun map(src: RemoteCascader.Item.Details.ListableCategory): Cascader.Item.Details {
        // Missing limits fall back to fixed defaults, for example 10 images per item, 5 of them
        // free, and 500 description characters. Missing selling options take the SellingOptions
        // defaults, and a missing price becomes DeliveryPrice.EMPTY. defaultParcelSize is passed
        // through unchanged as defaultParcelSizeKey.
        return Cascader.Item.Details.ListableCategory(
            defaultIcon = src.defaultIcon?.let { imageAssetMapper.map(it) as ImageAssetDTO } ?: ImageAssetDTO.NONE,
            maxItemImages = src.maxImagesPerItem?.toInt() ?: 10,
            maxFreeItemImages = src.maxFreeImagesPerItem?.toInt() ?: 5,
            descriptionMaxLength = src.descriptionMaxLength?.toInt() ?: 500,
            doesRequireIap = src.doesRequireIap.orFalse(),
            defaultParcelSizeKey = src.defaultParcelSize,
            sellingOptions = src.sellingOptions?.let { sellingOptionsMapper.map(it) }
                ?: Cascader.Item.Details.ListableCategory.SellingOptions(),
            deliveryPrice = src.deliveryPrice?.let { deliveryPriceMapper.map(it) as DeliveryPrice }
                ?: DeliveryPrice.EMPTY,
            deliverable = src.deliverable.orFalse()
        )
    }

}
