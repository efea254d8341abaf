/*
 * Shows the steps of a sold-item confirmation passed in the launch intent. createIntent stores the
 * ItemSoldConfirmation under a private extra key. onCreate wires dependencies, the toolbar, a
 * collapse-driven colour switch, the steps list and a throttled Continue button, then obtains the
 * view model. Only on first creation is the intent payload mapped into the view model's LiveData.
 * The observer then pushes the mapped steps into StepsAdapter, so after recreation the view
 * model's existing value refills the list. The light and dark themes only swap icon tint, title
 * colour and check-mark visibility.
 */
package com.peldarex.elisa.dialog.sellsuccess

import di.AppComponent
import com.peldarex.android.R
import app.core.base.sell.confirmation.ItemSoldConfirmationViewModel
import app.core.base.sell.confirmation.StepsAdapter
import app.core.base.shared.images.icons.IconLoader
import app.core.base.shared.viewmodel.ArgsViewModelFactory

import injection.Injectors
import com.peldarex.elisa.core.disposeOnDestroy
import extensions.provideIconLoader
import app.compat.ViewUtils2.setUpWindow as setupActivity

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.appbar.AppBarLayout
import com.jakewharton.rxbinding2.view.RxView

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.CollapsingToolbarLayout

class ItemSoldConfirmationActivity : AppCompatActivity() {
    /**
     * Assigned by hand in onCreate rather than by an injector, before any view model is requested.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var iconLoader: IconLoader

    private lateinit var viewModel: ItemSoldConfirmationViewModel

    /**
     * Read lazily from the intent; null when the extra is absent, in which case nothing is posted
     * to the view model.
     */
    private val itemSoldConfirmation: ItemSoldConfirmation? by lazy {
        intent.getParcelableExtra<ItemSoldConfirmation>(
            ITEM_SOLD_CONFIRMATION
        )
    }
    private lateinit var adapter: StepsAdapter
    /**
     * Each getter calls findViewById on every access, so none may be used before setContentView.
     */
    private val collapsing_toolbar: CollapsingToolbarLayout get() = findViewById(R.id.collapsing_toolbar)
    private val toolbar: Toolbar get() = findViewById(R.id.toolbar)
    private val appBar: AppBarLayout get() = findViewById(R.id.appBar)
    private val stepsRecyclerView: RecyclerView get() = findViewById(R.id.stepsRecyclerView)
    private val continueButton: View get() = findViewById(R.id.continueButton)
    private val checkMarkImageView: ImageView get() = findViewById(R.id.checkMarkImageView)

    companion object {
        private const val ITEM_SOLD_CONFIRMATION = "item_sold_confirmation"

        // Applied when the app bar is fully collapsed: dark green icons and title, check mark
        // hidden; applyLightTheme reverses all three changes.
        fun applyDarkTheme(activity: ItemSoldConfirmationActivity) {
            activity.run {
                tintToolbarIcons(R.color.dark_green_100)

                toolbar.setTitleTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.dark_green_100))

                checkMarkImageView.visibility = View.INVISIBLE
            }
        }

        fun resetTheme(activity: ItemSoldConfirmationActivity) {
           activity.applyLightTheme()
        }

        // The payload is put in the bundle as a Parcelable, so it crosses into the activity
        // through ItemSoldConfirmation's writeToParcel and Parcel constructor.
        fun createIntent(context: Context, itemSoldConfirmation: ItemSoldConfirmation): Intent {
            val intent = Intent(context, ItemSoldConfirmationActivity::class.java)
            val extras = bundleOf(
                ITEM_SOLD_CONFIRMATION to itemSoldConfirmation
            )
            intent.putExtras(extras)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate and well before the factory is used to build the view model.
        viewModelFactory =
            (Injectors.appComponent(this) as AppComponent).viewModelFactoryProvider.get()
        iconLoader = provideIconLoader()

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_item_sold_confirmation)

        setupActivity(this)

        // Disabling the collapsing layout's title leaves the toolbar to show it.
        collapsing_toolbar.setTitleEnabled(false)
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(true)
        }

        // Up navigation just closes this screen.
        toolbar.setNavigationOnClickListener { finish() }

        // The app bar starts expanded, so the light look is set before the offset listener first
        // fires.
        applyLightTheme()

        // Dark toolbar colours once the app bar is fully collapsed, light ones otherwise
        appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, offset ->
            if (Math.abs(offset) >= appBarLayout.totalScrollRange) {
                // The offset runs from 0 when expanded to minus the scroll range when collapsed;
                // with a range of 300, an offset of -300 picks dark and -299 picks light. The
                // theme is reapplied on every offset change, not only when crossing the threshold.
                applyDarkTheme(this)
            } else {
                resetTheme(this)
            }
        })

        // Starts empty; steps arrive only through the LiveData observer below.
        adapter = StepsAdapter(iconLoader)
        stepsRecyclerView.adapter = adapter
        stepsRecyclerView.layoutManager = LinearLayoutManager(this)

        // The subscription's lifetime is tied to the button's context as a LifecycleOwner; the
        // safe cast yields null when that context is not one.
        val owner = continueButton.context as? LifecycleOwner
        // throttleFirst lets the first click finish the activity and drops further clicks for 2000
        // ms, so finish is not triggered repeatedly by fast taps.
        val disposable = RxView.clicks(continueButton)
            .throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe { this.finish() }
        disposable.disposeOnDestroy(owner)

        // An ArgsViewModelFactory yields a per-activity factory, here with null args; any other
        // factory is used directly.
        viewModel = if (viewModelFactory is ArgsViewModelFactory) {
            val factory =
                (viewModelFactory as ArgsViewModelFactory).provideViewModelFactory(
                    this, null)
            ViewModelProvider(this, factory).get(
                ItemSoldConfirmationViewModel::class.java)
        } else {
            ViewModelProvider(
                this, viewModelFactory).get(
                ItemSoldConfirmationViewModel::class.java)
        }

        // Skipped after recreation, when the view model still holds its mapped value.
        if (savedInstanceState == null) {
            itemSoldConfirmation?.let {
                // The mapper turns the Parcelable into the model whose steps feed the adapter.
                viewModel.itemSoldConfirmationModelLiveData.value = viewModel.mapper.map(it)
            }
        }

        // Registered after the value may already be set; LiveData delivers the current value once
        // the activity is started, so the list still fills.
        viewModel.itemSoldConfirmationModelLiveData.observe(
            this,
            Observer { itemSoldConfirmationModel ->
                this.adapter.update(itemSoldConfirmationModel.steps)
            }
        )
    }

    private fun applyLightTheme() {
        tintToolbarIcons(android.R.color.white)

        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.white))

        checkMarkImageView.visibility = View.VISIBLE
    }

    /**
     * Icons that are not present are skipped; both present icons get the same colour applied with
     * SRC_ATOP.
     */
    private fun tintToolbarIcons(colorRes: Int) {
        toolbar.navigationIcon?.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(this, colorRes), PorterDuff.Mode.SRC_ATOP)
        toolbar.overflowIcon?.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(this, colorRes), PorterDuff.Mode.SRC_ATOP)
    }
}
