package rk.android.app.pixelsearch.helper;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs CustomCallable tasks off the main thread. Each runner has one worker thread, so its tasks
 * run and deliver their results in the order they were submitted; the thread ends when idle.
 */
public class TaskRunner {

    private final Executor executor = new ThreadPoolExecutor(0, 1, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * setUiForLoading runs at once on the calling (main) thread, call() on the worker, and
     * setDataAfterLoading is posted back to the main thread. A task whose call() throws delivers
     * nothing.
     */
    public <R> void executeAsync(CustomCallable<R> callable) {
        callable.setUiForLoading();
        executor.execute(() -> {
            try {
                final R result = callable.call();
                handler.post(() -> callable.setDataAfterLoading(result));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}
