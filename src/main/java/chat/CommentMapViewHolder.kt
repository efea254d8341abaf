/*
 * Binds a chat row holding a comment and an embedded map. The MapView is looked up once per
 * holder. Each bind renders the comment, then starts the map and requests it asynchronously with
 * the holder as callback. onMapReady then centres and marks the location.
 */
package chat

import android.view.View
import android.widget.TextView
import app.resources.R
import app.resources.StringCallback
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.peldarex.android.core.common.entity.item.ChatMessage

class CommentMapViewHolder(
	view: View,
	callbacks: StringCallback?,
	private val onLinkResolver: (link: String) -> Unit
) : MessageViewHolder(view, callbacks), OnMapReadyCallback {
	
	private val mapView: MapView = view.findViewById<MapView>(R.id.map)
	/**
	 * Holds the last map delivered to onMapReady; it stays null until the first delivery.
	 */
	internal var googleMap: GoogleMap? = null
	
	override fun bind(message: ChatMessage, isMine: Boolean) {
		super.bind(message, isMine)
		val activityDetailComment = itemView.findViewById<TextView>(
			R.id.activity_detail_comment
		)
		
		ChatMessageBinder.bindComment(
			message,
			activityDetailComment,
			isMine,
			onLinkResolver)
		
		val mapView = mapView
		// onCreate and getMapAsync run on every bind, including rebinds of a reused holder.
		mapView.onCreate(null)
		mapView.getMapAsync(this)
	}
	
	override fun bindName(isMine: Boolean) {
		ChatMessageBinder.bindTitle(chatMessage, nameView, isMine)
	}
	
	/**
	 * Reads chatMessage when the map arrives, not when it was requested, so a holder rebound in
	 * the meantime shows the newer message's location. Messages without a location get no marker
	 * from this method.
	 */
	override fun onMapReady(googleMap: GoogleMap) {
		this.googleMap = googleMap
		if (chatMessage.hasLocationMessage()) {
			val loc = chatMessage.loc
			ChatMessageBinder.showLocation(context, loc, googleMap)
		}
	}
}
