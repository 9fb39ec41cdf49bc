/*
 * Robolectric tests of MainActivity's data tab and what drives it: light readings, the daily open
 * count, the usage-time counter, the rest-reminder interval picker, the countdown dialog, the
 * repeating alarm and the first-run terms dialog. Activities are launched through start(), which
 * records them so that tearDown can stop each one's timer and usage thread. Helpers idle the main
 * looper explicitly, and waitFor polls conditions that depend on background ticks. State is shared
 * through the share_data preferences and MainActivity's static fields such as mHour, mSecond and
 * countdownTime2.
 */
package com.qualatro.moequest.module.commonality;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.msc.light.R;
import com.qualatro.moequest.module.user.WebActivity;
import com.qualatro.moequest.utils.AlarmManagerUtils;
import com.qualatro.moequest.utils.ServiceDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DataTabTest {

    /**
     * Every activity a test created. tearDown uses this list to stop their background work even
     * when an assertion failed partway.
     */
    private final List<MainActivity> started = new ArrayList<>();

    /**
     * The preferences file the tests write to seed the app's stored values and read to check them.
     */
    private SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("share_data", Context.MODE_PRIVATE);
    }

    /**
     * With agreed, the value 1 is committed under sp_first_open before launch, so the terms dialog
     * stays away. termsShowOnceAndAgreeIsRemembered shows that the app itself stores that value
     * once the terms are accepted.
     */
    private MainActivity start(boolean agreed) {
        if (agreed) prefs().edit().putString("sp_first_open", "1").commit();
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        started.add(a);
        return a;
    }

    /** Stops the activity's 1-second timer and usage-time thread so later steps and tests see stable values. */
    private void quiet(MainActivity a) throws Exception {
        // timeTimer is reached by reflection, and cancelling it stops any further ticks.
        Field f = MainActivity.class.getDeclaredField("timeTimer");
        f.setAccessible(true);
        ((Timer) f.get(a)).cancel();
        // join waits at most 3 s, so a thread that ignores the interrupt cannot hang the test. The
        // idle that follows runs anything the ticks had already posted.
        a.thread.interrupt();
        a.thread.join(3000);
        idle();
    }

    @After
    public void tearDown() throws Exception {
        // This runs quiet again for tests that already called it. That is harmless, because
        // Timer.cancel can be repeated and interrupting or joining a finished thread has no
        // further effect.
        for (MainActivity a : started) quiet(a);
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void waitFor(Callable<Boolean> cond) throws Exception {
        // Polls for up to 60 rounds of about 100 ms. Each round idles the main looper so that
        // updates posted from background threads get applied. The condition is asserted once more
        // at the end, so a timeout fails the test.
        for (int i = 0; i < 60 && !cond.call(); i++) {
            idle();
            Thread.sleep(100);
        }
        assertTrue(cond.call());
    }

    private void openDataTab(MainActivity a) {
        ((ViewGroup) a.findViewById(R.id.bottom_tab)).getChildAt(1).performClick();
        idle();
    }

    private String text(MainActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private <T extends Dialog> List<T> shown(Class<T> type) {
        List<T> out = new ArrayList<>();
        // Dialogs shown so far in this test, filtered by type. pick treats the last entry as the
        // newest.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (type.isInstance(d)) out.add(type.cast(d));
        return out;
    }

    @Test
    public void lightSensorEventShowsLuxAlsoAfterPauseAndResume() {
        // Set up through a controller rather than start(), so the test can pause and resume the
        // same instance.
        prefs().edit().putString("sp_first_open", "1").commit();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = controller.get();
        started.add(a);
        SensorManager sm = (SensorManager) a.getSystemService(Context.SENSOR_SERVICE);
        // The sensor exists only in this test's shadow SensorManager. Events are sent to whatever
        // listeners are registered on it at that moment.
        Sensor light = ShadowSensor.newInstance(Sensor.TYPE_LIGHT);
        shadowOf(sm).addSensor(light);
        openDataTab(a);
        float[] lux = {321.7f, 45f};
        // The second reading, 45, arrives after a pause and resume, so it checks that the reading
        // still reaches the screen afterwards.
        for (int i = 0; i < lux.length; i++) {
            shadowOf(sm).sendSensorEventToListeners(
                    SensorEventBuilder.newBuilder().setSensor(light).setValues(new float[]{lux[i]}).setTimestamp(i + 1).build());
            idle();
            // The screen shows an integer: 321.7 truncates to 321, and 45.0 shows as 45.
            assertEquals("" + (int) lux[i], text(a, R.id.data_light_tv));
            // A screen on top pauses the activity without stopping it.
            controller.pause().resume();
        }
    }

    @Test
    public void eachStartCountsOneOpenForToday() {
        // Today's key is sp_data_num plus the date as yyyy-MM-dd. Seeding 4 and expecting 5 shows
        // that one launch adds exactly one.
        String key = "sp_data_num" + new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        prefs().edit().putInt(key, 4).commit();
        MainActivity a = start(true);
        assertEquals(5, prefs().getInt(key, 0));
        openDataTab(a);
        assertEquals("5", text(a, R.id.data_open_num));
    }

    @Test
    public void usageTimeCountsWhileStartedAndShowsHhMmSs() throws Exception {
        // Seeded at 59 min 59 s, so the counter's next second carries into the hour. waitFor
        // watches the static mHour reach 1.
        prefs().edit().putInt("sp_light_starttype", 1).putInt("mMin", 59).putInt("mSecond", 59).commit();
        final MainActivity a = start(true);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return MainActivity.mHour == 1;
            }
        });
        quiet(a);
        // Once the counter is stopped, the seconds stored in preferences must match the count held
        // in memory.
        assertEquals(MainActivity.mSecond, prefs().getInt("mSecond", -1));
        openDataTab(a);
        // The tab shows zero-padded hh:mm:ss; for example 1 h, 0 min and 7 s reads 01:00:07.
        assertEquals(String.format("01:00:%02d", MainActivity.mSecond), text(a, R.id.data_open_time));
    }

    /** Opens the interval picker, sets hours and minutes and confirms; returns the interval shown. */
    private String pick(MainActivity a, int hours, int minutes) {
        a.findViewById(R.id.data_time_edit).performClick();
        idle();
        // Earlier calls in the same test leave their pickers in the shown list, so the last one is
        // used.
        List<TimePickerDialog> pickers = shown(TimePickerDialog.class);
        TimePickerDialog picker = pickers.get(pickers.size() - 1);
        assertTrue(shadowOf(picker).getIs24HourView());
        picker.updateTime(hours, minutes);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        String shown = "";
        // Only visible parts are joined, so hidden hour fields drop out: 0 h 25 min reads 25:00.
        for (int id : new int[]{R.id.hours_tv, R.id.colon1, R.id.minutes_tv, R.id.colon2, R.id.seconds_tv}) {
            if (a.findViewById(id).getVisibility() == View.VISIBLE) shown += text(a, id);
        }
        return shown;
    }

    @Test
    public void restReminderPickerStoresIntervalAndRefusesZero() throws Exception {
        MainActivity a = start(true);
        quiet(a);
        openDataTab(a);

        pick(a, 0, 0);
        // 0:00 is refused with a toast, and nothing is stored under Time_Hour.
        assertEquals("提醒时间最少1分钟，请重新设置", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs().contains("Time_Hour"));

        assertEquals("01:30:00", pick(a, 1, 30));
        assertEquals(1, prefs().getInt("Time_Hour", -1));
        assertEquals(30, prefs().getInt("Time_Min", -1));
        // 1 h 30 min is (60 + 30) × 60 = 5400 s, held in the static countdownTime2.
        assertEquals(5400, MainActivity.countdownTime2);
        // A whole hour still shows its minutes; under an hour the hours are left out.
        assertEquals("01:00:00", pick(a, 1, 0));
        assertEquals("25:00", pick(a, 0, 25));
    }

    @Test
    public void countdownReachingZeroShowsRemindDialog() throws Exception {
        final MainActivity a = start(true);
        // A countdown of 1 s lets the reminder dialog appear within waitFor's roughly 6 s.
        MainActivity.countdownTime2 = 1;
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return a.dialog.isShowing();
            }
        });
        // The next button must close the dialog. The idle lets any posted dismissal run before the
        // check.
        a.dialog.findViewById(R.id.dialog_next_btn).performClick();
        idle();
        assertFalse(a.dialog.isShowing());
    }

    @Test
    public void alarmRepeatsAtStoredIntervalAndPostsNotification() {
        // The interval is stored before the alarm is registered, so the alarm reads 1 h 30 min.
        prefs().edit().putInt("Time_Hour", 1).putInt("Time_Min", 30).commit();
        MainActivity a = start(true);
        AlarmManagerUtils.register(a);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) a.getSystemService(Context.ALARM_SERVICE));
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // The repeat interval follows the stored values: (1 × 60 + 30) min × 60 000 ms = 5 400 000
        // ms.
        assertEquals(90 * 60 * 1000L, alarm.getIntervalMs());

        // Firing delivers the alarm's PendingIntent, and exactly one notification must follow.
        alarms.fireAlarm(alarm);
        idle();
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(nm).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("休息提醒", posted.get(0).extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void termsShowOnceAndAgreeIsRemembered() {
        MainActivity a = start(false);
        // Without the stored agreement, the terms dialog is shown at launch.
        ServiceDialog terms = shown(ServiceDialog.class).get(0);
        assertTrue(terms.isShowing());
        // The click only records the started intent in the shadow; WebActivity itself is not run.
        terms.findViewById(R.id.policy_info2).performClick();
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("隐私政策", web.getStringExtra("title"));

        terms.findViewById(R.id.dialog_next_tv).performClick();
        idle();
        assertFalse(terms.isShowing());
        assertEquals("1", prefs().getString("sp_first_open", ""));
        // A second launch after agreeing shows no new ServiceDialog, so the count stays at 1 from
        // the first launch.
        start(false);
        assertEquals(1, shown(ServiceDialog.class).size());
    }

    @Test
    public void declineTermsFinishes() {
        MainActivity a = start(false);
        // No idle follows the click, so finishing has to happen inside the click handler.
        shown(ServiceDialog.class).get(0).findViewById(R.id.dialog_cancel_tv).performClick();
        assertTrue(a.isFinishing());
    }
}
