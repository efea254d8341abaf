/*
 * Shows the users that a given user follows, using FollowingViewModel. onCreate puts the user_id
 * extra into the view model and starts the first load. It then binds the view model's LiveData to
 * the refresh spinner, the empty message, the list adapter and the screen launcher. Scrolling near
 * the end asks for the next page, while pull-to-refresh and results from launched screens reload
 * at the current offset. Follow taps call the user repository and reload when it succeeds, and
 * every Rx subscription except the button click goes into the view model's CompositeDisposable.
 */
package com.peldarex.elisa.settings.follow

import account.Session
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import clicks.ClickObservable
import com.peldarex.elisa.settings.follow.viewmodel.FollowingViewModel
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityFollowingBinding
import db.disposeWith
import db.trackScreen
import followlist.FollowingListAdapter
import followlist.MediaRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import media.MediaUrl
import com.peldarex.android.core.common.entity.FollowUser
import app.callbacks3.EndlessScrollListener
import resources.R
import ui.setUpActivity

@AndroidEntryPoint
class FollowingActivity : Hilt_FollowingActivity() {

    companion object

    @Inject
    lateinit var mediaUrl: MediaUrl
    @Inject
    lateinit var mediaRepository: MediaRepository
    @Inject
    lateinit var session: Session
    @Inject
    lateinit var navigator: FollowUser

    val viewModel: FollowingViewModel by viewModels()

    lateinit var binding: ActivityFollowingBinding
    /**
     * Any result from a launched screen, whatever its result code, reloads with
     * loadFollowing(false), so offset stays where it is. It is registered as a property
     * initializer because the Activity Result API needs registration before the activity starts.
     */
    val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        viewModel.loadFollowing(false)
    }
    val onFollowClick = { user: FollowUser -> followUser(user) }

    val onUnfollowClick = { user: FollowUser -> followUser(user) }

    /**
     * Sends the follow request for user.id on the IO scheduler and reloads on the main thread when
     * it succeeds. Errors are only printed. The subscription is held in the view model's
     * disposables, so it ends when the view model is cleared, not when the activity is recreated.
     */
    fun followUser(user: FollowUser) {
        val model = viewModel
        val disposable = model.userRepository.followUser(user.id)
            .subscribeOn(model.schedulerProvider.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ model.loadFollowing(false) }, { error -> println(error) })
        model.disposables.add(disposable)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFollowingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpActivity(this)

        // A missing extra leaves userId empty, and that empty value is still passed to the
        // following request.
        val userId = intent.getStringExtra("user_id") ?: ""
        val model = viewModel
        model.userId = userId

        // The account is fetched only when logged in, and pageToken becomes the account id only
        // when that id equals the viewed userId. The result arrives asynchronously.
        if (model.session.state.isLoggedIn()) {
            val disposable = model.accountRepository.getAccount()
                .subscribeOn(model.schedulerProvider.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ account -> if (account.id == userId) model.pageToken = account.id },
                    { error -> println(error) })
            model.disposables.add(disposable)
        }
        model.loadFollowing(false)

        viewModel.isRefreshing.observe(this) { isRefreshing ->
            binding.swipeRefreshLayout.isRefreshing = isRefreshing
        }
        viewModel.isLoading.observe(this) { isLoading ->
            if (!isLoading) binding.swipeRefreshLayout.isRefreshing = false
        }
        viewModel.isEmpty.observe(this) { isEmpty ->
            binding.listEmptyMessage.visibility = if (isEmpty) View.VISIBLE else View.GONE
        }
        // LiveData delivers only once the activity is started, so the adapter assigned later in
        // onCreate already exists when this runs. Each emitted page is passed to addPage.
        viewModel.following.observe(this) { page ->
            (binding.recyclerView.adapter as FollowingListAdapter).addPage(page)
        }
        // Only Intent events are launched. Values of any other type are ignored.
        viewModel.navigationEvents.observe(this) { event ->
            if (event is Intent) launcher.launch(event)
        }

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_navigation_back)

        // Pull to refresh; touches are consumed while a refresh is running
        binding.swipeRefreshLayout.apply {
            setColorSchemeResources(R.color.going_green)
            setOnTouchListener { _, _ -> isRefreshing }
            setOnRefreshListener {
                // Passing false keeps offset unchanged, so a refresh refetches the page at the
                // current offset.
                viewModel.loadFollowing(false)
            }
        }

        // Set up recycler view
        binding.recyclerView.apply {
            val linearLayoutManager = LinearLayoutManager(context)
            linearLayoutManager.orientation = RecyclerView.VERTICAL
            layoutManager = linearLayoutManager
            adapter = FollowingListAdapter(onFollowClick, onUnfollowClick, mediaUrl).apply {
                setPageToken(viewModel.pageToken)
            }
            val scrollListener = EndlessScrollListener(layoutManager as LinearLayoutManager).apply {
                // Each call passes true, which moves offset forward by 30 before the fetch. The
                // currentPage and totalItemsCount arguments are not consulted.
                onLoadMore = { currentPage, totalItemsCount ->
                    viewModel.loadFollowing(true)
                }
            }
            addOnScrollListener(scrollListener)
        }

        // Add FacebookFriend button; further clicks within two seconds are ignored
        val facebookFriendsBtn: View = binding.facebookFriendsBtn
        val context = facebookFriendsBtn.context
        // as? yields null when the button's context is not a LifecycleOwner.
        val lifecycleOwner = context as? LifecycleOwner
        val disposable = ClickObservable(facebookFriendsBtn).i(2000L, TimeUnit.MILLISECONDS).subscribe {
            launcher.launch(Intent(facebookFriendsBtn.context, FacebookFollowingActivity::class.java))
        }
        disposable.disposeWith(lifecycleOwner)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow closes this screen and reports the item as handled.
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        trackScreen(this) { }
    }
}
