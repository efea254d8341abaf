/*
 * Maps a payment status string to PaymentStatus.Status and returns Undefined for null or for any
 * text that does not match.
 */
package app.item.mapping;

import com.peldarex.android.core.common.entity.item.PaymentStatus;

public abstract class PaymentStatusParser {
    public static final PaymentStatus.Status parse(String status) {
        if (status != null) {
            // Switching on hashCode narrows the candidates, and equals then confirms the match, so
            // matching is exact and case-sensitive: "Failed" and " failed" both give Undefined.
            switch (status.hashCode()) {
                case -1402931637:
                    if (status.equals("completed")) {
                        return PaymentStatus.Status.Completed;
                    }
                    break;
                case -1281977283:
                    if (status.equals("failed")) {
                        return PaymentStatus.Status.Failed;
                    }
                    break;
                case -248987413:
                    if (status.equals("initiated")) {
                        return PaymentStatus.Status.Initiated;
                    }
                    break;
            }
        }
        return PaymentStatus.Status.Undefined;
    }
}
