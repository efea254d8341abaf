/*
 * Stateless helpers that fill chat row views from a ChatMessage: the name line, plain or markdown
 * comment text, a thumbnail or a grid of media tiles, and a lite-mode map for messages with a
 * location. View holders call these from their bind methods. Map content arrives later, when the
 * Maps SDK hands a GoogleMap to the supplied callback; CommentMapViewHolder's callback passes it
 * to showLocation.
 */
package chat

import com.jakewharton.rxbinding4.view.clicks
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import app.resources.ChatMessageViewListener
import app.resources.R
import cards.cardRadius
import com.bumptech.glide.Glide
import com.google.android.flexbox.FlexboxLayout
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.card.MaterialCardView
import com.peldarex.android.core.common.entity.item.ChatMessage
import com.peldarex.android.core.common.entity.item.ChatMessageType
import com.peldarex.android.core.common.entity.item.LocationMessage
import designsystem.R as DesignR
import app.rx.disposeWith
import headings.HeadingSpanFactory
import app.activityresult.MarkwonBuilder
import markdown.MarkdownHeadingPlugin
import app.ui.text.ColorSpanPlugin
import java.util.concurrent.TimeUnit

object ChatMessageBinder {
	
	/**
	 * Wraps the title in a type-specific string resource, with the title as the format argument
	 * for PROOF_OF_POSTAGE or REPORT_ITEM; a null or any other type returns the title unchanged.
	 */
	fun formatTitleForType(title: String, view: TextView, type: ChatMessageType?): String {
		return when (type) {
			ChatMessageType.PROOF_OF_POSTAGE -> view.context.resources.getString(R.string.dropped_off_parcel, title)
			ChatMessageType.REPORT_ITEM -> view.context.resources.getString(R.string.reported_an_issue, title)
			else -> title
		}
	}
	
	fun bindMediaLayout(
		message: ChatMessage,
		layout: FlexboxLayout,
		listener: ChatMessageViewListener?,
		callback: OnMapReadyCallback
	) {
		// One square size, read from a spacing dimension and truncated to whole pixels, is used
		// for every tile, image and map alike, all sharing this one params object.
		val size = layout.context.resources.getDimension(R.dimen.spacing_8x).toInt()
		val params = FlexboxLayout.LayoutParams(size, size)
		// Clears old tiles first, so a reused layout holds only this message's media.
		layout.removeAllViews()
		message.media.forEach { media ->
			val imageView = ImageView(layout.context).apply {
				layoutParams = params
				adjustViewBounds = true
				scaleType = ImageView.ScaleType.CENTER_CROP
				
				Glide.with(context).load(media.url).into(this)
				// Only the first tap in each 2000 ms window reaches the listener; with a null
				// listener taps do nothing.
				val disposable = this.clicks()
					.throttleFirst(2000L, TimeUnit.MILLISECONDS)
					.subscribe { listener?.onChatMessageClicked(this, message) }
				// The subscription is tied to the context only when the context is a
				// LifecycleOwner; otherwise null is passed.
				disposeWith(disposable, context as? LifecycleOwner)
			}
			layout.addView(
				MaterialCardView(layout.context).apply {
					layoutParams = params
					radius = cardRadius(this)
					elevation = 0f // no shadow
					addView(imageView)
				}
			)
		}
		
		// The map tile is added after all image tiles, so it always comes last.
		if (message.hasLocationMessage()) {
			val options = GoogleMapOptions().liteMode(true)
			val map = MapView(layout.context, options)
			// A MapView must get onCreate before it is used; null passes no saved state.
			map.onCreate(null)
			map.getMapAsync(callback)
			map.layoutParams = params
			layout.addView(
				MaterialCardView(layout.context).apply {
					layoutParams = params
					radius = cardRadius(this)
					elevation = 0f // no shadow
					addView(map)
				}
			)
		}
	}
	
	/**
	 * Only the first media item is loaded; with no media the model given to Glide is null.
	 */
	fun bindThumbnail(message: ChatMessage, view: ImageView, listener: ChatMessageViewListener?) {
		Glide.with(view.context).load(message.media.firstOrNull()?.url)
			.placeholder(R.drawable.ic_default_thumbnail_image)
			.centerCrop()
			.into(view)
		// Same 2000 ms click throttling and lifecycle-bound disposal as the media tiles.
		val disposable = view.clicks()
			.throttleFirst(2000L, TimeUnit.MILLISECONDS)
			.subscribe { listener?.onChatMessageClicked(view, message) }
		disposeWith(disposable, view.context as? LifecycleOwner)
	}
	
	/**
	 * Centres the camera at zoom 15 on the message coordinates, adds a marker with its info window
	 * open, and makes any map tap call Intents.openLocationOnMap with that point.
	 */
	fun showLocation(context: Context, loc: LocationMessage, googleMap: GoogleMap) {
		val currentLocation = LatLng(loc.lat, loc.lng)
		googleMap.moveCamera(
			CameraUpdateFactory.newLatLngZoom(
				currentLocation,
				15f
			)
		)
		val mapOptions = MarkerOptions().position(currentLocation)
		// addMarker may return null, so the info window is shown only when a marker was created.
		googleMap.addMarker(mapOptions)?.showInfoWindow()
		
		googleMap.setOnMapClickListener {
			Intents.openLocationOnMap(context, currentLocation)
		}
	}
	
	/**
	 * Picks the name in priority order: a non-blank title is shown as is, own messages show the
	 * localized You string, and others show the user name, or an empty string when it is null. The
	 * last two go through formatTitleForType. Example: a PROOF_OF_POSTAGE message from myself with
	 * a blank title shows dropped_off_parcel formatted around You.
	 */
	fun bindTitle(message: ChatMessage, userNameTextView: TextView, isFromMyself: Boolean) {
		userNameTextView.text = when {
			!message.title.isNullOrBlank() -> message.title
			
			isFromMyself -> {
				val you = userNameTextView.context.resources.getString(R.string.You)
				ChatMessageBinder.formatTitleForType(you, userNameTextView, message.chatMessageType)
			}
			else -> {
				var userName = message.userName ?: ""
				if (userName.length != 0) {
					val first = userName[0]
					// names starting with a Hebrew or Arabic character are wrapped in direction marks
					if (first >= '\u0590' && first < '\u0700') {
						userName = "\u200e\u200f" + userName + "\u200e"
					}
				}
				ChatMessageBinder.formatTitleForType(userName, userNameTextView, message.chatMessageType)
			}
		}
	}
	
	/**
	 * Markdown messages are rendered through a Markwon builder with heading styles and a colour
	 * plugin; all other messages are set as plain text.
	 */
	fun bindComment(message: ChatMessage, activityDetailComment: TextView, me: Boolean, onLinkResolver: (link: String) -> Unit) {
		val isRenderAsMd = message.isRenderAsMarkdown
		if (isRenderAsMd) {
			// Automatic link detection and text selection are switched off on the markdown path;
			// onLinkResolver is handed to ColorSpanPlugin instead.
			activityDetailComment.autoLinkMask = 0
			activityDetailComment.setTextIsSelectable(false)
			
			// Own messages use white text, others going_green.
			val textColor = if (me)
				R.color.white
			else
				R.color.going_green
			
			val context = activityDetailComment.context
			val builder = MarkwonBuilder(context)
			builder.usePlugin(MarkdownHeadingPlugin(0))
			val headings = arrayListOf(
				HeadingSpanFactory.create(context, 1, DesignR.style.markwon_title_big),
				HeadingSpanFactory.create(context, 2, DesignR.style.markwon_title_medium),
				HeadingSpanFactory.create(context, 3, DesignR.style.markwon_title_small),
				HeadingSpanFactory.create(context, 4, DesignR.style.markwon_title_extra_small)
			)
			// The four heading factories, levels 1 to 4, are appended straight to the builder's
			// plugin list rather than through usePlugin. They land after MarkdownHeadingPlugin and
			// before ColorSpanPlugin.
			for (heading in headings) {
				(builder.plugins as ArrayList<Any>).add(heading)
			}
			builder.usePlugin(
				ColorSpanPlugin(
					ContextCompat.getColor(activityDetailComment.context, textColor),
					false,
					onLinkResolver
				)
			)
			val markwon = builder.build()
			// A null message is rendered as an empty string.
			markwon.setMarkdown(activityDetailComment, message.message ?: "")
		} else {
			activityDetailComment.text = message.message
		}
	}
	
}
