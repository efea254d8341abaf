/*
 * Keeps the state of AdBidLoader.loadTargeting across a suspension. The loader, the two bid lists
 * and the request result are locals saved between steps, and label records where to resume.
 * invokeSuspend stores the outcome and re-enters loadTargeting with this object.
 */
package app.ads;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;

public final class AdFetchContinuation extends ContinuationImpl {

    public AdBidLoader savedLoader;

    public List bids;

    public List extraBids;

    public AdRequestResult requestResult;

    public Object result;

    /**
     * The low bits pick the suspension point that loadTargeting resumes at; invokeSuspend sets the
     * sign bit on top of them.
     */
    public int label;

    public final AdBidLoader loader;

    public AdFetchContinuation(AdBidLoader adBidLoader, ContinuationImpl completion) {
        super(completion);
        this.loader = adBidLoader;
    }

    /* Stores the result, marks the call as resumed and re-enters the suspending function. */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.loader.loadTargeting(null, null, null, false, this);
    }
}
