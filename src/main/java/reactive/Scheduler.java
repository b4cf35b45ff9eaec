package reactive;

import java.util.concurrent.TimeUnit;

import disposables.CancelableRequest;
import hooks.SchedulerHooks;

/**
 * A Scheduler is an object that specifies work that should be performed.
 */
public abstract class Scheduler {

    /**
     * Clock drift tolerance in nanoseconds, configured in minutes through the
     * rx2.scheduler.drift-tolerance system property.
     * The default value is 15 minutes.
     */
    static final long DRIFT_TOLERANCE_NANOS;

    static {
        // Long.getLong falls back to 15 when the property is missing or not a number; the value is
        // in minutes, e.g. 15 gives 900,000,000,000 ns.
        DRIFT_TOLERANCE_NANOS = TimeUnit.MINUTES.toNanos(Long.getLong("rx2.scheduler.drift-tolerance", 15));
    }

    public abstract Worker2 createWorker();

    /**
     * Schedules the run of the given task on a new worker immediately.
     *
     * @param run the Runnable to schedule, not null
     * @return disposable
     * @see #schedule(Runnable, long, TimeUnit)
     */
    public CancelableRequest schedule(Runnable run) {
        return schedule(run, 0L, TimeUnit.NANOSECONDS);
    }

    /**
     * Schedules the run of the given task on a new worker at the specified delay.
     *
     * @param run   the Runnable to schedule, not null
     * @param delay delay
     * @param unit  unit
     * @return disposable
     */
    public CancelableRequest schedule(Runnable run, long delay, TimeUnit unit) {
        // Every call creates its own worker, and the task disposes it after running, so workers
        // are never shared between schedule calls.
        final Worker2 w = createWorker();

        // The value returned by SchedulerHooks.onSchedule, not run itself, is what gets wrapped
        // and executed.
        final Runnable decoratedRun = SchedulerHooks.onSchedule(run);

        ScheduledRunnable sr = new ScheduledRunnable(decoratedRun, w);

        w.schedule(sr, delay, unit);

        // Returning the wrapper lets callers dispose the worker before or during the run.
        return sr;
    }

    /**
     * Ties one task to its worker so finishing or disposing the task disposes that worker.
     */
    static final class ScheduledRunnable implements CancelableRequest, Runnable {
        final Runnable delegate;

        final Worker2 worker;

        // thread currently running the task, checked by dispose()
        Thread runner;

        ScheduledRunnable(Runnable delegate, Worker2 worker) {
            this.delegate = delegate;
            this.worker = worker;
        }

        @Override
        public void run() {
            // Recorded before the task starts so dispose() can tell whether it is being called
            // from inside the task itself.
            runner = Thread.currentThread();
            try {
                delegate.run();
            } finally {
                // dispose() runs before runner is cleared, so its thread check still matches this
                // thread; the finally block releases the worker even when the task throws.
                dispose();
                runner = null;
            }
        }

        @Override
        public void dispose() {
            Object w = worker;
            if (runner == Thread.currentThread() && w instanceof io.reactivex.internal.schedulers.NewThreadWorker) {
                ((io.reactivex.internal.schedulers.NewThreadWorker) w).shutdown();
            } else {
                worker.dispose();
            }
        }
    }

    public static abstract class Worker2 implements CancelableRequest {
        /**
         * Returns the 'current time' of the Scheduler.
         * <p>
         * This allows overriding to provide some other notion of time as used by the scheduler.
         *
         * @param unit the time unit
         * @return the 'current time' in the provided time unit
         */
        public long now(TimeUnit unit) {
            // Based on wall-clock milliseconds, so finer units gain no precision, e.g. a
            // NANOSECONDS result is always a multiple of 1,000,000.
            return unit.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
        }

        public CancelableRequest schedule(Runnable run) {
            return schedule(run, 0L, TimeUnit.NANOSECONDS);
        }

        public abstract CancelableRequest schedule(Runnable run, long delay, TimeUnit unit);
    }
}
