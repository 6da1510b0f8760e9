package ads;

import com.google.android.gms.internal.ads.a10;

/**
 * Callback that receives an a10 value together with a named event string.
 */
public interface StringEventListener {

    void onEventReceived(a10 adapterResponse, String eventName);
}
