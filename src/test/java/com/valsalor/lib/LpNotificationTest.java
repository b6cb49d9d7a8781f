/*
 * Checks LpNotification.showNotification, called with a message, a delay in seconds and an id.
 * Each call schedules an RTC_WAKEUP alarm whose PendingIntent carries the message and the id.
 * Firing the alarm posts a notification that opens AppActivity. The tests fire alarms by hand and
 * idle the main looper, so the posted notifications can be read.
 */
package com.valsalor.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LpNotificationTest {
    private AppActivity activity;
    private AlarmManager alarms;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
    }

    @Test
    public void alarmsPostNotificationsThatOpenTheGame() throws Exception {
        long now = System.currentTimeMillis();
        LpNotification.showNotification("Lives are full", 60, 1);
        LpNotification.showNotification("Daily gift", 3600, 2);

        List<ScheduledAlarm> scheduled = shadowOf(alarms).getScheduledAlarms();
        assertEquals(2, scheduled.size());
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        for (ScheduledAlarm alarm : scheduled) {
            int id = shadowOf(alarm.operation).getSavedIntent().getIntExtra("notification_id", 0);
            assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
            // The delay is in seconds: 60 gives now plus 60000 ms and 3600 gives now plus 3600000
            // ms, within 2000 ms to allow for the time spent scheduling.
            assertEquals(now + (id == 1 ? 60000 : 3600000), alarm.getTriggerAtMs(), 2000);
            // Firing the alarm delivers its intent; the notification is posted once the looper
            // runs below.
            alarm.operation.send();
        }
        ShadowLooper.idleMainLooper();

        assertEquals(2, manager.getActiveNotifications().length);
        // Notifications are looked up by the same id that was passed to showNotification.
        Notification first = shadowOf(manager).getNotification(1);
        assertEquals("Game", first.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Lives are full", first.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(activity.getApplicationInfo().icon, first.icon);
        // With auto-cancel set, tapping the notification removes it.
        assertTrue((first.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        Intent tap = shadowOf(first.contentIntent).getSavedIntent();
        assertEquals(AppActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("Daily gift", shadowOf(manager).getNotification(2).extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void sameIdReplacesThePendingAlarm() {
        LpNotification.showNotification("first", 60, 7);
        LpNotification.showNotification("second", 120, 7);

        List<ScheduledAlarm> scheduled = shadowOf(alarms).getScheduledAlarms();
        // Scheduling again with id 7 leaves a single alarm, and that alarm carries the newer
        // message.
        assertEquals(1, scheduled.size());
        assertEquals("second", shadowOf(scheduled.get(0).operation).getSavedIntent().getStringExtra("message"));
    }
}
