/*
 * Single-method callback that is handed a ConfiguredAd as playData.
 */
package ads;

@Deprecated
public interface ConfigCallback {

    void onConfigured(ConfiguredAd playData);
}
