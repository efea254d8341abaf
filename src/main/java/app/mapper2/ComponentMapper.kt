/*
 * Converts a network RemoteComponent into a domain Component by dispatching on its concrete
 * subtype to one of the injected per-type mappers and casting the result. Ad components take an
 * extra step: after mapping, their ad type must match, ignoring case, the name of some
 * DiscoverAdType entry, or an UnknownComponent with a fixed message replaces them. Subtypes with
 * no branch, and any Exception thrown while mapping or casting inside the try, also end as an
 * UnknownComponent, so one bad component becomes a placeholder instead of aborting the caller.
 * Input that is not a RemoteComponent fails before the try and throws.
 */
package app.mapper2

import app.mapper.RemoteMapper
import app.resources5.Mapper
import com.peldarex.android.core.common.entity.component.AdComponent
import com.peldarex.android.core.common.entity.component.Component
import com.peldarex.android.core.common.entity.component.UnknownComponent
import com.peldarex.android.core.network.entity.component.RemoteActionCardComponent
import com.peldarex.android.core.network.entity.component.RemoteAdComponent
import com.peldarex.android.core.network.entity.component.RemoteBannerComponent
import com.peldarex.android.core.network.entity.component.RemoteCarouselComponent
import com.peldarex.android.core.network.entity.component.RemoteComponent
import com.peldarex.android.core.network.entity.component.RemoteDividerComponent
import com.peldarex.android.core.network.entity.component.RemoteHardcodedBannerComponent
import com.peldarex.android.core.network.entity.component.RemoteHeaderComponent
import com.peldarex.android.core.network.entity.component.RemoteItemSlideComponent
import com.peldarex.android.core.network.entity.component.RemotePaginationComponent
import com.peldarex.android.core.network.entity.component.RemoteSelectListComponent
import com.peldarex.android.core.network.entity.component.RemoteUnknownComponent

internal class ComponentMapper(
    val dividerMapper: RemoteEntityMapper, val carouselMapper: CarouselComponentMapper,
    val itemSlideMapper: ItemSlideComponentMapper, val bannerMapper: BannerComponentMapper2,
    val headerMapper: RemoteEntityMapper, val adMapper: RemoteMapper,
    val actionCardMapper: ActionCardComponentMapper, val paginationMapper: RemoteEntityMapper,
    val hardcodedBannerMapper: RemoteMapper, val selectListMapper: RemoteMapper
) : Mapper<Any, Any> {

    override fun map(input: Any): Any {
        // The cast sits outside the try, so input that is not a RemoteComponent throws to the
        // caller instead of reaching the fallback.
        val remoteComponent = input as RemoteComponent
        return try {
            when (remoteComponent) {
                is RemoteDividerComponent -> {
                    dividerMapper.map(remoteComponent) as Component
                }
                is RemoteCarouselComponent -> {
                    carouselMapper.map(remoteComponent) as Component
                }
                is RemoteItemSlideComponent -> {
                    itemSlideMapper.map(remoteComponent) as Component
                }
                is RemoteBannerComponent -> {
                    bannerMapper.map(remoteComponent) as Component
                }
                is RemoteHeaderComponent -> {
                    headerMapper.map(remoteComponent) as Component
                }
                is RemoteAdComponent -> {
                    // The ad mapper runs before the type check, so it is called even for
                    // unsupported ad types, and an exception it throws or a result that is not an
                    // AdComponent lands in the catch block.
                    val adComponent = adMapper.map(remoteComponent) as AdComponent
                    val adType = adComponent.adType
                    // Ad components whose ad type is not supported become unknown components
                    val adTypes = DiscoverAdType.entries
                    var found = false
                    for (type in adTypes) {
                        // Matching ignores case, so an ad type that differs from an entry name
                        // only in letter case counts as supported; an empty ad type matches no
                        // entry.
                        if (type.name.equals(adType, true)) {
                            found = true
                            break
                        }
                    }
                    if (found) {
                        adComponent as Component
                    } else {
                        UnknownComponent("Unsupported ad component ad type")
                    }
                }
                is RemoteHardcodedBannerComponent -> {
                    hardcodedBannerMapper.map(remoteComponent) as Component
                }
                is RemoteActionCardComponent -> {
                    actionCardMapper.map(remoteComponent) as Component
                }
                is RemotePaginationComponent -> {
                    paginationMapper.map(remoteComponent) as Component
                }
                is RemoteSelectListComponent -> {
                    selectListMapper.map(remoteComponent) as Component
                }
                is RemoteUnknownComponent -> {
                    val remoteUnknownComponent = remoteComponent as RemoteUnknownComponent
                    // A null component type becomes an empty string, so this branch never passes
                    // null to UnknownComponent.
                    val componentType = remoteUnknownComponent.componentType ?: ""
                    UnknownComponent(componentType)
                }
                else -> UnknownComponent("")
            }
        } catch (e: Exception) {
            // Only a RemoteUnknownComponent keeps its template in the fallback; for every other
            // subtype the template is the empty string.
            val unknownComponent = remoteComponent as? RemoteUnknownComponent
            val template = unknownComponent?.template ?: ""
            UnknownComponent(template)
        }
    }
}
