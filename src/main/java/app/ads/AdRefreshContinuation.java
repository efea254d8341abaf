/*
 * Keeps the state of AdBidLoader.fetchBids across a suspension. savedLoader and savedValue hold
 * the locals kept between steps, and label is the resume point. invokeSuspend stores the outcome
 * and re-enters fetchBids with this object.
 */
package app.ads;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AdRefreshContinuation extends ContinuationImpl {

    public AdBidLoader savedLoader;

    public Object savedValue;

    public Object result;

    /**
     * The low bits pick where fetchBids resumes; each resume sets the sign bit.
     */
    public int label;

    public final AdBidLoader loader;

    public AdRefreshContinuation(AdBidLoader adBidLoader, ContinuationImpl completion) {
        super(completion);
        this.loader = adBidLoader;
    }

    /* Stores the result, marks the call as resumed and re-enters the suspending function. */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.loader.fetchBids(null, this);
    }
}
