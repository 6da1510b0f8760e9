/*
 * When run, cancels the held Future with interruption if it is neither done nor cancelled, then
 * logs a warning and runs the optional callback.
 */
package app.billing;

import android.util.Log;

import java.util.concurrent.Future;

public final class CancelTimeoutTask implements Runnable {
    public final Future future;
    public final Runnable timeoutAction;

    public CancelTimeoutTask(Future future, Runnable runnable) {
        this.future = future;
        this.timeoutAction = runnable;
    }

    @Override
    public final void run() {
        Future future = this.future;
        Runnable runnable = this.timeoutAction;
        // A finished or already cancelled future is left alone, so the callback then never runs.
        if (!future.isDone() && !future.isCancelled()) {
            future.cancel(true);
            Log.w("BillingClient", "Async task is taking too long, cancel it!");
            if (runnable != null) {
                runnable.run();
            }
        }
    }
}
