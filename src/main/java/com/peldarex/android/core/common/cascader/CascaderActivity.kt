/*
 * Hosts a drill-down picker in which each level of a cascader is a CascaderFragment stacked in one
 * content frame. onCreate reads the type, title and target key from the intent and adds the root
 * level under a fixed root tag, unless a fragment with that tag is already added, as after
 * recreation. The fragments call back through CascaderHost. showCascaderLevel pushes a level
 * tagged with the tapped item's key onto the back stack. resetToRoot drops every pushed level and
 * replaces the root. beginTransactionForKey guards onCreate and showCascaderLevel so that no tag
 * is added twice.
 */
package com.peldarex.android.core.common.cascader

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.LifecycleOwner
import app.cascader.CascaderHost
import com.peldarex.android.core.common.entity.cascader.Cascader
import com.peldarex.android.core.common.entity.cascader.CascaderType
import core.R
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.CascaderActivityBinding
import com.jakewharton.rxbinding4.view.clicks
import app.compat.ViewUtils2.setUpWindow as setUpWindow
import db.LifecycleDisposables
import app.compat.ViewUtils2.setVisibleOrGone as setShown
import java.util.concurrent.TimeUnit

@AndroidEntryPoint
class CascaderActivity : Hilt_CascaderActivity(), CascaderHost {

    private val binding by lazy {
        CascaderActivityBinding.inflate(layoutInflater)
    }

    private val cascaderType: CascaderType by lazy {
        // The intent must carry EXTRA_CASCADER_TYPE; without it the non-null cast throws on first
        // read.
        intent.getSerializableExtra("EXTRA_CASCADER_TYPE") as CascaderType
    }

    private val listingTitle: String? by lazy {
        intent.getStringExtra("EXTRA_LISTING_TITLE")
    }

    /**
     * Passed unchanged to every level and also decides whether the clear button is shown.
     */
    private val targetCascaderKey: String? by lazy {
        intent.getStringExtra("EXTRA_CASCADER_KEY")
    }

    /**
     * Defaults to true when the caller sets no value.
     */
    private val isLoading: Boolean by lazy {
        intent.getBooleanExtra("ARG_IS_LOADING", true)
    }

    /** The filter name the caller passed (FilterBarFragment sets "FILTER_NAME"); handed back with the chosen key. */
    val filterName: Lazy<String?> = lazy { intent.getStringExtra("FILTER_NAME") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setUpWindow(this)

        // A null key checks the root tag, so a root fragment that the FragmentManager restored is
        // not added a second time.
        val fragmentTransaction = beginTransactionForKey(key = null)
        if (fragmentTransaction != null) {
            addCascaderFragment(
                transaction = fragmentTransaction,
                targetCascaderKey = targetCascaderKey,
                listingTitle = listingTitle
            )
        }

        binding.clearButton.apply {
            // Visible only for FilterableCategories that already have a target key: type
            // FilterableCategories with key "x" shows it, while a null or empty key hides it.
            setShown(
                this,
                cascaderType == CascaderType.FilterableCategories && !targetCascaderKey.isNullOrEmpty()
            )
            // Ignore repeated taps within two seconds; the subscription ends with the hosting lifecycle
            val owner = context as? LifecycleOwner
            val disposable = clicks()
                .throttleFirst(2000L, TimeUnit.MILLISECONDS)
                .subscribe { resetToRoot() }
            LifecycleDisposables.disposeWith(disposable, owner)
        }
    }

    override fun addCascaderFragment(
        transaction: FragmentTransaction,
        targetCascaderKey: String?,
        listingTitle: String?
    ) {
        // Once the activity is finishing no fragment is built and the transaction is left
        // uncommitted. The root level has no current key and does not start in the loading state.
        if (!isFinishing) {
            val cascaderFragment = CascaderFragment()
            cascaderFragment.arguments = bundleOf(
                "ARG_CASCADER_TYPE" to cascaderType,
                "TARGET_CASCADER_KEY" to targetCascaderKey,
                "ARG_CURRENT_CASCADER_KEY" to null,
                "ARG_LISTING_TITLE" to listingTitle,
                "ARG_IS_LOADING" to false
            )

            // beginTransactionForKey(null) and resetToRoot both look up this fixed root tag.
            transaction
                .add(R.id.contentFrameLayout, cascaderFragment, "TAG_CASCADER_ALL_KEY")
                .commit()
        }
    }

    /**
     * Returns null when a fragment tagged with key (or with the root tag for a null key) is
     * already added. Otherwise it returns a fresh transaction that the caller must commit.
     */
    override fun beginTransactionForKey(key: String?): FragmentTransaction? {
        // Don't add the same cascader fragment as its already added
        val fm = supportFragmentManager

        val cascaderTag = key ?: "TAG_CASCADER_ALL_KEY"
        val f = fm.findFragmentByTag(cascaderTag)
        return if (f != null && f.isAdded) {
            null
        } else {
            fm.beginTransaction()
        }
    }

    override fun showCascaderLevel(
        tappedCascader: Cascader.Item,
        targetCascaderKey: String?,
        listingTitle: String?,
        isLoading: Boolean
    ) {
        // Tapping item "a" twice finds the fragment tagged "a" already added on the second call,
        // so nothing is pushed.
        val fragmentTransaction = beginTransactionForKey(tappedCascader.key)
        if (fragmentTransaction != null) {
            val cascaderKey = tappedCascader.key

            // The new level slides in from the right and slides out to the right when it is
            // popped. The zeros leave the level underneath unanimated, and addToBackStack lets
            // Back remove exactly one level.
            fragmentTransaction
                .setCustomAnimations(
                    R.anim.slide_in_from_right_medium_speed,
                    0,
                    0,
                    R.anim.slide_out_to_right_medium_speed
                )
                .addToBackStack(null)
                .also {
                    if (!isFinishing) {
                        val cascaderFragment = CascaderFragment()
                        cascaderFragment.arguments = bundleOf(
                            "ARG_CASCADER_TYPE" to cascaderType,
                            "TARGET_CASCADER_KEY" to targetCascaderKey,
                            "ARG_CURRENT_CASCADER_KEY" to cascaderKey,
                            "ARG_LISTING_TITLE" to listingTitle,
                            "ARG_IS_LOADING" to isLoading
                        )
                        // Tagging by the item key is what lets beginTransactionForKey find this
                        // level later.
                        it.add(R.id.contentFrameLayout, cascaderFragment, cascaderKey ?: "TAG_CASCADER_ALL_KEY")
                            .commit()
                    }
                }
        }
    }

    override fun resetToRoot() {
        val fm: FragmentManager = supportFragmentManager
        // Popping to entry 0 with flag 1, which FragmentManager defines as inclusive, removes that
        // entry as well. Three pushed levels end with a count of 0.
        if (fm.backStackEntryCount > 0) {
            val first = fm.getBackStackEntryAt(0)
            fm.popBackStack(first.id, 1)
        }

        // The old root is removed and a new one added in a single commit, with no listing title.
        supportFragmentManager.beginTransaction().also {
            fm.findFragmentByTag("TAG_CASCADER_ALL_KEY")?.let { root -> it.remove(root) }
            addCascaderFragment(
                transaction = it,
                targetCascaderKey = targetCascaderKey,
                listingTitle = null
            )
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
