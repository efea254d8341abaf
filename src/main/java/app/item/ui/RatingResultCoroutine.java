/*
 * Runs as a coroutine body that closes the rating screen. It hides the progress indicator, returns
 * whether a rating was made, and finishes the activity. create and invoke both build a fresh
 * instance with the same activity and flag. invoke runs the body at once and always returns Unit.
 */
package app.item.ui;

import android.content.Intent;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import com.peldarex.android.ui.item.ShpRatingActivity;
import kotlin.jvm.functions.Function2;

public final class RatingResultCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ShpRatingActivity activity;
    public final boolean isRated;

    public RatingResultCoroutine(ShpRatingActivity shpRatingActivity, boolean isRated, Continuation continuation2) {
        super(2, continuation2);
        this.activity = shpRatingActivity;
        this.isRated = isRated;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation2) {
        return new RatingResultCoroutine(this.activity, this.isRated, continuation2);
    }

    @Override // functions.Function2
    public final Object invoke(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        Continuation continuation2 = (Continuation) completion;
        RatingResultCoroutine ratingResultCoroutine = new RatingResultCoroutine(this.activity, this.isRated, continuation2);
        Unit unit = Unit.INSTANCE;
        ratingResultCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failed resumed value, so in that case the activity is neither updated nor
        // finished.
        ResultKt.throwOnFailure(result);
        ShpRatingActivity shpRatingActivity = this.activity;
        // Progress is hidden before finish, so no indicator is left for the closing screen.
        ShpRatingActivity.hideProgress(shpRatingActivity);
        Intent intent = new Intent();
        // The caller reads the outcome from the "is_rated" extra.
        intent.putExtra("is_rated", this.isRated);
        // Result code 124 is not RESULT_OK (-1), so the caller must test for 124 itself to read
        // this intent.
        shpRatingActivity.setResult(124, intent);
        shpRatingActivity.finish();
        return Unit.INSTANCE;
    }
}
