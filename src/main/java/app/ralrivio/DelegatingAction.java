/*
 * Function0 that calls its delegate once and returns the same value whichever action code it
 * holds; the code does not change what happens.
 */
package app.ralrivio;

import kotlin.jvm.functions.Function0;

public final class DelegatingAction implements Function0 {

    public final int action;
    public final Function0 delegate;

    public DelegatingAction(Function0 function0, int i) {
        this.action = i;
        this.delegate = function0;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                this.delegate.invoke();
                return Gd.H_2.a;
            case 1:
                this.delegate.invoke();
                return Gd.H_2.a;
            default:
                this.delegate.invoke();
                return Gd.H_2.a;
        }
    }
}
