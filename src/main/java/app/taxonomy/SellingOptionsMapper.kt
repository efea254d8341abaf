/*
 * Maps selling options to the domain type, filling each missing flag on its own. Transactable
 * flags default to false, while collectable flags default to true.
 */
package app.taxonomy

import app.compat.orFalse
import app.compat.orTrue
import app.resources5.Mapper
import com.peldarex.android.core.common.entity.cascader.Cascader
import com.peldarex.android.core.network.entity.RemoteCascader

class SellingOptionsMapper : Mapper<RemoteCascader.Item.Details.ListableCategory.SellingOptions, Cascader.Item.Details.ListableCategory.SellingOptions> {

    override fun map(src: RemoteCascader.Item.Details.ListableCategory.SellingOptions): Cascader.Item.Details.ListableCategory.SellingOptions {
        // `let` runs even when transactable is null, so a missing option still produces an Option
        // with both flags false.
        val transactable = src.transactable.let {
            Cascader.Item.Details.ListableCategory.SellingOptions.Option(
                enabled = it?.enabled.orFalse(),
                selected = it?.selected.orFalse()
            )
        }
        // With no collectable data the option is enabled and selected; for example, a null
        // collectable gives Option(true, true).
        val collectable = src.collectable.let {
            Cascader.Item.Details.ListableCategory.SellingOptions.Option(
                enabled = it?.enabled.orTrue(),
                selected = it?.selected.orTrue()
            )
        }

        return Cascader.Item.Details.ListableCategory.SellingOptions(transactable, collectable)
    }

}
