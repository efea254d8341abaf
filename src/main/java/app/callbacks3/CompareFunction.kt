package app.callbacks3

import com.peldarex.android.core.common.entity.item.Item
import com.peldarex.android.core.customviews.ItemBadge

/**
 * Two-argument callback whose behaviour is selected by [kind]:
 * 0 compares hash codes, 1 always answers true, anything else compares item badges.
 */
class CompareFunction(val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(a: Any?, b: Any?): Any? = when (kind) {
        // A null argument hashes as 0, so null matches any object whose hashCode is 0.
        0 -> (a?.hashCode() ?: 0) == (b?.hashCode() ?: 0)
        1 -> true
        else -> Item.compareBadges(a as ItemBadge, b as ItemBadge)
    }
}
