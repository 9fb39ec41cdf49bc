package com.qualatro.moequest.module.pictorial;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.widget.PopupWindow;

import com.msc.light.R;
import com.qualatro.moequest.MoeQuestApp;
import com.qualatro.moequest.ReplyServer;
import com.qualatro.moequest.module.commonality.MainActivity;
import com.qualatro.moequest.module.user.ContactActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The daily picture screen against the stub API server on 127.0.0.1:8088. Its fixed remote imgurl is
 * pointed at the stub server before each start, since no other host may be reached.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PictorialActivityTest {

    private static final String FILES = "http://127.0.0.1:8088/files/";

    private static PictorialActivity open(String imgurl) throws Exception {
        ActivityController<PictorialActivity> controller = Robolectric.buildActivity(PictorialActivity.class);
        Field field = PictorialActivity.class.getDeclaredField("imgurl");
        field.setAccessible(true);
        field.set(controller.get(), imgurl);
        return controller.setup().visible().get();
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.call());
    }

    private static Bitmap background(PictorialActivity activity) {
        return ((BitmapDrawable) activity.pictorial_bg_0.getBackground()).getBitmap();
    }

    @Test
    public void opensWithDateNameAndTheDaysPictureAndCaption() throws Exception {
        // The start picture never answers here, so its result cannot cover the day's picture
        ServerSocket silent = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        try {
            final PictorialActivity activity = open("http://127.0.0.1:" + silent.getLocalPort() + "/start.png");
            assertEquals(activity.StringDate(), activity.time_tv.getText().toString());
            assertTrue(activity.time_tv.getText().toString().matches("\\d+月\\d+日 周[一二三四五六天]"));
            assertEquals(activity.getString(R.string.app_name), activity.app_profile2.getText().toString());
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return activity.pictorial_content_tv2.getText().length() > 0 && background(activity).getWidth() == 180;
                }
            });
            assertEquals("闭上眼睛，听一听窗外的风。", activity.pictorial_content_tv.getText().toString());
            assertEquals("闭上眼睛，听一听窗外的风。", activity.pictorial_content_tv2.getText().toString());
        } finally {
            silent.close();
        }
    }

    @Test
    public void withTheServerDownABrokenPictureFallsBackToThePlaceholder() throws Exception {
        Context app = ReplyServer.pointApiAt("http://127.0.0.1:1/");
        try {
            final PictorialActivity activity = open(FILES + "missing.png");
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return background(activity).getPixel(5, 5) == 0xFF8A8A8A;
                }
            });
            assertEquals(activity.StringDate(), activity.time_tv.getText().toString());
            assertEquals("", activity.pictorial_content_tv.getText().toString());
        } finally {
            MoeQuestApp.mAppContext = app;
        }
    }

    @Test
    public void loadSavesThePictureToTheAlbum() throws Exception {
        PictorialActivity activity = open(FILES + "pic1.png");
        activity.load_iv.performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "图片已保存至相册".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "WanAn/pic1.png");
        assertEquals(new File("stubs/server/files/pic1.png").length(), saved.length());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.getAbsolutePath()));

        open("http://127.0.0.1:1/pic1.png").load_iv.performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "保存失败,请重试".equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    @Test
    public void shareWritesTheSnapshotAndATargetOpensTheChooserWithIt() throws Exception {
        final PictorialActivity activity = open(FILES + "day1.png");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return activity.pictorial_content_tv.getText().length() > 0 && activity.pictorial_bg_0.getWidth() > 0;
            }
        });
        activity.share_iv.performClick();
        File shot = new File(Environment.getExternalStorageDirectory(), "WanAn/shareimg.jpg");
        assertTrue(shot.length() > 0);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.share_wechat_tv).performClick();
        assertTrue(!popup.isShowing());
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("image/*", send.getType());
        assertTrue(stream.toString().endsWith("/shareimg.jpg"));
        Cursor cursor = activity.getContentResolver().query(stream, null, null, null, null);
        assertTrue(cursor.moveToFirst());
        assertEquals(shot.length(), cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE)));
        cursor.close();
    }

    @Test
    public void makeOpensAboutFeedbackHomeGoesToMainAndBackFinishes() throws Exception {
        PictorialActivity activity = open(FILES + "day1.png");
        activity.make_iv.performClick();
        Intent contact = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContactActivity.class.getName(), contact.getComponent().getClassName());
        assertEquals("about", contact.getStringExtra("type"));
        activity.home_iv.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        activity = open(FILES + "day1.png");
        activity.back_iv.performClick();
        assertTrue(activity.isFinishing());
    }
}
