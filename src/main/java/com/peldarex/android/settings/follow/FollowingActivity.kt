/*
 * Lists the accounts a user follows, backed by FollowUsersViewModel2, with the user id from
 * EXTRA_USER_ID stored in viewModel.query. For a logged-in session it also fetches the linked
 * account in viewModelScope and may call doOnFacebookNotLinked. The facebookLinked LiveData
 * decides whether the Facebook-friends button shows. Row taps follow, open the unfollow
 * confirmation, or open a profile, the same as on the followers list, and the confirmation's
 * result comes back through startActivityLauncher. Observers set the refresh spinner, the empty
 * message and a title with the following count.
 */
package com.peldarex.android.settings.follow

import app.nav.routes.ScreenRoute
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.peldarex.android.core.common.entity.FollowUser
import dagger.hilt.android.AndroidEntryPoint
import app.binding2.FollowingBinding
import app.followers.FollowUsersViewModel2
import app.notifications.FollowUserAdapter
import app.notifications.FollowUserViewHolder
import app.helpers.createUnsafeLazy
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.resources5.MediaUrlProvider
import resources.R
import db.disposeOnDestroy
import app.callbacks3.EndlessScrollListener
import app.callbacks3.IntListener
import app.callbacks.CallbackDispatcher2
import app.account.SessionManager2 as SessionManager
import app.payment.dropin.ScreenTracker
import com.jakewharton.rxbinding4.view.clicks
import app.compat.setUpWindow as injectAll

@AndroidEntryPoint
class FollowingActivity : Hilt_FollowingActivity() {

  @Inject
  lateinit var sessionStore: SessionManager

  @Inject
  lateinit var mediaUrl: MediaUrlProvider

  private val binding: FollowingBinding by createUnsafeLazy {
    FollowingBinding.inflate(layoutInflater)
  }

  internal val viewModel by viewModels<FollowUsersViewModel2>()
  /**
   * Registered as a field so it exists before the activity starts. Only an OK result carrying
   * VAL_FOLLOWED or VAL_UNFOLLOWED changes anything. The row is found again by selectedUser, and a
   * user missing from the list or a missing list both give -1.
   */
  private val startActivityLauncher = registerForActivityResult(
    ActivityResultContracts.StartActivityForResult()
  ) { result ->
    if (result.resultCode == RESULT_OK) {
      when (result.data?.extras?.getString(KEY_FOLLOWER_COUNT_RESULT)) {
        VAL_FOLLOWED -> {
          val pos = viewModel.followUsersData.value?.users?.indexOf(selectedUser) ?: -1
          viewModel.followUser(pos, selectedUser, FOLLOWED, userFollowed = true)
        }
        VAL_UNFOLLOWED -> {
          val pos = viewModel.followUsersData.value?.users?.indexOf(selectedUser) ?: -1
          viewModel.unfollowUser(pos, selectedUser, UNFOLLOWED, userFollowed = true)
        }
      }
    }
  }

  private lateinit var tracker: FollowUserViewHolder
  private lateinit var selectedUser: FollowUser
  /**
   * NOT_FOLLOWING follows at once, while FOLLOWING shows the confirmation screen first. Any other
   * is_liking value, or a missing user, does nothing beyond recording the holder.
   */
  private val userClickListener = FollowUserViewHolder.OnClickListener {
    // The tapped row's holder, whose buttons switch at once.
    tracker = binding.recyclerView.findViewHolderForAdapterPosition(it) as FollowUserViewHolder
    val user = viewModel.followUsersData.value?.users?.get(it)
    user?.let { selectedUser = it }
    when (user?.is_liking) {
      NOT_FOLLOWING -> {
        tracker.onFollowRequested()
        viewModel.followUser(it, user, FOLLOWED)
      }
      FOLLOWING -> {
        tracker.onUnfollowRequested()
        ScreenTracker.trackScreen(this@FollowingActivity, UnfollowConfirmationRoute)
        startActivityLauncher.launch(
          UnfollowUserActivity.getUnfollowIntent(
            this@FollowingActivity,
            createUnfollowUser(user)
          )
        )
      }
    }
  }

  /**
   * A row whose id equals viewModel.accountId closes this screen. Every other row, including one
   * with a null id, goes to goToUserProfile.
   */
  private val itemClickListener = FollowUserViewHolder.OnClickListener {
    val userId: String? = viewModel.followUsersData.value?.users?.get(it)?.id
    if (viewModel.accountId == userId) {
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
    // A missing extra becomes "" before it is stored in viewModel.query and compared below.
    val userId = intent.getStringExtra(EXTRA_USER_ID) ?: ""
    viewModel.query = userId
    // The linked-account check runs only for a logged-in session. It is launched in
    // viewModelScope, so it is cancelled when the view model is cleared, not when this activity is
    // recreated; each onCreate launches it again.
    if (viewModel.session.loginState.isLoggedIn()) {
      viewModel.viewModelScope.launch {
        // getOrNull turns a failed fetch into null, so a failure skips the check silently.
        // doOnFacebookNotLinked is called only when both the fetched account id and the extra id
        // are "".
        viewModel.getRepository().fetchLinkedAccount().getOrNull()?.let { account ->
          if (account.id == "" && userId == "") {
            viewModel.doOnFacebookNotLinked()
          }
        }
      }
    }
    // Runs right after the linked-account check is launched, without waiting for it to finish.
    viewModel.loadFollowUsers(clearQuery = false)

    viewModel.facebookLinked.observe(this) {
      // binding.facebookFriendsBtn is shown whenever facebookLinked is not true, and that includes null.
      binding.facebookFriendsBtn.isVisible = it != true
    }
    // A value that is not true stops the refresh spinner. true only changes the message text and
    // leaves its visibility to the emptyState observer.
    viewModel.loadingState.observe(this) { loading ->
      if (loading != true) {
        binding.swipeRefreshLayout.isRefreshing = false
      } else {
        binding.listEmptyMessage.setText(R.string.empty_following_loading)
      }
    }
    viewModel.emptyState.observe(this) { empty ->
      if (empty == true) {
        // The text depends on viewModel.accountId: "" picks empty_self_following_message, and any
        // other value picks empty_following_message.
        binding.listEmptyMessage.setText(if (viewModel.accountId == "") R.string.empty_self_following_message else R.string.empty_following_message)
        binding.listEmptyMessage.isVisible = true
      } else {
        binding.listEmptyMessage.isVisible = false
      }
    }
    viewModel.followUsersData.observe(this) { items ->
      (binding.recyclerView.adapter as FollowUserAdapter).submitList(items?.users)
    }
    // A null count keeps the current title. 0 gives plain Following; for example, 7 gives
    // FollowingWithCount with "7".
    viewModel.totalCount.observe(this) { total ->
      if (total != null) {
        if (total == 0) {
          binding.toolbar.title = getString(R.string.Following)
        } else {
          binding.toolbar.title = getString(R.string.FollowingWithCount, total.toString())
        }
      }
    }

    with(binding.swipeRefreshLayout) {
      setColorSchemeResources(R.color.going_green)
      // Touches are swallowed while a refresh is running
      @SuppressLint("ClickableViewAccessibility")
      setOnTouchListener { _, _ -> isRefreshing }
      // Refresh passes clearQuery = false, the same as the initial load above.
      setOnRefreshListener {
        viewModel.loadFollowUsers(clearQuery = false)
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
        setPrivateUserId(viewModel.accountId)
      }
      // Further pages come from fetchNextPage, while pull-to-refresh goes back through
      // loadFollowUsers.
      addOnScrollListener(
        EndlessScrollListener(binding.recyclerView.layoutManager as LinearLayoutManager)
          .apply { loadListener = IntListener { viewModel.fetchNextPage() } }
      )
    }

    // throttleFirst passes the first click and drops any others within 2000 ms. For example, taps
    // at 0, 500 and 2100 ms deliver clicks at 0 and 2100.
    val view = binding.facebookFriendsBtn
    // as? leaves owner null when the view's context is not a LifecycleOwner.
    val owner = view.context as? LifecycleOwner
    // The Facebook-friends button opens the friends from Facebook to follow.
    view.clicks()
      .throttleFirst(2000L, TimeUnit.MILLISECONDS)
      .subscribe(CallbackDispatcher2(this, 8))
      .disposeOnDestroy(owner)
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
    // Sent from onStart, so it repeats on every return to this screen.
    ScreenTracker.trackScreen(this, ScreenRoute("following"))
  }

  companion object {
    const val EXTRA_USER_ID = "user_id"
    // Read by DialogClickListener2 when it dismisses this screen's dialog.
    const val DEFAULT_FLAG = 0
  }
}
