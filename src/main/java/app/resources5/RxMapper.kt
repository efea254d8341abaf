/*
 * Maps RxJava stream values by a kind fixed at construction. Kind 0 turns a RoomCategorySorting
 * into a CategorySorting, kind 1 reads enableCategorySearchSuggestions from FeatureFlags, and any
 * other kind reads helpCenterCategoryId from RoomPaypalSettings. The companion holds one shared
 * mapper for each of the three kinds.
 */
package app.resources5

import app.repository.schema.RoomCategorySorting
import app.repository.schema.RoomPaypalSettings
import com.peldarex.android.core.common.entity.CategorySorting
import com.peldarex.android.core.common.entity.ping.FeatureFlags
import io.reactivex.rxjava3.functions.Function

/**
 * RxJava [Function] that maps a result according to [kind].
 */
class RxMapper(private val kind: Int) :
    Function<Any, Any> {

    // Double-checked creation of the shared instance
    fun getInstance(): LazySingleton {
        LazySingleton.instance?.let { return it }
        // The lock is taken only while no instance exists yet, and the second check inside it
        // stops two threads from both creating one.
        return synchronized(this) {
            LazySingleton.instance ?: LazySingleton().also { LazySingleton.instance = it }
        }
    }

    override fun apply(toBeMapped: Any): Any {
        // A value of the wrong type for the kind fails with ClassCastException.
        when (kind) {
            0 -> {
                val roomCategorySorting = toBeMapped as RoomCategorySorting
                val categoryKey = roomCategorySorting.categoryKey
                val defaultSort = roomCategorySorting.defaultSort
                val categorySortingList = roomCategorySorting.categorySortingList

                return CategorySorting(categoryKey, defaultSort, categorySortingList)
            }
            1 -> {
                return (toBeMapped as FeatureFlags).enableCategorySearchSuggestions
            }
            else -> {
                val paypalSettings = toBeMapped as RoomPaypalSettings
                return paypalSettings.helpCenterCategoryId
            }
        }
    }

    companion object {

        /**
         * Maps [RoomCategorySorting] to [CategorySorting]
         */
        @JvmField
        val sortingMapper: RxMapper = RxMapper(0)

        @JvmField
        val flagMapper: RxMapper = RxMapper(1)

        /**
         * Kind 2 falls to the else branch.
         */
        @JvmField
        val keyMapper: RxMapper = RxMapper(2)
    }
}
