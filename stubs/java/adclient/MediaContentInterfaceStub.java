// Stand-in for the binder stub of the Google Mobile Ads SDK's media content interface
// (adclient.MediaContentInterfaceStub).
package adclient;

import android.os.IBinder;
import android.os.IInterface;

public final class MediaContentInterfaceStub {

    private MediaContentInterfaceStub() {
    }

    /** The local interface behind the binder when it lives in this process, otherwise a proxy for it. */
    public static MediaContentInterface asInterface(IBinder binder) {
        IInterface local = binder.queryLocalInterface(MediaContentInterface.class.getName());
        if (local instanceof MediaContentInterface) {
            return (MediaContentInterface) local;
        }
        return () -> binder;
    }
}
