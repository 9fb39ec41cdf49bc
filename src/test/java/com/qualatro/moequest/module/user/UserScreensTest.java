package com.qualatro.moequest.module.user;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.msc.light.R;
import com.qualatro.moequest.ReplyServer;
import com.qualatro.moequest.module.commonality.MainActivity;
import com.qualatro.moequest.network.RetrofitHelper;
import com.qualatro.moequest.utils.SPUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 设置 tab and its screens, against the stub API server on 127.0.0.1:8088. */
@RunWith(RobolectricTestRunner.class)
public class UserScreensTest {

    private MainActivity main;

    @Before
    public void openUserTab() {
        SPUtil.put(RuntimeEnvironment.getApplication(), "sp_first_open", "1");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.bottom_tab)).getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertTrue(done.call());
    }

    /** Clicks a view and returns the intent of the screen it started. */
    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static Activity start(Intent intent) throws Exception {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String pref(String key) {
        return (String) SPUtil.get(RuntimeEnvironment.getApplication(), key, "");
    }

    private void login(String name) throws Exception {
        final Activity login = start(click(main, R.id.relative_feed));
        type(login, R.id.login_nickname_et, name);
        click(login, R.id.login_btn);
        waitFor(() -> login.isFinishing());
    }

    @Test
    public void rowsOpenTheirScreens() throws Exception {
        int[] rows = {R.id.relative_feed, R.id.relative_collect, R.id.relative_message, R.id.relative_feedback,
                R.id.relative_contact, R.id.relative_setting, R.id.relative_zc};
        String[] titles = {"登录", "登录", "使用说明", "用户协议", "联系我们", "设置", "隐私政策"};
        for (int i = 0; i < rows.length; i++) {
            Intent intent = click(main, rows[i]);
            Activity screen = start(intent);
            assertEquals(titles[i], text(screen, R.id.tool_title_tv));
            if (screen instanceof WebActivity) {
                assertEquals(intent.getStringExtra("url"),
                        shadowOf((WebView) screen.findViewById(R.id.web_view)).getLastLoadedUrl());
            }
            if (screen instanceof ContactActivity) {
                assertTrue(text(screen, R.id.contact_tv).length() > 20);
            }
        }
    }

    @Test
    public void loginListsOwnPostsAndLogsOut() throws Exception {
        final Activity login = start(click(main, R.id.relative_feed));
        click(login, R.id.login_btn);
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());

        String name = "u" + System.nanoTime();
        login(name);
        String id = pref("sp_user_id");
        assertEquals(id, RetrofitHelper.userid);
        assertEquals(name, pref("sp_user_name"));
        RetrofitHelper.getEssayApi().feedPublish(id, "1335", "我的第一条动态", "", "1").toBlocking().first();

        Intent intent = click(main, R.id.relative_feed);
        assertEquals(MyFeedActivity.class.getName(), intent.getComponent().getClassName());
        final Activity feed = start(intent);
        final RecyclerView list = (RecyclerView) feed.findViewById(R.id.recycle);
        waitFor(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        assertEquals("我的第一条动态", text(feed, R.id.item_feed_content));
        assertEquals(name, text(feed, R.id.item_feed_name));

        Activity setting = start(click(main, R.id.relative_setting));
        click(setting, R.id.logout_tv);
        assertTrue(setting.isFinishing());
        assertEquals("", pref("sp_user_id"));
        assertEquals("", RetrofitHelper.userid);
        assertEquals(LoginActivity.class.getName(), click(main, R.id.relative_collect).getComponent().getClassName());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void userInfoSavesNameSignAndHead() throws Exception {
        login("u" + System.nanoTime());
        Intent infoIntent = click(start(click(main, R.id.relative_setting)), R.id.relative_userinfo);
        final Activity info = start(infoIntent);
        assertEquals(pref("sp_user_name"), text(info, R.id.nickname_et));

        type(info, R.id.nickname_et, " ");
        click(info, R.id.submit_btn);
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(info.isFinishing());

        String name = "n" + System.nanoTime();
        type(info, R.id.nickname_et, name);
        type(info, R.id.personality_et, "每天看远方");
        click(info, R.id.submit_btn);
        waitFor(() -> info.isFinishing());
        JSONObject user = new JSONObject(RetrofitHelper.getEssayApi().getUserInfoApi(RetrofitHelper.userid, "1335")
                .toBlocking().first().string()).getJSONObject("user");
        assertEquals(name, user.getString("username"));
        Activity again = start(infoIntent);
        assertEquals(name, text(again, R.id.nickname_et));
        assertEquals("每天看远方", text(again, R.id.personality_et));

        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        Files.copy(new File("stubs/server/files/head2.png").toPath(), new File(pictures, "head.png").toPath());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        final ImageView head = (ImageView) again.findViewById(R.id.headimg_iv);
        final Object before = head.getDrawable();
        Activity picker = start(click(again, R.id.headimg_ll));
        GridView grid = (GridView) picker.findViewById(android.R.id.list);
        assertEquals(1, grid.getCount());
        grid.performItemClick(null, 0, 0);
        assertTrue(picker.isFinishing());
        waitFor(() -> pref("sp_head_image").contains("/files/up"));
        assertNotSame(before, head.getDrawable());
        assertEquals(pref("sp_head_image"), new JSONObject(RetrofitHelper.getEssayApi()
                .getUserInfoApi(RetrofitHelper.userid, "1335").toBlocking().first().string())
                .getJSONObject("user").getString("headimage"));
    }

    @Test
    public void taInfoShowsUserAndSendsMessage() throws Exception {
        final Activity ta = Robolectric.buildActivity(TaInfoActivity.class,
                new Intent().putExtra("id", "100002")).setup().get();
        final ImageView head = (ImageView) ta.findViewById(R.id.iv_head);
        waitFor(() -> ta.findViewById(R.id.tv_personality).getVisibility() == View.VISIBLE
                && !(head.getDrawable() instanceof ColorDrawable));
        assertEquals("晴天", text(ta, R.id.tv_name));
        assertEquals("保护视力从现在开始", text(ta, R.id.tv_personality));

        Robolectric.buildActivity(TaInfoActivity.class, new Intent().putExtra("id", "no-such-user")).setup();
        waitFor(() -> "你可给他留言，暂时无法看到他的信息哦".equals(ShadowToast.getTextOfLatestToast()));
        // A profile without its fields says so too and lets the screen go.
        ShadowToast.reset();
        try (ReplyServer server = new ReplyServer(200, "{\"result\":1,\"user\":{}}", 0)) {
            Robolectric.buildActivity(TaInfoActivity.class, new Intent().putExtra("id", "100002")).setup();
            waitFor(() -> "你可给他留言，暂时无法看到他的信息哦".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }

        Intent intent = click(ta, R.id.send_btn);
        assertEquals("100002", intent.getStringExtra("id"));
        final Activity send = start(intent);
        click(send, R.id.message_send_btn);
        assertEquals("留言内容不能为空", ShadowToast.getTextOfLatestToast());
        type(send, R.id.message_et, "你好，一起护眼吧");
        click(send, R.id.message_send_btn);
        waitFor(() -> send.isFinishing());
        assertEquals("留言成功", ShadowToast.getTextOfLatestToast());
    }
}
