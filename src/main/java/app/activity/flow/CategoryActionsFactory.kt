/*
 * Builds an item's list of detail properties and supplies the system ConnectivityManager, both
 * from a Context. The context comes from a constructor or is assigned afterwards. Housing items
 * use HousingDetailItems with the category, and cars use CarDetailItems with the item and 0. Any
 * other item gets CarDetailItems over a new empty Item with 1.
 */
package app.activity.flow

import android.content.Context
import android.net.ConnectivityManager
import app.util.AccountCopier
import javax.inject.Provider
import app.itemdetail.CarDetailItems
import app.itemdetail.HousingDetailItems
import com.peldarex.android.core.common.entity.Category
import com.peldarex.android.core.common.entity.item.Item

class CategoryActionsFactory : Provider<ConnectivityManager> {
    constructor()

    constructor(context: Context, flag: Boolean) {
        this.context = context
    }

    constructor(context: Context) {
        this.context = context
    }

    constructor(copier: AccountCopier, context: Context) {
        this.context = context
    }

    /**
     * The no-argument constructor leaves this unset, so assign it before calling buildActions or
     * get; otherwise reading it throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    fun buildActions(item: Item, category: Category): List<Any> {
        // The housing check runs first, so an item flagged as both housing and car takes the
        // housing branch.
        val actions =
            if (item.isHousingItem) {
                HousingDetailItems(context, item, category)
            } else if (item.isCar) {
                CarDetailItems(context, item, 0)
            } else {
                CarDetailItems(context, Item(), 1)
            }
        return actions.getProperties()
    }

    override fun get(): ConnectivityManager {
        return context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }
}
