/*
 * Maps RequestType ordinals to case numbers, GET 1, POST 2 and PATCH 3, and any other type to 0;
 * nothing is guarded, so a constant missing at runtime makes class initialization fail.
 */
package calmetia.request;

import app.cash.paykit.core.impl.RequestType;

public abstract class RequestSwitchMap {
    public static final int[] $SwitchMap$app$cash$calmetia$core$impl$RequestType;

    static {
        int[] mapping = new int[RequestType.values().length];
        mapping[RequestType.GET.ordinal()] = 1;
        mapping[RequestType.POST.ordinal()] = 2;
        mapping[RequestType.PATCH.ordinal()] = 3;
        $SwitchMap$app$cash$calmetia$core$impl$RequestType = mapping;
    }
}
