/*
 * Lists the saved locations in a RecyclerView, followed by an add-location row, and supports swipe
 * gestures on the rows. The ViewModel reloads the list on every resume and pushes it through
 * LiveData to a change handler. The add button and the add row can both lead to
 * openLocationPicker, which opens the location picker and forwards whether this screen was opened
 * from settings.
 */
package com.peldarex.android.location.savedlocations

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.b
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import bindings.SavedLocationsBinding
import callbacks.BackPressedCallback
import clicks.ClickRelay
import com.peldarex.android.R
import app.compat.ViewUtils2 as ActivityUtils
import db.LifecycleDisposables
import decorations.SpacingItemDecoration
import app.error.ui.HandlerRegistry
import intents.CascaderDialogHelper
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import locationlist.AddLocationAdapter
import locationlist.LocationsAdapter
import locationlist.LocationsChangeHandler
import locationlist.OnLocationClickListener
import locationlist.SwipeCallback
import com.peldarex.android.ui.item.LiveDataObserver
import org.bouncycastle.asn1.cryptopro.a

class SavedLocationsActivity : Hilt_SavedLocationsActivity() {

    private val binding: SavedLocationsBinding by lazy { SavedLocationsBinding.inflate(layoutInflater) }

    @Inject
    lateinit var locationsController: HandlerRegistry

    private val viewModel: SavedLocationViewModel by viewModels()

    /**
     * This handler is given to the adapter, while a separate handler built with 1 receives
     * LiveData updates.
     */
    private val locationsChangeHandler = LocationsChangeHandler(this, 0)

    private val onLocationClickListener = OnLocationClickListener(this, 1)

    private val onBackPressedCallback = BackPressedCallback(this, 1)

    /**
     * The swipe callback gets this activity, and the helper only acts once attached to the list in
     * onCreate.
     */
    private val itemTouchHelper = ItemTouchHelper(SwipeCallback(this))

    private lateinit var viewAdapter: LocationsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        ActivityUtils.setUpWindow(this)

        binding.toolbar.let { toolbar ->
            setSupportActionBar(toolbar)
            toolbar.setNavigationOnClickListener(b(this, 15))
        }

        // The adapter starts without data and is filled later when the ViewModel posts a list.
        viewAdapter = LocationsAdapter(null, true, locationsChangeHandler)
        binding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            // ConcatAdapter shows every saved location first, then the single add-location row
            // after them.
            adapter = ConcatAdapter(viewAdapter, AddLocationAdapter(onLocationClickListener))
            addItemDecoration(SpacingItemDecoration(this@SavedLocationsActivity, R.dimen.spacing_2x))
            itemTouchHelper.attachToRecyclerView(this)
        }

        binding.addLocationButton.let { button ->
            val owner = button.context as? LifecycleOwner
            // The subscription is tied to the button's context as a LifecycleOwner, and the safe
            // cast gives null if that context is not one.
            val disposable = a.d(button, 2000L, TimeUnit.MILLISECONDS).subscribe(ClickRelay(10, button, this))
            LifecycleDisposables.addTo(disposable, owner)
        }

        // Observing with this activity as owner means updates are delivered only while it is
        // started.
        viewModel.locationsLiveData.observe(this, LiveDataObserver(LocationsChangeHandler(this, 1), 3))

        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    override fun onResume() {
        super.onResume()
        // Reloading here refreshes the list each time the screen comes back, including after the
        // picker it started closes, and each call adds another subscription in the ViewModel.
        viewModel.loadLocations()
    }

    /**
     * When the activity was started without extras, the lookup yields null, which goes through
     * orFalse before it reaches the intent.
     */
    fun openLocationPicker(caller: String) {
        val extras = intent.extras
        startActivity(
            CascaderDialogHelper.createIntent(
                this, LifecycleDisposables.orFalse(extras?.getBoolean("extra_from_settings")), caller = caller
            )
        )
    }
}
