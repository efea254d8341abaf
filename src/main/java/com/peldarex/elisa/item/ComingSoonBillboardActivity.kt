/*
 * Shows a screen with two action buttons and a close icon, and reports back to the launching
 * activity which button was tapped. onCreate inflates the layout, binds each required view by id,
 * installs the binding as content and then subscribes to clicks on the three controls. Each
 * subscription is handed to the view's lifecycle owner when there is one. A top or bottom tap
 * returns RESULT_OK with a ClickedButton under the "result" extra, while close finishes without
 * setting a result.
 */
package com.peldarex.elisa.item

import activitybindings.ChooseLocationBinding
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBindings
import com.peldarex.elisa.custom.views.buttons.ShparkleButton
import app.resources10.ColorResources as ColorResIds
import db.LifecycleDisposables
import insets.RefreshListener
import com.peldarex.android.R.id as BillboardViewIds
import com.peldarex.android.R.layout as IapLayoutResIds
import java.util.concurrent.TimeUnit
import C0.ParcelUtils

@StabilityInferred(parameters = 0)
class ComingSoonBillboardActivity : AppCompatActivity() {

    /**
     * Sent back to the caller as a Parcelable extra. The parcel holds the constant's name, not its
     * ordinal, so renaming TOP or BOTTOM changes the written value.
     */
    enum class ClickedButton: Parcelable {
        TOP,
        BOTTOM;

        /**
         * Zero means the parcel holds only a string, with no file descriptors or other special
         * objects.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(name)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ClickedButton> = ClickedButtonCreator()

        }

    }

    /**
     * Assigned only in onCreate once every required view is found. Reading it before then, or
     * after the missing-view throw, raises UninitializedPropertyAccessException.
     */
    lateinit var binding: ChooseLocationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent, so the root is attached only later by setContentView. The root
        // must be a ConstraintLayout, or the cast passed to the binding throws ClassCastException.
        val view = layoutInflater.inflate(IapLayoutResIds.activity_coming_soon_billboard, null, false)
        // Views are bound by hand; the id of the first missing one is reported
        var missingId = BillboardViewIds.bottomButton
        // Each lookup first stores its id in missingId, so a null result falls through to the
        // throw with exactly that id. For example, if close is absent, missingId still holds
        // close's id.
        val bottomButtonView = ViewBindings.findChildViewById<ShparkleButton>(view, missingId)
        if (bottomButtonView != null) {
            missingId = BillboardViewIds.close
            val closeView = ViewBindings.findChildViewById<ImageView>(view, missingId)
            if (closeView != null) {
                missingId = BillboardViewIds.customMessage
                val customMessage = ViewBindings.findChildViewById<TextView>(view, missingId)
                if (customMessage != null) {
                    missingId = BillboardViewIds.title
                    val titleView = ViewBindings.findChildViewById<TextView>(view, missingId)
                    if (titleView != null) {
                        missingId = BillboardViewIds.topBackgroundGradient
                        val topBackgroundGradient = ViewBindings.findChildViewById<View>(view, missingId)
                        if (topBackgroundGradient != null) {
                            missingId = BillboardViewIds.topButton
                            val topButtonView = ViewBindings.findChildViewById<ShparkleButton>(view, missingId)
                            if (topButtonView != null) {
                                missingId = BillboardViewIds.workingHard
                                val workingHard = ViewBindings.findChildViewById<TextView>(view, missingId)
                                if (workingHard != null) {
                                    binding = ChooseLocationBinding(
                                        view as ConstraintLayout,
                                        bottomButtonView,
                                        closeView,
                                        customMessage,
                                        titleView,
                                        topBackgroundGradient,
                                        topButtonView,
                                        workingHard,
                                        1
                                    )
                                    // The root becomes the content view only after all seven views
                                    // are found; otherwise nothing is shown and onCreate throws.
                                    setContentView(binding.layout)
                                    // Sets the status bar colour before edge-to-edge is enabled
                                    // below, where content is drawn behind that bar.
                                    window.statusBarColor = ContextCompat.getColor(this, ColorResIds.shp_main_color_black_20)

                                    // The insets listener is installed on the root before
                                    // edge-to-edge is turned on, so the root receives the system
                                    // bar insets once content draws behind them.
                                    ViewCompat.setOnApplyWindowInsetsListener(binding.layout, RefreshListener(binding, 1))
                                    // With false, the window no longer pads content for the system
                                    // bars. Content extends under them and relies on the listener
                                    // above for insets.
                                    WindowCompat.setDecorFitsSystemWindows(window, false)

                                    val unit = TimeUnit.MILLISECONDS

                                    // Subscriptions follow the hosting lifecycle when the view's context has one
                                    val bottomButton = binding.bottomButton as ShparkleButton
                                    val bottomOwner = bottomButton.context as? LifecycleOwner
                                    // The stream is built from the button with 2000 and
                                    // milliseconds, and each emission runs the block below. No
                                    // error callback is given, so an error from the stream goes to
                                    // RxJava's global error handler.
                                    val bottomDisposable = org.bouncycastle.asn1.cryptopro.a.d(bottomButton, 2000L, unit)
                                        .subscribe {
                                            val clickedButton = ClickedButton.BOTTOM
                                            val resultIntent = Intent()
                                            // The cast selects the Parcelable overload of
                                            // putExtra. The caller reads the enum back under the
                                            // "result" key.
                                            resultIntent.putExtra("result", clickedButton as Parcelable)
                                            setResult(Activity.RESULT_OK, resultIntent)
                                            // setResult comes before finish, so the caller
                                            // receives RESULT_OK with this intent.
                                            finish()
                                        }
                                    LifecycleDisposables.disposedBy(bottomDisposable, bottomOwner)

                                    val topButton = binding.topButton as ShparkleButton
                                    val topOwner = topButton.context as? LifecycleOwner
                                    val topDisposable = org.bouncycastle.asn1.cryptopro.a.d(topButton, 2000L, unit)
                                        .subscribe {
                                            val clickedButton = ClickedButton.TOP
                                            val resultIntent = Intent()
                                            resultIntent.putExtra("result", clickedButton as Parcelable)
                                            setResult(Activity.RESULT_OK, resultIntent)
                                            finish()
                                        }
                                    LifecycleDisposables.disposedBy(topDisposable, topOwner)

                                    val close = binding.close as ImageView
                                    val closeOwner = close.context as? LifecycleOwner
                                    val closeDisposable = ParcelUtils.throttledClicks(close, 2000L, unit)
                                        .subscribe { finish() }
                                    LifecycleDisposables.disposedBy(closeDisposable, closeOwner)
                                    // Returning here skips the missing-view throw below, which is
                                    // reached only when some lookup failed.
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the stored id into its package:type/name form for the error
        // message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

}
