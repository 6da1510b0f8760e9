/*
 * Traces WebView navigation to the verbose log under the tag "[debug_pudding]", writing one line
 * each for page start, page finish, load errors and URL override checks. Every override then calls
 * the WebViewClient default, so loading itself behaves as usual. onLoadResource and
 * shouldInterceptRequest only forward.
 */
package app.youtube;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class LoggingWebViewClient extends WebViewClient {

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Log.v("[debug_pudding]", "onPageFinished : " + url + "\n");
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Log.v("[debug_pudding]", "onPageStarted : " + url + "\n");
        super.onPageStarted(view, url, favicon);
    }

    @TargetApi(23)
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // The null check keeps logging from throwing when no error object is passed; the line then
        // reads "null".
        Log.v("[debug_pudding]", "onReceivedError : " + (error != null ? error.getDescription() : null) + "\n");
        super.onReceivedError(view, request, error);
    }

    @TargetApi(21)
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // The default returns null, which lets the WebView fetch the resource itself.
        return super.shouldInterceptRequest(view, request);
    }

    @TargetApi(24)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Log.v("[debug_pudding]", "shouldOverrideUrlLoading : " + (request != null ? request.getUrl() : null) + "\n");
        return super.shouldOverrideUrlLoading(view, request);
    }
}
