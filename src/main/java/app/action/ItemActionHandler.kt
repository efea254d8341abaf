package app.action

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import app.billing.PurchaseTokenParams
import app.devtools.componentlist.ComponentListViewModel
import app.error.ui.ErrorDisplayMode
import app.image.BitmapCacheEntry
import app.image.BitmapSizer
import app.resources.StringResources
import app.resources10.ColorResources
import app.util.CommonUtils
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.peldarex.android.core.common.FullScreenImageActivity
import com.peldarex.android.onboarding.registration.Step1EmailFragment
import com.peldarex.android.onboarding.registration.Step3NameFragment
import com.peldarex.android.paypal.BillingAddressActivity
import com.peldarex.android.paypal.ConnectToPayPalActivity
import com.peldarex.android.paypal.PayPalBuyerBenefitsActivity
import com.peldarex.android.paypal.PayPalCheckoutActivity
import com.peldarex.android.paypal.country.CountrySelectionActivity
import com.peldarex.android.ui.item.ShpItemActivity
import com.peldarex.android.ui.item.fragment.ShpItemImageFragment
import com.peldarex.android.core.common.entity.item.BlockReportType
import com.peldarex.android.feature.usersupport.block.BlockReportUserActivity
import report.block.BlockReportLoader
import report.block.DialogData
import usersupport.R as UserSupportR
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import searchablelist.SearchableListContent
import searchablelist.SearchableListViewModel

/**
 * Multi-purpose callback: [kind] selects what [accept] and [apply] do, [target] holds the object
 * they act on. Kind 12 only holds the item screen's default shared preferences; kind 18 is a
 * bitmap memory cache. The touch methods act on a [ShpItemImageFragment] target.
 */
class ItemActionHandler : Consumer<Any>, Function<Any, Any> {

    @JvmField
    val kind: Int

    @JvmField
    val target: Any

    constructor(target: Any, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * The view is not kept; only the activity becomes the target.
     */
    constructor(view: View?, activity: AppCompatActivity, kind: Int) {
        this.kind = kind
        target = activity
    }

    /**
     * The cache size given here is the unit that putBitmap's byte counts are charged against.
     */
    constructor(maxSize: Int) {
        kind = 18
        target = BitmapSizer(maxSize, 0)
    }

    override fun accept(t: Any) {
        when (kind) {
            // An edit of the field clears the error shown for it.
            // Submit on the block/report screen: asks for confirmation; the positive button blocks or reports.
            3 -> {
                val viewModel = (target as BlockReportUserActivity).viewModel
                viewModel.selectionData.value = if (viewModel.bundle?.blockReportType == BlockReportType.BLOCK) {
                    DialogData(
                        dialogStyle = UserSupportR.style.Elisa_RedPositiveButtonDialog,
                        titleData = Pair(UserSupportR.string.user_blocking_dialog_title, arrayOf(viewModel.otherUserName())),
                        messageData = Pair(UserSupportR.string.This_cannot_be_undone, arrayOf()),
                        positiveButtonTextId = UserSupportR.string.block,
                        negativeButtonTextId = UserSupportR.string.Cancel,
                        positiveMethod = BlockReportLoader(viewModel, 1),
                    )
                } else {
                    DialogData(
                        titleData = Pair(UserSupportR.string.Please_note, arrayOf()),
                        messageData = Pair(UserSupportR.string.Unjustified_reporting_may_result_in_your_account_being_blocked, arrayOf()),
                        positiveButtonTextId = UserSupportR.string.i_agree,
                        negativeButtonTextId = UserSupportR.string.Cancel,
                        positiveMethod = BlockReportLoader(viewModel, 0),
                    )
                }
            }
            5 -> (target as Step1EmailFragment).clearEmailError()
            6 -> (target as Step3NameFragment).clearFirstnameError()

            14 -> {
                val activity = target as BillingAddressActivity
                val intent = Intent(activity, CountrySelectionActivity::class.java)
                intent.putExtra("countryType", "billingCountries")
                activity.resultLauncher.launch(intent)
            }

            15 -> {
                val url = t as String
                val activity = target as ConnectToPayPalActivity
                activity.progressBar.visibility = View.GONE
                val params = CustomTabColorSchemeParams.Builder()
                    .setToolbarColor(ContextCompat.getColor(activity, ColorResources.peldarex_green))
                    .build()
                val customTabsIntent = CustomTabsIntent.Builder()
                    .setDefaultColorSchemeParams(params)
                    .setUrlBarHidingEnabled(true)
                    .build()
                customTabsIntent.intent.putExtra(
                    Intent.EXTRA_REFERRER,
                    Uri.parse("android-app://" + activity.packageName)
                )
                // The tab is not kept in the back stack once the user leaves it.
                customTabsIntent.intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
                customTabsIntent.intent.data = Uri.parse(url)
                activity.resultLauncher.launch(customTabsIntent.intent)
            }

            16 -> {
                val activity = target as PayPalBuyerBenefitsActivity
                activity.binding.progressBar.visibility = View.GONE
                // A null base URL and MIME type load the HTML as UTF-8 text.
                activity.binding.webView.loadDataWithBaseURL(null, t as String, null, "utf-8", null)
            }

            17 -> {
                val activity = target as PayPalCheckoutActivity
                activity.binding.progressBar.visibility = View.GONE
                // Only the first error is shown, and only if it is not silent; closing it closes
                // the checkout.
                val error = CommonUtils.getErrors(t as Throwable).firstOrNull()
                if (error != null && error.type != ErrorDisplayMode.Silent) {
                    MaterialAlertDialogBuilder(activity).setTitle(error.title).setMessage(error.message)
                        .setCancelable(true)
                        .setNegativeButton(StringResources.OK, null)
                        .setOnDismissListener { activity.finish() }
                        .show()
                }
            }

            19 -> (target as SearchableListViewModel).results.value = t as SearchableListContent

            @Suppress("UNCHECKED_CAST")
            29 -> (target as ComponentListViewModel).list.value = t as List<Any?>
        }
    }

    override fun apply(o: Any): Any {
        return when (kind) {
            20 -> {
                // Indexes the product details by product id; a later duplicate replaces the value.
                val productsById = LinkedHashMap<String, ProductDetails>()
                @Suppress("UNCHECKED_CAST")
                for (productDetails in o as List<ProductDetails>) {
                    productsById[productDetails.productId] = productDetails
                }
                productsById
            }

            // Kind 21 acknowledges the purchase token in target on the connected client.
            else -> {
                val client = o as BillingClient
                val params = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken((target as PurchaseTokenParams).purchaseToken!!)
                    .build()
                Single.create { emitter -> client.acknowledgePurchase(params) { emitter.onSuccess(it) } }
            }
        }
    }

    fun putBitmap(key: String, bitmap: Bitmap) {
        // The entry is sized by the bitmap's byte count, so the LRU limit is counted in bytes.
        (target as BitmapSizer).put(key, BitmapCacheEntry(bitmap, bitmap.allocationByteCount))
    }

    /**
     * Stops the pager's parent and the item scroll view from taking a drag on the pager.
     */
    fun setInterceptTouchEvents(disallow: Boolean) {
        val fragment = target as ShpItemImageFragment
        fragment.imageViewPagerHolder.viewPager?.parent?.requestDisallowInterceptTouchEvent(disallow)
        (fragment.requireActivity() as ShpItemActivity).binding.scrollView
            .requestDisallowInterceptTouchEvent(disallow)
    }

    fun setToolbarNavigationEnabled(enabled: Boolean) {
        val fragment = target as ShpItemImageFragment
        (fragment.requireActivity() as ShpItemActivity).imagePager.isEnabled = enabled
    }

    /**
     * Opens the current picture full screen; a page past the item's pictures (an ad) opens nothing.
     */
    fun openFullscreenGallery() {
        val fragment = target as ShpItemImageFragment
        val mediaItem = fragment.item.mediaItems.getOrNull(fragment.imageViewPagerHolder.currentIndex) ?: return
        val intent = Intent(fragment.requireActivity(), FullScreenImageActivity::class.java)
        intent.putExtra(FullScreenImageActivity.EXTRA_MEDIA_ITEM, mediaItem)
        fragment.startActivity(intent)
    }
}
