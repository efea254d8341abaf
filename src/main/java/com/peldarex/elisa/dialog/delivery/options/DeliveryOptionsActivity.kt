/*
 * Shows the delivery options for an item as a list screen. onCreate builds the view binding by
 * hand and sets up the toolbar and RecyclerView. It then asks DeliveryOptionsViewModel to load
 * options using IDs and flags from the launching intent. Three observers react: state shows the
 * progress bar while loading, event hides it on error, and mappedState hides it and submits the
 * loaded items to the adapter. A result from a launched activity either goes to
 * ActivityExtensions.handleResultOk or resets the CTA button so it can be pressed again.
 */
package com.peldarex.elisa.dialog.delivery.options

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.peldarex.elisa.custom.views.buttons.ShparkleButton
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityDeliveryOptionsBinding
import deliveryoptions.DeliveryOptionsAdapter
import deliveryoptions.DeliveryOptionsDecorationHost
import deliveryoptions.DeliveryOptionsItemDecoration
import dialog.R
import extensions.ActivityExtensions
import app.image.ImageLoader as IconLoader
import javax.inject.Inject
import toolbar.ToolbarBinding

@AndroidEntryPoint
class DeliveryOptionsActivity : Hilt_DeliveryOptionsActivity(), DeliveryOptionsDecorationHost {


    @Inject
    lateinit var iconLoader: IconLoader
    /**
     * Obtained through viewModels(), so the same instance survives configuration changes while the
     * activity is recreated.
     */
    private val viewModel: DeliveryOptionsViewModel by viewModels()
    private lateinit var viewAdapter: DeliveryOptionsAdapter
    private lateinit var binding: ActivityDeliveryOptionsBinding

    // Values passed in by the launching intent, read once on first access
    private val Intent.itemId: String by lazy { requireNotNull(intent.getStringExtra("itemId")) }

    private val Intent.buyerId: String by lazy { requireNotNull(intent.getStringExtra("buyerId")) }

    private val Intent.sellerId: String by lazy { requireNotNull(intent.getStringExtra("sellerId")) }

    private val Intent.chatId: String by lazy { requireNotNull(intent.getStringExtra("chatId")) }

    private val Intent.activityId: String by lazy { requireNotNull(intent.getStringExtra("activityId")) }

    /**
     * Missing boolean extras fall back to false instead of throwing.
     */
    private val Intent.extraFlag: Boolean by lazy { intent.getBooleanExtra("extraFlag", false) }

    private val Intent.secondaryExtraFlag: Boolean by lazy { intent.getBooleanExtra("secondaryExtraFlag", false) }

    private val navigationAction: () -> Unit = { finish() }


    /**
     * The clicked value is ignored; any click reported by the adapter just closes the screen.
     */
    private val backClickListener: (Any) -> Unit = { finish() }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other result code, including RESULT_CANCELED, takes the else branch and stops the
        // CTA loading state so the user can retry.
        if (resultCode == RESULT_OK) {
            ActivityExtensions.handleResultOk(this)
        } else {
            binding.ctaButton.setLoading(false)
            binding.ctaButton.isEnabled = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bind the layout's views, failing on any missing one
        val view = layoutInflater.inflate(R.layout.activity_delivery_options, null, false)
        // Builds the NullPointerException thrown for a missing view, naming its resource so the
        // failing ID shows in the crash.
        val missingView = { id: Int ->
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
        val ctaButton = ViewBindings.findChildViewById<ShparkleButton>(view, R.id.ctaButton)
            ?: throw missingView(R.id.ctaButton)
        val ctaContainer = ViewBindings.findChildViewById<FrameLayout>(view, R.id.ctaContainer)
            ?: throw missingView(R.id.ctaContainer)
        val ctaShadow = ViewBindings.findChildViewById<View>(view, R.id.ctaShadow)
            ?: throw missingView(R.id.ctaShadow)
        val deliveryOptionsRecyclerView =
            ViewBindings.findChildViewById<RecyclerView>(view, R.id.deliveryOptionsRecyclerView)
                ?: throw missingView(R.id.deliveryOptionsRecyclerView)
        val descriptionTextView = ViewBindings.findChildViewById<TextView>(view, R.id.descriptionTextView)
            ?: throw missingView(R.id.descriptionTextView)
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressBar)
            ?: throw missingView(R.id.progressBar)
        // The layout root must be a ConstraintLayout or this cast throws ClassCastException; it
        // fills both root slots of the binding.
        val rootLayout = view as ConstraintLayout
        val titleTextView = ViewBindings.findChildViewById<TextView>(view, R.id.titleTextView)
            ?: throw missingView(R.id.titleTextView)
        val toolbarView = ViewBindings.findChildViewById<View>(view, R.id.toolbar)
            ?: throw missingView(R.id.toolbar)
        // The toolbar view must be a Toolbar; it is passed as both the root and the toolbar of
        // ToolbarBinding.
        val toolbarWidget = toolbarView as Toolbar
        val toolbarBinding = ToolbarBinding(toolbarWidget, toolbarWidget, 13)
        val topLineHeader = ViewBindings.findChildViewById<View>(view, R.id.topLineHeader)
            ?: throw missingView(R.id.topLineHeader)
        binding = ActivityDeliveryOptionsBinding(
            rootLayout,
            ctaButton,
            ctaContainer,
            ctaShadow,
            deliveryOptionsRecyclerView,
            descriptionTextView,
            progressBar,
            rootLayout,
            titleTextView,
            toolbarBinding,
            topLineHeader
        )

        ActivityExtensions.prepareWindow(this)
        setContentView(binding.root)

        binding.toolbar.toolbar.apply {
            com.bumptech.glide.b.d0(this, R.color.dark_green_200)
            title = ""
            setSupportActionBar(this)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            // Set after setSupportActionBar so this listener, not the action bar's home-item
            // dispatch, handles the navigation icon.
            setNavigationOnClickListener { navigationAction() }
        }

        viewAdapter = DeliveryOptionsAdapter(
            iconLoader,
            backClickListener
        )
        binding.deliveryOptionsRecyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = viewAdapter
            // The activity is passed twice: as the context and as the
            // DeliveryOptionsDecorationHost this class implements.
            addItemDecoration(
                DeliveryOptionsItemDecoration(
                    this@DeliveryOptionsActivity,
                    R.dimen.delivery_item_separator_margin_top_bottom,
                    R.dimen.delivery_item_option_margin_top_bottom,
                    this@DeliveryOptionsActivity
                )
            )
        }

        // Runs on every onCreate, so a recreated activity starts a fresh request in the retained
        // ViewModel; each ID extra must be present or this call throws.
        viewModel.loadDeliveryOptions(
            intent.itemId,
            intent.buyerId,
            intent.sellerId,
            intent.chatId,
            intent.activityId,
            intent.extraFlag,
            intent.secondaryExtraFlag
        )
        viewModel.state.observe(this,
            this@DeliveryOptionsActivity::observeDataState
        )
        viewModel.event.observe(this,
            this@DeliveryOptionsActivity::observeDataEvent
        )
        viewModel.mappedState.observe(this,
            this@DeliveryOptionsActivity::observeDataMap
        )

    }

    private fun observeDataState(state: DeliveryOptionsContract.State) {
        // Visible only for Loading; any other state hides the bar.
        binding.progressBar.isVisible = state is DeliveryOptionsContract.State.Loading
    }

    private fun observeDataEvent(event: DeliveryOptionsContract.Event) {
        // Other events are ignored, and the list keeps whatever it last showed.
        if (event is DeliveryOptionsContract.Event.Error) {
            binding.progressBar.isVisible = false
        }
    }

    private fun observeDataMap(state: DeliveryOptionsContract.State) {
        // Other states reaching this observer are ignored; only DeliveryOptions replaces the
        // adapter's list.
        if (state is DeliveryOptionsContract.State.DeliveryOptions) {
            binding.progressBar.isVisible = false
            viewAdapter.submitList(state.items)
        }
    }
}
