/*
 * Builds ShareOptions for one object from remote share settings, giving each channel the default
 * settings overlaid with that channel's own values. Missing defaults give empty texts and no
 * Facebook content.
 */
package app.mapper2

import app.resources5.Mapper
import com.peldarex.android.core.common.entity.sharing.FacebookShareContent
import com.peldarex.android.core.common.entity.sharing.ShareOptions
import com.peldarex.android.core.network.entity.ping.RemoteShareOptions

class ShareOptionsMapper(
    val facebookMapper: RemoteEntityMapper,
) : Mapper<Any, Any> {

    override fun map(objectToMap: Any): Any {
        // The input pairs the shared object's id with its remote share options.
        val data = objectToMap as Pair<String, RemoteShareOptions>
        val id = data.first
        val model = data.second
        // Every result gets the popup type and the dynamic popup source screen, whatever the
        // input.
        val type = ShareOptions.Type.Popup
        val sourceScreen = ShareOptions.SourceScreen.DynamicPopup
        // overrideValues merges a channel's settings over the defaults; when default is null, the
        // chain stops and the text falls back to "".
        val whatsAppContent = model.default
            ?.overrideValues(model.whatsapp)?.content ?: ""
        val twitterContent = model.default
            ?.overrideValues(model.twitter)?.content ?: ""
        val smsContent = model.default
            ?.overrideValues(model.sms)?.content ?: ""
        val emailSubject = model.default
            ?.overrideValues(model.email)?.subject ?: ""
        val emailContent = model.default
            ?.overrideValues(model.email)?.content ?: ""
        // The native text joins content and url with one space, so content "Look" and url "u" give
        // "Look u".
        val nativeContent = model.default
            ?.overrideValues(model.native)?.let { "${it.content} ${it.url}" }
            ?: ""
        // Facebook content stays null rather than an empty value when defaults are absent, and it
        // is otherwise built by the injected facebookMapper.
        val facebookContent = model.default
            ?.overrideValues(model.facebook)
            ?.let { facebookMapper.map(it) as FacebookShareContent }
        return ShareOptions(
            objectId = id,
            type = type,
            sourceScreen = sourceScreen,
            whatsAppText = whatsAppContent,
            twitterText = twitterContent,
            smsText = smsContent,
            emailSubject = emailSubject,
            emailText = emailContent,
            nativeSharingText = nativeContent,
            fBShareContent = facebookContent,
        )
    }
}
