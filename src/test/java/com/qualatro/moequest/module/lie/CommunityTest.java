/*
 * Robolectric tests that host the community feed and the letters list in MainActivity and drive
 * them with scrolls, pull gestures and clicks. They check paging, refresh, login gating,
 * publishing and the handling of failed or late replies. Network replies arrive on other threads
 * and are posted to the main looper, so every check polls through waitFor instead of asserting at
 * once. Some tests open a ReplyServer in try-with-resources, so it is closed when that test body
 * ends. RetrofitHelper.userid is static and is reset after each test.
 */
package com.qualatro.moequest.module.lie;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.msc.light.R;
import com.qualatro.moequest.ReplyServer;
import com.qualatro.moequest.module.commonality.MainActivity;
import com.qualatro.moequest.module.letter.EditLetterActivity;
import com.qualatro.moequest.module.user.LoginActivity;
import com.qualatro.moequest.module.user.TaInfoActivity;
import com.qualatro.moequest.network.RetrofitHelper;
import com.yancy.gallerypick.activity.GalleryPickActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * CommunityFragment and LieListFragment hosted in MainActivity, with their publish screens; needs the stub server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CommunityTest {

    /**
     * Tests that log in by setting the static userid depend on this reset, so that a later test
     * starts with the write button leading to the login screen.
     */
    @After
    public void logOut() {
        RetrofitHelper.userid = "";
    }

    /**
     * Each round advances the paused main looper by 100 ms of virtual time and runs the tasks that
     * fall due, then checks done. It sleeps 50 ms of real time so HTTP threads can post their
     * replies. After 100 rounds it returns false instead of throwing, so a caller that needs
     * success wraps the call in assertTrue.
     */
    private static boolean waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.call()) return true;
            // idleFor moves only the fake clock, so without a real sleep the background threads
            // would get no time to answer.
            Thread.sleep(50);
        }
        return false;
    }

    /**
     * commitNow attaches the fragment synchronously, so its view exists when this returns.
     */
    private static MainActivity host(Fragment fragment) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commitNow();
        while (shadowOf(activity).getNextStartedActivity() != null) ;
        return activity;
    }

    /**
     * Returns null when the row is not bound yet or has no view with that id, so waitFor
     * conditions read an unlaid row as not done, and head rows without a title can be detected.
     */
    private static String text(RecyclerView list, int position, int id) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        TextView view = holder == null ? null : (TextView) holder.itemView.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    /**
     * Throws a NullPointerException when nothing was started, which fails the test.
     */
    private static String started(MainActivity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Drags from y=100 down to y=900 at x=300 with 27 move events (110, 140, … 890) and then
     * lifts. The many small steps let the refresh layout see a steady pull instead of one jump.
     */
    private static void pullDown(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 100, 0));
        for (int y = 110; y <= 900; y += 30) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 300, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 300, 900, 0));
    }

    /**
     * Checks that scrolling to the footer loads a second page and that a pull replaces the rows
     * with page one. It also checks that the avatar opens the user page with an id and that
     * writing needs a logged-in user.
     */
    @Test
    public void feedPagesOnScrollRefreshesFromPageOneAndWriteNeedsLogin() throws Exception {
        CommunityFragment fragment = CommunityFragment.newInstance();
        MainActivity activity = host(fragment);
        final RecyclerView list = (RecyclerView) fragment.getView().findViewById(R.id.recycle);
        // 20 posts and the footer
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 21 && text(list, 0, R.id.item_feed_name) != null));
        String first = text(list, 0, R.id.item_feed_content);

        // Position 20 is the footer. Once rows are appended the count passes 21.
        list.scrollToPosition(20);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() > 21 && text(list, 20, R.id.item_feed_content) != null));

        // The refresh layout intercepts a pull only when the list is scrolled to its top.
        list.scrollToPosition(0);
        waitFor(() -> text(list, 0, R.id.item_feed_content) != null);
        ViewGroup swipe = (ViewGroup) fragment.getView().findViewById(R.id.swipe_refresh);
        pullDown(swipe);
        // The layout calls its listener when the spinner's animation ends, which needs a drawn frame.
        Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        // Child 1 of the layout is taken as the spinner. Calling its onAnimationEnd by reflection
        // makes the layout fire its refresh listener without a drawn frame.
        end.invoke(swipe.getChildAt(1));
        // A count back at 21 and an unchanged first row show that the refresh replaced the rows
        // instead of appending to them.
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 21 && first.equals(text(list, 0, R.id.item_feed_content))));

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_feed_head).performClick();
        Intent ta = shadowOf(activity).getNextStartedActivity();
        assertEquals(TaInfoActivity.class.getName(), ta.getComponent().getClassName());
        assertFalse(ta.getStringExtra("id").isEmpty());

        // With userid still empty, the write button leads to LoginActivity. Once an id is set, it
        // leads to LiePublishActivity.
        View write = fragment.getView().findViewById(R.id.ivRightIv);
        write.performClick();
        assertEquals(LoginActivity.class.getName(), started(activity));
        RetrofitHelper.userid = "100002";
        write.performClick();
        assertEquals(LiePublishActivity.class.getName(), started(activity));
    }

    /**
     * Publishes one post without a picture and one with a picture, and checks that each appears at
     * the top of the feed already on screen.
     */
    @Test
    public void publishedPostsWithAndWithoutPictureShowFirstInTheFeed() throws Exception {
        CommunityFragment fragment = CommunityFragment.newInstance();
        host(fragment);
        final RecyclerView list = (RecyclerView) fragment.getView().findViewById(R.id.recycle);
        assertTrue(waitFor(() -> text(list, 0, R.id.item_feed_content) != null));
        RetrofitHelper.userid = "100002";
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        // Puts exactly one image in the public pictures folder, so the gallery picker shows it at
        // grid position 0.
        Files.copy(new File("stubs/server/files/pic1.png").toPath(), new File(pictures, "eye.png").toPath(),
                StandardCopyOption.REPLACE_EXISTING);

        for (boolean withPicture : new boolean[]{false, true}) {
            LiePublishActivity publish = Robolectric.buildActivity(LiePublishActivity.class).setup().get();
            publish.findViewById(R.id.ivRightTv).performClick();
            // Sending with an empty form shows the validation toast before any request is made.
            assertEquals("主题不能为空", ShadowToast.getTextOfLatestToast());
            if (withPicture) {
                // With storage permission granted, the image button opens the picker instead of
                // asking for permission.
                shadowOf(publish.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                publish.findViewById(R.id.ivContentImage).performClick();
                Intent pick = shadowOf(publish).getNextStartedActivity();
                GalleryPickActivity picker = Robolectric.buildActivity(GalleryPickActivity.class, pick).setup().get();
                // The grid is found by its place in the view tree, as the second child of the
                // picker's root layout. A change to the picker's layout breaks this line.
                GridView grid = (GridView) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
                grid.performItemClick(null, 0, 0);
            }
            // The nanoTime suffix makes the content unique, so a match at row 0 proves that this
            // post arrived rather than one from an earlier run.
            final String text = "远眺" + System.nanoTime();
            ((EditText) publish.findViewById(R.id.etContent)).setText(text);
            publish.findViewById(R.id.ivRightTv).performClick();
            assertTrue(waitFor(publish::isFinishing));
            assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
            // The feed shows the content with a fixed suffix appended, and the feed refreshes on
            // its own after publishing.
            assertTrue(waitFor(() -> (text + "#谎言#真话").equals(text(list, 0, R.id.item_feed_content))));
            View picture = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_feed_image);
            // The picture view is shown only for the post that carries an image.
            assertEquals(withPicture ? View.VISIBLE : View.GONE, picture.getVisibility());
        }
    }

    /**
     * Row 0 of the letters list is a head without a title view, so letters start at position 1.
     */
    @Test
    public void lettersListWithHeadAndAPublishedLetterAppears() throws Exception {
        LieListFragment fragment = LieListFragment.newInstance();
        MainActivity activity = host(fragment);
        final RecyclerView list = (RecyclerView) fragment.getView().findViewById(R.id.recycle);
        assertTrue(waitFor(() -> text(list, 1, R.id.item_essay_title) != null));
        assertNull(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_essay_title));

        fragment.getView().findViewById(R.id.ivRightIv).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditLetterActivity.class.getName(), intent.getComponent().getClassName());
        // The editor is built from the intent the list fired, so any extras it set carry over.
        EditLetterActivity edit = Robolectric.buildActivity(EditLetterActivity.class, intent).setup().get();
        edit.findViewById(R.id.ivRightTv).performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        final String title = "给明天" + System.nanoTime();
        ((EditText) edit.findViewById(R.id.et_letter_title)).setText(title);
        ((EditText) edit.findViewById(R.id.et_letter_content)).setText("少看一会儿手机");
        edit.findViewById(R.id.ivRightTv).performClick();
        assertTrue(waitFor(edit::isFinishing));
        // The new letter lands at position 1, right after the head row.
        assertTrue(waitFor(() -> title.equals(text(list, 1, R.id.item_essay_title))));
    }

    @Test
    public void aSecondPageIsInsertedAfterTheFirst() throws Exception {
        // Each record carries the fields of both a feed item and a letter item, and the same array
        // is served under both list keys. Every reply is therefore a full page of 20, and paging
        // never stops.
        JSONArray page = new JSONArray();
        for (int i = 0; i < 20; i++) {
            page.put(new JSONObject().put("id", "" + i).put("userid", "1").put("username", "晴天").put("headimage", "")
                    .put("content", "远眺").put("timeline", "2024-05-01 08:00:00").put("width", 0).put("height", 0)
                    .put("title", "信").put("text", "远眺").put("url", "").put("createTime", "2024-05-01 08:00:00"));
        }
        try (ReplyServer server = new ReplyServer(200, new JSONObject().put("feedInfoList", page).put("reportlist", page).toString(), 0)) {
            for (Fragment fragment : new Fragment[]{CommunityFragment.newInstance(), LieListFragment.newInstance()}) {
                host(fragment);
                final RecyclerView list = (RecyclerView) fragment.getView().findViewById(R.id.recycle);
                // The letters list has a head row.
                final int head = fragment instanceof LieListFragment ? 1 : 0;
                // Expected count is the head row plus 20 rows plus the footer: 21 for the feed and
                // 22 for letters.
                assertTrue(waitFor(() -> list.getAdapter().getItemCount() == head + 21));
                final List<Integer> inserted = new ArrayList<>();
                // Registered after the first page has loaded, so only inserts caused by the scroll
                // are recorded as start,count pairs.
                list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                    @Override
                    public void onItemRangeInserted(int start, int count) {
                        inserted.addAll(Arrays.asList(start, count));
                    }
                });
                list.scrollToPosition(head + 20);
                assertTrue(waitFor(() -> list.getAdapter().getItemCount() == head + 41));
                // For letters (head 1) the expected record is [21, 20]: exactly one insert of the
                // new rows after the existing ones, with no full-dataset change.
                assertEquals(Arrays.asList(head + 20, 20), inserted);
            }
        }
    }

    /**
     * Each list must show its spinner, stop it when the request fails, and then accept a drag.
     */
    @Test
    public void aFailedLoadStopsTheSpinnerAndTheListScrollsAgain() throws Exception {
        try (ReplyServer server = new ReplyServer(500, "{}", 300)) {
            for (Fragment fragment : new Fragment[]{CommunityFragment.newInstance(), LieListFragment.newInstance()}) {
                host(fragment);
                final SwipeRefreshLayout swipe = (SwipeRefreshLayout) fragment.getView().findViewById(R.id.swipe_refresh);
                // The spinner is awaited first, so the next check cannot pass before loading has
                // even started.
                assertTrue(waitFor(swipe::isRefreshing));
                assertTrue(waitFor(() -> !swipe.isRefreshing()));
                RecyclerView list = (RecyclerView) fragment.getView().findViewById(R.id.recycle);
                long t = SystemClock.uptimeMillis();
                list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 100, 0));
                // A 300-pixel move passes the touch slop, so the list enters the dragging state
                // once touches reach it again.
                list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 300, 400, 0));
                assertEquals(RecyclerView.SCROLL_STATE_DRAGGING, list.getScrollState());
            }
        }
    }

    @Test
    public void aLateReplyToALeftLetterListIsIgnored() throws Exception {
        final List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        // Collects exceptions thrown on the test thread instead of crashing the runner. The
        // previous handler is restored in finally.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try (ReplyServer server = new ReplyServer(500, "{}", 1000)) {
            LieListFragment fragment = LieListFragment.newInstance();
            MainActivity activity = host(fragment);
            // Lets the fragment send its request before the fragment is removed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
            // The server answers one request at a time: the version check's reply comes first.
            Thread.sleep(2500);
            // Delivers the late replies that were posted while the fragment was gone.
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(handler);
        }
        // Comparing against an empty list prints any collected exceptions when the test fails.
        assertEquals(new ArrayList<Throwable>(), crashes);
    }

    @Test
    public void anUnreadablePublishReplySaysItFailed() throws Exception {
        RetrofitHelper.userid = "100002";
        // An HTML body cannot be parsed as the expected JSON reply.
        try (ReplyServer server = new ReplyServer(200, "<html></html>", 0)) {
            LiePublishActivity publish = Robolectric.buildActivity(LiePublishActivity.class).setup().get();
            ((EditText) publish.findViewById(R.id.etContent)).setText("远眺");
            publish.findViewById(R.id.ivRightTv).performClick();
            assertTrue(waitFor(() -> "发布失败".equals(ShadowToast.getTextOfLatestToast())));
            // After the failure the progress dialog must be dismissed and the publish screen must
            // stay open.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertFalse(publish.isFinishing());
        }
    }
}
