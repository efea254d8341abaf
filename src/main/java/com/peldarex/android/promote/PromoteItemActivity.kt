/*
 * Shows a paged list of items loaded from the injected repository and appended to a RecyclerView
 * adapter. onCreate wires up the toolbar, pull-to-refresh, endless scrolling and a purchase
 * broadcast receiver. It requests the first page right away when logged in, and otherwise after a
 * successful login. Every fetch goes through loadItems, which appends a page, shows the empty
 * state while the list is empty and stops the spinner. reloadItems empties the adapter and
 * restarts at offset 0.
 */
package com.peldarex.android.promote

import app.analytics2.ScreenProperties
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.resources5.MessageBroadcasts as ReceiverUtils
import com.peldarex.android.core.common.entity.iap.IAPFlowAction
import com.peldarex.android.ui.login.LoginActivity
import com.peldarex.android.ui.myshpocktab.WatchlistSubType
import app.binding2.PromoteItemBinding
import decoration.ItemDecoration
import app.discover4.DiscoverRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import promote.PromoteItemAdapter
import promote.PromoteClickListener
import app.resources10.AnimationResIds
import app.resources9.ColorResources
import app.resources10.Dimen
import app.resources10.StringResources
import app.callbacks3.EndlessScrollListener
import app.callbacks3.IntListener
import app.account.SessionManager2 as SessionManager
import app.payment.dropin.ScreenTracker
import app.compat.overrideTransition as applyTransition

class PromoteItemActivity : Hilt_PromoteItemActivity() {
    /**
     * Inflated on first access, which is the setContentView call in onCreate.
     */
    val bindingDelegate = lazy { PromoteItemBinding.inflate(layoutInflater) }
    val binding: PromoteItemBinding by bindingDelegate
    /**
     * Created in onCreate; the rest of the class reaches it with safe calls, so calls made without
     * an adapter leave the list alone.
     */
    var adapter: PromoteItemAdapter? = null

    @Inject
    lateinit var session: SessionManager

    @Inject
    lateinit var dispatcher: CoroutineDispatcher

    @Inject
    lateinit var tracker: DiscoverRepository

    // Set by ActivityInjector (case 28).
    lateinit var promotionConfig: app.promotion.PromotionConfig
    lateinit var screenTracker: ScreenTracker
    lateinit var promotionRepository: DiscoverRepository

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity is STARTED. Whatever result code comes back, this screen reports RESULT_OK to its
     * caller and closes.
     */
    val itemLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) {
        setResult(RESULT_OK)
        finish()
    }

    /**
     * Result of the login screen launched from onCreate: only RESULT_OK loads the first page, and
     * any other code closes this screen.
     */
    val loginLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) {
        when (it.resultCode) {
            RESULT_OK -> loadItems(firstPage)
            else -> finish()
        }
    }

    // reloads the list as soon as an in-app purchase finished successfully
    val iapReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val extras = intent.extras
            if (extras != null) {
                // If the extras bundle is missing, the action is missing, or its isSuccess is
                // false or null, the list is left untouched.
                val iapAction = BundleCompat.getParcelable(extras, "EXTRA_IAP_ACTION", IAPFlowAction::class.java)
                if (iapAction?.isSuccess == true) {
                    reloadItems()
                }
            }
        }
    }

    /**
     * Called from the empty state's action; closes the screen whatever value the view passes.
     */
    val actionClickListener: (Any?) -> Unit = {
        finish()
    }

    /**
     * offset is the number of items already held: the first page uses 0, and the scroll listener
     * passes the adapter's size, e.g. 20 after one page of 20 items. Runs in lifecycleScope, so
     * the request is cancelled when the activity is destroyed.
     */
    fun loadItems(offset: Int) {
        lifecycleScope.launch {
            try {
                val items = tracker.loadItems(offset)
                // Appends rather than replaces; reloadItems clears the list before coming here.
                adapter?.addItems(items)
            } catch (e: Exception) {
                // A refused page shows the server's message; the list keeps what it has.
                ReceiverUtils.showMessageToast(this@PromoteItemActivity, app.util.CommonUtils.getErrors(e).firstOrNull()?.message)
            }
            // The empty state ("no active listings") shows only while the list has none.
            binding.appBar.visibility = if (adapter?.items.isNullOrEmpty()) android.view.View.VISIBLE else android.view.View.GONE
            // Reached after both success and failure, so the spinner stops either way.
            binding.listsRefresh.isRefreshing = false
        }
    }

    /**
     * Turns the spinner on in code because a reload started by the receiver has no pull gesture.
     * Clearing the adapter first makes old rows vanish at once, so the first page is not appended
     * after stale ones.
     */
    fun reloadItems() {
        binding.listsRefresh.isRefreshing = true
        adapter?.let {
            it.items.clear()
            it.addItems(ArrayList())
            it.notifyDataSetChanged()
        }
        loadItems(firstPage)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.appBar.setActionClickListener { actionClickListener(it) }
        binding.appBar.bindEmptyState(WatchlistSubType.SELLING)
        binding.appBar.setBackgroundColor(
            ContextCompat.getColor(this, android.R.color.transparent),
        )
        setSupportActionBar(binding.tbCardAction)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        binding.tbCardAction.title = getString(StringResources.SelectItem)
        binding.listsRefresh.setColorSchemeResources(ColorResources.going_green)
        binding.listsRefresh.setOnRefreshListener { reloadItems() }
        binding.categoriesList.layoutManager = LinearLayoutManager(this)
        adapter = PromoteItemAdapter()
        adapter?.clickListener = PromoteClickListener(this, 0)
        binding.categoriesList.adapter = adapter

        binding.categoriesList.layoutManager?.let { layoutManager ->
            val listScrollListener = EndlessScrollListener(layoutManager)
            // Requests the page at an offset equal to the current item count, falling back to 0
            // when there is no adapter.
            listScrollListener.loadListener = IntListener { loadItems(adapter?.items?.size ?: firstPage) }
            binding.categoriesList.addOnScrollListener(listScrollListener)
        }

        binding.categoriesList.addItemDecoration(
            ItemDecoration().apply {
                topBottomSpacing = resources.getDimensionPixelSize(Dimen.iap_store_item_decorator_distance_top_bottom)
                sideSpacing = resources.getDimensionPixelSize(Dimen.iap_store_item_decorator_distance_sides)
            },
        )

        // The first page is requested here only when already logged in; otherwise a successful
        // login requests it.
        if (session.loginState.isLoggedIn()) {
            loadItems(firstPage)
        }

        // Stays registered until onDestroy, so a successful purchase reloads the list even while
        // this screen is in the background.
        ReceiverUtils.register(this, iapReceiver, IntentFilter("com.peldarex.android.iap"))

        // Launched after the receiver is registered; the outcome arrives through loginLauncher.
        if (!session.loginState.isLoggedIn()) {
            loginLauncher.launch(
                Intent(this, LoginActivity::class.java),
            )
            applyTransition(AnimationResIds.decelerated_slide_up, AnimationResIds.no_move_animation)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        ReceiverUtils.unregister(this, iapReceiver)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        // onStart runs each time the screen returns to the foreground, so a screen open is
        // recorded on every return.
        ScreenTracker.trackScreenOpen(this, ScreenProperties("iap/select_item"))
    }

    companion object {
        /**
         * Offset of the first page, and the fallback offset when no adapter exists.
         */
        private const val firstPage = 0
    }
}
