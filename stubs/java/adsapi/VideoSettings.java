// Stand-in for the Google Mobile Ads SDK's video options (adsapi.VideoSettings), held by
// ads.AdOptions; no member is called.
package adsapi;

public final class VideoSettings {
}
