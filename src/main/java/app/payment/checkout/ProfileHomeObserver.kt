/*
 * Reacts to values from the edit-profile screen's observed streams, using the kind fixed at
 * construction, and casts each value to the type that kind expects. An Account wires click
 * handlers onto four binding views, and a Profile fills the avatar and the text placeholders.
 * Other kinds toggle loading, show toasts or dialogs, navigate, update the edit view model and add
 * photos. Kinds 0 to 2 use binding!!, so they throw while the view binding is null.
 */
package app.payment.checkout

import com.jakewharton.rxbinding4.view.clicks
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.compat.ViewUtils2
import app.ids.DrawableIds
import app.ids.StringResources
import app.profile.helper.PhotoSourceDialog
import app.resources5.MessageBroadcasts
import app.rx.autoDispose
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.peldarex.android.core.common.entity.Account
import com.peldarex.android.core.common.entity.FileWrapper
import com.peldarex.android.core.common.entity.profile.Profile
import com.peldarex.android.feature.profile.home.EditProfileHomeFragment
import kotlinx.coroutines.launch
import reflect.proxy.RxViews
import java.util.concurrent.TimeUnit

class ProfileHomeObserver(
    private val fragment: EditProfileHomeFragment,
    private val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                // A value of any other type throws ClassCastException here, and the same holds for
                // each kind's cast.
                val account = value as Account
                val binding = fragment.binding!!
                val avatarView = binding.bottom
                // throttleFirst passes the first click and drops the rest for 2000 ms. Clicks at 0
                // ms and 1500 ms give one accept, and a third click at 2100 ms gives a second one.
                avatarView.clicks()
                    .throttleFirst(2000, TimeUnit.MILLISECONDS)
                    .subscribe(ProfileHomeClickConsumer(avatarView, fragment, 0))
                    .let { autoDispose(it, avatarView.context as? LifecycleOwner) }

                val nameView = binding.right
                nameView.clicks()
                    .throttleFirst(2000, TimeUnit.MILLISECONDS)
                    .subscribe(ProfileHomeClickConsumer(nameView, fragment, 1))
                    .let { autoDispose(it, nameView.context as? LifecycleOwner) }

                val bioView = binding.container
                bioView.clicks()
                    .throttleFirst(2000, TimeUnit.MILLISECONDS)
                    .subscribe(ProfileHomeClickConsumer(bioView, fragment, 2))
                    .let { autoDispose(it, bioView.context as? LifecycleOwner) }

                val usernameView = binding.divider
                usernameView.clicks()
                    .throttleFirst(2000, TimeUnit.MILLISECONDS)
                    .subscribe(ProfileHomeClickConsumer(usernameView, fragment, 3))
                    .let { autoDispose(it, usernameView.context as? LifecycleOwner) }
                return Unit
            }
            1 -> {
                val loaded = value as Profile
                val binding = fragment.binding!!
                val avatarUrl = loaded.avatarUrl
                // Fails fast while the image loader has not been injected.
                fragment.imageLoader
                val avatarView = binding.bottom
                // The layout height is passed as both the width and the height of the requested
                // image size.
                val height = avatarView.layoutParams.height
                val sizedUrl = ViewUtils2.sizedImageUrl(height, height, avatarUrl)
                Glide
                    .b(fragment.context)
                    .get(fragment)
                    .load(sizedUrl)
                    .m(DrawableIds.ic_default_avatar)
                    .transform(CircleCrop(), true)
                    .into(avatarView)
                // Each text view receives the profile value and a placeholder string id.
                fragment.bindPlaceholderText(binding.middle, loaded.bio, StringResources.Bio_place_holder)
                fragment.bindPlaceholderText(binding.label, loaded.publicUsername, StringResources.Add_a_username)
                return Unit
            }
            2 -> {
                val loading = value as Boolean
                // 0 and 8 are View.VISIBLE and View.GONE, so a false flag removes the indicator
                // from the layout rather than just hiding it.
                fragment.binding!!.editProfileHomeLoading.visibility = if (loading) 0 else 8
                return Unit
            }
            3 -> {
                val error = value as Int
                MessageBroadcasts.showFragmentToast(fragment, error)
                return Unit
            }
            4 -> {
                val result = value as Int
                // The options menu is invalidated before the value is used as the navigation
                // destination id.
                fragment.requireActivity().invalidateOptionsMenu()
                fragment.findNavController().navigate(result)
                return Unit
            }
            5 -> {
                // The cast requires placeholderColor's value to be a PhotoSourceDialog.
                val dialog = fragment.placeholderColor.value as PhotoSourceDialog
                dialog.showPhotoSourceDialog()
                return Unit
            }
            6 -> {
                fragment.editProfileViewModel.mutableLoading.value = true
                return Unit
            }
            7 -> {
                // The message dialog is skipped when the fragment has no activity, but showError
                // still runs.
                fragment.activity?.let { activity ->
                    val message = fragment.resources.getString(StringResources.Something_went_wrong_media_selection_error)
                    RxViews.showMessageDialog(activity, message)
                }
                fragment.editProfileViewModel.showError()
                return Unit
            }
            8 -> {
                // The avatar broadcast needs a context. The loading updates and the coroutine
                // below run either way.
                fragment.context?.let { context ->
                    MessageBroadcasts.broadcastMessage(context, "user_avatar_changed")
                }
                val editProfileViewModel = fragment.editProfileViewModel
                // Loading is set to false and then to true with two synchronous setValue calls
                // before the coroutine starts. viewModelScope keeps that work alive past the
                // fragment view.
                editProfileViewModel.mutableLoading.value = false
                editProfileViewModel.mutableLoading.value = true
                editProfileViewModel.viewModelScope.launch(block = ViewModelCollector(editProfileViewModel))
                return Unit
            }
            else -> {
                // Each FileWrapper's photoFile is added in list order, and an empty list adds
                // nothing.
                val files = value as List<FileWrapper>
                for (file in files) {
                    fragment.profileViewModel.addPhoto(file.photoFile)
                }
                return Unit
            }
        }
    }
}
