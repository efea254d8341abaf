/*
 * Declares two location lookups: resolving one Suggestion into a Maybe, and searchNearby, which
 * takes a string and two doubles and returns a Single.
 */
package app.dispatch;

import com.peldarex.android.core.common.entity.location.Suggestion;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.operators.maybe.MaybeMap;
import io.reactivex.rxjava3.internal.operators.single.SingleMap;

public interface LocationSuggestionApi {
    MaybeMap resolveSuggestion(Suggestion suggestion);

    Single searchNearby(String str, double d, double d2);
}
