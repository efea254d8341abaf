package checkout.callbacks

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.animation.AnimationUtils
import androidx.annotation.StringRes
import app.error.ui.ErrorDisplayMode
import app.listing.ListingCallback
import app.listing2.ActionDispatcher
import app.listing2.NamedValue
import app.listing2.Slot
import app.listing2.ValidationChain
import app.resources6.AnimRes
import app.resources8.AddressFormFields
import com.peldarex.android.core.common.entity.item.Item
import com.peldarex.android.core.common.error.PeldarexError
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import kotlin.math.abs
import kotlin.math.floor

/**
 * Price text of an item, the checks of the address validation rules, and the shake that points at
 * an invalid field.
 */
object PriceFormatter {

    /**
     * A zero price shows freeText when one is given. An unknown currency code shows "N/A"; whole
     * amounts show no fraction digits, e.g. 12.0 EUR gives "€12" and 12.5 gives "€12.50".
     */
    @JvmStatic
    fun formatPrice(context: Context, item: Item?, price: Double, freeText: String?): String {
        if (price == 0.0 && !TextUtils.isEmpty(freeText)) {
            return freeText!!
        }
        val currency = try {
            Currency.getInstance(item?.currency)
        } catch (e: Exception) {
            null
        } ?: return "N/A"
        val numberFormat = NumberFormat.getCurrencyInstance(Locale.getDefault())
        numberFormat.currency = currency
        numberFormat.maximumFractionDigits = if (abs(floor(price)) == price) 0 else 2
        return numberFormat.format(price)
    }

    /**
     * A check that fails on a null or blank field value and then reports the message messageRes.
     */
    @JvmStatic
    fun fromResource(@StringRes messageRes: Int): Slot = Slot(ListingCallback(7), messageRes)

    /**
     * Runs rules on form and then each chain it added: the first check of a chain that fails on
     * its field's value gives one field error, named after the field. An empty list means the
     * form passed.
     */
    @JvmStatic
    fun validate(form: AddressFormFields, rules: (ActionDispatcher) -> Unit): List<PeldarexError> {
        val dispatcher = ActionDispatcher(form)
        rules(dispatcher)
        val errors = ArrayList<PeldarexError>()
        for (chain in dispatcher.actions) {
            chain as ValidationChain
            @Suppress("UNCHECKED_CAST")
            val field = (chain.ruleSet as (Any?) -> Any?).invoke(form) as NamedValue
            val failed = chain.validations.firstOrNull { it.key.invoke(field.tag) != true } ?: continue
            errors.add(
                PeldarexError(
                    type = ErrorDisplayMode.FieldValidation,
                    messageResId = failed.index,
                    invalidFieldId = field.name,
                )
            )
        }
        return errors
    }

    /**
     * Shakes view sideways once to point at the field that failed validation.
     */
    @JvmStatic
    fun showError(view: View) {
        view.startAnimation(AnimationUtils.loadAnimation(view.context, AnimRes.shake))
    }

    /**
     * Marks a field that is not valid, as showError does; the field stays editable.
     */
    @JvmStatic
    fun disableInput(view: View) = showError(view)

    /**
     * Clears the mark of a field that is valid.
     */
    @JvmStatic
    fun enableInput(view: View) = view.clearAnimation()
}
