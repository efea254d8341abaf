/*
 * Shows a screen that lists the delivery options for an item named in the intent extras. onCreate
 * binds the layout by hand, sets up the toolbar and the list, and copies the extras into the view
 * model. It then starts a request on the IO scheduler and reports its start, result and error to
 * the view model. The screen reacts to three view-model LiveData streams through callbacks, and it
 * closes when a screen it launched returns RESULT_OK.
 */
package com.peldarex.android.feature.dialog.delivery.options

import commonbinding.ToolbarBinding
import deliveryoptions.DeliveryItemDecoration
import deliveryoptions.DeliveryOptionsAdapter
import deliveryoptions.DeliveryOptionsCallback
import deliveryoptions.DeliveryOptionsViewModel
import deliveryoptions.LiveDataObserver
import deliveryoptions.ErrorConsumer
import deliveryoptions.SuccessConsumer
import app.compat.ViewUtils2 as ActivityUtils
import repository.RepositoryMapper
import app.image.ImageLoader as IconLoader
import subscription.SubscribeAction
import app.compat.IoSchedulerProvider
import api.PostRatingsService
import databinding.DeliveryOptionsBinding
import app.compat.tintToolbar
import delivery.R
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.peldarex.android.core.customviews.buttons.ShparkleButton
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnSubscribe
import javax.inject.Inject

class DeliveryOptionsActivity : Hilt_DeliveryOptionsActivity() {

  @Inject lateinit var iconLoader: IconLoader
  private lateinit var binding: DeliveryOptionsBinding
  private lateinit var viewAdapter: DeliveryOptionsAdapter
  private val viewModel: DeliveryOptionsViewModel by viewModels()
  /**
   * Both the extras bundle and this key must be present; otherwise the first read throws
   * NullPointerException, and that first read happens in onCreate.
   */
  private val itemId: String by lazy {
    intent.extras!!.getString(EXTRA_ITEM_ID)!!
  }
  /**
   * A missing string extra falls back to an empty string instead of failing.
   */
  private val buyerId: String by lazy {
    intent.extras!!.getString(EXTRA_START_RENTING_BUYER_ID).orEmpty()
  }
  private val sellerId: String by lazy {
    intent.extras!!.getString(EXTRA_START_RENTING_SELLER_ID).orEmpty()
  }
  private val chatId: String by lazy { intent.extras!!.getString(EXTRA_CHAT_ID).orEmpty() }
  private val activityId: String by lazy {
    intent.extras!!.getString(EXTRA_ACTIVITY_ID).orEmpty()
  }
  /**
   * getBoolean returns false when the key is missing.
   */
  private val isBuyerView: Boolean by lazy {
    intent.extras!!.getBoolean(EXTRA_START_IS_BUYER_VIEW)
  }
  private val isReadOnly: Boolean by lazy {
    intent.extras!!.getBoolean(EXTRA_START_IS_READ_ONLY)
  }

  private val itemClickListener = DeliveryOptionsCallback(this, 1)

  private val navigationAction: () -> Unit = { ActivityUtils.closeActivity(this) }

  /**
   * A RESULT_OK from the launched screen closes this one as well. Any other result stops the
   * button's loading state and enables it again so the action can be retried.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    when {
      resultCode == Activity.RESULT_OK -> ActivityUtils.closeActivity(this@DeliveryOptionsActivity)
      else -> {
        binding.ctaButton.setLoading(false)
        binding.ctaButton.isEnabled = true
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Inflate the layout and bind its views, failing on the first missing one
    val view = layoutInflater.inflate(R.layout.activity_delivery_options, null, false)
    fun <T : View> requireChild(id: Int): T =
      ViewBindings.findChildViewById(view, id)
        ?: throw NullPointerException(
          "Missing required view with ID: ".plus(view.resources.getResourceName(id))
        )
    val ctaButton = requireChild<ShparkleButton>(R.id.ctaButton)
    val ctaContainer = requireChild<FrameLayout>(R.id.ctaContainer)
    val ctaShadow = requireChild<View>(R.id.ctaShadow)
    val recyclerView = requireChild<RecyclerView>(R.id.deliveryOptionsRecyclerView)
    val descriptionTextView = requireChild<TextView>(R.id.descriptionTextView)
    val progressBar = requireChild<ProgressBar>(R.id.progressBar)
    // The root view is passed to the binding twice, once as its root and once as rootLayout, which
    // setContentView uses.
    val rootLayout = view as ConstraintLayout
    val titleTextView = requireChild<TextView>(R.id.titleTextView)
    val toolbarView = requireChild<View>(R.id.toolbar) as Toolbar
    val toolbarBinding = ToolbarBinding(toolbarView, 4, toolbarView)
    val topLineHeader = requireChild<View>(R.id.topLineHeader)
    binding = DeliveryOptionsBinding(
      rootLayout,
      ctaButton,
      ctaContainer,
      ctaShadow,
      recyclerView,
      descriptionTextView,
      progressBar,
      rootLayout,
      titleTextView,
      toolbarBinding,
      topLineHeader,
      1
    )

    // The window is set up before setContentView, so it is ready when the content is attached.
    ActivityUtils.setUpWindow(this)
    setContentView(binding.rootLayout)

    // ToolBar
    val toolbar: Toolbar = binding.toolbarBinding.toolbar as Toolbar
    toolbar.tintToolbar(R.color.dark_green_200)
    toolbar.title = ""
    // setSupportActionBar must run first because supportActionBar is read right after it; the safe
    // call skips the up arrow if that value is still null.
    setSupportActionBar(toolbar)
    supportActionBar?.let {
      it.setDisplayHomeAsUpEnabled(true)
    }
    // Tapping the up arrow closes the screen through navigationAction, the same way
    // onActivityResult does on RESULT_OK.
    toolbar.setNavigationOnClickListener { navigationAction() }

    viewAdapter = DeliveryOptionsAdapter(iconLoader, itemClickListener)
    binding.deliveryOptionsRecyclerView.apply {
      // setHasFixedSize lets the list skip measuring itself again when only the contents of its
      // items change.
      setHasFixedSize(true)
      layoutManager = LinearLayoutManager(context)
      adapter = viewAdapter
      addItemDecoration(
        DeliveryItemDecoration(
          this@DeliveryOptionsActivity,
          R.dimen.delivery_item_separator_margin_top_bottom,
          R.dimen.delivery_item_option_margin_top_bottom,
          this@DeliveryOptionsActivity
        )
      )
    }

    // Hand the screen arguments to the view model and load the delivery options
    viewModel.itemId = itemId
    viewModel.buyerId = buyerId
    viewModel.sellerId = sellerId
    viewModel.chatId = chatId
    viewModel.activityId = activityId
    viewModel.isBuyerView = isBuyerView
    viewModel.isReadOnly = isReadOnly
    // The arguments are set before the request is built, so the view model already holds them when
    // the subscribe action and the consumers run.
    val repository = viewModel.repository
    // The cast assumes the repository's service is a PostRatingsService. The response passes
    // through RepositoryMapper, and subscribeOn moves the call onto the IO scheduler, off the main
    // thread.
    val deliveryOptions = (repository.service as PostRatingsService)
      .getDeliveryOptions(itemId, chatId)
      .b(RepositoryMapper(repository, 10))
      .subscribeOn((viewModel.schedulerProvider as IoSchedulerProvider).io())
    // Wrapping the request in SingleDoOnSubscribe runs SubscribeAction on the view model as soon
    // as subscription starts, before any result arrives; success and failure each go to their own
    // consumer on the view model.
    val disposable: Disposable = SingleDoOnSubscribe(deliveryOptions, SubscribeAction(viewModel, 3))
      .subscribe(SuccessConsumer(viewModel), ErrorConsumer(viewModel, 0))
    // The subscription is kept in the view model's composite, so it can be disposed along with the
    // view model's other work rather than by this activity.
    viewModel.compositeDisposable.b(disposable)

    // Observers
    viewModel.deliveryOptionOrPickupPointSelected.observe(
      this,
      LiveDataObserver(DeliveryOptionsCallback(this, 0), 0)
    )
    viewModel.pickupPointSelectedLiveData.observe(
      this,
      LiveDataObserver(DeliveryOptionsCallback(this, 2), 0)
    )
    viewModel.errorOrderNotAvailable.observe(
      this,
      LiveDataObserver(DeliveryOptionsCallback(this, 3), 0)
    )
  }

  companion object {
    const val REQUEST_CODE = 0
  }
}
