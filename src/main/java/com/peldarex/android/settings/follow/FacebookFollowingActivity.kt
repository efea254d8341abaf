/*
 * Shows a list of people to follow, backed by FollowUsersViewModel, where each row has follow and
 * unfollow buttons. A follow tap calls the view model at once. An unfollow tap remembers the row's
 * user and opens the unfollow confirmation screen, whose result startActivityLauncher feeds back
 * to the view model. Pull-to-refresh calls loadFollowUsers(false), the scroll listener calls
 * loadFollowUsers(true), and LiveData observers drive the spinner, the empty text and the list.
 * Screen tracking runs in onStart, so it repeats each time the screen becomes visible again.
 */
package com.peldarex.android.settings.follow

import app.nav.routes.ScreenRoute
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.peldarex.android.core.common.entity.FollowUser
import app.connectivity.ConnectivityMonitor
import dagger.hilt.android.AndroidEntryPoint
import app.binding2.FacebookFollowingBinding
import app.followers.FollowUsersViewModel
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
class FacebookFollowingActivity : Hilt_FacebookFollowingActivity() {

  @Inject
  lateinit var sessionStore: SessionManager

  @Inject
  lateinit var mediaUrl: MediaUrlProvider

  private val binding: FacebookFollowingBinding by createUnsafeLazy {
    FacebookFollowingBinding.inflate(layoutInflater)
  }

  internal val viewModel by viewModels<FollowUsersViewModel>()

  private lateinit var emptyState: ConnectivityMonitor
  /**
   * Registered as a field initializer so it exists before the activity is started, as
   * registerForActivityResult requires. Only an OK result counts, and only after an unfollow tap
   * has set selectedUser; otherwise the result is dropped.
   */
  private val startActivityLauncher = registerForActivityResult(
    ActivityResultContracts.StartActivityForResult()
  ) { result ->
    if (result.resultCode == RESULT_OK && ::selectedUser.isInitialized) {
      // The extra picks the update: VAL_FOLLOWED follows again, VAL_UNFOLLOWED completes the
      // unfollow, and a missing or other value changes nothing.
      when (result.data?.extras?.getString(KEY_FOLLOWER_COUNT_RESULT)) {
        VAL_FOLLOWED -> {
          // The row is found by the user rather than by a stored position. indexOf gives -1 when
          // the user is no longer in the list, and the elvis gives -1 when there is no list, so
          // the view model receives -1 in both cases.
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

  /**
   * Holds the view holder of the last tapped row; both click listeners overwrite it.
   */
  private lateinit var tracker: FollowUserViewHolder
  private lateinit var selectedUser: FollowUser
  private val followClickListener = FollowUserViewHolder.OnClickListener {
    // The tapped row's holder, whose buttons switch at once.
    tracker = binding.recyclerView.findViewHolderForAdapterPosition(it) as FollowUserViewHolder
    tracker.onFollowRequested()
    // Follows at once, with no confirmation. get(it) takes the user at the tapped adapter
    // position, and a null list passes null as the user.
    viewModel.followUser(it, viewModel.followUsers.value?.users?.get(it), FOLLOWED)
  }
  private val unfollowClickListener = FollowUserViewHolder.OnClickListener {
    // The tapped row's holder, whose buttons switch at once.
    tracker = binding.recyclerView.findViewHolderForAdapterPosition(it) as FollowUserViewHolder
    val user = viewModel.followUsers.value?.users?.get(it)
    // selectedUser is set only when a user exists at that position, which is what the
    // isInitialized check in the result callback relies on.
    user?.let {
      selectedUser = it
    }
    tracker.onUnfollowRequested()
    // The confirmation screen is tracked before it is launched; the launcher's callback finishes
    // the unfollow.
    ScreenTracker.trackScreen(this@FacebookFollowingActivity, UnfollowConfirmationRoute)
    startActivityLauncher.launch(
      UnfollowUserActivity.getUnfollowIntent(
        this@FacebookFollowingActivity,
        createUnfollowUser(user)
      )
    )
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(binding.root)
    injectAll()
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    supportActionBar?.title = getString(R.string.Facebook_Following)

    with(binding.swipeRefresh) {
      setColorSchemeResources(R.color.going_green)
      // Touches are swallowed while a refresh is running
      @SuppressLint("ClickableViewAccessibility")
      setOnTouchListener { _, _ -> isRefreshing }
      setOnRefreshListener {
        // Passes false here, while the scroll listener passes true for further rows.
        viewModel.loadFollowUsers(false)
      }
    }

    with(binding.recyclerView) {
      layoutManager = LinearLayoutManager(context).apply {
        orientation = LinearLayoutManager.VERTICAL
      }
      adapter = FollowUserAdapter(
        followClickListener,
        unfollowClickListener, mediaUrl
      )
      // Each time the scroll listener calls its loadListener, the view model is asked for more
      // rows with loadFollowUsers(true).
      addOnScrollListener(
        EndlessScrollListener(binding.recyclerView.layoutManager as LinearLayoutManager)
          .apply { loadListener = IntListener { viewModel.loadFollowUsers(true) } }
      )
    }

    // A value that is not true (false or null) stops both spinners. While loading, an empty list
    // shows the fetching text and the progress bar. A non-empty list shows only the loading text
    // and leaves the progress bar as it was.
    viewModel.loading.observe(this) { isLoading ->
      if (isLoading != true) {
        binding.swipeRefresh.isRefreshing = false
        binding.progressBar.isVisible = false
      } else {
        if (viewModel.isEmpty) {
          binding.emptyText.setText(R.string.Fetching_Data_Indicator)
          binding.progressBar.isVisible = true
        } else {
          binding.emptyText.setText(R.string.Loading_Indicator)
        }
      }
    }
    // Only this observer sets the visibility of emptyText; the loading observer changes only its
    // text.
    viewModel.empty.observe(this) { isEmpty ->
      if (isEmpty == true) {
        binding.emptyText.setText(R.string.No_Facebook_Friends_To_Follow)
        binding.emptyText.isVisible = true
      } else {
        binding.emptyText.isVisible = false
      }
    }
    // true paints the refresh layout white. false only clears its animation, so the white
    // background stays.
    viewModel.initialLoad.observe(this) { isInitialLoading ->
      if (isInitialLoading == true) {
        binding.swipeRefresh.setBackgroundColor(
          ContextCompat.getColor(this, R.color.white)
        )
      } else {
        binding.swipeRefresh.clearAnimation()
      }
    }
    viewModel.followUsers.observe(this) { items ->
      (binding.recyclerView.adapter as FollowUserAdapter).submitList(items.users)
    }
    emptyState = ConnectivityMonitor(binding.emptyState.container, this)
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
    ScreenTracker.trackScreen(this, ScreenRoute("fb_friends"))
  }

  companion object {
    // Read by DialogClickListener2 when it dismisses this screen's dialog.
    const val DEFAULT_FLAG = 0
  }
}
