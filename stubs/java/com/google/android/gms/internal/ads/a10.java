// Stand-in for an obfuscated adapter-response type of the Google Mobile Ads SDK
// (com.google.android.gms.internal.ads.a10), passed to the ads/ listeners; no member is called.
package com.google.android.gms.internal.ads;

public interface a10 {
}
