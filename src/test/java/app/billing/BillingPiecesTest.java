/*
 * Checks two billing pieces. CancelTimeoutTask cancels a future that is still pending and runs its
 * action once, but leaves an already completed future alone without running the action. The
 * PurchaseInfo builder refuses to build without a purchase token.
 */
package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The billing pieces. */
@RunWith(RobolectricTestRunner.class)
public class BillingPiecesTest {

    @Test
    public void timeoutCancelsAPendingFutureAndRunsItsAction_butLeavesAFinishedOneAlone() {
        AtomicInteger actions = new AtomicInteger();
        CompletableFuture<String> pending = new CompletableFuture<>();
        new CancelTimeoutTask(pending, actions::incrementAndGet).run();
        assertTrue(pending.isCancelled());
        assertEquals(1, actions.get());

        CompletableFuture<String> finished = CompletableFuture.completedFuture("done");
        // The counter stays at 1 from the first case, which shows the action did not run for a
        // finished future.
        new CancelTimeoutTask(finished, actions::incrementAndGet).run();
        assertFalse(finished.isCancelled());
        assertEquals(1, actions.get());
    }

    @Test
    public void purchaseInfoNeedsItsToken() {
        assertEquals("token-1", PurchaseInfo.newBuilder().setPurchaseToken("token-1").build().getPurchaseToken());
        // build() with no token set throws IllegalArgumentException instead of returning an empty
        // PurchaseInfo.
        assertThrows(IllegalArgumentException.class, () -> PurchaseInfo.newBuilder().build());
    }
}
