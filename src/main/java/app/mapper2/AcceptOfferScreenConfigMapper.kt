/*
 * Builds the accept-offer screen config from an already parsed remote object. Null strings are
 * replaced with empty strings and a missing offer gives empty price, postage and total. Each
 * benefit's icon goes through the injected asset mapper, or becomes ImageAssetDTO.NONE when
 * absent. The flag is always false, while the alert title and body are copied unchanged.
 */
package app.mapper2

import app.resources5.Mapper
import com.peldarex.android.core.common.entity.image.ImageAssetDTO
import com.peldarex.android.core.common.entity.item.AcceptOfferScreenConfig
import com.peldarex.android.core.network.entity.RemoteAcceptOfferScreenConfig
import com.peldarex.android.core.network.entity.RemoteIconAsset

class AcceptOfferScreenConfigMapper(private val assetMapper: Mapper<RemoteIconAsset, ImageAssetDTO>) :
    Mapper<RemoteAcceptOfferScreenConfig, AcceptOfferScreenConfig> {
    override fun map(objectToMap: RemoteAcceptOfferScreenConfig): AcceptOfferScreenConfig {
        val dialogId = objectToMap.dialogId
        val id = objectToMap.activityId
        val listingId = objectToMap.itemId
        val title = objectToMap.title
        val remoteOffer = objectToMap.offer
        val benefits = objectToMap.benefits
        val image = objectToMap.image
        val bidderName = objectToMap.bidderName
        val alertTitle = objectToMap.alertTitle
        val alertBody = objectToMap.alertBody
        // Unlike the other fields, alertTitle and alertBody get no empty-string default, so a null
        // from the remote object stays null in the result.
        return AcceptOfferScreenConfig(
            dialogId ?: "",
            id ?: "",
            listingId ?: "",
            bidderName ?: "",
            title ?: "",
            image ?: "",
            AcceptOfferScreenConfig.OfferDetails(
                remoteOffer?.price ?: "",
                remoteOffer?.postage ?: "",
                remoteOffer?.total ?: ""
            ),
            benefits?.map { benefit: RemoteAcceptOfferScreenConfig.Benefit ->
                val benefitTitle = benefit.title
                val body = benefit.body
                val asset = benefit.asset
                // A benefit without an asset gets ImageAssetDTO.NONE, so the asset mapper is
                // called only for assets that are present.
                AcceptOfferScreenConfig.BenefitDetails(
                    benefitTitle ?: "",
                    body ?: "",
                    if (asset != null) assetMapper.map(asset) else ImageAssetDTO.NONE
                )
            } ?: emptyList(),
            false,
            alertTitle,
            alertBody
        )
    }
}
