/*
 * Shows a help topic as a scrolling list of sections, each holding its subtopic entries, followed
 * by phone and e-mail contact rows when the topic enables them. onCreate takes the topic from
 * saved state first, then from the launching intent. Only when both are missing does it request
 * the topic from HelpService, using the category id in the help_center_data extra. However it
 * arrives, the topic is kept in the topic field, written out on save so a recreated activity does
 * not fetch it again, and rendered by populateSections. The pending request is held in disposables
 * and disposed in onDestroy.
 */
package com.peldarex.android.help

import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.os.PersistableBundle
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.os.BundleCompat
import com.peldarex.android.R
import com.peldarex.android.core.common.entity.HelpCenterData
import com.peldarex.android.core.common.entity.help.Topic
import com.peldarex.android.help.search.FindHelpActivity
import app.compat.SchedulerProvider
import app.compat.ViewUtils
import app.compat.overrideTransition
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityHelpBinding
import app.dispatch.ActionDispatcher
import app.dispatch.HelpService
import app.helpers.createUnsafeLazy
import app.help.TopicClickListener
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject
import app.resources3.ToolbarElevationController
import androidx.activity.enableEdgeToEdge
import app.compat.setVisibleOrGone
import app.util.CommonUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Lists a help topic's sections. Each entry opens another HelpActivity carrying that subtopic, or its article.
 */
@AndroidEntryPoint
class HelpActivity : Hilt_HelpActivity() {

    companion object {
        private const val INTENT_EXTRA_TOPIC = "INTENT_EXTRA_TOPIC"
        private const val SAVED_STATE_KEY_SECTIONS = "SAVED_STATE_KEY_SECTIONS"
    }

    /**
     * Built on first access, which is the setContentView call in onCreate; every later use reads
     * the same instance.
     */
    internal val binding by createUnsafeLazy { ActivityHelpBinding.inflate(layoutInflater) }

    /**
     * Holds the topic request so onDestroy can dispose it and its callbacks never touch a
     * destroyed activity's views.
     */
    private val disposables = CompositeDisposable()

    @Inject
    lateinit var helpService: HelpService

    @Inject
    lateinit var schedulerProvider: SchedulerProvider

    /**
     * Set in onCreate before any path reaches populateSections, which calls it at the end. Calling
     * populateSections earlier would throw UninitializedPropertyAccessException.
     */
    lateinit var toolbarViewHolder: ToolbarElevationController

    /**
     * Null until resolved from saved state, the intent or the network. It is what
     * onSaveInstanceState stores.
     */
    var topic: Topic? = null

    override fun finish() {
        super.finish()
        // The exit animation is applied only when the launcher set this extra to true; without it
        // the default transition is used.
        if (intent.getBooleanExtra("exit_with_animation", false)) {
            overrideTransition(this, R.anim.no_move_animation, R.anim.exit_to_right)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.rootView)
        enableEdgeToEdge()

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val controller = ToolbarElevationController(binding.toolbar, supportActionBar)
        controller.setNavigationAction { finish() }
        toolbarViewHolder = controller

        // Saved state wins over the intent. After a rotation that follows a network load, the
        // fetched topic is restored here, so the missing intent extra does not trigger a second
        // request.
        topic = if (savedInstanceState != null) {
            BundleCompat.getParcelable(savedInstanceState, SAVED_STATE_KEY_SECTIONS, Topic::class.java)
        } else {
            null
        }
        if (topic == null) {
            topic = if (intent != null) {
                IntentCompat.getParcelableExtra(intent, INTENT_EXTRA_TOPIC, Topic::class.java)
            } else {
                null
            }
        }

        // The !! is needed because topic is a mutable property, which Kotlin cannot smart-cast
        // even right after the null check.
        if (topic != null) {
            supportActionBar?.title = topic!!.title
            populateSections()
        } else {
            // The spinner stays up until the request succeeds or fails.
            binding.loadingView.setVisibleOrGone(true)
            val helpCenterData = if (intent != null) {
                IntentCompat.getParcelableExtra(intent, "help_center_data", HelpCenterData::class.java)
            } else {
                null
            }
            // When the help_center_data extra is missing, the request is still made, without a
            // category id from it.
            val disposable = helpService.peldarexService
                .getHelpTopic(helpCenterData?.categoryId ?: "")
                .map { ActionDispatcher(helpService, 3).apply(it) as Topic }
                .subscribeOn(schedulerProvider.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { topic ->
                        this.topic = topic
                        // Sections are built before the spinner is hidden, so the list is in place
                        // when it disappears.
                        populateSections()
                        binding.loadingView.setVisibleOrGone(false)
                        supportActionBar?.title = topic.title
                    },
                    { error ->
                        // The spinner gives way to the failure's message.
                        binding.loadingView.setVisibleOrGone(false)
                        // The first parsed error supplies both title and message. With none, the
                        // title stays empty and the message falls back to the throwable's own
                        // message.
                        val first = CommonUtils.getErrors(error).firstOrNull()
                        MaterialAlertDialogBuilder(this).setTitle(first?.title).setMessage(first?.message ?: error.message)
                            .setPositiveButton(R.string.OK, null).show()
                    },
                )
            // Any failure inside map, including a failed cast to Topic, reaches the error callback
            // above and not the success path.
            disposables.add(disposable)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_help, menu)
        val searchItem = menu.findItem(R.id.action_search)
        if (searchItem != null) {
            // mutate gives this item its own drawable state, so the tint does not spread to other
            // users of the same icon resource.
            val searchIcon = searchItem.icon?.mutate()
            if (searchIcon != null) {
                val color = ContextCompat.getColor(this, R.color.dark_green_200)
                // SRC_ATOP paints the colour only where the icon is opaque, keeping its shape.
                val mode = PorterDuff.Mode.SRC_ATOP

                DrawableCompat.setTint(searchIcon, color)
                DrawableCompat.setTintMode(searchIcon, mode)
            }
            searchItem.setIcon(searchIcon)
        }
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            R.id.action_search -> {
                // The search screen opens on top of this one, and this activity stays in the back
                // stack.
                this.startActivity(Intent(this, FindHelpActivity::class.java))
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // A null topic is stored as null. On restore, the intent and then the network are tried
        // again.
        outState.putParcelable(SAVED_STATE_KEY_SECTIONS, topic)
        super.onSaveInstanceState(outState)
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        // The persistable overload stores the topic too, so it survives on whichever save path the
        // system uses.
        outState.putParcelable(SAVED_STATE_KEY_SECTIONS, topic)
        super.onSaveInstanceState(outState, outPersistentState)
    }

    /**
     * Builds the whole page in code: a ScrollView holding a vertical list with one block per
     * section, then the optional contact block. It adds a new ScrollView to container on each
     * call.
     */
    fun populateSections() {
        val container = binding.container
        val scrollView = ScrollView(this).apply {
            setBackgroundResource(R.color.dark_green_5)
        }
        val linearLayout = LinearLayout(this)
        val margin = linearLayout.resources.getDimension(R.dimen.article_web_view_margin).toInt()
        linearLayout.orientation = LinearLayout.VERTICAL

        topic?.sections?.forEach { (title, topics) ->
            val sectionView = LinearLayout(this).apply {
                orientation = LinearLayout.VERTICAL
            }
            // Headers appear only when there are two or more sections. A topic with a single
            // section shows its entries without a title, while three sections each get one.
            if (ViewUtils.unboxInt(topic?.sections?.size) > 1) {
                val header = layoutInflater.inflate(R.layout.help_section_header, sectionView, false) as TextView
                header.text = title
                sectionView.addView(header)
            }

            val contentView = LinearLayout(this).apply {
                orientation = LinearLayout.VERTICAL
                dividerDrawable = ContextCompat.getDrawable(context, R.drawable.splitter)
                // Dividers go only between entries, not above the first or below the last.
                showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
            }

            topics.forEach { topic ->
                val itemView = layoutInflater.inflate(R.layout.help_topic_item, contentView, false) as TextView
                itemView.text = topic.title
                // A subtopic with sections opens in another HelpActivity (as an extra, so no request is
                // made); an article runs its action, which opens it.
                itemView.setOnClickListener(TopicClickListener(this, topic, 0))
                contentView.addView(itemView)
            }

            sectionView.addView(contentView)
            linearLayout.addView(sectionView)
        }

        // The contact block is added after all sections, so it is always last. Its e-mail row is
        // always present, while the phone row needs a non-empty number.
        topic?.takeIf { it.contactFormVisible }?.let { topic ->
            val section = getLayoutInflater().inflate(R.layout.help_section_header, linearLayout, false) as TextView
            section.text = getString(R.string.still_need_to_contact_us)

            val itemsContainer = LinearLayout(this).apply {
                orientation = LinearLayout.VERTICAL
                dividerDrawable = ContextCompat.getDrawable(context, R.drawable.splitter)
                showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
            }

            if (topic.phoneNumber.isNotEmpty()) {
                val phoneButton = layoutInflater.inflate(
                    R.layout.help_contact_section_item,
                    itemsContainer,
                    false,
                ) as TextView
                phoneButton.text = topic.phoneNumber
                phoneButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_phone, 0, 0, 0)
                phoneButton.setOnClickListener {
                    // ACTION_DIAL only fills the number into the dialer; the user still places the
                    // call.
                    startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + topic.phoneNumber)))
                }
                itemsContainer.addView(phoneButton)
            }

            val emailButton = layoutInflater.inflate(
                R.layout.help_contact_section_item,
                itemsContainer,
                false,
            ) as Button
            emailButton.text = getString(R.string.send_us_an_e_mail)
            emailButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.envelope, 0, 0, 0)
            emailButton.setOnClickListener {
                startActivity(
                    Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).putExtra(Intent.EXTRA_SUBJECT, topic.title),
                )
            }
            itemsContainer.addView(emailButton)

            linearLayout.addView(section)
            linearLayout.addView(itemsContainer)
        }

        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // Horizontal padding comes from the dimension cut down to whole pixels by toInt. For
        // example, 16.6 px becomes 16.
        linearLayout.setPadding(margin, 0, margin, 0)
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL
        linearLayout.setLayoutParams(layoutParams)
        scrollView.addView(linearLayout)

        // The toolbar controller is attached to this scroll view before the view is added to the
        // screen.
        toolbarViewHolder.observeScrollView(scrollView, false)
        container.addView(scrollView)
    }
}
