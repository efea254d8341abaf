/*
 * Lists users for the Facebook-following screen, with follow and unfollow actions,
 * pull-to-refresh, paging and an auto-follow switch bar. onCreate inflates the layout and checks
 * that each required view exists. It wraps the switch holder in its own binding, then wires the
 * refresh layout, the RecyclerView and four observers on FacebookFollowingViewModel. followUser
 * sends a follow request through the view model's repository on the io scheduler and handles the
 * result on the main thread.
 */
package com.peldarex.elisa.settings.follow

import actions.ActionFactory
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import com.peldarex.elisa.settings.R
import com.peldarex.elisa.settings.follow.viewmodel.FacebookFollowingViewModel
import dagger.hilt.android.AndroidEntryPoint
import db.LifecycleDisposables
import followlist.FollowActions
import followlist.FollowController
import followlist.FollowersAdapter
import followlist.SelectedUser
import followresults.FacebookFollowResultConsumer
import followresults.FollowErrorConsumers
import followscreens.FacebookFollowingCallback
import app.event.FacebookFollowingObserver
import followscreens.FacebookUserListObserver
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import labels.ActivityBuyPostageLabelBinding
import app.resources5.MediaUrlProvider
import pagination.ScrollPaginationListener
import app.profile.bio.PageLoader
import refresh.RefreshListener
import registration.RegistrationNameBinding
import session.Session
import touch.TouchListener
import app.compat.setUpWindow as setupUpBarIfNeeded
import users.User

/**
 * An activity that lists the user's Facebook following.
 */
@AndroidEntryPoint
class FacebookFollowingActivity : Hilt_FacebookFollowingActivity(), FollowActions {

    /**
     * Hilt fills this in during super.onCreate, before any later line of onCreate runs.
     */
    @Inject
    lateinit var legacyBinding: Session

    /**
     * Injected before the adapter that needs it is built in onCreate.
     */
    @Inject
    lateinit var mediaUrl: MediaUrlProvider

    lateinit var binding: RegistrationNameBinding

    /**
     * Created at the end of onCreate from the invitation bar's root view, so it cannot be used
     * before the layout is bound.
     */
    lateinit var bannerHelper: SelectedUser

    @Inject
    lateinit var followController: FollowController

    /**
     * Starts as null, so any reader must handle the case where no user is selected.
     */
    var selectedUser: User? = null

    val viewModel: FacebookFollowingViewModel by viewModels()

    /**
     * Registered in a property initializer, which runs during construction; this meets the rule
     * that registerForActivityResult is called before the activity is started. Results go to a
     * FacebookFollowingCallback for this activity.
     */
    val launcher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        FacebookFollowingCallback(this)
    )
    /**
     * Two separate callback instances: the first is passed to the adapter as the follow listener
     * and the second as the unfollow listener.
     */
    val followListener = FacebookFollowingCallback(this)
    val unfollowListener = FacebookFollowingCallback(this)

    /**
     * The request is subscribed on the view model's io scheduler and observed on the main thread,
     * so FacebookFollowResultConsumer and FollowErrorConsumers.facebookFollowing both run on the
     * UI thread.
     */
    fun followUser(user: User) {
        val model = viewModel
        val disposable = model.followRepository.follow(user.id)
            .subscribeOn(model.schedulerProvider.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(FacebookFollowResultConsumer(model, 2), FollowErrorConsumers.facebookFollowing)
        // The subscription is held in the view model's compositeDisposable rather than by the
        // activity, so it stays with the view model when the activity is recreated.
        model.compositeDisposable.add(disposable)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_facebook_following, null, false)
        // Holds the id of the view that is looked up, for the error message if it is missing
        var missingId = R.id.autoFollowToggleHolder
        val toggleHolder: View? = ViewBindings.findChildViewById(view, missingId)
        if (toggleHolder != null) {
            val switchId = R.id.auto_follow_friends_switch
            // This lookup searches inside toggleHolder, not the root, and throws its own error
            // because missingId is not updated for it.
            val autoFollowSwitch: SwitchCompat = ViewBindings.findChildViewById(toggleHolder, switchId)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + toggleHolder.resources.getResourceName(switchId)
                )
            // The holder must be a LinearLayout, or the cast throws ClassCastException.
            val invitationBar = ActivityBuyPostageLabelBinding(toggleHolder as LinearLayout, autoFollowSwitch, 7)
            missingId = R.id.listEmptyMessage
            val listEmptyMessage: TextView? = ViewBindings.findChildViewById(view, missingId)
            if (listEmptyMessage != null) {
                missingId = R.id.recyclerView
                val recyclerView: RecyclerView? = ViewBindings.findChildViewById(view, missingId)
                if (recyclerView != null) {
                    missingId = R.id.swipeRefreshLayout
                    val swipeRefreshLayout: SwipeRefreshLayout? = ViewBindings.findChildViewById(view, missingId)
                    if (swipeRefreshLayout != null) {
                        // Built only after toggleHolder, listEmptyMessage, recyclerView and
                        // swipeRefreshLayout have all been found; the root view is cast to
                        // FrameLayout.
                        binding = RegistrationNameBinding(
                            2,
                            view as FrameLayout,
                            listEmptyMessage,
                            recyclerView,
                            swipeRefreshLayout,
                            invitationBar
                        )
                        setContentView(binding.root)
                        setupUpBarIfNeeded()
                        supportActionBar?.setDisplayHomeAsUpEnabled(true)
                        // The title comes from R.string.Facebook_Following and, like the other
                        // action bar calls, is skipped when there is no action bar.
                        supportActionBar?.setTitle(getString(R.string.Facebook_Following))
                        (binding.swipeRefreshLayout as SwipeRefreshLayout).apply {
                            this.setColorSchemeResources(R.color.going_green)
                            this.setOnTouchListener(TouchListener(this, 2))
                            // The touch listener receives the refresh layout itself, while the
                            // refresh listener receives this activity.
                            this.setOnRefreshListener(RefreshListener(this@FacebookFollowingActivity, 7))
                        }
                        (binding.recyclerView as RecyclerView).apply {
                            // The layout manager must be assigned before the scroll listener is
                            // added, because the listener reads it back through a cast; a null
                            // manager at that point would make the cast throw.
                            layoutManager = LinearLayoutManager(this.context).apply {
                                this.orientation = LinearLayoutManager.VERTICAL
                            }
                            // Built here because mediaUrl is only injected once super.onCreate has
                            // run.
                            adapter = FollowersAdapter(followListener, unfollowListener, mediaUrl)
                            addOnScrollListener(
                                ScrollPaginationListener(
                                    (binding.recyclerView as RecyclerView).layoutManager as LinearLayoutManager
                                ).apply {
                                    // Set after construction: when the list scrolls far enough to
                                    // need more, the listener calls a PageLoader on this activity.
                                    onLoadMore = PageLoader(this@FacebookFollowingActivity, 1)
                                }
                            )
                        }
                        // All four observers stop on destroy and receive the latest value when the
                        // activity starts. users gets its own observer type, while the other three
                        // share FacebookFollowingObserver with different integers.
                        viewModel.viewEvents.observe(this, Observer(FacebookFollowingObserver(this, 0)))
                        viewModel.loading.observe(this, Observer(FacebookFollowingObserver(this, 1)))
                        viewModel.listState.observe(this, Observer(FacebookFollowingObserver(this, 2)))
                        viewModel.users.observe(this, Observer(FacebookUserListObserver(this)))
                        // Needs binding.invitationBar, so it must come after binding is assigned;
                        // it wraps the bar's root view together with this activity.
                        bannerHelper = SelectedUser(
                            (binding.invitationBar as ActivityBuyPostageLabelBinding).root,
                            this
                        )
                        return
                    }
                }
            }
        }
        // Reached only when toggleHolder, listEmptyMessage, recyclerView or swipeRefreshLayout is
        // missing.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Only the up item is handled here: it finishes the activity and returns true. Every other
     * item goes to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }

    public override fun onStart() {
        super.onStart()
        // Runs on every start, including a return from another screen, and passes this activity
        // and an ActionFactory built with 10 to LifecycleDisposables.dispatch.
        LifecycleDisposables.dispatch(this, ActionFactory(10))
    }
}
