package threads;

import android.os.Process;

/**
 * Thread of the image loader's executors (kind 2, the only one): its work runs at background
 * priority, so it does not compete with the UI thread.
 */
public final class WorkerThread extends Thread {

    public WorkerThread(Runnable runnable, int kind) {
        super(runnable);
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        super.run();
    }
}
