/*
 * Saved state for a suspended ThreeDsSession.process call, holding its locals, resume result and
 * label. On resumption it stores the result, sets the top bit of label and re-enters process with
 * null arguments and itself.
 */
package app.threeds;

import android.app.Activity;

public final class SessionContinuation extends Md.c_2 {
    public ThreeDsSession savedSession;
    public Activity activity;
    public Object result;
    public int label;
    public final ThreeDsSession owner;

    public SessionContinuation(ThreeDsSession owner, Md.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return ThreeDsSession.process(this.owner, null, null, this);
    }
}
