// Stand-in for an obfuscated binder interface of the Google Mobile Ads SDK
// (com.google.android.gms.internal.ads.x10), reached through a binder in the ads/ parcels; no
// member of it is called.
package com.google.android.gms.internal.ads;

import android.os.IInterface;

public interface x10 extends IInterface {
}
