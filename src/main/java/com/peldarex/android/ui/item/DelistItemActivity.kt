/*
 * Delist screen for one item. onCreate wires the toolbar, the status bar, the report text field
 * and a throttled confirm button, then takes the Item from the launch extras or finishes. Checking
 * a reason radio button calls onRadioButtonClicked, which enables the text field and the confirm
 * button and shows the comment field only for the opt_6 button.
 */
package com.peldarex.android.ui.item

import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import app.ids.ColorResources
import app.resources10.ViewIds
import com.peldarex.android.core.common.entity.item.Item
import kotlinx.coroutines.CoroutineDispatcher
import app.binding2.DelistItemBinding
import io.reactivex.rxjava3.disposables.Disposable
import app.item.ui.ParentDisallowTouchListener
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import app.listeners.GlobalLayoutHandler
import acceptoffer.ActivityActionConsumer
import account.AddressRepository
import app.rx.bindDisposable
import com.jakewharton.rxbinding4.view.clicks
import app.textwatch.TextWatcherAdapter
import app.compat.ViewUtils2
import app.compat.ViewUtils2 as ViewVisibility

class DelistItemActivity : Hilt_DelistItemActivity() {
  val binding: DelistItemBinding by lazy { DelistItemBinding.inflate(layoutInflater) }

  companion object {
    val codes: Array<String> = arrayOf("sos", "se", "dns", "kog", "eomc", "ot")
  }

  @Inject
  lateinit var helper: AddressRepository

  @Inject
  lateinit var dialog: CoroutineDispatcher

  var selectedReason: String? = null

  var otherReason: String? = null

  var item: Item? = null

  var delisting = false

  var source: String? = null

  override fun getHostActivity(): FragmentActivity = this

  public override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setContentView(binding.root)

    binding.toolbar.setPadding(0, 0, 0, 0)

    val statusBarColor = ContextCompat.getColor(this, ColorResources.white)

    ViewUtils2.setStatusBarColor(this, statusBarColor)

    ViewUtils2.setLightStatusBar(this)

    setSupportActionBar(binding.toolbar)

    supportActionBar?.setDisplayHomeAsUpEnabled(true)

    binding.limitText.text = "255"

    val textWatcher = TextWatcherAdapter(this, 15)

    binding.reportText.addTextChangedListener(textWatcher)

    binding.reportText.setOnTouchListener(ParentDisallowTouchListener(0))

    // Confirm clicks are throttled to one per 2 seconds and bound to the lifecycle owner
    val confirmButton = binding.deListConfirm
    val unit = TimeUnit.MILLISECONDS
    val context = confirmButton.context
    // as? gives null instead of throwing when the context is not a LifecycleOwner, and that null
    // is what bindDisposable receives.
    val owner = context as? LifecycleOwner
    // throttleFirst passes the first click and drops the rest for 2000 ms. For example, taps at 0,
    // 500 and 2100 ms deliver only the ones at 0 and 2100.
    val disposable: Disposable =
      confirmButton.clicks()
        .throttleFirst(2000L, unit)
        .subscribe(ActivityActionConsumer(confirmButton, ActivityActionConsumer.DELIST_ITEM_ACTIVITY_CONFIRM_DELISTING, this))
    bindDisposable(disposable, owner)

    // The comment field starts visible, and onRadioButtonClicked hides it once a reason other than
    // opt_6 is checked.
    ViewVisibility.setVisibleOrGone(binding.reportComment, true)

    // finish() runs when the extras are missing or hold no "delist_item" Item, but onCreate still
    // goes on to add the layout listener below.
    intent.extras?.let { bundle ->
      BundleCompat.getParcelable(bundle, "delist_item", Item::class.java)?.let { fetchedItem ->
        this.item = fetchedItem
      } ?: finish()
    } ?: finish()

    binding.scrollView.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutHandler(this, 1))
  }

  fun onBackNavigated() {}

  fun onRadioButtonClicked(view: View) {
    // Only a checked button changes anything, and nothing here disables the text field or the
    // confirm button again once a reason has been chosen.
    if ((view as RadioButton).isChecked) {
      binding.reportText.isEnabled = true
      binding.deListConfirm.isEnabled = true
      ViewVisibility.setVisibleOrGone(binding.reportComment, view.getId() == ViewIds.opt_6)
    }
  }
}
