/*
 * Picks a concrete carousel item subtype for each JSON entry and lets the Gson context do the
 * field mapping. The choice rests on key presence only, and a null context or a null result from
 * the context yields the shared UNDEFINED item.
 */
package com.peldarex.elisa.network

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.peldarex.android.core.network.entity.component.RemoteCarouselData
import java.lang.reflect.Type

class RemoteCarouselDataItemDeserializer : JsonDeserializer<RemoteCarouselData.Item> {

	override fun deserialize(
		jsonElement: JsonElement,
		type: Type?,
		context: JsonDeserializationContext?
	): RemoteCarouselData.Item {
		val jsonObject = jsonElement.asJsonObject ?: throw JsonParseException("Element is null.")
		// Entries with a price or a media badge are item cards, everything else is a default action card
		return when {
			// Only key presence is tested, so "price": null still selects ItemCard, while an entry
			// with neither key, e.g. only a title, becomes DefaultItem.
			jsonObject.has("price") || jsonObject.has("mediaBadge") ->
				context?.deserialize<RemoteCarouselData.Item.ItemCard>(
					jsonObject,
					object : TypeToken<RemoteCarouselData.Item.ItemCard>() {}.type
				) ?: RemoteCarouselData.Item.UNDEFINED
			else -> context?.deserialize<RemoteCarouselData.Item.DefaultItem>(
				jsonObject,
				object : TypeToken<RemoteCarouselData.Item.DefaultItem>() {}.type
			) ?: RemoteCarouselData.Item.UNDEFINED
		}
	}
}
