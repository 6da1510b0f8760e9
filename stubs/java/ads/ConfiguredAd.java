// Stand-in for the Google Mobile Ads SDK's configured-ad type (ads.ConfiguredAd), handed to
// ads.ConfigCallback; no member is called.
package ads;

public interface ConfiguredAd {
}
