/*
 * Deal-success screen built around a RatingItem from the "ratingItem" extra; without one the
 * activity finishes. With the item, onCreate wires three throttled buttons, spaces out the
 * delivery address text, hides the status bar and marks the item in the default preferences. It
 * also tracks the screen, fills the share bar, and plays the celebration sound on a fresh launch
 * only. onResume plays the same sound once more only when celebrationPending is true, clearing the
 * flag first.
 */
package com.peldarex.android.ui.item

import app.nav.routes.ScreenRoute as ScreenEvent
import android.os.Bundle
import androidx.core.content.IntentCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.preference.PreferenceManager
import app.resources10.RawResourceIds
import app.resources10.StringResources
import app.resources10.ViewIds
import app.resources5.MessageBroadcasts
import app.inbox.EventDispatcher as ActivityCallback
import com.peldarex.android.core.common.entity.item.RatingItem
import com.peldarex.android.core.common.entity.sharing.FacebookShareContent
import com.peldarex.android.core.common.entity.sharing.ShareOptions
import com.peldarex.android.sharing.ShareBarFragment
import dagger.hilt.android.AndroidEntryPoint
import app.binding2.ItemDealSuccessBinding
import io.reactivex.rxjava3.disposables.Disposable
import app.item.ui.DealSuccessConsumer as DealClickConsumer
import java.util.concurrent.TimeUnit
import app.rx.bindDisposable
import com.jakewharton.rxbinding4.view.clicks
import app.payment.dropin.ScreenTracker

/**
 * Shown after a deal succeeds. It hides the status bar, marks the item in the preferences and
 * plays a sound.
 */
@AndroidEntryPoint
class ShpItemDealSuccessActivity : Hilt_ShpItemDealSuccessActivity() {
  var celebrationPending = false

  val binding: ItemDealSuccessBinding by lazy { ItemDealSuccessBinding.inflate(layoutInflater) }

  override fun getHostActivity(): FragmentActivity = this

  public override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setContentView(binding.root)

    val itemData = IntentCompat.getParcelableExtra(intent, "ratingItem", RatingItem::class.java)
    if (itemData != null) {
      // True only for a first creation, and false after recreation from saved state.
      val freshLaunch = savedInstanceState == null

      // Clicks are throttled to one per 2 seconds and bound to the lifecycle owner
      val closeButton = binding.ivCloseDeal
      val unit = TimeUnit.MILLISECONDS
      val context = closeButton.context
      // as? yields null when the context is not a LifecycleOwner.
      val owner = context as? LifecycleOwner
      val disposable: Disposable =
        closeButton.clicks()
          .throttleFirst(2000L, unit)
          .subscribe(DealClickConsumer(closeButton, this, 0))
      bindDisposable(disposable, owner)

      // A non-breaking space after each character
      val deliveryAddress = binding.deliveryAddress
      // Reads the text the layout already holds. For example, "ab" becomes a, NBSP, b, NBSP, so a
      // 10-character address grows to 20 characters including a trailing NBSP.
      val text = binding.deliveryAddress.text.toString()
      val builder = StringBuilder()
      for (c in text.toCharArray()) {
        builder.append(c)
        builder.append("\u00a0")
      }
      deliveryAddress.text = builder.toString()
      binding.messageView.setMessageTitle(getString(StringResources.deal_success_title))
      binding.messageView.setMessageSubtitle(getString(StringResources.deal_success_subtitle))

      val windowInsetsController =
        WindowInsetsControllerCompat(this.window, this.window.decorView)

      // Only the status bars are hidden, through the compat controller on this window's decor
      // view.
      windowInsetsController.hide(WindowInsetsCompat.Type.statusBars())

      // Update the item in the preferences
      val sharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(this) // app-specific preferences
      // Four flags are set to true under their prefixes plus itemId; for example, item 42 gives
      // "feedback_42" and "seller_sold_42". apply() writes them asynchronously.
      val editor = sharedPreferences.edit()
      editor.putBoolean("feedback_" + itemData.itemId, true)
      editor.putBoolean("buyer_bought_" + itemData.itemId, true)
      editor.putBoolean("seller_sold_" + itemData.itemId, true)
      editor.putBoolean("seller_listed_" + itemData.itemId, true)
      editor.apply()

      ScreenTracker.trackScreen(this, ScreenEvent("item/deal_success"))
      // A missing fragment leaves the share options unset, while a fragment of another type would
      // throw ClassCastException in this cast.
      val fragmentShareOptions =
        supportFragmentManager.findFragmentById(ViewIds.shareOptions) as ShareBarFragment?

      if (fragmentShareOptions != null) {
        val itemUrl = itemData.itemUrl
        // Every text channel and the copied link share the bare item URL, and only the Facebook
        // content adds the title and the media image.
        fragmentShareOptions.shareOptions =
          ShareOptions(
            type = ShareOptions.Type.Item,
            sourceScreen = ShareOptions.SourceScreen.Deal,
            emailText = itemUrl,
            whatsAppText = itemUrl,
            nativeSharingText = itemUrl,
            smsText = itemUrl,
            copyLink = itemUrl,
            fBShareContent =
              FacebookShareContent(
                contentTitle = itemData.itemTitle,
                contentUrl = itemData.itemUrl,
                previewImageUrl = itemData.itemMediaUrl,
              ),
          )
      }

      val gotoLibrary = binding.gotoLibrary
      // unit1 also serves the keepShopping throttle below.
      val unit1 = TimeUnit.MILLISECONDS
      val context1 = gotoLibrary.context
      val owner1 = context1 as? LifecycleOwner
      val disposable1: Disposable =
        gotoLibrary.clicks()
          .throttleFirst(2000L, unit1)
          .subscribe(ActivityCallback(gotoLibrary, 26, this))
      bindDisposable(disposable1, owner1)

      val keepShopping = binding.keepShopping
      val context2 = keepShopping.context
      val owner2 = context2 as? LifecycleOwner
      // Same consumer type as the close button, differing only in its last argument.
      val disposable2: Disposable =
        keepShopping.clicks()
          .throttleFirst(2000L, unit1)
          .subscribe(DealClickConsumer(keepShopping, this, 1))
      bindDisposable(disposable2, owner2)

      // The sound plays here only when there is no saved state, so recreation from saved state
      // plays no sound, and nothing is left pending for onResume.
      celebrationPending = false
      if (freshLaunch) {
        MessageBroadcasts.playSound(this, RawResourceIds.shpooooock)
      }
    } else {
      // The layout set above stays up until finish() takes effect, and no button, preference or
      // sound is set up.
      finish()
    }
  }

  override fun onResume() {
    super.onResume()
    // Clearing the flag before playing means one true value yields one sound.
    if (celebrationPending) {
      celebrationPending = false
      MessageBroadcasts.playSound(this, RawResourceIds.shpooooock)
    }
  }

  fun onBackNavigated() {}
}
