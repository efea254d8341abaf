/*
 * A help-center screen for a verification tier. It lazily creates its view binding and a
 * help-article view model, shows the article through a LiveData observer, and handles toolbar up
 * navigation. A throttled button click is dispatched to a shared handler. All wiring happens in
 * onCreate, after the lazy binding is first forced by setContentView.
 */
package com.peldarex.android.feature.wallet

import com.jakewharton.rxbinding4.view.clicks
import app.resources5.ActionDispatcher
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.ui.list2.ResultHandler as ActivityStateFunction
import app.resources3.ActionClickListener
import app.error.ui.HandlerRegistry
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import app.callbacks.FunctionDelegateObserver
import app.activityresult.ActivityResultHandler
import db.LifecycleDisposables
import androidx.activity.enableEdgeToEdge
import app.binding3.KYCTier2HelpCenterBinding
import app.resources7.HelpArticleViewModel
import app.resources7.KycHelpCenterAction as HelpCenterCallbacks
import app.resources7.ViewModelFactoryProvider
import app.resources7.ViewModelStoreProvider

class KYCTier2HelpCenterActivity : Hilt_KYCTier2HelpCenterActivity() {

    @Inject
    lateinit var viewModelFactory: HandlerRegistry

    /**
     * The binding is not created until the getter below first reads it, which happens in onCreate.
     * The getter casts the untyped lazy value to the concrete binding.
     */
    val bindingLazy: Lazy<*> = lazy(HelpCenterCallbacks(this, 0))

    /**
     * The view model is created from the supplied store, factory and extras on the first read of
     * value, in onCreate.
     */
    val viewModel: ViewModelLazy<HelpArticleViewModel> = ViewModelLazy(
        HelpArticleViewModel::class,
        ViewModelStoreProvider(this, 0) as () -> ViewModelStore,
        ViewModelFactoryProvider(this),
        ViewModelStoreProvider(this, 1) as () -> CreationExtras
    )

    /**
     * Registration happens in a field initializer because activity-result launchers must be
     * registered before the activity reaches STARTED.
     */
    val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 23)
    )

    val navigateUpAction: HelpCenterCallbacks = HelpCenterCallbacks(this, 1)

    val navigationAction: Lazy<*> = lazy(HelpCenterCallbacks(this, 2))

    val binding: KYCTier2HelpCenterBinding
        get() = bindingLazy.value as KYCTier2HelpCenterBinding

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // setContentView must run before setSupportActionBar so that the toolbar already belongs
        // to the view hierarchy.
        setContentView(binding.root)
        enableEdgeToEdge()
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val toolbar: Toolbar = binding.toolbar
        supportActionBar
        toolbar.setNavigationOnClickListener(ActionClickListener(navigateUpAction, 8))

        val article: LiveData<*> = viewModel.value.article
        val stateFunction = ActivityStateFunction(this, 8)
        // Using this activity as the owner means updates arrive only while it is at least STARTED,
        // and the observer is removed on destroy.
        article.observe(this, FunctionDelegateObserver(stateFunction, 22))

        // The binding's saveButton is used as the help action. Clicks within 2000 ms of a handled
        // click are dropped.
        val helpButton: View = binding.saveButton
        val unit = TimeUnit.MILLISECONDS
        val owner = helpButton.context as? LifecycleOwner
        val disposable: Disposable = helpButton.clicks().throttleFirst(2000L, unit)
            .subscribe(ActionDispatcher(21, helpButton, this))
        LifecycleDisposables.disposeWith(disposable, owner)
    }
}
