/*
 * Backs the category item-details step of a listing: it holds the user's chosen value for each
 * taxonomy property, fetches the property list for the current category and selection from the
 * remote repository, and publishes one display item per property to propertiesLiveData. A
 * TransferItem passed at construction has its saved choices restored and its category's details
 * fetched. Every choice made through updateSelectedItem is published at once and then sent in a
 * new fetch. Server field errors are stored per property name and shown until that property gets a
 * new value. saveItemDetails writes the choices back into a TransferItem as JSON.
 */
package com.peldarex.elisa.listing.sell.item_details

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.peldarex.elisa.core.entity.Category
import com.peldarex.android.core.common.entity.cascader.TaxonomyProperties
import com.peldarex.android.core.common.entity.cascader.TaxonomyProperty
import com.peldarex.android.core.common.entity.item.TransferItem
import com.peldarex.elisa.core.error.PeldarexError
import com.peldarex.elisa.core.error.PeldarexErrorException
import com.peldarex.android.core.network.entity.ItemDetailsSelection
import io.reactivex.rxjava3.disposables.CompositeDisposable
import itemdetails.MapTypeToken
import itemdetails.TaxonomyPropertyItem
import remote.RemoteCategoryDetailsRepository
import remote.ResponseMapper
import repositories.CategoryDetailsRepository
import app.compat.IoSchedulerProvider
import app.compat.SchedulerProvider
import selection.SelectedItem
import java.util.concurrent.ConcurrentHashMap

class CategoryItemDetailsViewModel(
        private val gson: Gson,
        repository: RemoteCategoryDetailsRepository,
        private val schedulerProvider: SchedulerProvider,
        item: TransferItem?) : ViewModel() {

    private val repository: CategoryDetailsRepository = repository

    val propertiesLiveData = MutableLiveData<List<TaxonomyPropertyItem>>()

    val loadingLiveData = MutableLiveData(false)

    /**
     * Keyed by property name; ConcurrentHashMap rejects null keys and values, so an unselected
     * property has no entry at all.
     */
    val selectedItems = ConcurrentHashMap<String, SelectedItem>()

    private val compositeDisposable = CompositeDisposable()

    private var categoryId = ""

    /**
     * Property name to server message; an entry is removed only when updateSelectedItem stores a
     * new value for that property, so messages last across fetches.
     */
    private val errorMessages = HashMap<String, String?>()

    private var taxonomyProperties = TaxonomyProperties.EMPTY

    init {
        if (item != null) {

            // Saved choices are restored before the category is selected, so the first fetch
            // already carries them as the selection.
            val selectedItemsJsonString = (item.categoryItemDetails["properties"]) ?: ""
            if (selectedItemsJsonString.isNotEmpty()) {
                Gson().fromJson<Map<String, SelectedItem>>(selectedItemsJsonString, MapTypeToken().type)?.let { selectedItems.putAll(it) }
            }

            (item.category.value as Category?)?.let { onCategorySelected(it) }

            publishProperties()
        }
    }

    /**
     * Save the properties.
     */
    fun saveItemDetails(item: TransferItem) {
        // Produces one entry per current property, in property order, with a null value where
        // nothing is chosen; choices for keys that are not current properties are left out.
        val selection = taxonomyProperties.properties.map {
            ItemDetailsSelection(it.name, selectedItems[it.name]?.content?.value)
        }
        val jsonString = gson.toJson(selection)
        // Replaces the whole map, so any other keys the item held in categoryItemDetails are
        // dropped.
        item.categoryItemDetails = mapOf("properties" to jsonString)
    }

    /**
     * Fetch the category details for the current selection.
     */
    fun fetchCategoryDetails() {

        val categoryId = categoryId
        val selection = HashMap<String, String?>()
        // The request sends only raw values; labels stay local and are used by publishProperties.
        for ((key, v2) in selectedItems) selection[key] = v2.content.value
        // These casts throw ClassCastException unless the repository and schedulerProvider are the
        // remote and IO implementations.
        val repository = repository as RemoteCategoryDetailsRepository
        val disposable = repository.api.fetchCategoryDetails(categoryId, selection)
                .map(ResponseMapper(repository, 1))
                .observeOn((schedulerProvider as IoSchedulerProvider).mainThread())
                .subscribe(
                        {
                            taxonomyProperties = it
                            publishProperties()
                        }, {
                    // On failure the properties and choices are kept, and the server's field errors
                    // are shown on their properties.
                    applyServerErrors((it as? PeldarexErrorException)?.errors.orEmpty())
                }
                )
        // Each fetch adds its own disposable; onCleared disposes all of them at once.
        compositeDisposable.add(disposable)
    }

    fun applyServerErrors(errors: List<PeldarexError>) {
        val existingInvalidFields = taxonomyProperties.properties.map { it.name }
        for (error in errors) {

            val invalidFieldId = error.invalidFieldId.orEmpty()
            // For example "properties[color]" becomes "color"; an id without that prefix and
            // suffix is compared unchanged.
            val groupId = invalidFieldId
                    .removePrefix("properties[")
                    .removeSuffix("]")

            // Errors that name no current property stay unreported and get no message.
            if (error.hasInvalidField() && groupId in existingInvalidFields) {
                errorMessages[groupId] = error.message
                error.reported = true
            }

        }
        publishProperties()
    }

    /**
     * The user selected the category, now we can fetch the other details.
     */
    fun onCategorySelected(category: Category) {
        categoryId = category.key
        fetchCategoryDetails()
    }

    /**
     * Publish the properties with their selected labels and error messages.
     */
    fun publishProperties() {
        val list =
                taxonomyProperties.properties.map { property: TaxonomyProperty ->
                    TaxonomyPropertyItem(
                            property,
                            selectedItems[property.name]?.content?.label,
                            errorMessages[property.name]
                    )
                }
        // postValue can be called from any thread; LiveData delivers on the main thread, and
        // several posts made before delivery collapse into the last one.
        propertiesLiveData.postValue(list)
    }

    /**
     * Update the value of a property.
     */
    fun updateSelectedItem(item: SelectedItem) {
        selectedItems[item.key] = item
        // The edited property's old error is removed before publishing, so the new value appears
        // without it; the fetch then sends the updated selection.
        errorMessages.remove(item.key)
        publishProperties()
        fetchCategoryDetails()
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing pending requests keeps their callbacks from touching LiveData after the
        // ViewModel is cleared.
        compositeDisposable.clear()
    }
}
