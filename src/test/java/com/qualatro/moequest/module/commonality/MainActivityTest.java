/*
 * Tests MainActivity's shell. Each of the four bottom tabs shows its own fragment, back must be
 * pressed twice to finish, and destroying the activity ends its usage-time thread and cancels its
 * reminder timer. Which tab is showing is read from the support fragment manager, and the timer is
 * reached by reflection.
 */
package com.qualatro.moequest.module.commonality;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.msc.light.R;
import com.qualatro.moequest.module.lie.DataFragment;
import com.qualatro.moequest.module.lie.LieDetectorFragment;
import com.qualatro.moequest.module.lie.OtherFragment;
import com.qualatro.moequest.module.user.UserFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Timer;
import java.util.TimerTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Added but hidden fragments are skipped, so with one tab on screen this returns that tab's
     * fragment. It returns null if none is visible.
     */
    private Fragment shown(MainActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden()) return f;
        }
        return null;
    }

    @Test
    public void bottomTabsSwitchTheShownFragment() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup tabs = (ViewGroup) activity.findViewById(R.id.bottom_tab);
        assertEquals(4, tabs.getChildCount());
        assertTrue(shown(activity) instanceof LieDetectorFragment);
        Class<?>[] expected = {DataFragment.class, OtherFragment.class, UserFragment.class, LieDetectorFragment.class};
        // Tabs are visited as 1, 2, 3 and then 0, so the last step checks that going back to the
        // first tab shows LieDetectorFragment again.
        int[] order = {1, 2, 3, 0};
        for (int i = 0; i < order.length; i++) {
            tabs.getChildAt(order[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(expected[i].isInstance(shown(activity)));
        }
    }

    @Test
    public void backTwiceFinishes() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first back press alone does not finish. A second press right after it does.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void finishedActivityStopsItsUsageCounterAndReminderTimer() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        controller.pause().stop().destroy();
        // Joins for at most 3 s, so a thread that keeps running fails the assertion instead of
        // hanging the test.
        activity.thread.join(3000);
        assertFalse(activity.thread.isAlive());
        Field timer = MainActivity.class.getDeclaredField("timeTimer");
        timer.setAccessible(true);
        // Timer.schedule throws IllegalStateException on a cancelled timer, so reaching fail()
        // means the timer was still live.
        try {
            // A cancelled timer takes no more tasks.
            ((Timer) timer.get(activity)).schedule(new TimerTask() {
                @Override
                public void run() {
                }
            }, 0);
            fail();
        } catch (IllegalStateException cancelled) {
        }
    }
}
