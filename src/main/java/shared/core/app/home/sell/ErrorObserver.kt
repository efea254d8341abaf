package shared.core.app.home.sell

import androidx.lifecycle.Observer
import com.peldarex.elisa.core.error.PeldarexError
import com.peldarex.elisa.home.sell.HomeSellFragment

/**
 * Shows the errors of a failed home sell load.
 */
class ErrorObserver(private val fragment: HomeSellFragment) : Observer<List<PeldarexError>> {
    override fun onChanged(value: List<PeldarexError>) {
        // showError reads the first error, so an empty list shows nothing.
        if (value.isNotEmpty()) fragment.showError(value)
    }
}
