/*
 * Builds a ParcelComponent from a RemoteParcelComponent passed as Any by resolving three parts
 * separately: the display type through ParcelComponentTypeMapper, the payload through one of four
 * data mappers picked by the remote component type, and the template through
 * ParcelComponentTemplate.from. Type and data are resolved independently, so a component can carry
 * mapped data while its type falls back to ParcelComponentType.None.
 */
package app.parcel.switchmap

import app.resources5.Mapper

import com.peldarex.android.core.common.entity.component.ParcelComponentTemplate
import com.peldarex.android.core.common.entity.component.RemoteParcelComponentType
import com.peldarex.android.core.common.entity.zalsaLor.ParcelComponent
import com.peldarex.android.core.common.entity.zalsaLor.ParcelComponentData
import com.peldarex.android.core.common.entity.zalsaLor.ParcelComponentType
import com.peldarex.android.core.network.entity.zalsaLor.RemoteParcelComponent
import com.peldarex.android.core.network.entity.zalsaLor.componentData.RemoteDealCardData
import com.peldarex.android.core.network.entity.zalsaLor.componentData.RemoteHeaderData
import com.peldarex.android.core.network.entity.zalsaLor.componentData.RemoteMarkdownData
import com.peldarex.android.core.network.entity.zalsaLor.componentData.RemoteSelectData

import parcel.component.mapper.DealCardDataMapper
import parcel.component.mapper.HeaderDataMapper
import parcel.component.mapper.MarkdownDataMapper
import parcel.component.mapper.SelectDataMapper

class ParcelComponentMapper(
    private val typeMapper: ParcelComponentTypeMapper,
    private val headerMapper: HeaderDataMapper,
    private val markdownMapper: MarkdownDataMapper,
    private val dealCardMapper: DealCardDataMapper,
    private val selectMapper: SelectDataMapper
) : Mapper<Any, Any> {
    /**
     * Throws ClassCastException when the argument is not a RemoteParcelComponent, or when its
     * componentData is not the class expected for its component type.
     */
    override fun map(objectToMap: Any): ParcelComponent {
        objectToMap as RemoteParcelComponent<*>

        // The whole component goes to typeMapper, not only its type, because the card and select
        // types depend on fields inside componentData; a null from either step becomes None.
        val componentType = when (objectToMap.componentType) {
            null -> ParcelComponentType.None
            else -> typeMapper.map(objectToMap) as ParcelComponentType?
        } ?: ParcelComponentType.None

        // Any type outside the four handled cases throws an Exception instead of producing empty
        // data.
        val componentData = when (RemoteParcelComponentType.from(objectToMap.componentType)) {
            RemoteParcelComponentType.ACTION_CARD -> dealCardMapper.map((objectToMap.componentData as RemoteDealCardData)) as ParcelComponentData
            RemoteParcelComponentType.HEADER -> headerMapper.map((objectToMap.componentData as RemoteHeaderData)) as ParcelComponentData
            RemoteParcelComponentType.MARKDOWN -> markdownMapper.map((objectToMap.componentData as RemoteMarkdownData)) as ParcelComponentData
            RemoteParcelComponentType.SELECT -> selectMapper.map((objectToMap.componentData as RemoteSelectData<*>)) as ParcelComponentData
            else -> throw Exception("Unknown component type: ${objectToMap.componentType}")
        }

        val template = ParcelComponentTemplate.from(objectToMap.template)

        return ParcelComponent(componentType, componentData, template)
    }
}
