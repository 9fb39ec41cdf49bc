/*
 * Tests three screens of the lie module. FaceActivity asks for the camera and opens the front
 * camera into a square preview clipped to a circle. FingerActivity shows a scan view while its
 * image is held. LieBookActivity's dialog either just closes, or stores a flag and finishes. The
 * face and finger screens share holdShowsChosenVerdict: tapping one of two icons picks the
 * verdict, a long enough hold shows it in the matching colour, and an early release shows nothing.
 * Touches go through the activity's window, and timed results are awaited by sleeping real time
 * between main looper idles.
 */
package com.qualatro.moequest.module.lie;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Outline;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.msc.light.R;
import com.qualatro.moequest.module.lie.faceview.RoundFrameLayout;
import com.qualatro.moequest.module.lie.faceview.RoundTextureView;
import com.qualatro.moequest.utils.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CameraScreensTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A press or release in the middle of the view, through the activity's window. */
    private static void touch(Activity a, View v, int action) {
        // The event is placed at the view's centre in window coordinates, so dispatchTouchEvent
        // routes it down to this view.
        int[] xy = new int[2];
        v.getLocationInWindow(xy);
        long now = SystemClock.uptimeMillis();
        a.dispatchTouchEvent(MotionEvent.obtain(now, now, action,
                xy[0] + v.getWidth() / 2f, xy[1] + v.getHeight() / 2f, 0));
        // Handlers posted by the touch run before the caller checks any state.
        idle();
    }

    /** Idles the main looper while the timer thread ticks, until the text shows or ms passed. */
    private static void waitFor(TextView tv, long ms) throws InterruptedException {
        // Stops as soon as the text is non-empty, or after ms in 100 ms steps. It does not fail on
        // timeout; the caller's assertion does.
        for (long t = 0; t < ms && tv.getText().length() == 0; t += 100) {
            Thread.sleep(100);
            idle();
        }
    }

    /** Holds the view 2 s after tapping the icon and checks the verdict; then an early release shows none. */
    private static void holdShowsChosenVerdict(Activity a, View held, Runnable whileHeld) throws Exception {
        TextView info = (TextView) a.findViewById(R.id.lie_info_tv);
        // Each row pairs an icon with its expected verdict and colour: icon1 gives lie_info_wrong
        // in red, icon2 gives lie_info_right in green.
        int[][] cases = {{R.id.icon1_iv, R.string.lie_info_wrong, R.color.red},
                {R.id.icon2_iv, R.string.lie_info_right, R.color.green}};
        // Both icons are tried in turn on the same screen, each with a full press, wait and
        // release.
        for (int[] c : cases) {
            a.findViewById(c[0]).performClick();
            touch(a, held, MotionEvent.ACTION_DOWN);
            whileHeld.run();
            // Up to 4 s of real time, longer than the 2 s hold.
            waitFor(info, 4000);
            assertEquals(a.getString(c[1]), info.getText().toString());
            assertEquals(a.getResources().getColor(c[2]), info.getCurrentTextColor());
            touch(a, held, MotionEvent.ACTION_UP);
        }
        // A press released after 500 ms, well short of the hold, must leave the text empty for the
        // next 2.5 s.
        touch(a, held, MotionEvent.ACTION_DOWN);
        Thread.sleep(500);
        idle();
        touch(a, held, MotionEvent.ACTION_UP);
        waitFor(info, 2500);
        assertEquals("", info.getText().toString());
    }

    @Test
    public void faceAsksPermissionOpensCameraRoundAndHoldShowsVerdict() throws Exception {
        // Two cameras are registered, back at index 0 and front at 1, so an opened id of 1 shows
        // that the front camera was chosen.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        front.orientation = 270;
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamera.addCameraInfo(1, front);

        // Without the permission, setup requests it, and CAMERA must be the first permission asked
        // for.
        FaceActivity denied = Robolectric.buildActivity(FaceActivity.class).setup().get();
        idle();
        assertEquals(Manifest.permission.CAMERA,
                shadowOf(denied).getLastRequestedPermission().requestedPermissions[0]);

        // The permission is granted in the shadow before the result is delivered, so any check the
        // screen makes afterwards sees it as granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Granted in the system dialog: the same screen opens the camera.
        denied.onRequestPermissionsResult(shadowOf(denied).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        RoundTextureView shown = (RoundTextureView) denied.findViewById(R.id.texture_preview);
        // Surface availability is signalled by hand, with a new SurfaceTexture and the view's
        // current size.
        shown.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), shown.getWidth(), shown.getHeight());
        idle();
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());

        // A second, fresh FaceActivity starts with the permission already granted.
        FaceActivity a = Robolectric.buildActivity(FaceActivity.class).setup().get();
        idle();
        RoundTextureView tv = (RoundTextureView) a.findViewById(R.id.texture_preview);
        assertEquals(tv.getWidth(), tv.getHeight());
        // What the window does on a phone once the texture view is drawn.
        tv.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), tv.getWidth(), tv.getHeight());
        // Several idles let any chain of posted work that follows the surface callback run to the
        // end.
        for (int i = 0; i < 10; i++) {
            idle();
        }
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        // Front camera at 270 degrees: the preview is turned 90 degrees and clipped to a circle.
        RoundFrameLayout round = (RoundFrameLayout) tv.getParent();
        assertTrue(round.getClipToOutline());
        assertTrue(round.getWidth() > 0);
        assertEquals(round.getWidth(), round.getHeight());
        Outline outline = new Outline();
        round.getOutlineProvider().getOutline(round, outline);
        // An outline radius of half the width, within 1 px, makes the clip a circle.
        assertEquals(round.getWidth() / 2f, outline.getRadius(), 1f);
        // The preview is taller than its round parent, so the parent's outline cuts it off.
        assertTrue(tv.getHeight() > round.getHeight());

        // The face screen has nothing extra to check while it is held.
        holdShowsChosenVerdict(a, a.findViewById(R.id.start_lie_btn), new Runnable() {
            @Override public void run() { }
        });
    }

    @Test
    public void fingerHoldScansAndShowsVerdict() throws Exception {
        final FingerActivity a = Robolectric.buildActivity(FingerActivity.class).setup().get();
        idle();
        final View scan = a.findViewById(R.id.scanview);
        // Before any press, the scan view is present but invisible.
        assertEquals(View.INVISIBLE, scan.getVisibility());
        holdShowsChosenVerdict(a, a.findViewById(R.id.finger_iv), new Runnable() {
            @Override public void run() {
                // Checked during each hold: the scan view shows while the finger image is pressed.
                assertEquals(View.VISIBLE, scan.getVisibility());
            }
        });
        // After the final release the scan view is hidden again.
        assertEquals(View.INVISIBLE, scan.getVisibility());
    }

    @Test
    public void bookCancelOnlyClosesAndSureStoresAndFinishes() {
        LieBookActivity a = Robolectric.buildActivity(LieBookActivity.class).setup().get();
        a.findViewById(R.id.kill_book_btn).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // In this dialog, the cancel label sits on dialog_positive_tv.
        TextView cancel = (TextView) d.findViewById(R.id.dialog_positive_tv);
        assertEquals("取消", cancel.getText().toString());
        cancel.performClick();
        assertFalse(d.isShowing());
        assertFalse(a.isFinishing());
        // After cancelling, sp_book_lie still reads as 0, the default passed to get.
        assertEquals("0", SPUtil.get(a, "sp_book_lie", "0"));

        a.findViewById(R.id.kill_book_btn).performClick();
        d = ShadowDialog.getLatestDialog();
        TextView sure = (TextView) d.findViewById(R.id.dialog_negative_tv);
        assertEquals("确定", sure.getText().toString());
        sure.performClick();
        assertFalse(d.isShowing());
        assertTrue(a.isFinishing());
        assertEquals("1", SPUtil.get(a, "sp_book_lie", "0"));
    }
}
