package app.database;

import java.io.IOException;
import java.io.OutputStream;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * The byte transform applied inside the Base64 text of AppHelper. The bytes pass through
 * unchanged, so decode(encode(x)) gives x back.
 */
public final class StreamCodec {
    @NotNull
    public static final StreamCodec instance;

    private StreamCodec() {
    }

    static {
        instance = new StreamCodec();
    }

    public final void encode(@NotNull byte[] bytes, @NotNull OutputStream out) throws IOException {
        // A null argument fails here, before anything is written.
        Intrinsics.checkNotNullParameter(bytes, "bytes");
        Intrinsics.checkNotNullParameter(out, "out");
        // Only writes: out is neither flushed nor closed, so the caller does both.
        out.write(bytes);
    }

    /**
     * Must stay the mirror of encode, or stored Base64 text no longer decodes to what was written.
     */
    public final void decode(@NotNull byte[] bytes, @NotNull OutputStream out) throws IOException {
        Intrinsics.checkNotNullParameter(bytes, "bytes");
        Intrinsics.checkNotNullParameter(out, "out");
        out.write(bytes);
    }
}
