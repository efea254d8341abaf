/*
 * Shows one help topic as a scrolling list of sections, each listing its sub-topics as tappable
 * rows, and can end with a block of contact rows. onCreate binds the layout and sets up the
 * toolbar. It then takes the topic from saved state first and from the launch intent second. If
 * neither has one, it shows the progress bar and fetches the topic for a category id on an IO
 * thread, delivering the result on the main thread. buildContent reads the shared topic field and
 * relies on toolbarViewHolder already being set. The topic is saved across recreation, and the
 * pending fetch is disposed in onDestroy.
 */
package com.peldarex.elisa.help

import D8.HelpServiceImpl
import app.compat.setUpWindow
import H4.BigDecimalUtils
import U.ActivityBuyPostageLabelBinding
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.os.BundleCompat
import androidx.viewbinding.ViewBindings
import c6.ToolbarScrollHelper
import c7.BackAction
import c7.HelpCallback
import c7.HelpClickListener
import c7.HelpService
import com.android.billingclient.api.O_2
import com.peldarex.elisa.core.HelpCenterData
import com.peldarex.elisa.help.search.FindHelpActivity
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import r0.SwitchRowBinding
import z7.TopicMapper

@AndroidEntryPoint
class HelpActivity : Hilt_HelpActivity() {

    /**
     * onCreate casts this to HelpServiceImpl, so a different injected implementation would throw
     * ClassCastException when no topic is supplied.
     */
    @Inject
    lateinit var helpService: HelpService

    lateinit var binding: SwitchRowBinding
    /**
     * Stays null until it is restored from saved state, read from the intent, or loaded. It is
     * written back in onSaveInstanceState.
     */
    var topic: Topic? = null
    /**
     * Set only on the fetch path, so it stays null when a topic came with saved state or the
     * intent.
     */
    var disposable: Disposable? = null
    /**
     * Assigned in onCreate before either path can reach buildContent, which hands it the scroll
     * view.
     */
    lateinit var toolbarViewHolder: ToolbarScrollHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bind the activity layout, failing if a required view is missing
        val view = layoutInflater.inflate(R.layout.activity_help, null, false)
        // Tracks the id currently being looked up, so the exception at the end names whichever
        // required view was not found.
        var missingId = R.id.contentContainer
        val contentContainer = ViewBindings.findChildViewById<FrameLayout>(view, missingId)
        if (contentContainer != null) {
            missingId = R.id.loadingProgressBar
            val loadingProgressBar = ViewBindings.findChildViewById<ProgressBar>(view, missingId)
            if (loadingProgressBar != null) {
                missingId = R.id.toolbar
                val toolbarView = ViewBindings.findChildViewById<View>(view, missingId)
                if (toolbarView != null) {
                    val toolbarRoot = toolbarView as Toolbar
                    val toolbarBinding = ActivityBuyPostageLabelBinding(toolbarRoot, toolbarRoot, 13)
                    binding = SwitchRowBinding(
                        view as ConstraintLayout,
                        contentContainer,
                        loadingProgressBar,
                        toolbarBinding
                    )
                    setContentView(binding.root)
                    setUpWindow()

                    val toolbar = findViewById<Toolbar>(R.id.toolbar)
                    toolbar.setNavigationIcon(R.drawable.ic_navigation_back)

                    setSupportActionBar(toolbar)
                    supportActionBar?.setDisplayHomeAsUpEnabled(true)
                    val actionBar = supportActionBar
                    val toolbarHelper = ToolbarScrollHelper()
                    toolbarHelper.toolbar = toolbar
                    toolbarHelper.actionBar = actionBar
                    toolbarHelper.setNavigationAction(BackAction(this, 0))
                    toolbarViewHolder = toolbarHelper

                    // Saved state wins over the intent. After a rotation that follows a successful
                    // fetch, the bundle already holds the topic, so no second request is made.
                    topic = savedInstanceState?.let {
                        BundleCompat.getParcelable(it, SAVED_STATE_KEY_SECTIONS, Topic::class.java)
                    } ?: intent?.let {
                        IntentCompat.getParcelableExtra(it, INTENT_EXTRA_TOPIC, Topic::class.java)
                    }
                    val currentTopic = topic
                    if (currentTopic != null) {
                        supportActionBar?.title = currentTopic.title
                        buildContent()
                    } else {
                        (binding.loadingProgressBar as ProgressBar).visibility = View.VISIBLE
                        val helpServiceImpl = helpService as HelpServiceImpl
                        val categoryId = intent?.let {
                            IntentCompat.getParcelableExtra(it, HELP_CENTER_DATA, HelpCenterData::class.java)
                        }?.categoryId ?: ""
                        // Per RxJava's subscribe(onNext, onError), the first HelpCallback receives
                        // the mapped topic and the second receives any error.
                        disposable = helpServiceImpl.api.getTopic(categoryId)
                            .map(TopicMapper(helpServiceImpl, 12))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(HelpCallback(this, 0), HelpCallback(this, 1))
                    }
                    return
                }
            }
        }
        // Reached only if one of the three required views is missing; missingId holds the id of
        // that view.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // A null topic is also stored. onCreate then sees null and falls back to the intent.
        outState.putParcelable(SAVED_STATE_KEY_SECTIONS, topic)
        super.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops a pending fetch from delivering to this destroyed activity.
        disposable?.dispose()
    }

    /**
     * Builds a ScrollView holding a vertical LinearLayout from the current topic and adds it to
     * the bound container. Each call adds another scroll view without removing earlier ones.
     */
    fun buildContent() {
        val layout: ViewGroup = binding.connectionErrorLayout as FrameLayout
        val sectionBaseScrollView = ScrollView(this)
        sectionBaseScrollView.setBackgroundResource(R.color.dark_green_5)
        val sectionContentLayout = LinearLayout(this)
        sectionContentLayout.orientation = LinearLayout.VERTICAL
        // Applied below as left and right padding of the content layout.
        val margin =
            sectionContentLayout.resources.getDimension(R.dimen.article_web_view_margin).toInt()

        // If topic or its sections is null, no section views are built.
        topic?.sections?.forEach { section ->
            val sectionView = LinearLayout(this)
            sectionView.orientation = LinearLayout.VERTICAL
            val sectionTitle = section.title
            val itemsContainer = LinearLayout(this)

            itemsContainer.orientation = LinearLayout.VERTICAL
            itemsContainer.dividerDrawable =
                ContextCompat.getDrawable(itemsContainer.context, R.drawable.splitter)
            // SHOW_DIVIDER_MIDDLE draws the splitter only between rows, not above the first row or
            // below the last.
            itemsContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
            section.topics.forEach {

                val item = layoutInflater.inflate(
                    R.layout.help_topic_item,
                    itemsContainer,
                    false
                ) as TextView
                item.text = it.title
                item.setOnClickListener(HelpClickListener(this, it, 0))
                itemsContainer.addView(item)
            }
            sectionView.addView(itemsContainer)
            sectionContentLayout.addView(sectionView)
            // Headers appear only when the topic has more than DEFAULT_SIZE (1) sections. With
            // three sections, each gets its title above its rows; with one section, no header is
            // added.
            if (BigDecimalUtils.orZero(topic?.sections?.size) > DEFAULT_SIZE) {
                val titleView = layoutInflater.inflate(
                    R.layout.help_section_header,
                    sectionView,
                    false
                ) as TextView
                titleView.text = sectionTitle
                // Index 0 places the header above the items container that was already added.
                sectionView.addView(titleView, 0)
            }
        }
        val currentTopic = topic
        // The contact block is added only when contactFormVisible is true. Within it, the phone
        // row depends on a non-empty phoneNumber, but the e-mail row is always added.
        if (currentTopic != null && currentTopic.contactFormVisible) {
            val itemsContainer = LinearLayout(this)

            itemsContainer.orientation = LinearLayout.VERTICAL
            itemsContainer.dividerDrawable =
                ContextCompat.getDrawable(itemsContainer.context, R.drawable.splitter)
            itemsContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
            if (currentTopic.phoneNumber.isNotEmpty()) {
                val contactView = layoutInflater.inflate(
                    R.layout.help_contact_section_item,
                    itemsContainer,
                    false
                ) as TextView
                contactView.text = currentTopic.phoneNumber
                contactView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_phone, 0, 0, 0)
                // The phone and e-mail rows both pass the whole topic, told apart by the tags 1
                // and 2. Sub-topic rows above use tag 0 with the sub-topic.
                contactView.setOnClickListener(HelpClickListener(this, currentTopic, 1))
                itemsContainer.addView(contactView)
            }
            val emailView = layoutInflater.inflate(
                R.layout.help_contact_section_item,
                itemsContainer,
                false
            ) as Button
            emailView.text = getString(R.string.send_us_an_e_mail)
            emailView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.envelope, 0, 0, 0)
            emailView.setOnClickListener(HelpClickListener(this, currentTopic, 2))
            itemsContainer.addView(emailView)

            // This container goes into the scrolling section list, right under its header.
            val titleView = layoutInflater.inflate(
                R.layout.help_section_header,
                sectionContentLayout,
                false
            ) as TextView
            titleView.text = getString(R.string.still_need_to_contact_us)
            // These are appended after every section, so the contact block always comes last.
            sectionContentLayout.addView(titleView)
            sectionContentLayout.addView(itemsContainer)
        }

        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        sectionContentLayout.setPadding(margin, 0, margin, 0)
        params.gravity = Gravity.CENTER_HORIZONTAL
        sectionContentLayout.layoutParams = params

        sectionBaseScrollView.addView(sectionContentLayout)
        // Runs before the scroll view is added to the container.
        toolbarViewHolder.attachContent(sectionBaseScrollView, false)

        layout.addView(sectionBaseScrollView)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_help, menu)
        val searchMenuItem = menu.findItem(R.id.action_search)
        if (searchMenuItem != null) {
            // mutate() gives this icon its own drawable state, so the tint does not spread to
            // other users of the same resource.
            val searchMenuIcon = searchMenuItem.icon?.mutate()
            if (searchMenuIcon != null) {
                DrawableCompat.setTint(
                    searchMenuIcon,
                    ContextCompat.getColor(this, R.color.dark_green_200)
                )
                DrawableCompat.setTintMode(searchMenuIcon, PorterDuff.Mode.SRC_ATOP)
            }
            searchMenuItem.icon = searchMenuIcon
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // This is the up arrow enabled in onCreate.
            android.R.id.home -> {
                finish()
                true
            }
            R.id.action_search -> {
                // Opens search on top of this screen; this activity is not finished.
                val startFindHelpIntent = Intent(this, FindHelpActivity::class.java)
                startActivity(startFindHelpIntent)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun finish() {
        super.finish()
        // The extra defaults to false, so O_2.E0 runs only when the launcher set it to true.
        if (intent.getBooleanExtra(EXIT_WITH_ANIMATION, false)) {
            O_2.E0(this, R.anim.no_move_animation, R.anim.exit_to_right)
        }
    }
    companion object {
        /**
         * Despite its name, this key holds the whole Topic.
         */
        private const val SAVED_STATE_KEY_SECTIONS = "SAVED_STATE_KEY_SECTIONS"
        const val INTENT_EXTRA_TOPIC = "INTENT_EXTRA_TOPIC"
        private const val HELP_CENTER_DATA = "help_center_data"
        private const val EXIT_WITH_ANIMATION = "exit_with_animation"
        /**
         * The number of sections a topic must exceed before section headers are shown.
         */
        private const val DEFAULT_SIZE = 1
    }

}
