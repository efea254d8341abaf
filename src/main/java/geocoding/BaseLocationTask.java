/*
 * Abstract base that combines LocationTask with RxJava's SingleOnSubscribe.
 */
package geocoding;

import io.reactivex.rxjava3.core.SingleOnSubscribe;

public abstract class BaseLocationTask extends LocationTask implements SingleOnSubscribe {
}
