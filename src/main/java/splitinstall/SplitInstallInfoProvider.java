/*
 * Holds an Android Context and the package name read from it once at construction; the
 * package-private constructor means only code in this package, such as
 * SplitInstallInfoProviderFactory, creates instances.
 */
package splitinstall;

import android.content.Context;

import splitcore.TaggedLogger;

public final class SplitInstallInfoProvider {
    private static final TaggedLogger logger = new TaggedLogger("SplitInstallInfoProvider");
    private final Context context;
    private final String packageName;

    SplitInstallInfoProvider(Context context) {
        this.context = context;
        this.packageName = context.getPackageName();
    }

}
