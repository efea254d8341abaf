package app.compat;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;

/**
 * Hands out the schedulers that work is subscribed and observed on, so that tests can swap them.
 */
public interface SchedulerProvider {

    Scheduler getIoScheduler();

    default Scheduler io() {
        return getIoScheduler();
    }

    default Scheduler ioScheduler() {
        return getIoScheduler();
    }

    default Scheduler scheduler() {
        return getIoScheduler();
    }

    default Scheduler background() {
        return getIoScheduler();
    }

    default Scheduler ui() {
        return AndroidSchedulers.mainThread();
    }

    default Scheduler uiScheduler() {
        return AndroidSchedulers.mainThread();
    }

    default Scheduler getMainScheduler() {
        return AndroidSchedulers.mainThread();
    }

    default Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }
}
