package com.qualatro.moequest.module.lie;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.msc.light.R;
import com.qualatro.moequest.module.commonality.MainActivity;
import com.qualatro.moequest.module.letter.EditLetterActivity;
import com.qualatro.moequest.module.user.LoginActivity;
import com.qualatro.moequest.module.user.TaInfoActivity;
import com.qualatro.moequest.network.RetrofitHelper;
import com.yancy.gallerypick.activity.GalleryPickActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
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

    @After
    public void logOut() {
        RetrofitHelper.userid = "";
    }

    private static boolean waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.call()) return true;
            Thread.sleep(50);
        }
        return false;
    }

    private static MainActivity host(Fragment fragment) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commitNow();
        while (shadowOf(activity).getNextStartedActivity() != null) ;
        return activity;
    }

    private static String text(RecyclerView list, int position, int id) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        TextView view = holder == null ? null : (TextView) holder.itemView.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    private static String started(MainActivity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static void pullDown(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 100, 0));
        for (int y = 110; y <= 900; y += 30) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 300, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 300, 900, 0));
    }

    @Test
    public void feedPagesOnScrollRefreshesFromPageOneAndWriteNeedsLogin() throws Exception {
        CommunityFragment fragment = CommunityFragment.newInstance();
        MainActivity activity = host(fragment);
        final RecyclerView list = (RecyclerView) fragment.getView().findViewById(R.id.recycle);
        // 20 posts and the footer
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 21 && text(list, 0, R.id.item_feed_name) != null));
        String first = text(list, 0, R.id.item_feed_content);

        list.scrollToPosition(20);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() > 21 && text(list, 20, R.id.item_feed_content) != null));

        list.scrollToPosition(0);
        waitFor(() -> text(list, 0, R.id.item_feed_content) != null);
        ViewGroup swipe = (ViewGroup) fragment.getView().findViewById(R.id.swipe_refresh);
        pullDown(swipe);
        // The layout calls its listener when the spinner's animation ends, which needs a drawn frame.
        Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        end.invoke(swipe.getChildAt(1));
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 21 && first.equals(text(list, 0, R.id.item_feed_content))));

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_feed_head).performClick();
        Intent ta = shadowOf(activity).getNextStartedActivity();
        assertEquals(TaInfoActivity.class.getName(), ta.getComponent().getClassName());
        assertFalse(ta.getStringExtra("id").isEmpty());

        View write = fragment.getView().findViewById(R.id.ivRightIv);
        write.performClick();
        assertEquals(LoginActivity.class.getName(), started(activity));
        RetrofitHelper.userid = "100002";
        write.performClick();
        assertEquals(LiePublishActivity.class.getName(), started(activity));
    }

    @Test
    public void publishedPostsWithAndWithoutPictureShowFirstInTheFeed() throws Exception {
        CommunityFragment fragment = CommunityFragment.newInstance();
        host(fragment);
        final RecyclerView list = (RecyclerView) fragment.getView().findViewById(R.id.recycle);
        assertTrue(waitFor(() -> text(list, 0, R.id.item_feed_content) != null));
        RetrofitHelper.userid = "100002";
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        Files.copy(new File("stubs/server/files/pic1.png").toPath(), new File(pictures, "eye.png").toPath(),
                StandardCopyOption.REPLACE_EXISTING);

        for (boolean withPicture : new boolean[]{false, true}) {
            LiePublishActivity publish = Robolectric.buildActivity(LiePublishActivity.class).setup().get();
            publish.findViewById(R.id.ivRightTv).performClick();
            assertEquals("主题不能为空", ShadowToast.getTextOfLatestToast());
            if (withPicture) {
                shadowOf(publish.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                publish.findViewById(R.id.ivContentImage).performClick();
                Intent pick = shadowOf(publish).getNextStartedActivity();
                GalleryPickActivity picker = Robolectric.buildActivity(GalleryPickActivity.class, pick).setup().get();
                GridView grid = (GridView) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
                grid.performItemClick(null, 0, 0);
            }
            final String text = "远眺" + System.nanoTime();
            ((EditText) publish.findViewById(R.id.etContent)).setText(text);
            publish.findViewById(R.id.ivRightTv).performClick();
            assertTrue(waitFor(publish::isFinishing));
            assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
            assertTrue(waitFor(() -> (text + "#谎言#真话").equals(text(list, 0, R.id.item_feed_content))));
            View picture = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_feed_image);
            assertEquals(withPicture ? View.VISIBLE : View.GONE, picture.getVisibility());
        }
    }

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
        EditLetterActivity edit = Robolectric.buildActivity(EditLetterActivity.class, intent).setup().get();
        edit.findViewById(R.id.ivRightTv).performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        final String title = "给明天" + System.nanoTime();
        ((EditText) edit.findViewById(R.id.et_letter_title)).setText(title);
        ((EditText) edit.findViewById(R.id.et_letter_content)).setText("少看一会儿手机");
        edit.findViewById(R.id.ivRightTv).performClick();
        assertTrue(waitFor(edit::isFinishing));
        assertTrue(waitFor(() -> title.equals(text(list, 1, R.id.item_essay_title))));
    }
}
