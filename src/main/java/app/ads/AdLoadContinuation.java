/*
 * Keeps the state of AdBidLoader.appendExtraBids across a suspension. The bids list and loader are
 * the saved locals, and label is the resume point. invokeSuspend stores the outcome and re-enters
 * appendExtraBids with this object.
 */
package app.ads;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;

public final class AdLoadContinuation extends ContinuationImpl {

    public List bids;

    public AdBidLoader savedLoader;

    public Object result;

    /**
     * The low bits pick where appendExtraBids resumes; each resume sets the sign bit.
     */
    public int label;

    public final AdBidLoader loader;

    public AdLoadContinuation(AdBidLoader adBidLoader, ContinuationImpl completion) {
        super(completion);
        this.loader = adBidLoader;
    }

    /* Stores the result, marks the call as resumed and re-enters the suspending function. */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.loader.appendExtraBids(null, this);
    }
}
