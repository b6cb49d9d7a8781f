/*
 * Schedules local notifications with AlarmManager and posts them when the alarm's broadcast
 * arrives. showNotification builds a broadcast PendingIntent aimed at this receiver, keyed by
 * notification id and carrying the message. It sets an RTC_WAKEUP alarm that many seconds ahead.
 * onReceive then builds a notification that shows the app name and message and reopens the app
 * when tapped. Scheduling needs ValsaLor's activity to be set; receiving uses only the context it
 * is given.
 */
package com.valsalor.lib;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import java.util.Calendar;

public class LpNotification extends BroadcastReceiver {
    private static String TAG = "LpNotification";

    @Override
    public void onReceive(Context context, Intent intent) {

        Log.d(TAG, "notification receive");

        // The id is reused for NotificationManager.notify, so a later alarm with the same id
        // replaces the shown notification. A missing extra gives 0.
        int id = intent.getIntExtra("notification_id", 0);
        String message = intent.getStringExtra("message");
        String PACKAGE_NAME = context.getPackageName();
        Intent intent2 = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // REORDER_TO_FRONT brings an existing instance of the launch activity forward instead of
        // stacking a new one.
        intent2.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
        // If the package lookup fails, icon stays 0 and is still passed to the builder below.
        int icon = 0;
        try {
            icon = context
                    .getPackageManager()
                    .getApplicationInfo(
                            PACKAGE_NAME,
                            0
                    ).icon;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), icon);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setContentTitle(context.getString(R.string.app_name));
        builder.setContentText(message);
        builder.setSmallIcon(icon);
        builder.setLargeIcon(largeIcon);
        builder.setTicker(message);
        builder.setAutoCancel(true);
        builder.setDefaults(Notification.DEFAULT_ALL);

        builder.setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(id, builder.build());
    }


    public static void showNotification(String message, int after, int id) {
        Log.v(TAG, "showLocalNotification");

        PendingIntent pendingIntent = getPendingIntent(message, id);

        // Example: after = 3600 sets the alarm one hour from now. Zero or a negative value gives a
        // time already passed, which AlarmManager delivers at once.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        cal.add(Calendar.SECOND, after);

        AlarmManager am = (AlarmManager) ValsaLor.getActivity().getSystemService(Context.ALARM_SERVICE);
        // On API 19 and later, set lets the system defer delivery, so the firing time is
        // approximate.
        am.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), pendingIntent);
    }

    private static PendingIntent getPendingIntent(String message, int id) {

        Intent i = new Intent(ValsaLor.getActivity().getApplicationContext(), LpNotification.class);
        i.putExtra("notification_id", id);
        i.putExtra("message", message);
        // one pending intent per notification id, carrying the latest message
        return PendingIntent.getBroadcast(ValsaLor.getActivity(), id, i, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
