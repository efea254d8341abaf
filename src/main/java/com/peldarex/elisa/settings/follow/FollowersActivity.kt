/*
 * Shows the followers of the user whose id comes in the "user_id" intent extra, with follow and
 * unfollow actions, pull-to-refresh and paging. onCreate checks that the three required views
 * exist and binds them. It then passes the id to FollowersViewModel and calls loadFollowers(false)
 * before registering the LiveData observers. The adapter is seeded with the view model's current
 * items, and a ScrollPaginationListener on the same layout manager drives paging. followUser runs
 * the follow request on the io scheduler and handles its result on the main thread.
 */
package com.peldarex.elisa.settings.follow

import actions.ActionFactory
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import bindings.FollowersBinding
import com.peldarex.elisa.settings.R
import com.peldarex.elisa.settings.follow.viewmodel.FollowersViewModel
import dagger.hilt.android.AndroidEntryPoint
import db.LifecycleDisposables
import followlist.FollowController
import followlist.FollowersAdapter
import followresults.FollowErrorConsumers
import followresults.FollowersFollowResultConsumer
import followscreens.FollowersCallback
import followscreens.FollowersListObserver
import app.event.FollowersObserver
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import app.resources5.MediaUrlProvider
import pagination.ScrollPaginationListener
import app.profile.bio.PageLoader
import refresh.RefreshListener
import session.Session
import touch.TouchListener
import app.compat.setUpWindow as setupUpBarIfNeeded
import users.User

/**
 * An activity that displays the followers of the user given by the "user_id" extra.
 */
@AndroidEntryPoint
class FollowersActivity : Hilt_FollowersActivity() {

    /**
     * Hilt fills this in during super.onCreate.
     */
    @Inject
    lateinit var legacyBinding: Session

    @Inject
    lateinit var mediaUrl: MediaUrlProvider

    lateinit var binding: FollowersBinding

    @Inject
    lateinit var followController: FollowController

    var selectedUser: User? = null

    val viewModel: FollowersViewModel by viewModels()

    /**
     * Registered during construction so it is in place before the activity starts; results go to a
     * FollowersCallback for this activity.
     */
    val launcher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        FollowersCallback(this)
    )

    /**
     * Separate callback instances, passed to the adapter as the follow and unfollow listeners
     * respectively.
     */
    val followListener = FollowersCallback(this)
    val unfollowListener = FollowersCallback(this)

    /**
     * The follow request runs on the view model's io scheduler. FollowersFollowResultConsumer and
     * FollowErrorConsumers.followers then run on the main thread.
     */
    fun followUser(user: User) {
        val model = viewModel
        val disposable = model.followRepository.follow(user.id)
            .subscribeOn(model.schedulerProvider.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(FollowersFollowResultConsumer(model, 1), FollowErrorConsumers.followers)
        // The subscription is kept in the view model's compositeDisposable, so it stays with the
        // view model across activity recreation.
        model.compositeDisposable.add(disposable)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_followers, null, false)
        // Holds the id of the view that is looked up, for the error message if it is missing
        var missingId = R.id.listEmptyMessage
        val listEmptyMessage: TextView? = ViewBindings.findChildViewById(view, missingId)
        if (listEmptyMessage != null) {
            missingId = R.id.recyclerView
            val recyclerView: RecyclerView? = ViewBindings.findChildViewById(view, missingId)
            if (recyclerView != null) {
                missingId = R.id.swipeRefreshLayout
                val swipeRefreshLayout: SwipeRefreshLayout? = ViewBindings.findChildViewById(view, missingId)
                if (swipeRefreshLayout != null) {
                    // The root must be a FrameLayout. It is both wrapped by the binding and passed
                    // directly to setContentView.
                    val root = view as FrameLayout
                    binding = FollowersBinding(root, listEmptyMessage, recyclerView, swipeRefreshLayout)
                    setContentView(root)
                    setupUpBarIfNeeded()
                    // A missing extra becomes an empty id rather than null, so the view model
                    // always receives a string.
                    val userId = intent.getStringExtra("user_id") ?: ""
                    // Runs on every onCreate. After a rotation, the retained view model gets the
                    // id again and loadFollowers(false) is called again.
                    viewModel.apply {
                        this.userId = userId
                        loadFollowers(false)
                    }
                    // Registered after the load has started. LiveData gives each observer the
                    // latest value once the activity starts, so values set before this point are
                    // still delivered.
                    viewModel.viewEvents.observe(this, Observer(FollowersObserver(this, 0)))
                    viewModel.loading.observe(this, Observer(FollowersObserver(this, 1)))
                    viewModel.users.observe(this, Observer(FollowersListObserver(this)))
                    viewModel.listState.observe(this, Observer(FollowersObserver(this, 2)))
                    // Safe calls skip these when the theme provides no action bar.
                    supportActionBar?.setDisplayHomeAsUpEnabled(true)
                    supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_navigation_back)
                    (binding.swipeRefreshLayout as SwipeRefreshLayout).apply {
                        this.setColorSchemeResources(R.color.going_green)
                        this.setOnTouchListener(TouchListener(this, 3))
                        this.setOnRefreshListener(RefreshListener(this@FollowersActivity, 8))
                    }
                    (binding.recyclerView as RecyclerView).apply {
                        layoutManager = LinearLayoutManager(this.context).apply {
                            this.orientation = LinearLayoutManager.VERTICAL
                        }
                        // The adapter is built here because mediaUrl only exists after injection
                        // in super.onCreate.
                        adapter = FollowersAdapter(
                            followListener,
                            unfollowListener,
                            mediaUrl
                        ).apply {
                            // Seeds the adapter with the items the view model already holds, which
                            // matters when the activity is recreated over a retained view model.
                            this.setItems(viewModel.items)
                        }
                        // Reads back the layout manager assigned just above; adding this listener
                        // first would make the cast fail on null.
                        addOnScrollListener(
                            ScrollPaginationListener(
                                (binding.recyclerView as RecyclerView).layoutManager as LinearLayoutManager
                            ).apply {
                                // Loading more pages is delegated to a PageLoader on this
                                // activity.
                                onLoadMore = PageLoader(this@FollowersActivity, 2)
                            }
                        )
                    }
                    return
                }
            }
        }
        // Reached only when listEmptyMessage, recyclerView or swipeRefreshLayout is missing; the
        // message names the first one not found.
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
        // Runs on every start and passes this activity and an ActionFactory built with 13 to
        // LifecycleDisposables.dispatch.
        LifecycleDisposables.dispatch(this, ActionFactory(13))
    }

    companion object
}
