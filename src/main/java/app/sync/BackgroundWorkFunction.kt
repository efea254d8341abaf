/*
 * Holds thirteen numbered callbacks and one fallback behind a single function type: the
 * constructor fixes kind, firstArg and payload, and invoke(value) casts them to whatever its
 * branch expects. Some branches fill UI, such as category lists, pill labels or the category
 * picker, from a value produced elsewhere, usually a loaded drawable. Others write repository data
 * to Room tables through each DAO's database and insert adapter, or put strings into shared
 * preferences. A mismatched kind and argument pairing fails with ClassCastException at the first
 * cast. The result is whatever the branch's last expression yields, often Unit.
 */
package app.sync

import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.core.content.edit
import androidx.lifecycle.Observer
import app.binding2.ItemDetailsBinding
import app.compat.setVisibleOrGone
import app.core.handlers.ReplaceDao
import app.listeners3.CategoryAdapter
import app.discover.SortingIconRegistry
import app.discover.carousel.ItemViewHolder
import styledlabel.LabelStyle
import app.livedata.events.SingleLiveEvent
import app.pill.PillHolder
import app.repository.schema.RoomCategoryFilter
import app.repository.schema.RoomCategoryPrice
import app.repository.schema.RoomCategorySorting
import app.repository.schema.RoomShippingSettings
import app.resources5.ApiHolder
import app.resources5.ClientHolder
import app.resources5.PayPalSettingRepository
import app.resources5.ServiceHolder
import app.resources5.ShippingSettingsRepository
import app.resources6.DrawableIds
import app.compat.encode
import com.google.gson.Gson
import com.peldarex.android.core.common.entity.Category
import com.peldarex.android.core.common.entity.CategoryFilter
import com.peldarex.android.core.common.entity.CategorySorting
import com.peldarex.android.core.common.entity.KibanaLogEventList
import com.peldarex.android.core.common.entity.filter.CategoryPrice
import com.peldarex.android.core.common.entity.image.ImageAssetGroup
import com.peldarex.android.core.common.entity.item.Pill
import com.peldarex.android.core.common.entity.settings.PaypalSettings
import com.peldarex.android.core.common.entity.settings.ShippingSettings
import com.peldarex.android.core.common.entity.settings.toRoomPayPalSettings
import com.peldarex.android.feature.listing.sell.SellingItemActivity
import com.peldarex.android.ui.tab.fragment.discover.ShpDiscoverBottomSheet

// Several small callbacks in one class; [kind] selects which one runs.
class BackgroundWorkFunction(
    val kind: Int,
    val firstArg: Any?,
    val payload: Any?,
) : (Any?) -> Any? {

    /**
     * Each branch reads only kind, firstArg, payload and value, and stores nothing on this object.
     * Negative kinds and kinds above 12 reach the preferences branch at the end.
     */
    override fun invoke(value: Any?): Any? =
        when (kind) {
            0 -> {
                val sellTracking = firstArg as SellProcessTracking

                // The ktx edit block uses apply, so the in-memory value changes at once and the
                // disk write happens in the background.
                sellTracking.preferences.edit {
                    putString("sell.tracking.temp.id", payload as String)
                }

                Unit
            }
            1 -> {
                // value must be the loaded category list, payload the bottom sheet whose resources
                // resolve icon names, and firstArg the adapter that displays the result.
                val categories = value as List<Category>
                val discoverBottomSheet = payload as ShpDiscoverBottomSheet

                discoverBottomSheet.run {
                    // Each category's imageAsset is replaced by an icon-only group built from the
                    // resource entry names of the two drawable ids registered for its key, first
                    // and second of the pair.
                    val mappedCategories = categories.map { category ->
                        category.copy(
                            imageAsset =
                                ImageAssetGroup.createIconOnlyGroup(
                                    resources.getResourceEntryName(SortingIconRegistry.iconsByCategory[category.key]?.first?.toInt() ?: -1),
                                    resources.getResourceEntryName(SortingIconRegistry.iconsByCategory[category.key]?.second?.toInt() ?: -1),
                                ),
                        )
                    }
                    (firstArg as CategoryAdapter).run {
                        // Categories are appended to the adapter's existing list rather than
                        // replacing it, so each call adds rows. notifyDataSetChanged then redraws
                        // every row.
                        this.categories.addAll(mappedCategories)
                        notifyDataSetChanged()
                    }
                }
            }
            2 -> {
                val drawable = value as Drawable
                val pill = firstArg as Pill
                val pillInfo = pill.style
                val pillText = pill.label
                val holder = payload as PillHolder

                // The loaded drawable and the pill's label form a LabelStyle whose last argument
                // is 2 for the first Pill.Style constant and 1 for the second. Later styles leave
                // the view as it was.
                holder.owner.pillView.let { pillView ->
                    // The icon placement follows the position of the style in Pill.Style.
                    when (pillInfo.ordinal) {
                        0 -> {
                            val style = LabelStyle(
                                pillText,
                                drawable,
                                2,
                            )
                            pillView.applyStyle(style)
                        }
                        1 -> {
                            val style = LabelStyle(
                                pillText,
                                drawable,
                                1,
                            )
                            pillView.applyStyle(style)
                        }
                        else -> {} // Do nothing.
                    }
                }
            }
            3 -> {
                val drawable = value as Drawable
                val pill = firstArg as Pill
                val pillInfo = pill.style
                val pillText = pill.label
                // The holder's content view is cast to PillView, so this kind only suits holders
                // whose content is a pill.
                val pillView = (payload as ItemViewHolder).binding.contentView as com.peldarex.android.core.customviews.pill.PillView

                // Unlike kinds 2 and 10, this branch also makes the pill visible for the first two
                // styles. It ignores the third and throws for any further ordinal. It never hides
                // the view.
                when (pillInfo.ordinal) {
                    0 -> {
                        val style = LabelStyle(
                            pillText,
                            drawable,
                            2,
                        )

                        pillView.applyStyle(style)
                        pillView.setVisibleOrGone(true)
                    }
                    1 -> {
                        val style = LabelStyle(
                            pillText,
                            drawable,
                            1,
                        )

                        pillView.applyStyle(style)
                        pillView.setVisibleOrGone(true)
                    }
                    2 -> {} // Do nothing.
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            4 -> {
                // Puts a backslash before each occurrence of the separator, formatting value with
                // firstArg when one is given. Example: separator "=" and value "a=b" with no
                // formatter give "a\=b". If the formatter is null or returns null,
                // value.toString() is used, so a null value becomes "null".
                val keyValueSeparator = payload as String
                (firstArg as ((Any?) -> String?)?)?.invoke(value)?.replace(keyValueSeparator, "\\$keyValueSeparator")
                    ?: value.toString().replace(keyValueSeparator, "\\$keyValueSeparator")
            }
            5 -> {
                // All filters are mapped to Room entities before any transaction opens, so a
                // failure while mapping writes nothing.
                val entities =
                    (payload as List<CategoryFilter>).map { category ->
                        RoomCategoryFilter().apply {
                            categoryKey = category.categoryKey
                            categoryFilters = category.categoryFilters
                        }
                    }

                val dao = (firstArg as ServiceHolder).service
                val database = dao.database
                // The insert runs in a transaction nested inside a second one. Rows commit only
                // when the outer endTransaction runs after both levels were marked successful. If
                // insert throws, the inner level ends unmarked and SQLite rolls back the whole
                // transaction.
                database.beginTransaction()
                try {
                    database.assertNotSuspendingTransaction()
                    database.beginTransaction()
                    try {
                        dao.insertAdapter.insert(entities)
                        database.setTransactionSuccessful()
                    } finally {
                        database.endTransaction()
                    }
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            }
            6 -> {
                val items =
                    (payload as List<CategoryPrice>).map { category ->
                        RoomCategoryPrice().apply {
                            categoryKey = category.categoryKey
                            maxPrice = category.maxPrice
                        }
                    }

                val dao = (firstArg as ApiHolder).api
                val database = dao.database
                // replaceAll runs inside this transaction, so all prices are written together, or
                // none if it throws.
                database.beginTransaction()
                try {
                    ReplaceDao.replaceAll(dao, ArrayList(items))
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            }
            7 -> {
                val items =
                    (payload as List<CategorySorting>).map { category ->
                        RoomCategorySorting(
                            categoryKey = category.categoryKey,
                            defaultSort = category.defaultSort,
                            categorySortingList = category.categorySortingList,
                        )
                    }

                val dao = (firstArg as ClientHolder).client
                val database = dao.database
                // Same nested-transaction insert as kind 5, here for sorting entities built with
                // named arguments.
                database.beginTransaction()
                try {
                    database.assertNotSuspendingTransaction()
                    database.beginTransaction()
                    try {
                        dao.insertAdapter.insert(items)
                        database.setTransactionSuccessful()
                    } finally {
                        database.endTransaction()
                    }
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            }
            8 -> {
                val payPalSettingRepository = firstArg as PayPalSettingRepository
                val payPalSettings = payload as ArrayList<PaypalSettings>

                val dao = payPalSettingRepository.payPalSettingDao
                val database = dao.database
                // payload must be an ArrayList, not just any List. The shared delete-all statement
                // is acquired from the DAO and released in finally, so it goes back to the DAO
                // even when the delete throws.
                database.assertNotSuspendingTransaction()
                val statement = dao.deleteAllStatement.acquire()
                try {
                    database.beginTransaction()
                    try {
                        statement.executeUpdateDelete()
                        database.setTransactionSuccessful()
                    } finally {
                        database.endTransaction()
                    }
                } finally {
                    dao.deleteAllStatement.release(statement)
                }

                // Deleting and inserting commit in separate transactions. Between them other
                // readers see an empty table, and if the insert throws, the deleted rows stay
                // deleted.
                val roomSettings = payPalSettings.toRoomPayPalSettings()
                database.assertNotSuspendingTransaction()
                database.beginTransaction()
                try {
                    dao.insertAdapter.insert(roomSettings)
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                Unit
            }
            9 -> {
                val entity =
                    payload as ShippingSettings

                // Excluded category ids are stored as one string joined with dots; for example
                // ["12", "40"] becomes "12.40".
                val roomEntity =
                    RoomShippingSettings(
                        providerKey = "",
                        enabled = entity.enabled,
                        categoryIdsExcluded = entity.categoryIdsExcluded.joinToString(separator = ".") { it },
                        prohibitedItemsArticleId = entity.prohibitedItemsArticleId,
                        sizeRestrictionArticleId = entity.sizeRestrictionArticleId,
                    )

                val dao = (firstArg as ShippingSettingsRepository).dao
                val database = dao.database
                database.assertNotSuspendingTransaction()
                database.beginTransaction()
                try {
                    dao.insertAdapter.insert(roomEntity)
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            }
            10 -> {
                val drawable = value as Drawable
                val pill = firstArg as Pill
                val pillInfo = pill.style
                val pillText = pill.label
                // Same styling rule as kind 2, applied to the details binding's status pill.
                // Styles after the second leave it unchanged, and its visibility is never touched
                // here.
                val pillView = (payload as ItemDetailsBinding).statusPill

                when (pillInfo.ordinal) {
                    0 -> {
                        val style = LabelStyle(
                            pillText,
                            drawable,
                            2,
                        )

                        pillView.applyStyle(style)
                    }
                    1 -> {
                        val style = LabelStyle(
                            pillText,
                            drawable,
                            1,
                        )

                        pillView.applyStyle(style)
                    }
                    else -> {} // Do nothing.
                }
            }
            11 -> {
                val singleLiveEvent = firstArg as SingleLiveEvent<Any?>
                val observer = payload as Observer<Any?>
                // compareAndSet lets only one caller consume a pending event. The first call that
                // finds pending true clears it and forwards value. Every later call finds false
                // and does nothing until the event is marked pending again.
                if (singleLiveEvent.pending.compareAndSet(true, false)) {
                    observer.onChanged(value)
                }
                Unit
            }
            12 -> {
                val drawableDropdownArrow =
                    value as Drawable

                // The category's name becomes the category view's default label, with white colour
                // and the down-arrow resource. After that, the loaded drawable is set as its start
                // icon.
                val sellingItemActivity = (firstArg as SellingItemActivity)
                (payload as Category).name.let { name ->
                    sellingItemActivity.binding.categoryView.run {
                        setDefaultState(
                            Color.WHITE,
                            DrawableIds.ic_arrow_down,
                            name,
                        )

                        setStartIcon(
                            drawableDropdownArrow,
                        )
                    }
                }
            }
            else -> {
                // Only puts a string on the editor it is given. Nothing reaches storage until that
                // editor's owner calls apply or commit. The whole log list is serialized with a
                // new Gson instance and passed through encode() before it is stored under
                // pref_logs.
                val editor = value as SharedPreferences.Editor

                val logsJson = Gson().toJson(payload as KibanaLogEventList)
                editor.putString("pref_logs", logsJson.encode())
                Unit
            }
        }
}
