/*
 * Threading helpers for font loading. One builds a background pool with at most one worker, whose
 * thread sets its own Android priority. One calls a Callable and posts the result to a handler,
 * and one blocks on a Callable with a millisecond timeout.
 */
package font;

import android.os.Handler;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import pool.ResultConsumer;

abstract class ThreadUtils {
    static ThreadPoolExecutor createBackgroundExecutor(String name, int threadPriority, int keepAliveTime) {
        PriorityThreadFactory threadFactory = new PriorityThreadFactory(name, threadPriority);
        // Core size 0, maximum 1 and an unbounded queue run tasks one at a time in submission
        // order. The idle worker exits after keepAliveTime ms, which must be positive because
        // allowCoreThreadTimeOut(true) rejects a zero keep-alive.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, keepAliveTime, TimeUnit.MILLISECONDS, new LinkedBlockingDeque(), threadFactory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        return threadPoolExecutor;
    }

    /**
     * The callable runs on the executor, and its result is then posted to MainHandler.get() for
     * the callback.
     */
    static void executeWithCallback(Executor executor, Callable callable, ResultConsumer callback) {
        executor.execute(new CallbackRunnable(MainHandler.get(), callable, callback));
    }

    /**
     * Task exceptions come back wrapped in RuntimeException, and a timeout becomes
     * InterruptedException("timeout"), so callers cannot tell a timeout from an interruption.
     */
    static Object runWithTimeout(ExecutorService executorService, Callable callable, int timeout) throws InterruptedException {
        try {
            return executorService.submit(callable).get(timeout, TimeUnit.MILLISECONDS);
        } catch (ExecutionException e) {
            throw new RuntimeException(e);
        } catch (InterruptedException e) {
            throw e;
        } catch (TimeoutException e) {
            throw new InterruptedException("timeout");
        }
    }

    /**
     * Runs on the executor thread; the callback runs on the handler and receives null if call
     * threw an Exception.
     */
    private static class CallbackRunnable implements Runnable {
        private Callable callable;
        private ResultConsumer callback;
        private Handler handler;

        CallbackRunnable(Handler handler, Callable callable, ResultConsumer callback) {
            this.callable = callable;
            this.callback = callback;
            this.handler = handler;
        }

        @Override
        public void run() {
            Object obj = null;
            try {
                obj = this.callable.call();
            } catch (Exception e) {
            }
            final Object result = obj;
            this.handler.post(new Runnable() {
                @Override
                public void run() {
                    CallbackRunnable.this.callback.accept(result);
                }
            });
        }
    }

    private static class PriorityThreadFactory implements ThreadFactory {
        private String name;
        private int priority;

        PriorityThreadFactory(String name, int priority) {
            this.name = name;
            this.priority = priority;
        }

        @Override // java.util.concurrent.ThreadFactory
        public Thread newThread(Runnable runnable) {
            return new PriorityThread(runnable, this.name, this.priority);
        }

        private static class PriorityThread extends Thread {
            private final int priority;

            PriorityThread(Runnable target, String name, int priority) {
                super(target, name);
                this.priority = priority;
            }

            @Override
            public void run() {
                // Set inside run because Process.setThreadPriority acts on the calling thread,
                // here the new worker rather than the thread that created it.
                android.os.Process.setThreadPriority(this.priority);
                super.run();
            }
        }
    }
}
