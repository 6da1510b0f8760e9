package com.jalvavan.pudding;

import android.content.Context;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

import app.database.AppHelper;

import com.android.volley.Request;
import com.android.volley.Response;

import com.android.volley.toolbox.StringRequest;

/**
 * Request that reports a shown reminder to the server for the given user.
 */
final class NotificationRequest extends StringRequest {

    // Attributes

    private final String userId;
    private final String notiType;
    private final String notiMsg;
    private final String accessToken;
    private final NotificationWorker worker;


    // Constructor

    /**
     * NotificationRequest
     *
     * @param url the request URL
     * @param userId the user id sent as a parameter
     * @param notiType the notification type sent as a parameter
     * @param notiMsg the notification message sent as a parameter
     * @param accessToken the bearer token for the Authorization header
     * @param worker the worker that owns the request
     * @param responseListener the response listener
     * @param errorListener the error listener
     */
    NotificationRequest(final String url,
                              final String userId, final String notiType, final String notiMsg,
                              final String accessToken,
                              final NotificationWorker worker,
                              final Response.Listener<String> responseListener, final Response.ErrorListener errorListener) {
        // A POST request, so params are sent as the body.
        super(Request.Method.POST, url, responseListener, errorListener);
        this.userId = userId;
        this.notiType = notiType;
        this.notiMsg = notiMsg;
        this.accessToken = accessToken;
        this.worker = worker;
    }


    // Methods

    @Override
    protected Map<String, String> getParams() {
        // Sent as form parameters; a null value is stored as null in the map.
        Map<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("noti_type", notiType);
        params.put("noti_msg", notiMsg);
        return params;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("Accept", "application/json");
        // An empty or expired token still goes out as "Bearer " plus the value; doWork only checks
        // that it is not null.
        headerMap.put("Authorization", "Bearer " + accessToken);
        // The worker's context gives access to the string resource and the app version.
        Context context = NotificationWorker.getAppContext(worker);
        headerMap.put("System-Name", context.getString(R.string.systemName));
        headerMap.put("System-Version", Build.VERSION.RELEASE);
        headerMap.put("App-Version", AppHelper.INSTANCE.getAppVersionName(context));
        return headerMap;
    }

}
