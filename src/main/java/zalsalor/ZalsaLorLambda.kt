/*
 * Acts as a function object for ZalsaLorActivity. By kind, it either builds the view binding from
 * activity_royal_mail or navigates back through the nav host fragment. Both paths rely on the
 * layout holding a view with the nav_host_fragment id.
 */
package zalsalor

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBindings
import app.ui.R
import app.ui.binding3.ZalsaLorBinding
import com.google.android.material.appbar.MaterialToolbar
import com.peldarex.android.feature.dialog.delivery.zalsaLor.ZalsaLorActivity

class ZalsaLorLambda(
    private val activity: ZalsaLorActivity,
    private val kind: Int
) : () -> Any? {

    // kind 0 inflates the activity binding, any other kind handles back navigation
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                val layoutInflater = activity.layoutInflater
                inflateBinding(layoutInflater)
            }

            else -> {
                navigateBack()
            }
        }
    }

    private fun inflateBinding(layoutInflater: LayoutInflater): ZalsaLorBinding {
        val view = layoutInflater.inflate(R.layout.activity_royal_mail, null, false)
        // missingId tracks which required view is being looked up, so the error names the first
        // one not found: the nav host container first, then the toolbar.
        var missingId = R.id.nav_host_fragment
        if (ViewBindings.findChildViewById<FragmentContainerView>(view, missingId) != null) {
            missingId = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(view, missingId)
            if (toolbar != null) {
                // The root is cast to LinearLayout, so the layout's root view must be one.
                return ZalsaLorBinding(view as LinearLayout, toolbar)
            }
        }
        val resourceName: String = view.resources.getResourceName(missingId)
        // Reached when either required child is absent; the message carries the resource name of
        // that id.
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    private fun navigateBack(): Unit {
        // The as-cast requires the fragment under nav_host_fragment to be a NavHostFragment.
        val fragment = activity.supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment) as NavHostFragment

        // popBackStack returns false when there is no entry to pop, and then the activity is
        // finished instead.
        if (!fragment.navController.popBackStack()) {
            activity.finish()
        }

        return Unit
    }
}
