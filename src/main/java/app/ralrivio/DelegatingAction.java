package app.ralrivio;

/**
 * Runs the delegate once and returns; the action value does not change what happens.
 */
public final class DelegatingAction implements Ud.a_2 {

    public final int action;
    public final Ud.a_2 delegate;

    public DelegatingAction(Ud.a_2 function0, int i) {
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
