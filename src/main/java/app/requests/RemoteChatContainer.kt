/*
 * Groups a remote chat with its list of UI banners and an offer sheet that may be null.
 */
package app.requests

import com.peldarex.android.core.network.entity.RemoteChat
import com.peldarex.android.core.network.entity.RemoteOfferSheet
import com.peldarex.android.core.network.entity.RemoteUiBanner

data class RemoteChatContainer(
		val remoteChat: RemoteChat,
		val remoteUiBanners: List<RemoteUiBanner>,
		val remoteOfferSheet: RemoteOfferSheet?
)
