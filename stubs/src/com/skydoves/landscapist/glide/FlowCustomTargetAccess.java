/*
 * Not a stand-in: a bridge into landscapist-glide (served, on the class path). app.ui.list2.ResultHandler kind 3
 * holds the library's own failure callback, which the shrinker merged into the app; FlowCustomTarget is internal
 * to the library's Kotlin module, so this class hands the call on to its public updateFailException unchanged.
 */
package com.skydoves.landscapist.glide;

public final class FlowCustomTargetAccess {
    private FlowCustomTargetAccess() {
    }

    public static void updateFailException(Object target, Throwable failException) {
        ((FlowCustomTarget) target).updateFailException(failException);
    }
}
