package comparators

import com.peldarex.android.core.common.country.Country
import java.text.Collator

/** Orders countries by name, the way the device's language sorts text. */
class CountryComparator : Comparator<Country> {
    private val collator = Collator.getInstance()

    override fun compare(first: Country, second: Country): Int = collator.compare(first.name, second.name)
}
