/*
 * Stand-in for rxdogtag-autodispose (com.uber.rxdogtag2), which no registry serves. The real module
 * teaches RxDogTag to see through AutoDispose 2's wrapping observers. This build has no AutoDispose 2
 * (only AutoDispose 1.x), so there are no such observers to register and the builder stays as it is.
 */
package rxdogtag2.autodispose2;

import rxdogtag2.RxDogTag;

public final class AutoDisposeConfigurer {
    private AutoDisposeConfigurer() {
    }

    public static void configure(RxDogTag.Builder builder) {
    }
}
