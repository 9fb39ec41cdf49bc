/*
 * Schedules a repeating wake-up alarm whose period comes from two stored preferences, and posts a
 * reminder notification each time it fires. register reads the interval, cancels the earlier alarm
 * for the same broadcast and schedules the first firing one interval from now. RemindReceiver
 * handles each firing by making sure the channel exists and posting under one fixed id, so a new
 * reminder replaces one still showing.
 */
package com.qualatro.moequest.utils;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.msc.light.R;

/**
 * 休息提醒闹钟：按设置的提醒间隔（Time_Hour/Time_Min，默认0小时25分钟）重复发送广播，收到后发出提醒通知
 */
public class AlarmManagerUtils {

    private static final String CHANNEL_ID = "remind";
    private static final int NOTIFY_ID = 1001;

    /**
     * 注册（替换之前的）重复闹钟
     */
    public static void register(Context context) {
        // The casts rely on both keys having been stored as Integer, because SPUtil.get picks the
        // reader from the default's type.
        int hour = (Integer) SPUtil.get(context, "Time_Hour", 0);
        int min = (Integer) SPUtil.get(context, "Time_Min", 25);
        // Example: 1 hour 10 minutes gives (60 + 10) * 60 * 1000 = 4,200,000 ms; the long literals
        // keep the product in long arithmetic.
        long interval = (hour * 60L + min) * 60L * 1000L;

        Intent intent = new Intent(context, RemindReceiver.class);
        // Request code 0 and an equal intent yield the same PendingIntent on every call, which is
        // what lets cancel below remove the alarm set last time.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + interval, interval, pendingIntent);
    }

    /**
     * 收到闹钟广播后发出休息提醒通知
     */
    public static class RemindReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Channels exist only from Android O; recreating an existing channel id does not add a
            // second one, so doing this on every firing is harmless.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                        context.getString(R.string.remind_channel_name), NotificationManager.IMPORTANCE_DEFAULT);
                manager.createNotificationChannel(channel);
            }
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(context.getString(R.string.remind_title))
                    .setContentText(context.getString(R.string.remind_message))
                    .setAutoCancel(true);
            // The fixed id 1001 makes each reminder replace the previous notification instead of
            // stacking.
            manager.notify(NOTIFY_ID, builder.build());
        }
    }
}
