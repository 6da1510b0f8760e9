/*
 * Builds providers lazily: each get() pulls a Context from the delegate and returns a new
 * SplitInstallInfoProvider, so the delegate must supply a Context or the cast fails.
 */
package splitinstall;

import android.content.Context;

import splitcore.ValueProvider;

public final class SplitInstallInfoProviderFactory implements ValueProvider {
    private final ValueProvider delegate;

    public SplitInstallInfoProviderFactory(ValueProvider delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object get() {
        Context context = (Context) this.delegate.get();
        return new SplitInstallInfoProvider(context);
    }
}
