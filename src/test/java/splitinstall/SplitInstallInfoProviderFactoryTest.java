/*
 * Builds SplitInstallInfoProviderFactory around a lambda that counts its calls and returns the
 * application context. It then checks that two get calls give two different
 * SplitInstallInfoProvider objects and that the lambda was asked twice.
 */
package splitinstall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The factory builds a new provider from the context its delegate gives, on each get. */
@RunWith(RobolectricTestRunner.class)
public class SplitInstallInfoProviderFactoryTest {

    @Test
    public void eachGetAsksTheDelegateForTheContextAndBuildsAProvider() {
        Context context = RuntimeEnvironment.getApplication();
        // AtomicInteger serves as a counter the lambda can change, since a captured local must be
        // effectively final.
        AtomicInteger asked = new AtomicInteger();
        SplitInstallInfoProviderFactory factory = new SplitInstallInfoProviderFactory(() -> {
            asked.incrementAndGet();
            return context;
        });
        Object first = factory.get();
        assertTrue(first instanceof SplitInstallInfoProvider);
        assertNotSame(first, factory.get());
        // Two gets, two calls: the factory asks for the context on each get rather than keeping
        // the first one.
        assertEquals(2, asked.get());
    }
}
