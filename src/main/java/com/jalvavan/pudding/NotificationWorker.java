/*
 * Runs as the periodic background job scheduled by MainActivity and, when a long-absence reminder
 * is due, shows a local notification and posts the event to the server. doWork reads the user id
 * and access token from AppPreferences, then shouldNotify checks the hour and the stored last
 * login time. Only when all of these pass does it call showNotification and then sendPushRequest.
 * The request is a NotificationRequest, which reads this worker's context through getAppContext to
 * build its headers.
 */
package com.jalvavan.pudding;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.Date;

import app.database.AppHelper;
import app.database.AppPreferences;
import app.database.Constants;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.Volley;

/**
 * Worker that shows a reminder notification and reports it to the server.
 *
 */
public final class NotificationWorker extends Worker {

    // Attributes

    private Context appContext = null;


    // Constructor

    /**
     * NotificationWorker
     *
     * @param appContext the Context
     * @param workerParams the WorkerParameters
     */
    public NotificationWorker(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
        super(appContext, workerParams);
        // Used for the preference reads, the notification and the Volley queue, and exposed to
        // NotificationRequest through getAppContext.
        this.appContext = appContext;
    }


    // Methods

    /**
     * Returns the application context of the given worker.
     */
    public static final Context getAppContext(NotificationWorker worker) {
        return worker.appContext;
    }

    private boolean shouldNotify() {
        AppHelper helper = AppHelper.INSTANCE;

        // During the day.
        int curHour = helper.getHourOfDay(new Date());
        // Only hours 11 through 20 pass: at 10 or at 21 the method returns false, so no reminder
        // is shown in the morning or the evening.
        if (curHour <= 10 || 21 <= curHour) return false;

        // At least 15 days since the stored time.
        AppPreferences prefs = AppPreferences.INSTANCE;
        long msec = prefs.getLastLoginTime(this.appContext);
        // A stored value of 0 means no login time was ever saved, so no reminder is sent.
        if (msec == 0) return false;
        Date reminderDueTime = helper.addDays(new Date(msec), 15);
        Date now = new Date();
        if (!now.after(reminderDueTime)) return false;
        // Storing the current time restarts the count. The job runs every hour, so without this
        // each later run would notify again; after it, the next reminder waits another 15 days.
        prefs.setLastLoginTime(this.appContext, new Date().getTime());

        return true;
    }

    private void showNotification(String title, String message, Context context) {
        String CHANNEL_ID = "PUDDING_NOTIFICATION";

        // Create the notification channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String name = "Pudding WorkManager Notifications";
            String description = "Shows notifications whenever work starts";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel =
                new NotificationChannel(CHANNEL_ID, name, importance);
            channel.setDescription(description);

            // Register the channel with the system.
            NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }

        // Create the pending intent
        Intent moveIntent = new Intent(context, SplashActivity.class);
        // Tapping the notification opens SplashActivity, and setAutoCancel below removes the
        // notification on that tap.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, moveIntent, PendingIntent.FLAG_IMMUTABLE);

        // Create a large icon.
        Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID).
            setSmallIcon(R.mipmap.ic_launcher).setLargeIcon(largeIcon).
            setContentTitle(title).setContentText(message).
            setPriority(NotificationCompat.PRIORITY_HIGH).
            setVibrate(new long[0]). setContentIntent(pendingIntent).
            setAutoCancel(true);
        // The fixed id of 1 means each new reminder replaces the previous one instead of stacking.
        NotificationManagerCompat.from(context).notify(1, builder.build());
    }

    private void sendPushRequest(String userId, String accessToken, String notiType, String notiMsg) {
        RequestQueue requestQueue = Volley.newRequestQueue(appContext);
        AppHelper helper = AppHelper.INSTANCE;
        Constants.Companion consts = Constants.Companion;
        // The endpoint is two Base64-decoded constants joined together, the server URL first and
        // the notification path second.
        String apiUrl = helper.decodeBase64Text(consts.getServerUrl()) + helper.decodeBase64Text(consts.getEncodedNotificationPath());
        NotificationRequest request = new NotificationRequest(apiUrl, userId, notiType, notiMsg, accessToken, this,
            this::onResponse, this::onErrorResponse);
        // Timeout and retry count come from Constants. On each retry Volley adds the multiplier
        // times the current timeout, so with 1.0 a 5000 ms timeout becomes 10000 ms on the first
        // retry.
        request.setRetryPolicy(new DefaultRetryPolicy(consts.getTimeoutMs(), consts.getMaxRetries(), 1.0F));
        requestQueue.add(request);
    }

    @Override
    @NonNull
    public ListenableWorker.Result doWork() {
        AppPreferences prefs = AppPreferences.INSTANCE;
        String userUuid = prefs.getUserUuid(this.appContext);
        String accessToken = prefs.getAccessToken(this.appContext);

        // shouldNotify is checked last, so its side effect of resetting the stored login time
        // happens only when a user id and token exist and a notification will be shown.
        if (userUuid != null && accessToken != null && shouldNotify()) {
            showNotification("Hi, how are you?",
                "How about learning English today?", this.appContext);

            sendPushRequest(userUuid, accessToken, "Noti_Long_Time_No_See", "Push_Noti");
        }

        // Success is returned in every case, since the Volley request runs asynchronously and its
        // outcome is not awaited, so WorkManager never retries a run.
        return ListenableWorker.Result.success();
    }

    private void onResponse(String response) {
    }

    private void onErrorResponse(VolleyError error) {
    }

}
