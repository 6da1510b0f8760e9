// Stand-in for the obfuscated binder stub of the Google Mobile Ads SDK's x10 interface
// (com.google.android.gms.internal.ads.w10): v6 is its asInterface.
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;

public final class w10 {

    private w10() {
    }

    /** The local x10 behind the binder when it lives in this process, otherwise a proxy for it. */
    public static x10 v6(IBinder binder) {
        IInterface local = binder.queryLocalInterface(x10.class.getName());
        if (local instanceof x10) {
            return (x10) local;
        }
        return () -> binder;
    }
}
