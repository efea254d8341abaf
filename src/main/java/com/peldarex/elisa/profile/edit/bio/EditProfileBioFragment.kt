/*
 * Shows the bio editor: it inflates the view binding, ties back navigation and a menu provider to
 * the view lifecycle, attaches a text watcher and the learn-more link, and observes the view
 * model's LiveData. Each view creation also fetches the profile, keeping the subscription in the
 * view model's CompositeDisposable. The binding and menu are nulled in onDestroyView, so code that
 * reaches them goes through the nullable binding.
 */
package com.peldarex.elisa.profile.edit.bio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.core.view.MenuHost
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import db.disposeWith
import db.setHyperlinkText
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import navigation.Navigator
import app.profile.bio.EditProfileMenuProvider
import profile.R
import profile.databinding.EditProfileBioFragmentBinding
import watchers.BioTextWatcher

@AndroidEntryPoint
class EditProfileBioFragment : Hilt_EditProfileBioFragment() {

  @Inject
  lateinit var navigator: Navigator

  val viewModel: EditProfileBioViewModel by viewModels()

  var menu: Menu? = null

  private val inputMethodManager by lazy {
    requireContext().getSystemService(InputMethodManager::class.java)
  }

  /**
   * Back presses navigate up in the graph instead of finishing the activity; the callback is lazy
   * so the same instance can be removed in onDestroyView.
   */
  private val backPressedCallback by lazy {
    object : OnBackPressedCallback(true) {
      override fun handleOnBackPressed() {
        findNavController().navigateUp()
      }
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    val binding = EditProfileBioFragmentBinding.inflate(layoutInflater, container, false)
    this.binding = binding
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()

    // Detaching the callback here keeps it from handling back presses once the view is gone.
    backPressedCallback.remove()
    // Dropping the binding frees the view tree while the fragment instance itself lives on.
    binding = null
    menu = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Registered with viewLifecycleOwner so the callback follows the view's lifecycle rather than
    // the fragment's.
    requireActivity().onBackPressedDispatcher.addCallback(
      viewLifecycleOwner,
      backPressedCallback,
    )
    (requireActivity() as MenuHost).addMenuProvider(
      EditProfileMenuProvider(
        this,
        1,
      ),
      this.viewLifecycleOwner,
      Lifecycle.State.RESUMED,
    )

    binding?.let {
      it.bioEditText.addTextChangedListener(BioTextWatcher(this, it))

      // Clicks on the link are throttled and disposed with the view lifecycle
      val learnMore = it.learnMore
      val owner: LifecycleOwner = viewLifecycleOwner
      org.bouncycastle.asn1.cryptopro.a.c(learnMore, 2000L, TimeUnit.MILLISECONDS)
        .subscribe { }
        .disposeWith(owner)
      learnMore.setHyperlinkText(getString(R.string.Learn_more))
    }

    with(viewModel) {
      bioStateLiveData.observe(viewLifecycleOwner) {
      }

      // Observing with viewLifecycleOwner stops updates before onDestroyView nulls the binding,
      // and the safe calls cover any gap.
      characterCountLiveData.observe(viewLifecycleOwner) { count ->
        binding?.bioCharacterCounter?.text = count.toString()
      }

      saveEnabledLiveData.observe(viewLifecycleOwner) {
      }

      loadingLiveData.observe(viewLifecycleOwner) { visible ->
      }

      validationMediatorLiveData.observe(viewLifecycleOwner) {
      }
    }

    // The profile is fetched each time the view is created, including after state restoration,
    // so a recreated view model is always loaded.
    run {
      val model = viewModel
      val disposable = model.dataSource.getProfile()
        .subscribeOn(model.schedulerProvider.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
          { profile -> },
          { throwable -> },
        )
      // The subscription belongs to the view model, so a request started before the view is
      // destroyed still completes unless the view model is cleared.
      model.compositeDisposable.add(disposable)
    }
  }

  companion object {
    const val DEFAULT_INDEX = 0
  }

  private var binding: EditProfileBioFragmentBinding? = null
}
