// Stand-in for the Google Mobile Ads SDK's media content binder interface
// (adclient.MediaContentInterface); only IInterface.asBinder is called.
package adclient;

import android.os.IInterface;

public interface MediaContentInterface extends IInterface {
}
