/*
 * Converts a remote message into a PopupSpec. The popup style is chosen from the number of
 * non-null actions, and each of those actions becomes a button spec through the injected mapper.
 * Missing strings default to empty, both alignments are resolved by Alignment.from, and missing
 * tracking props become an empty ShubiProps().
 */
package app.mapper2

import app.resources5.Mapper
import com.peldarex.android.core.common.entity.Alignment
import com.peldarex.android.core.common.entity.ShubiProps
import com.peldarex.android.core.common.entity.ralrozo.ButtonSpec
import com.peldarex.android.core.common.entity.ralrozo.PopupSpec
import com.peldarex.android.core.common.entity.ralrozo.PopupSpecStyle
import com.peldarex.android.core.network.entity.RemotePeldarexMessage
import com.peldarex.android.core.network.entity.RemotePeldarexMessageAction
import com.peldarex.android.core.network.entity.RemoteShubiProps

class PopupSpecMapper(
    private val buttonSpecMapper: Mapper<RemotePeldarexMessageAction, ButtonSpec>,
    private val shubiPropsMapper: Mapper<RemoteShubiProps, ShubiProps>,
) : Mapper<RemotePeldarexMessage, PopupSpec> {
    override fun map(objectToMap: RemotePeldarexMessage): PopupSpec {
        // Style counts only non-null actions, matching buttonSpecs, which drops nulls.
        val style = PopupSpecStyle.from(objectToMap.actions?.filterNotNull()?.size)
        // Missing id, title and body become empty strings rather than null.
        val id = objectToMap.id ?: ""
        val title = objectToMap.title ?: ""
        val titleAlignment = Alignment.from(objectToMap.titleAlignment)
        val body = objectToMap.body ?: ""
        val bodyAlignment = Alignment.from(objectToMap.bodyAlignment)
        // A missing asset leaves both the header media URL and the header media type empty.
        val assetUrl = objectToMap.asset?.url ?: ""
        val assetType = objectToMap.asset?.type ?: ""
        val buttonSpecs =
            objectToMap.actions?.filterNotNull()?.map(buttonSpecMapper::map) ?: emptyList()
        // Absent props fall back to a default-constructed ShubiProps instead of null.
        val shubiProps =
            objectToMap.shubiProps?.let(shubiPropsMapper::map) ?: ShubiProps()
        return PopupSpec(
            style = style,
            id = id,
            title = title,
            titleAlignment = titleAlignment,
            body = body,
            bodyAlignment = bodyAlignment,
            headerMediaUrl = assetUrl,
            headerMediaType = assetType,
            buttonSpecs = buttonSpecs,
            shubiProps = shubiProps
        )
    }
}
