/*
 * Offers two shared executors. submit runs tasks one after another on a single worker, while
 * schedule and scheduleWithFixedDelay run delayed or repeating tasks on a separate single thread.
 * The instance is created lazily with double-checked locking, and neither pool is shut down here.
 */
package com.sdk.reported.util;

import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadManager {
    private final ThreadPoolExecutor singleThreadPool;
    private final ScheduledThreadPoolExecutor scheduledPool;

    /**
     * volatile makes the fully constructed instance visible to threads that skip the lock.
     */
    private static volatile ThreadManager instance = null;

    public Future<?> submit(Runnable task) {
        return singleThreadPool.submit(task);
    }

    public ScheduledFuture<?> scheduleWithFixedDelay(Runnable command,
                                                     long initialDelay, long delay, TimeUnit unit) {
        return scheduledPool.scheduleWithFixedDelay(command, initialDelay, delay, unit);
    }

    public ScheduledFuture<?> schedule(Runnable command,
                                       long delay, TimeUnit unit) {
        return scheduledPool.schedule(command, delay, unit);
    }

    public static ThreadManager getInstance() {
        if (instance == null) {
            synchronized (ThreadManager.class) {
                if (instance == null) {
                    instance = new ThreadManager();
                }
            }
        }
        return instance;
    }

    private ThreadManager() {
        // The queue holds at most 64 waiting tasks. With one task running and 64 queued, a further
        // submit is rejected with RejectedExecutionException under the default handler.
        singleThreadPool = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MINUTES,
                new LinkedBlockingQueue<>(64), r -> newSingleThread(r));
        scheduledPool = new ScheduledThreadPoolExecutor(1, r -> newScheduledThread(r));
    }

    private static Thread newSingleThread(Runnable r) {
        return new Thread(r, "game-single-thread-pool");
    }

    private static Thread newScheduledThread(Runnable r) {
        return new Thread(r, "game-scheduled-thread-pool");
    }
}
