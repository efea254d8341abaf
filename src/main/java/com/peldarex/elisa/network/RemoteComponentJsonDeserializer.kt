/*
 * Turns one server component object into a typed RemoteComponent by reading its component_type
 * string, matching it against ComponentType values and delegating to the Gson context with the
 * matching concrete class. Unrecognised types and delegations that return null or another class
 * both yield RemoteUnknownComponent, and only the unrecognised case keeps the raw type string.
 */
package com.peldarex.elisa.network

import app.core.component.ComponentType
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.peldarex.android.core.network.entity.component.RemoteAdComponent
import com.peldarex.android.core.network.entity.component.RemoteBannerComponent
import com.peldarex.android.core.network.entity.component.RemoteCarouselComponent
import com.peldarex.android.core.network.entity.component.RemoteComponent
import com.peldarex.android.core.network.entity.component.RemoteHeaderComponent
import com.peldarex.android.core.network.entity.component.RemoteUnknownComponent
import java.lang.reflect.Type

class RemoteComponentJsonDeserializer : JsonDeserializer<RemoteComponent> {

	override fun deserialize(
		jsonElement: JsonElement,
		type: Type?,
		context: JsonDeserializationContext
	): RemoteComponent {
		val jsonObject = jsonElement.asJsonObject ?: throw JsonParseException("Element is null.")
		// component_type must exist as a JSON primitive; otherwise this line throws and the whole
		// component fails to parse.
		val componentTypeValue = jsonObject.getAsJsonPrimitive("component_type").asString
		// This is an exact, case-sensitive match against each constant's type; no match maps to
		// NONE, which reaches the else branch.
		val componentType =
			ComponentType.values().firstOrNull { it.type == componentTypeValue } ?: ComponentType.NONE

		// ComponentType constants without a branch here, NONE included, also fall to else.
		return when (componentType) {
			ComponentType.CAROUSEL ->
				context.deserialize<RemoteComponent>(
					jsonElement,
					object : TypeToken<RemoteCarouselComponent>() {}.type
				) as? RemoteCarouselComponent ?: RemoteUnknownComponent()
			ComponentType.BANNER ->
				context.deserialize(
					jsonElement,
					object : TypeToken<RemoteBannerComponent>() {}.type
				) as? RemoteBannerComponent ?: RemoteUnknownComponent()
			ComponentType.HEADER ->
				context.deserialize(
					jsonElement,
					object : TypeToken<RemoteHeaderComponent>() {}.type
				) as? RemoteHeaderComponent ?: RemoteUnknownComponent()

			ComponentType.ADS_CAROUSEL -> {
				context.deserialize(jsonElement, object : TypeToken<RemoteAdComponent>() {}.type) as? RemoteAdComponent
					?: RemoteUnknownComponent()
			}
			else -> RemoteUnknownComponent(jsonObject.getAsJsonPrimitive("component_type").asString)
		}
	}
}
