/*
 * Implements one TextWatcher shared by several screens, with listenerType choosing the behaviour
 * and host and target holding whatever that behaviour needs. Type 0 drives the bio editor: it
 * pushes the text into the view model, updates the remaining-characters counter and resets the
 * field's input filters. Type 1 keeps a currency symbol at the start of a price field, while types
 * 2, 3 and any other value clear or check errors on password, login and email fields.
 */
package app.profile.bio

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.ids.ColorResources
import app.ui.binding.MultiLayoutBinding
import com.google.android.material.textfield.TextInputEditText
import com.peldarex.android.feature.listing.deliveryoptions.DeliveryOptionsActivity
import com.peldarex.android.feature.profile.bio.EditProfileBioFragment
import com.peldarex.android.ui.login.ChangePasswordActivity
import com.peldarex.android.ui.login.LoginOrRegisterActivity
import com.peldarex.android.ui.login.ShpLoginForgotPasswordActivity
import java.util.Currency

internal class FieldTextWatcher : TextWatcher {
    private val listenerType: Int
    /**
     * Holds an activity or a binding depending on the constructor; each branch casts it to the
     * type it needs.
     */
    private val host: Any?
    private val target: Any?

    constructor(activity: AppCompatActivity, target: Any?, listenerType: Int) {
        this.listenerType = listenerType
        this.host = activity
        this.target = target
    }

    /**
     * In this constructor the roles are swapped: target holds the fragment and host
     * holds the binding.
     */
    constructor(fragment: EditProfileBioFragment, binding: MultiLayoutBinding) {
        // The bio constructor always selects type 0.
        this.listenerType = 0
        this.target = fragment
        this.host = binding
    }

    public override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    /**
     * Type 1 clears the price layout error as soon as the text changes.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (this.listenerType) {
            1 -> {
                (this.host as DeliveryOptionsActivity).binding.priceLayout.error =
                    null
            }

            else -> {}
        }
    }

    override fun afterTextChanged(editable: Editable?) {
        when (listenerType) {
        0 -> {
                val bioFrag = this.target as EditProfileBioFragment
                if (editable != null) {
                    val bioViewModel = bioFrag.viewModel
                    val bio = editable.toString()
                    bioViewModel.bioLiveData.value = bio
                    // Counting code points makes a character stored as two chars count once.
                    val codePointCount = editable.toString().codePointCount(
                        0,
                        editable.length,
                    )
                    val binding = bioFrag._binding
                    if (binding != null) {
                        // Example: with a maximum of 150 and 142 code points, remaining is 8,
                        // which is at most 10 and turns the counter red.
                        val remaining = (bioFrag.maxBioLength.value as Number).toInt() - codePointCount
                        val count = remaining.toString()
                        val tvCount = binding.firstChild as TextView
                        tvCount.text = count
                        if (remaining <= 10) {
                            tvCount.setTextColor(
                                ContextCompat.getColor(
                                    bioFrag.requireContext(),
                                    ColorResources.red_200,
                                ),
                            )
                        } else {
                            tvCount.setTextColor(
                                ContextCompat.getColor(
                                    bioFrag.requireContext(),
                                    ColorResources.dark_green_100,
                                ),
                            )
                        }
                    }
                }

                // Uses the binding from the constructor, so this part runs even when editable is
                // null.
                val bioEt = (this.host as MultiLayoutBinding).thirdChild as EditText
                // The limit counts code points, so characters made of two chars get extra room.
                val maxLength = (bioFrag.maxBioLength.value as Number).toInt() + (
                    bioEt.text.length - bioEt.text.toString().codePointCount(
                        0,
                        bioEt.text.length,
                    )
                    )
                // All filters are replaced each time. Example: a maximum of 150 and a text of 10
                // chars holding 9 code points gives a LengthFilter of 151 chars.
                bioEt.filters = arrayOf(
                    NewlineFilter(),
                    InputFilter.LengthFilter(maxLength),
                )
            }

        1 -> {
                val deliveryView = this.host as DeliveryOptionsActivity
                // The watcher is detached while it edits, since insert and clear would otherwise
                // call afterTextChanged again and recurse.
                deliveryView.binding.editBasicOffers.removeTextChangedListener(this)
                if (editable != null) {
                    val currency = target as Currency?
                    if (!editable.startsWith(
                            currency?.symbol ?: "",
                            false,
                        )
                    ) {
                        editable.insert(0, currency?.symbol ?: "")
                    }
                    // When a single char remains, as after deleting the last digit behind a
                    // one-char symbol, the field is emptied.
                    if (editable.length == 1) {
                        editable.clear()
                    }
                }

                // Re-attached after the edits so later typing is watched again.
                deliveryView.binding.editBasicOffers.addTextChangedListener(this)
            }

        2 -> {
                val changePassBinding = (this.host as ChangePasswordActivity).binding
                // Identity comparison picks which of the two password fields this watcher was
                // built for.
                if (this.target === changePassBinding.password1) {
                    changePassBinding.passwordLayout.setErrorEnabled(false)
                } else if (this.target === changePassBinding.password2) {
                    changePassBinding.confirmPasswordLayout.setErrorEnabled(false)
                }
            }

        3 -> {
                (host as LoginOrRegisterActivity).checkInputFields(this.target as TextInputEditText)
            }

        else -> {
                // Only the email field's error is cleared; any other target is ignored.
                val loginView = this.host as ShpLoginForgotPasswordActivity
                if (this.target === loginView.binding.email) {
                    loginView.binding.emailLayout.setErrorEnabled(false)
                }
            }
        }
    }
}
