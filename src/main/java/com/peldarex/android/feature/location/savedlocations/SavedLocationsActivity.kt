/*
 * Lists the user's saved locations and opens the location chooser either to edit one of them or to
 * add a new one. onCreate builds a RecyclerView whose ConcatAdapter shows the ViewModel's list
 * followed by a footer row, and attaches swipe-to-delete. onResume asks the ViewModel to reload,
 * and each list it emits is submitted to the adapter. Row taps, the footer and the add button all
 * end in startChooseLocation and differ only in the coordinate string they pass.
 */
package com.peldarex.android.feature.location.savedlocations

import com.jakewharton.rxbinding4.view.clicks
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.SavedLocationsBinding
import ui.helpers.CategoryDividerDecoration
import designsystem.R
import db.orFalse
import app.helpers.createUnsafeLazy
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import app.dispatch2.FooterAdapter
import app.dispatch2.LocationAdapter
import app.dispatch2.SavedLocationsViewModel
import app.dispatch2.SwipeToDeleteCallback
import navigation.ArgsHolder
import db.bindTo
import analytics.EventTracker
import androidx.activity.enableEdgeToEdge
import com.peldarex.android.core.common.entity.settings.Location as SavedLocation

@AndroidEntryPoint
class SavedLocationsActivity : Hilt_SavedLocationsActivity() {

    val viewModel: SavedLocationsViewModel by viewModels()

    val binding: SavedLocationsBinding by createUnsafeLazy {
        SavedLocationsBinding.inflate(layoutInflater)
    }

    lateinit var viewAdapter: LocationAdapter

    @Inject
    lateinit var tracker: EventTracker

    @Inject
    lateinit var errorHandlerFactory: app.error.ui.HandlerRegistry

    /**
     * Encodes the tapped location as "latitude;longitude", so a location at 51.5 and -0.12 is sent
     * as "51.5;-0.12".
     */
    private val itemListener: (SavedLocation) -> Unit = { item ->
        startChooseLocation("${item.coordinate.latitude};${item.coordinate.longitude}")
    }

    /**
     * Passes null instead of a coordinate string, so the chooser gets no location to update.
     */
    val footerListener: () -> Unit = {
        startChooseLocation(null)
    }

    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }

    /**
     * Built at construction with this activity, but it only acts on the list once attached in
     * onCreate.
     */
    private val itemTouchHelper = ItemTouchHelper(SwipeToDeleteCallback(this))

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so coming back from the chooser reloads the
        // list with whatever was added or edited there.
        viewModel.loadLocations()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        enableEdgeToEdge()

        setSupportActionBar(binding.toolbar)
        // Sends the toolbar's up arrow through the back dispatcher, so it ends in
        // backPressCallback just like a system back press.
        binding.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }

        viewAdapter = LocationAdapter(itemListener, true, null)

        // recyclerView
        with(binding.recyclerView) {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            // The footer adapter comes second, so its row sits below every location row.
            adapter = ConcatAdapter(viewAdapter, FooterAdapter(footerListener))
            addItemDecoration(
                CategoryDividerDecoration(
                    this@SavedLocationsActivity, R.dimen.spacing_2x
                )
            )
            itemTouchHelper.attachToRecyclerView(this)
        }

        // throttled clicks, bound to the view's lifecycle owner
        val addButton = binding.addButton
        val owner = addButton.context as? LifecycleOwner
        val disposable = addButton.clicks()
            .throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe { footerListener() }
        disposable.bindTo(owner)

        // handle viewmodel state
        viewModel.state.observe(this) {
            viewAdapter.submitList(it)
        }

        onBackPressedDispatcher.addCallback(this, backPressCallback)
    }

    fun startChooseLocation(location: String?) {
        startActivity(
            ArgsHolder.chooseLocationIntent(
                context = this,
                fromSettings = intent.extras?.getBoolean("extra_from_settings").orFalse(),
                resultLocationStringToUpdate = location
            )
        )
    }
}
