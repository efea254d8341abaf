/*
 * Shows a three-step postage tutorial above a shipping address that arrives as Markdown in the
 * launching intent. onCreate inflates the layout and resolves each view by id into
 * AddressSuggestionBinding. It then links the toolbar to the scroll view, fills the steps list,
 * renders the address and attaches click handlers. Taps on the address holder and the copy button,
 * plus events from the address text, all lead to copyShippingAddress, which copies the rendered
 * text and shows a toast. A result from the address-change launcher is passed straight back to
 * whoever started this activity.
 */
package com.peldarex.elisa.dialog.postagetutorial

import A4.CascaderDialogHelper
import app.activityresult.MarkwonBuilder as MarkdownBuilder
import Ea.LinkPlugin
import L2.AddressSuggestionBinding
import L6.StepsAdapter
import M5.DefaultPlugins
import app.checkout.common.copyToClipboard
import app.compat.setUpWindow
import U.ActivityBuyPostageLabelBinding
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.jakewharton.rxbinding4.view.clicks
import c6.ToolbarScrollHelper
import com.peldarex.elisa.core.entity.image.ImageAssetDTO
import com.peldarex.elisa.custom.views.buttons.ShparkleButton
import db.bindToLifecycle
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import app.ids.StringResources
import app.resources5.MessageBroadcasts as ErrorDisplayUtils
import x6.R_drawable
import x6.R_id
import x6.R_layout
import x6.R_string
import x6.R_style
import z5.PostageStep

/**
 * Activity showing the postage tutorial steps together with the shipping address.
 */
class PostageTutorialActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before setContentView. copyShippingAddress reads it, so it may only run
     * after onCreate.
     */
    private lateinit var binding: AddressSuggestionBinding

    /**
     * Registered as a field because registerForActivityResult must be called before the activity
     * is started. The callback forwards the result code and data unchanged through setResult.
     */
    private val openAddressChangeLauncher: ActivityResultLauncher<Intent> =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                setResult(result.resultCode, result.data)
            }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With a null parent, the returned view is the layout's own root, which is later cast to
        // ConstraintLayout for the binding.
        val view = layoutInflater.inflate(R_layout.postage_tutorial, null, false)

        // Fails with the resource name of the first view missing from the layout.
        fun missingView(id: Int): Nothing =
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each required view is looked up among the root's descendants. The first missing one
        // aborts onCreate with a NullPointerException naming its resource, so later code can treat
        // every view as present.
        val doneButton = ViewBindings.findChildViewById<ShparkleButton>(view, R_id.doneButton)
                ?: missingView(R_id.doneButton)
        val dropOffImage = ViewBindings.findChildViewById<ImageView>(view, R_id.dropOffImage)
                ?: missingView(R_id.dropOffImage)
        val postToLabel = ViewBindings.findChildViewById<TextView>(view, R_id.postToLabel)
                ?: missingView(R_id.postToLabel)
        val scrollView = ViewBindings.findChildViewById<ScrollView>(view, R_id.scrollView)
                ?: missingView(R_id.scrollView)
        val shippingAddressHolder = ViewBindings.findChildViewById<FrameLayout>(view, R_id.shippingAddressHolder)
                ?: missingView(R_id.shippingAddressHolder)
        val shippingAddressImageButton =
                ViewBindings.findChildViewById<ImageButton>(view, R_id.shippingAddressImageButton)
                        ?: missingView(R_id.shippingAddressImageButton)
        val shippingAddressText = ViewBindings.findChildViewById<TextView>(view, R_id.shippingAddressText)
                ?: missingView(R_id.shippingAddressText)
        val stepsRecyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R_id.stepsRecyclerView)
                ?: missingView(R_id.stepsRecyclerView)
        val toolbarView = ViewBindings.findChildViewById<View>(view, R_id.toolbar)
                ?: missingView(R_id.toolbar)
        // The toolbar view serves as both the root and the toolbar of its own binding.
        val toolbarRoot = toolbarView as Toolbar
        val toolbarBinding = ActivityBuyPostageLabelBinding(toolbarRoot, toolbarRoot, 13)
        binding = AddressSuggestionBinding(
                view as ConstraintLayout,
                doneButton,
                dropOffImage,
                postToLabel,
                scrollView,
                shippingAddressHolder,
                shippingAddressImageButton,
                shippingAddressText,
                stepsRecyclerView,
                toolbarBinding
        )
        setContentView(binding.root)
        setUpWindow()

        val toolbar = binding.toolbar.toolbar
        toolbar.setNavigationIcon(R_drawable.ic_navigation_back)
        toolbar.setTitleTextAppearance(toolbar.context, R_style.Elisa_ActionBar_TitleTextAppearance)
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        // The toolbar and action bar are handed to ToolbarScrollHelper, whose navigation action
        // finishes the activity.
        val toolbarScrollHelper = ToolbarScrollHelper()
        toolbarScrollHelper.toolbar = toolbar
        toolbarScrollHelper.actionBar = actionBar
        toolbarScrollHelper.setNavigationClickAction { finish() }
        toolbarScrollHelper.attachScrollView(binding.scrollView, false)
        // canScrollVertically(-1) is true once the content is scrolled away from the top. The
        // toolbar is therefore marked selected while the top is hidden and unselected again when
        // scrolled back.
        binding.scrollView.viewTreeObserver.addOnScrollChangedListener {
            binding.toolbar.toolbar.isSelected = binding.scrollView.canScrollVertically(-1)
        }

        val doneButtonView = binding.doneButton
        // as? yields null instead of throwing when the button's context is not a LifecycleOwner.
        val doneButtonOwner = doneButtonView.context as? LifecycleOwner
        org.bouncycastle.asn1.cryptopro.a.d(doneButtonView, 2000L, TimeUnit.MILLISECONDS)
                .subscribe { finish() }
                .bindToLifecycle(doneButtonOwner)

        val stepsAdapter = StepsAdapter(CascaderDialogHelper())
        binding.stepsRecyclerView.adapter = stepsAdapter
        binding.stepsRecyclerView.layoutManager = LinearLayoutManager(this)
        // Each step pairs a title string with the drawable's full resource name, not its id,
        // wrapped in ImageAssetDTO, added in order from one to three.
        val steps = ArrayList<PostageStep>()
        val stepOneTitle = resources.getString(R_string.postage_tutorial_step_one_title)
        val stepOneIcon = resources.getResourceName(R_drawable.ic_stepper_step_1)
        val stepOneImage = ImageAssetDTO(stepOneIcon, "")
        steps.add(PostageStep(stepOneTitle, stepOneImage))
        val stepTwoTitle = resources.getString(R_string.postage_tutorial_step_two_title)
        val stepTwoIcon = resources.getResourceName(R_drawable.ic_stepper_step_2)
        val stepTwoImage = ImageAssetDTO(stepTwoIcon, "")
        steps.add(PostageStep(stepTwoTitle, stepTwoImage))
        val stepThreeTitle = resources.getString(R_string.postage_tutorial_step_three_title)
        val stepThreeIcon = resources.getResourceName(R_drawable.ic_stepper_step_3)
        val stepThreeImage = ImageAssetDTO(stepThreeIcon, "")
        steps.add(PostageStep(stepThreeTitle, stepThreeImage))
        // The adapter is told to redraw only after the whole list has been assigned.
        stepsAdapter.data = steps
        stepsAdapter.notifyDataSetChanged()

        val addressText = binding.shippingAddressText
        val markdownContext = addressText.context
        // LinkPlugin is added first, then every plugin from DefaultPlugins, all before build
        // creates the renderer.
        val markdownBuilder = MarkdownBuilder(markdownContext)
        markdownBuilder.usePlugin(LinkPlugin())
        for (plugin in DefaultPlugins(markdownContext)) {
            markdownBuilder.plugins.add(plugin)
        }
        val markdown = markdownBuilder.build()
        val navigationButtonText = intent.extras?.getString("extra_navigation_button")
        // A missing extra renders as empty text. Each newline is doubled because Markdown joins
        // lines split by a single newline into one paragraph, so "Main St 1\nTown" becomes two
        // separate paragraphs.
        markdown.setMarkdown(addressText, (navigationButtonText ?: "").replace("\n", "\n\n"))

        val holder: View = binding.shippingAddressHolder
        val holderOwner = holder.context as? LifecycleOwner
        // throttleFirst passes the first tap and drops any others within the next 2000 ms, so a
        // double tap copies only once. The subscription is tied to the holder context's lifecycle.
        holder.clicks().throttleFirst(2000L, TimeUnit.MILLISECONDS)
                .subscribe { copyShippingAddress() }
                .bindToLifecycle(holderOwner)

        val addressTextOwner = addressText.context as? LifecycleOwner
        org.bouncycastle.asn1.cryptopro.a.c(addressText, 2000L, TimeUnit.MILLISECONDS)
                .subscribe { copyShippingAddress() }
                .bindToLifecycle(addressTextOwner)

        val imageButton: View = binding.shippingAddressImageButton
        val imageButtonOwner = imageButton.context as? LifecycleOwner
        // Uses the same two-second throttle as the holder, and copies the same text.
        imageButton.clicks().throttleFirst(2000L, TimeUnit.MILLISECONDS)
                .subscribe { copyShippingAddress() }
                .bindToLifecycle(imageButtonOwner)
    }

    /**
     * Copies the shown shipping address to the clipboard and confirms it with a toast.
     */
    private fun copyShippingAddress() {
        // Reads the text as rendered from Markdown, so the clipboard receives the shown address
        // rather than the raw extra.
        val text = binding.shippingAddressText.text
        copyToClipboard(text)
        val message = resources.getString(StringResources.copied_to_clipboard)
        ErrorDisplayUtils.showToast(this, message)
    }
}
