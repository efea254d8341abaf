/*
 * Keeps the user's chosen values for a category's taxonomy properties and publishes one list row
 * per property with its selected label and error text. Every fetch passes the current category key
 * and the non-blank selections; a successful result replaces taxonomyProperties, clears errors,
 * prunes stale selections and republishes rows. A failure is turned into per-row errors through
 * applyErrors. selectCategory sets categoryKey, so updateProperty fetches with an empty key until
 * it has run. saveToItem writes selections back to the item as JSON.
 */
package taxonomy

import account.CascaderRepository
import account.FetchTaxonomyProperties
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.obritor.SelectedItemContent
import app.util.CommonUtils
import com.google.gson.Gson
import com.peldarex.android.core.common.entity.Category
import com.peldarex.android.core.common.entity.cascader.CategoryItemDetailsListItemContent
import com.peldarex.android.core.common.entity.cascader.TaxonomyProperties
import com.peldarex.android.core.common.entity.cascader.TaxonomyProperty
import com.peldarex.android.core.common.entity.item.TransferItem
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.network.entity.ItemDetailsSelection
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap

class CategoryPropertiesViewModel(
    private val gson: Gson,
    private val repository: CascaderRepository,
    item: TransferItem?
) : ViewModel() {

    val itemsLiveData = MutableLiveData<List<CategoryItemDetailsListItemContent>>()

    val hasPropertiesLiveData = MutableLiveData(false)

    /**
     * Keyed by property name; a concurrent map lets removeUnselected remove entries while
     * iterating over them.
     */
    val selectedValues = ConcurrentHashMap<String, SelectedItemContent>()

    private var categoryKey: String = ""

    val errorsByKey = hashMapOf<String, String?>()

    private var taxonomyProperties: TaxonomyProperties = TaxonomyProperties.EMPTY

    /**
     * Same objects as the backing fields, exposed under shorter names.
     */
    val items: MutableLiveData<List<CategoryItemDetailsListItemContent>> = itemsLiveData

    val hasProperties: MutableLiveData<Boolean> = hasPropertiesLiveData

    init {
        if (item != null) {
            val category = item.category.tag as? Category
            if (category != null) selectCategory(category)
            // A missing "properties" entry becomes an empty string, which skips parsing.
            val propertiesJson = item.categoryItemDetails["properties"] ?: ""
            if (propertiesJson.isNotEmpty()) {
                val selectedValues = Gson().fromJson<Map<String, SelectedItemContent>>(propertiesJson, PropertyMapTypeToken().type)
                if (selectedValues != null) this.selectedValues.putAll(selectedValues)
            }
            // Posts rows for whatever properties are loaded at this moment, which may be none yet.
            refreshItems()
        }
    }

    // Drops stored values whose property is no longer offered with a selection.
    private fun removeUnselected(properties: List<TaxonomyProperty>) {
        // An entry survives only if some property has its name and a non-null selection; with
        // values {color, size} and size offered with selected == null, size is dropped.
        selectedValues.entries.forEach { entry ->
            val noSelected = properties.none { property ->
                (entry.key == property.name) && property.selected != null
            }
            if (noSelected) {
                selectedValues.remove(entry.key)
            }
        }
    }

    /**
     * For {color → "red", size → " "} this yields {color: "red"}, as a fresh HashMap.
     */
    private fun collectNonBlankValues() = HashMap(selectedValues.filterValues { !it.content.value.isBlank() }.mapValues { it.value.content.value })

    /**
     * Replaces the whole details map; each loaded property gets an entry, with a null value where
     * nothing is chosen.
     */
    fun saveToItem(item: TransferItem) {
        item.categoryItemDetails = mutableMapOf(
            "properties" to taxonomyProperties.properties
                .map { property ->
                    ItemDetailsSelection(property.name, selectedValues[property.name]?.content?.value)
                }
                .let(gson::toJson)
        )
    }

    /**
     * An invalidFieldId of "properties[color]" becomes key "color"; the error is stored and marked
     * retryable only if a current row has that key.
     */
    fun applyErrors(errors: List<PeldarexError>) {
        val keys = itemsLiveData.value.orEmpty().map { content -> content.key }
        errors.forEach { error ->
            val key = error.invalidFieldId.orEmpty().removePrefix("properties[").removeSuffix("]")
            if (error.hasInvalidField() && keys.contains(key)) {
                errorsByKey[key] = error.message
                error.retryable = true
            }
        }
        refreshItems()
    }

    fun selectCategory(category: Category) {
        categoryKey = category.key
        viewModelScope.launch {
            try {
                val result = FetchTaxonomyProperties(repository, categoryKey, collectNonBlankValues())()
                val hasNoProperties = result.properties.isEmpty()
                hasPropertiesLiveData.postValue(!hasNoProperties)
                taxonomyProperties = result
                // Errors are cleared before pruning because a new property set makes old messages
                // stale.
                errorsByKey.clear()
                removeUnselected(result.properties)
                // On an empty result the previous rows are not reposted, so items can still hold
                // old rows while hasProperties is false.
                if (!hasNoProperties) refreshItems()
            } catch (e: Throwable) {
                applyErrors(CommonUtils.getErrors(e))
            }
        }
    }

    fun refreshItems() {
        itemsLiveData.postValue(taxonomyProperties.properties.map { property ->
            CategoryItemDetailsListItemContent(property,
                selectedValues[property.name]?.content?.label, errorsByKey[property.name])
        })
    }

    fun updateProperty(item: SelectedItemContent) {
        // The content's label is used as the map key, so it must equal the property's name for
        // refreshItems and saveToItem to find it.
        val key = item.label
        selectedValues[key] = item
        errorsByKey.remove(key)
        // Publishing now shows the pick before the refetch below returns.
        refreshItems()
        viewModelScope.launch {
            try {
                val result = FetchTaxonomyProperties(repository, categoryKey, collectNonBlankValues())()
                val hasNoProperties = result.properties.isEmpty()
                hasPropertiesLiveData.postValue(!hasNoProperties)
                taxonomyProperties = result
                errorsByKey.clear()
                removeUnselected(result.properties)
                if (!hasNoProperties) refreshItems()
            } catch (e: Throwable) {
                applyErrors(CommonUtils.getErrors(e))
            }
        }
    }
}
