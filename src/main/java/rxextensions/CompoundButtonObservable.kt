package rxextensions

import android.widget.CompoundButton
import com.jakewharton.rxbinding4.widget.checkedChanges
import io.reactivex.rxjava3.core.Observable

/** The button's checked state: the current one first, then each change. */
fun CompoundButton.asObservable(): Observable<Boolean> = checkedChanges()
