/*
 * Supplies the captured duration times ten, computed as duration * 1000 / 100 in long arithmetic,
 * so 3 gives 30.
 */
package app.ralrivio;

import kotlin.jvm.functions.Function0;

public final class DurationScaler implements Function0 {
    public final long duration;

    public DurationScaler(long j) {
        this.duration = j;
    }

    @Override
    public final Object invoke() {
        return Long.valueOf(this.duration * 1000 / 100);
    }
}
