/*
 * Parses a JSON string with Gson into the remote accept-offer config, then builds the screen
 * config from it. Every missing string becomes an empty string, and a missing offer leaves price,
 * postage and total empty. Benefit icons go through the injected asset mapper. The trailing flag
 * is always false here, and both alert fields are always null, unlike
 * AcceptOfferScreenConfigMapper, which passes them through.
 */
package app.mapper2

import app.resources5.Mapper
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.peldarex.android.core.common.entity.image.ImageAssetDTO
import com.peldarex.android.core.common.entity.item.AcceptOfferScreenConfig
import com.peldarex.android.core.network.entity.RemoteAcceptOfferScreenConfig
import com.peldarex.android.core.network.entity.RemoteIconAsset

class AcceptOfferScreenConfigJsonMapper(private val assetMapper: Mapper<RemoteIconAsset, ImageAssetDTO>, private val gson: Gson) :
    Mapper<String, AcceptOfferScreenConfig> {
    override fun map(objectToMap: String): AcceptOfferScreenConfig {
        // Gson returns null for empty input, so that case is rethrown as a JsonSyntaxException;
        // malformed JSON already throws from fromJson itself.
        val config = gson.fromJson(
            objectToMap,
            RemoteAcceptOfferScreenConfig::class.java
        ) ?: throw JsonSyntaxException("Empty JSON input")
        val dialogId = config.dialogId
        val id = config.activityId
        val listingId = config.itemId
        val title = config.title
        val remoteOffer = config.offer
        val benefits = config.benefits
        val image = config.image
        val bidderName = config.bidderName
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
                // Benefits keep their order, one BenefitDetails each, and a null benefit list
                // yields an empty list rather than null.
                AcceptOfferScreenConfig.BenefitDetails(
                    benefitTitle ?: "",
                    body ?: "",
                    if (asset != null) assetMapper.map(asset) else ImageAssetDTO.NONE
                )
            } ?: emptyList(),
            false,
            null,
            null
        )
    }
}
