/*
 * Lists the followers of the user whose id arrives in EXTRA_USER_ID, backed by
 * FollowListViewModel. The id is stored in viewModel.cursor, and the first page is requested
 * before any observer or adapter exists. LiveData holds back values until the activity is started,
 * so the observers that cast the adapter find it already set. A row's action button either follows
 * at once or opens the unfollow confirmation, depending on is_liking, and a row tap opens that
 * user's profile. The toolbar title shows the follower count and is written from both the loading
 * observer and viewModel.total.
 */
package com.peldarex.android.settings.follow

import app.nav.routes.ScreenRoute
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.peldarex.android.core.common.entity.FollowUser
import dagger.hilt.android.AndroidEntryPoint
import app.binding2.FollowersBinding
import app.followers.FollowListViewModel
import app.notifications.FollowUserAdapter
import app.notifications.FollowUserViewHolder
import app.helpers.createUnsafeLazy
import javax.inject.Inject
import app.resources5.MediaUrlProvider
import resources.R
import app.callbacks3.EndlessScrollListener
import app.callbacks3.IntListener
import app.account.SessionManager2 as SessionManager
import app.payment.dropin.ScreenTracker
import app.compat.setUpWindow as injectAll

@AndroidEntryPoint
class FollowersActivity : Hilt_FollowersActivity() {

  @Inject
  lateinit var sessionStore: SessionManager

  @Inject
  lateinit var mediaUrl: MediaUrlProvider

  private val binding: FollowersBinding by createUnsafeLazy {
    FollowersBinding.inflate(layoutInflater)
  }

  internal val viewModel by viewModels<FollowListViewModel>()
  /**
   * Registered as a field so it exists before the activity starts. An OK result carrying
   * VAL_FOLLOWED or VAL_UNFOLLOWED updates the row of selectedUser. indexOf yields -1 if that user
   * is no longer listed, and a null list also gives -1.
   */
  private val startActivityLauncher = registerForActivityResult(
    ActivityResultContracts.StartActivityForResult()
  ) { result ->
    if (result.resultCode == RESULT_OK) {
      when (result.data?.extras?.getString(KEY_FOLLOWER_COUNT_RESULT)) {
        VAL_FOLLOWED -> {
          val pos = viewModel.followUsers.value?.users?.indexOf(selectedUser) ?: -1
          viewModel.followUser(pos, selectedUser, FOLLOWED, userFollowed = true)
        }
        VAL_UNFOLLOWED -> {
          val pos = viewModel.followUsers.value?.users?.indexOf(selectedUser) ?: -1
          viewModel.unfollowUser(pos, selectedUser, UNFOLLOWED, userFollowed = true)
        }
      }
    }
  }

  private lateinit var tracker: FollowUserViewHolder
  private lateinit var selectedUser: FollowUser
  /**
   * Acts on the tapped row's follow state: NOT_FOLLOWING follows at once and FOLLOWING opens the
   * unfollow confirmation. Any other value, or a missing user, does nothing beyond recording the
   * holder.
   */
  private val userClickListener = FollowUserViewHolder.OnClickListener { position ->
    // The tapped row's holder, whose buttons switch at once.
    tracker = binding.recyclerView.findViewHolderForAdapterPosition(position) as FollowUserViewHolder
    val user = viewModel.followUsers.value?.users?.get(position)
    // Kept for the result callback, which finds the row again by this user.
    user?.let { selectedUser = it }
    when (user?.is_liking) {
      NOT_FOLLOWING -> {
        tracker.onFollowRequested()
        viewModel.followUser(position, user, FOLLOWED)
      }
      FOLLOWING -> {
        tracker.onUnfollowRequested()
        ScreenTracker.trackScreen(this@FollowersActivity, UnfollowConfirmationRoute)
        startActivityLauncher.launch(
          UnfollowUserActivity.getUnfollowIntent(
            this@FollowersActivity,
            createUnfollowUser(user)
          )
        )
      }
    }
  }

  /**
   * A row whose id equals viewModel.userId closes this screen instead of opening a profile. Any
   * other id, including null, goes to goToUserProfile.
   */
  private val itemClickListener = FollowUserViewHolder.OnClickListener {
    val userId: String? = viewModel.followUsers.value?.users?.get(it)?.id
    if (viewModel.userId == userId) {
      finish()
    } else {
      goToUserProfile(userId)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(binding.root)
    injectAll()
    setSupportActionBar(binding.toolbar)

    // A missing extra becomes "", so the view model always gets a non-null value.
    val userId = intent.getStringExtra(EXTRA_USER_ID) ?: ""
    viewModel.cursor = userId
    // Requested before the observers are attached. LiveData hands each observer its latest value
    // once the activity starts, so no result is missed.
    viewModel.reload(loadMore = false)

    // A value that is not true stops the refresh spinner and hides the progress bar. Then an empty
    // list shows listEmptyMessage. Otherwise the title and the adapter's totalUsers come from
    // nbUsers: for example, 12 gives FollowersWithCount with "12", and 0 gives plain Followers.
    viewModel.loading.observe(this) { isLoading ->
      if (isLoading != true) {
        binding.swipeRefreshLayout.isRefreshing = false
        binding.progressBar.isVisible = false
      } else {
        if (viewModel.isEmpty) {
          binding.listEmptyMessage.setText(R.string.Fetching_Data_Indicator)
          binding.progressBar.isVisible = true
        } else {
          binding.listEmptyMessage.setText(R.string.Loading_Indicator)
        }
      }
      if (viewModel.isEmpty) {
        binding.listEmptyMessage.isVisible = true
      } else {
        val total = viewModel.nbUsers
        if (total == 0) {
          binding.toolbar.title = getString(R.string.Followers)
        } else {
          binding.toolbar.title = getString(R.string.FollowersWithCount, total.toString())
        }
        (binding.recyclerView.adapter as FollowUserAdapter).totalUsers = viewModel.nbUsers
      }
    }
    // Only this observer hides listEmptyMessage; the loading observer can show it but never hides
    // it.
    viewModel.empty.observe(this) { isEmpty ->
      if (isEmpty == true) {
        binding.listEmptyMessage.setText(R.string.no_followers_yet)
        binding.listEmptyMessage.isVisible = true
      } else {
        binding.listEmptyMessage.isVisible = false
      }
    }
    // A null total leaves the title unchanged; otherwise the title follows the same rule as in the
    // loading observer.
    viewModel.total.observe(this) { total ->
      if (total != null) {
        if (total == 0) {
          binding.toolbar.title = getString(R.string.Followers)
        } else {
          binding.toolbar.title = getString(R.string.FollowersWithCount, total.toString())
        }
      }
    }
    viewModel.followUsers.observe(this) { items ->
      (binding.recyclerView.adapter as FollowUserAdapter).submitList(items?.users)
    }

    with(binding.swipeRefreshLayout) {
      setColorSchemeResources(R.color.going_green)
      // Touches are swallowed while a refresh is running
      @SuppressLint("ClickableViewAccessibility")
      setOnTouchListener { _, _ -> isRefreshing }
      setOnRefreshListener {
        viewModel.reload(loadMore = false)
      }
    }
    with(binding.recyclerView) {
      layoutManager = LinearLayoutManager(context).apply {
        orientation = LinearLayoutManager.VERTICAL
      }
      adapter = FollowUserAdapter(
        userClickListener,
        itemClickListener, mediaUrl
      ).apply {
        setPrivateUserId(viewModel.userId)
      }
      // The scroll listener's loadListener asks for the next page, whereas pull-to-refresh calls
      // reload(loadMore = false).
      addOnScrollListener(
        EndlessScrollListener(binding.recyclerView.layoutManager as LinearLayoutManager)
          .apply { loadListener = IntListener { viewModel.loadNextPage() } }
      )
    }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      android.R.id.home -> {
        finish()
        true
      }
      else -> super.onOptionsItemSelected(item)
    }
  }

  override fun onStart() {
    super.onStart()
    // Sent from onStart, so it is sent again each time the screen returns, for example after the
    // unfollow confirmation closes.
    ScreenTracker.trackScreen(this, ScreenRoute("followers"))
  }

  companion object {
    const val EXTRA_USER_ID = "user_id"
    // Read by DialogClickListener2 when it dismisses this screen's dialog.
    const val DEFAULT_FLAG = 0
  }
}
