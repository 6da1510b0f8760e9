// Stand-in for the Google Mobile Ads SDK's media content (adsapi.AdMediaContent), held by
// ads.MediaView; no member is called.
package adsapi;

public interface AdMediaContent {
}
