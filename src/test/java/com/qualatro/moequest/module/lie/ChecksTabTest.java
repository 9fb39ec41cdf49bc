/*
 * Tests the checks tab, child 2 of the bottom bar, and the screens its rows open: the E-chart
 * vision test for the left then the right eye, colour-blindness and astigmatism plates with
 * percentage scores, the fatigue question, eye training, and the back icon on each screen. openRow
 * launches MainActivity, opens the tab, taps a row and returns the started intent. start then
 * asserts that the intent targets the expected class before launching it, so every step also
 * checks where navigation leads. The static EyeActivity.eyetype and this class's scale carry state
 * between steps.
 */
package com.qualatro.moequest.module.lie;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.TextView;

import com.msc.light.R;
import com.qualatro.moequest.module.commonality.MainActivity;
import com.qualatro.moequest.module.pictorial.PictorialActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChecksTabTest {

    private static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /** Opens the 检测 tab, taps one row and returns the intent it started. */
    private static Intent openRow(int rowId) {
        // A new MainActivity on each call, so each row starts from a fresh main screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.bottom_tab)).getChildAt(2).performClick();
        idle();
        View tab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof OtherFragment && !f.isHidden()) tab = f.getView();
        assertEquals("检测", ((TextView) tab.findViewById(R.id.tool_title_tv)).getText().toString());
        tab.findViewById(rowId).performClick();
        idle();
        // The first started intent is the row's target.
        Intent row = shadowOf(main).getNextStartedActivity();
        while (shadowOf(main).getNextStartedActivity() != null) ;
        return row;
    }

    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // Fails unless the intent names exactly this class.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return a;
    }

    private static Intent next(Activity a) { return shadowOf(a).getNextStartedActivity(); }

    /** The other five rows are opened by the tests of their jobs (start() checks the screen). */
    @Test
    public void sixthRowOpensTheDailyPicture() {
        assertEquals(PictorialActivity.class.getName(), openRow(R.id.home_item5_ll).getComponent().getClassName());
    }

    /** The direction the E opens to, read from the transformation its animation ends on. */
    private static float scale = 1f;

    /**
     * Runs the E's animation to its end and reads the final matrix. The unit x axis maps to
     * (MSCALE_X, MSKEW_Y): the larger component gives the direction, and the vector's length is
     * stored in scale. With no animation the E counts as unscaled and pointing right. For example,
     * a 90° turn at half size gives x 0 and y 0.5, so DOWN with scale 0.5.
     */
    private static int shownDirection(EyeActivity eye) {
        Animation anim = eye.findViewById(R.id.img_e).getAnimation();
        if (anim == null) {
            scale = 1f;
            return EyeActivity.DIRECT_RIGHT;
        }
        // initialize must come before getTransformation. The 100 × 100 sizes only affect
        // translation, which is not read.
        anim.initialize(100, 100, 100, 100);
        Transformation t = new Transformation();
        // The call at time 0 starts the animation. The call at 100000, far past its length,
        // returns its final state.
        anim.getTransformation(0, t);
        anim.getTransformation(100000, t);
        float[] v = new float[9];
        t.getMatrix().getValues(v);
        float x = v[Matrix.MSCALE_X], y = v[Matrix.MSKEW_Y];
        scale = (float) Math.hypot(x, y);
        if (Math.abs(x) > Math.abs(y)) return x > 0 ? EyeActivity.DIRECT_RIGHT : EyeActivity.DIRECT_LEFT;
        return y > 0 ? EyeActivity.DIRECT_DOWN : EyeActivity.DIRECT_UP;
    }

    /**
     * Indexed by direction as top, right, bottom, left, so PADS[direction] relies on the
     * EyeActivity.DIRECT_* values being 0 to 3 in that order.
     */
    private static final int[] PADS = {R.id.rl_top, R.id.rl_right, R.id.rl_bottom, R.id.rl_left};

    /** Answers n times in the direction the E shows; each must be taken as right and shrink the E. */
    private static void answerRight(EyeActivity eye, int n) {
        // Each right answer must open no new dialog and must shrink the E's scale by more than
        // 0.05.
        for (int k = 0; k < n; k++) {
            Dialog last = ShadowDialog.getLatestDialog();
            click(eye, PADS[shownDirection(eye)]);
            float before = scale;
            assertSame(last, ShadowDialog.getLatestDialog());
            shownDirection(eye);
            assertTrue(scale < before - 0.05f);
        }
    }

    /** Answers a wrong direction and returns the 识别错误 dialog it opens. */
    private static Dialog answerWrong(EyeActivity eye) {
        Dialog last = ShadowDialog.getLatestDialog();
        // (d + 1) % 4 always picks a different pad; direction 3, left, becomes 0, top.
        click(eye, PADS[(shownDirection(eye) + 1) % 4]);
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotSame(last, d);
        assertTrue(d.isShowing());
        assertEquals("识别错误", ((TextView) d.findViewById(R.id.dialog_message_tv)).getText().toString());
        return d;
    }

    @Test
    public void visionTestsLeftThenRightEye() {
        // eyetype is static, so it is set before launch. The test checks at the end that the flow
        // leaves it at 1.
        EyeActivity.eyetype = 1;
        ActivityController<EyeActivity> ec = Robolectric.buildActivity(EyeActivity.class, openRow(R.id.home_item0_ll)).setup();
        EyeActivity eye = ec.get();
        idle();
        Dialog info = ShadowDialog.getLatestDialog();
        // An info dialog shows first, and dismissing it starts the left-eye test.
        info.findViewById(R.id.dialog_next_tv).performClick();
        assertFalse(info.isShowing());
        assertEquals("测试左眼，请遮住右眼", text(eye, R.id.eye_info_tv));

        answerRight(eye, 5);
        Dialog wrong = answerWrong(eye);
        wrong.findViewById(R.id.dialog_negative_tv).performClick(); // 再试试
        idle();
        assertFalse(wrong.isShowing());
        // Retrying starts no new screen.
        assertNull(next(eye));
        wrong = answerWrong(eye);
        wrong.findViewById(R.id.dialog_positive_tv).performClick(); // 看不清了
        idle();
        // The values in this file fit 3.5 plus 0.1 per right answer: 0 right gives 3.5, 5 give 4.0
        // and 13 give 4.8.
        EyeResultActivity left = start(EyeResultActivity.class, next(eye));
        TextView leftValue = (TextView) left.findViewById(R.id.eye_left_value);
        assertEquals("4.0", leftValue.getText().toString());
        assertEquals(left.getResources().getColor(R.color.red), leftValue.getCurrentTextColor());
        assertEquals("未检测", text(left, R.id.eye_right_value));
        assertEquals("继续检测右眼", text(left, R.id.goto_eye_check));

        // The eye screen is paused and stopped while the result is on top, then restarted once the
        // result finishes, as when returning to it.
        ec.pause().stop();
        click(left, R.id.goto_eye_check);
        assertTrue(left.isFinishing());
        ec.restart().start().resume();
        idle();
        // Coming back after continuing switches the same screen to the right eye.
        assertEquals("测试右眼，请遮住左眼", text(eye, R.id.eye_info_tv));
        answerRight(eye, 13);
        answerWrong(eye).findViewById(R.id.dialog_positive_tv).performClick();
        idle();
        assertTrue(eye.isFinishing());
        EyeResultActivity both = start(EyeResultActivity.class, next(eye));
        assertEquals("4.0", text(both, R.id.eye_left_value));
        TextView rightValue = (TextView) both.findViewById(R.id.eye_right_value);
        assertEquals("4.8", rightValue.getText().toString());
        // The right eye's 4.8 shows in yancy_greena200, while the left eye's 4.0 was red.
        assertEquals(both.getResources().getColor(R.color.yancy_greena200), rightValue.getCurrentTextColor());
        assertEquals(1, EyeActivity.eyetype);
    }

    @Test
    public void endingAfterTheLeftEyeOpensMain() {
        EyeActivity.eyetype = 1;
        EyeActivity eye = start(EyeActivity.class, openRow(R.id.home_item0_ll));
        answerWrong(eye).findViewById(R.id.dialog_positive_tv).performClick();
        idle();
        EyeResultActivity left = start(EyeResultActivity.class, next(eye));
        // A wrong first answer gives the lowest value, 3.5.
        assertEquals("3.5", text(left, R.id.eye_left_value));
        click(left, R.id.finish_eye_check);
        // The finish button opens MainActivity and closes the result screen.
        assertEquals(MainActivity.class.getName(), next(left).getComponent().getClassName());
        assertTrue(left.isFinishing());
    }

    /** Answers each plate right or wrong as told, identifying the plate by the picture shown. */
    private static Intent answerPlates(Activity a, int[] imgRes, String[] right, boolean[] answers, String total) {
        for (int k = 0; k < answers.length; k++) {
            assertEquals((k + 1) + "/" + total, text(a, R.id.blind_progress_tv));
            int res = shadowOf(((ImageView) a.findViewById(R.id.content_iv)).getDrawable()).getCreatedFromResId();
            int p = 0;
            while (imgRes[p] != res) p++;
            boolean firstRight = text(a, R.id.blind_result1_tv).equals(right[p]);
            assertTrue(firstRight || text(a, R.id.blind_result2_tv).equals(right[p]));
            // When firstRight equals the wanted outcome, button 1 is clicked. That covers both a
            // right answer wanted with the right text on button 1, and a wrong answer wanted with
            // the right text on button 2.
            click(a, firstRight == answers[k] ? R.id.blind_result1_tv : R.id.blind_result2_tv);
        }
        assertTrue(a.isFinishing());
        return next(a);
    }

    @Test
    public void colourBlindnessScoresFivePlates() {
        ColourblindActivity blind = start(ColourblindActivity.class, openRow(R.id.home_item1_ll));
        ColorBlindResultActivity r = start(ColorBlindResultActivity.class, answerPlates(blind, blind.imgRes,
                blind.resultresult, new boolean[]{true, false, true, true, false}, "5"));
        // Two wrong out of five gives 2/5 = 40%.
        assertEquals("40%", text(r, R.id.eye_blind_value));
        assertEquals("有色盲症状，建议到专业机构获得更准确建议", text(r, R.id.eye_blind_value2));
        click(r, R.id.goto_eye_check); // 重新检测
        // Retesting opens a new ColourblindActivity, which is checked through next(r).
        blind = start(ColourblindActivity.class, next(r));
        r = start(ColorBlindResultActivity.class, answerPlates(blind, blind.imgRes,
                blind.resultresult, new boolean[]{true, true, true, true, true}, "5"));
        // All five right gives 0%.
        assertEquals("0%", text(r, R.id.eye_blind_value));
        assertEquals("恭喜您，没有色盲相关症状。", text(r, R.id.eye_blind_value2));
    }

    @Test
    public void everyPlateCanBeShown() {
        // The results index a 12-slot array, so they lie in 0 to 11. Sixty draws of five must
        // between them cover every plate.
        boolean[] seen = new boolean[12];
        for (int run = 0; run < 60; run++) {
            for (int n : ColourblindActivity.randomCommon(0, 12, 5)) seen[n] = true;
        }
        for (int p = 0; p < 12; p++) assertTrue("plate " + p + " never shown", seen[p]);
    }

    @Test
    public void astigmatismScoresTwoPlates() {
        // Per run: both right gives 0%, one wrong 50%, both wrong 100%. Only the first run gets
        // the no-symptom text.
        boolean[][] runs = {{true, true}, {true, false}, {false, false}};
        String[] pct = {"0%", "50%", "100%"};
        for (int k = 0; k < runs.length; k++) {
            AstigmiaActivity a = start(AstigmiaActivity.class, openRow(R.id.home_item2_ll));
            AstigmiaResultActivity r = start(AstigmiaResultActivity.class,
                    answerPlates(a, a.imgRes, a.resultresult, runs[k], "2"));
            assertEquals(pct[k], text(r, R.id.eye_blind_value));
            assertEquals(k == 0 ? "恭喜您，没有散光相关症状。" : "有散光症状，建议到专业机构获得更准确建议",
                    text(r, R.id.eye_blind_value2));
        }
    }

    @Test
    public void fatigueAnswersOpenTheirResults() {
        // The first button leads to the first text and the second button to the second, each on
        // its own result screen.
        int[] answers = {R.id.blind_result1_tv, R.id.blind_result2_tv};
        String[] texts = {"不疲劳，状态良好，请继续保持", "疲劳，您现在处于疲劳状态，请注意休息"};
        for (int k = 0; k < 2; k++) {
            TiredActivity t = start(TiredActivity.class, openRow(R.id.home_item3_ll));
            click(t, answers[k]);
            assertTrue(t.isFinishing());
            TiredResultActivity r = start(TiredResultActivity.class, next(t));
            assertEquals(texts[k], text(r, R.id.eye_blind_value2));
        }
    }

    @Test
    public void trainingOpensAndBackFinishesEveryScreen() {
        PractiseActivity p = start(PractiseActivity.class, openRow(R.id.home_item4_ll));
        assertEquals("眼肌训练", text(p, R.id.tool_title_tv));
        ArrayList<View> found = new ArrayList<>();
        // Exactly one view on the training screen carries the given text.
        p.getWindow().getDecorView().findViewsWithText(found, "远眺", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        // Every screen here, launched with an empty intent, must finish when its ivLeftIv back
        // icon is clicked.
        for (Class<? extends Activity> cls : Arrays.asList(PractiseActivity.class, EyeActivity.class,
                EyeResultActivity.class, ColourblindActivity.class, ColorBlindResultActivity.class,
                AstigmiaActivity.class, AstigmiaResultActivity.class, TiredActivity.class, TiredResultActivity.class)) {
            Activity a = Robolectric.buildActivity(cls, new Intent()).setup().get();
            click(a, R.id.ivLeftIv);
            assertTrue(cls.getSimpleName() + " back", a.isFinishing());
        }
    }
}
