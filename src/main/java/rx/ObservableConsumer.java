/*
 * Observable base whose subscribers first get prepare and then, on the subscribing thread, one
 * onNext carrying getValue. skipInitialValue gives an Observable that runs only the prepare step.
 * Consumer's accept is left to subclasses.
 */
package rx;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.functions.Consumer;

public abstract class ObservableConsumer extends Observable implements Consumer {
    @Override
    public void subscribeActual(Observer observer) {
        prepare(observer);
        observer.onNext(getValue());
    }

    public abstract Object getValue();

    public abstract void prepare(Observer observer);

    /** The same values without the current one: each subscriber gets prepare only. */
    public final Observable skipInitialValue() {
        return new Observable() {
            @Override
            protected void subscribeActual(Observer observer) {
                prepare(observer);
            }
        };
    }
}
