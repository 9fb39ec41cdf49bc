/*
 * Tests the update check that MainActivity runs at launch. When the server has a newer version, a
 * dialog opens; one button enqueues a DownloadManager request and the other only closes it. A
 * finished download starts the package installer. No dialog appears when the installed version
 * matches the server's or the server cannot be reached. setUp marks the terms as accepted, and
 * each test launches through launchAndWaitForDialog, which polls the main looper because the
 * server's reply arrives on another thread.
 */
package com.qualatro.moequest.module.commonality;

import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.msc.light.R;
import com.qualatro.moequest.ReplyServer;
import com.qualatro.moequest.utils.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The version check at launch against the stub server (127.0.0.1:8088), which publishes version 2
 * with its update text; the manifest's versionCode is 1.
 */
@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        SPUtil.put(app, "sp_first_open", "1"); // no first-run service dialog in the way
    }

    /** Idles the main looper until the update dialog shows, or about 3 s have passed. */
    private Dialog launchAndWaitForDialog() throws InterruptedException {
        // The controller is not kept, because only the dialog matters here.
        Robolectric.buildActivity(MainActivity.class).setup();
        // 150 rounds of idling plus a 20 ms sleep come to roughly 3 s. A null result means no
        // matching dialog showed in that time.
        for (int i = 0; i < 150; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Only a showing dialog that contains dialog_message_tv counts.
            if (dialog != null && dialog.isShowing() && dialog.findViewById(R.id.dialog_message_tv) != null) {
                return dialog;
            }
            Thread.sleep(20);
        }
        return null;
    }

    private ShadowDownloadManager downloads() {
        return shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
    }

    @Test
    public void newerVersionShowsDialogAndUpdateNowDownloadsThenInstalls() throws Exception {
        Dialog dialog = launchAndWaitForDialog();
        assertEquals("发现新版本：护眼提醒更准时，检测结果可保存",
                ((TextView) dialog.findViewById(R.id.dialog_message_tv)).getText().toString());

        dialog.findViewById(R.id.dialog_negative_tv).performClick(); // 立即更新
        assertFalse(dialog.isShowing());
        assertEquals(1, downloads().getRequestCount());
        DownloadManager.Request request = downloads().getRequest(0); // the shadow counts ids from 0
        assertEquals("http://127.0.0.1:8088/files/light.apk", shadowOf(request).getUri().toString());
        assertEquals("正在下载更新", shadowOf(request).getTitle().toString());
        // Only the end of the path is checked, because the storage root comes from the
        // environment.
        assertTrue(shadowOf(request).getDestination().getPath().endsWith("/Download/light.apk"));

        // When the download completes, the package installer is started on it.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // Download id 0 matches the request enqueued above, so the broadcast reports that download
        // as finished.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        shadowOf(Looper.getMainLooper()).idle();
        // The installer intent is read from the application's shadow rather than an activity's.
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void laterClosesTheDialogWithoutDownloading() throws Exception {
        Dialog dialog = launchAndWaitForDialog();
        dialog.findViewById(R.id.dialog_positive_tv).performClick(); // 稍后再说
        assertFalse(dialog.isShowing());
        assertEquals(0, downloads().getRequestCount());
    }

    @Test
    public void noDialogWhenTheAppIsAtTheServersVersion() throws Exception {
        // Raising the installed versionCode to 2 before launch puts the app at the server's
        // version.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
        assertNull(launchAndWaitForDialog());
    }

    @Test
    public void noDialogWhenTheServerIsDown() throws Exception {
        // The app's base URL, pointed at a port where nothing listens.
        ReplyServer.pointApiAt("http://127.0.0.1:1/");
        // Nothing listens on port 1, so the request fails and no dialog may show within the wait.
        assertNull(launchAndWaitForDialog());
    }
}
