package C0

import android.os.Parcel
import android.view.View
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

/**
 * Helpers that parcel writers and screens share: a list's size before its items, and click
 * streams that let one tap through per window.
 */
object ParcelUtils {

    /** Writes the size of [list] to [parcel] and returns the iterator the caller writes the items with. */
    @JvmStatic
    fun writeSizeAndGetIterator(list: List<*>, parcel: Parcel): Iterator<*> {
        parcel.writeInt(list.size)
        return list.iterator()
    }

    /** Writes [flag], the presence marker, then [value] as 1 or 0: the two ints that a reader takes back with readInt() != 0. */
    @JvmStatic
    fun writeBooleanFlag(parcel: Parcel, flag: Int, value: Boolean) {
        parcel.writeInt(flag)
        parcel.writeInt(if (value) 1 else 0)
    }

    /** Clicks on [view], the first of each [window] passed on and the rest of it dropped. */
    @JvmStatic
    fun throttledClicks(view: View, window: Long, unit: TimeUnit): Observable<Unit> =
        view.clicks().throttleFirst(window, unit)
}
