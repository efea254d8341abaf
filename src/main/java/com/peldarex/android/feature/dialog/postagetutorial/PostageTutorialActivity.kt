/*
 * Shows a fixed postage tutorial: a toolbar that reacts to scrolling, a list of three completed
 * steps, and a markdown text taken from the intent. It also has buttons to close, to finish, and
 * to open the share-image screen. onCreate does all setup in one pass; the content view is set
 * from the binding before the toolbar, list and text are reached through it. The markdown renderer
 * is built with a heading plugin and four heading span factories, then fills the navigation text,
 * which copies its own plain text to the clipboard when tapped. The action button's launch goes
 * through onButtonClicked in the companion object, and the result comes back through
 * activityLauncher.
 */
package com.peldarex.android.feature.dialog.postagetutorial

import com.jakewharton.rxbinding4.view.clicks
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import app.activityresult.ActivityResultHandler
import app.activityresult.MarkwonBuilder
import app.dispatch2.DispatchHandler as ViewClickConsumer
import app.helpers.createUnsafeLazy
import app.image.ImageLoader
import app.listeners.ScrollChangeHandler
import app.postage.ui.PostageTutorialAction
import app.postage.ui.SoldConfirmationStepAdapter
import app.resources.DrawableIds
import app.resources.StringResources
import app.resources.StyleResources
import app.resources3.ToolbarElevationController
import app.rx.autoDispose
import app.resources.Dimens as TextStyles
import app.ui.binding3.PostageTutorialBinding
import app.resources5.MessageBroadcasts.showMessageToast
import com.peldarex.android.core.common.entity.StepView
import com.peldarex.android.core.common.entity.image.ImageAssetDTO
import headings.HeadingSpanFactory
import markdown.MarkdownHeadingPlugin
import headings.HeadingSpanFactory as HeadingSpan
import app.checkout.common.copyToClipboard
import androidx.activity.enableEdgeToEdge
import java.util.ArrayList
import java.util.concurrent.TimeUnit

internal class PostageTutorialActivity : AppCompatActivity() {
    /**
     * Built on first access through getBinding; every view on this screen is read from this one
     * lazily created instance.
     */
    internal val binding: Lazy<PostageTutorialBinding> = createUnsafeLazy { PostageTutorialAction(this, 1).invoke() as PostageTutorialBinding }
    /**
     * Registered as a field so that registration happens while the activity is being constructed,
     * before it is started, which the Activity Result API requires.
     */
    internal val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 11))

    fun getBinding() = binding.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(getBinding().root)
        enableEdgeToEdge()

        // setSupportActionBar must run before the controller below reads supportActionBar, which
        // is null until then.
        getBinding().toolbar.apply {
            setTitleTextAppearance(
                context,
                StyleResources.Elisa_ActionBar_TitleTextAppearance
            )
            setSupportActionBar(this)
        }


        ToolbarElevationController(
            toolbar = getBinding().toolbar,
            actionBar = supportActionBar
        ).apply {
            setNavigationAction { PostageTutorialAction(this@PostageTutorialActivity, 0).invoke() }
            observeScrollView(getBinding().scrollView, false)
        }
        getBinding().scrollView.viewTreeObserver
            .addOnScrollChangedListener(ScrollChangeHandler(this, 2))

        // Clicks are throttled and disposed with the lifecycle of the view's context, if it has one
        val closeButton = getBinding().closeButton
        val closeOwner = closeButton.context as? LifecycleOwner
        val closeDisposable = closeButton.clicks()
            .throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe {
                finish()
            }
        autoDispose(closeDisposable, closeOwner)

        // All three steps are marked completed and none is marked first or last. Each image
        // carries the drawable's full resource name from getResourceName rather than its numeric
        // id.
        val stepAdapter = SoldConfirmationStepAdapter(ImageLoader(3))
        getBinding().stepsList.adapter = stepAdapter
        getBinding().stepsList.layoutManager = LinearLayoutManager(this)
        stepAdapter.steps = buildList {
            add(
                StepView(
                    title = resources.getString(StringResources.postage_tutorial_step_one_title),
                    isCompleted = true,
                    image = ImageAssetDTO(
                        resources.getResourceName(DrawableIds.ic_stepper_step_1), ""
                    ),
                    isFirst = false,
                    isLast = false,
                )
            )
            add(
                StepView(
                    title = resources.getString(StringResources.postage_tutorial_step_two_title),
                    isCompleted = true,
                    image = ImageAssetDTO(
                        resources.getResourceName(DrawableIds.ic_stepper_step_2), ""
                    ),
                    isFirst = false,
                    isLast = false,
                )
            )
            add(
                StepView(
                    title = resources.getString(StringResources.postage_tutorial_step_three_title),
                    isCompleted = true,
                    image = ImageAssetDTO(
                        resources.getResourceName(DrawableIds.ic_stepper_step_3), ""
                    ),
                    isFirst = false,
                    isLast = false,
                )
            )
        }
        // Tells the list its whole data set changed, so the three steps just assigned are drawn.
        stepAdapter.notifyDataSetChanged()

        val navigationText = getBinding().navigationText
        val textContext = navigationText.context
        val markwonBuilder = MarkwonBuilder(textContext)
        // Every plugin must be in the builder before build is called. The heading span factories
        // below cover levels 1 to 4, with styles running from big to extra small.
        markwonBuilder.usePlugin(MarkdownHeadingPlugin(0))
        val headingPlugins = ArrayList<HeadingSpan>()
        headingPlugins.add(HeadingSpanFactory.create(textContext, 1, TextStyles.markwon_title_big))
        headingPlugins.add(HeadingSpanFactory.create(textContext, 2, TextStyles.markwon_title_medium))
        headingPlugins.add(HeadingSpanFactory.create(textContext, 3, TextStyles.markwon_title_small))
        headingPlugins.add(HeadingSpanFactory.create(textContext, 4, TextStyles.markwon_title_extra_small))
        for (plugin in headingPlugins) {
            markwonBuilder.plugins.add(plugin)
        }
        val markdownRenderer = markwonBuilder.build()
        // Single line breaks become paragraph breaks in the rendered markdown
        val markdown = intent.extras?.getString("extra_navigation_button").orEmpty().replace("\n", "\n\n")
        markdownRenderer.setMarkdown(navigationText, markdown)

        val actionButton = getBinding().actionButton
        val actionOwner = actionButton.context as? LifecycleOwner
        val actionDisposable = actionButton.clicks()
            .throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe(ViewClickConsumer(5, actionButton, this))
        autoDispose(actionDisposable, actionOwner)

        val textOwner = navigationText.context as? LifecycleOwner
        val textDisposable = navigationText.clicks()
            .throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe {
                copyTextToClipboard()
            }
        autoDispose(textDisposable, textOwner)

        // The done button, like the close button, only finishes the screen.
        val doneButton = getBinding().doneButton
        val doneOwner = doneButton.context as? LifecycleOwner
        val doneDisposable = doneButton.clicks()
            .throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe {
                finish()
            }
        autoDispose(doneDisposable, doneOwner)

    }

    internal fun copyTextToClipboard() {
        // This is the rendered text, so toString gives the words without markdown markup or
        // styling spans.
        val text = getBinding().navigationText.text
        // The clipboard entry gets a null label; the toast that follows confirms the copy.
        copyToClipboard(null, text.toString())
        val message = resources.getString(StringResources.copied_to_clipboard)
        showMessageToast(this, message)
    }

    companion object {
        // Read by the helper classes that serve this screen; they only touch it.
        const val DEFAULT_FLAGS = 0

        /**
         * The action button opens the share-image screen with the share information this screen
         * was started with; without it nothing is launched. Its result comes back through
         * activityLauncher.
         */
        fun onButtonClicked(activity: PostageTutorialActivity) {
            // BundleCompat picks the typed getter where the platform offers it and the older
            // getter elsewhere, so the same call serves every API level.
            val info = activity.intent.extras?.let {
                androidx.core.os.BundleCompat.getParcelable(it, "share_image_information", com.peldarex.android.core.common.entity.ShareImageInformation::class.java)
            } ?: return
            val intent = android.content.Intent(activity, com.peldarex.android.feature.dialog.shareimage.DialogShareImageActivity::class.java)
            activity.activityLauncher.launch(intent.putExtra("share_image_information", info))
        }
    }
}
