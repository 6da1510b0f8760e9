/*
 * Callback that receives a single a10 value as adapterResponse.
 */
package ads;

import com.google.android.gms.internal.ads.a10;

public interface ResultListener {

    void onResult(a10 adapterResponse);
}
