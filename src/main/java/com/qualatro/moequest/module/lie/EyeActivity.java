/*
 * Drives the eye test screen by comparing each tapped direction area with mDirect, the direction
 * the rotated image currently points. A correct tap goes to next, which counts it and either plays
 * a shrink-and-rotate animation that also picks a new mDirect, or opens the result screen. A wrong
 * tap opens updateDialog, where the user can stop and see the result or try again. The static
 * eyetype chooses which eye is tested, and onResume resets the count, the rotation and the image
 * for each run.
 */
package com.qualatro.moequest.module.lie;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.utils.CommonDialog;
import com.qualatro.moequest.utils.ServiceDialog;
import com.msc.light.R;

import java.util.Random;

/**
 * Runs the direction test for one eye at a time. Each correct answer shrinks and randomly rotates
 * the image. After 14 correct answers, or when the user gives up, the current count goes to
 * EyeResultActivity with the eye number.
 */
public class EyeActivity extends RxBaseActivity implements View.OnClickListener {
    /**
     * Static, so it carries over between runs: finishing the first eye sets it to 2, and finishing
     * the second sets it back to 1.
     */
    public static int eyetype = 1;//1:左眼
    TextView titleTv;
    ImageView leftTv;
    ImageView mImgEye;
    LinearLayout rl_top;
    LinearLayout rl_bottom;
    LinearLayout rl_left;
    LinearLayout rl_right;
    TextView eye_info_tv;

    /**
     * The direction codes run clockwise from up, so adding quarter turns to a code follows a
     * clockwise rotation.
     */
    static final int DIRECT_UNCLEAR = -1;

    static final int DIRECT_UP = 0;

    static final int DIRECT_RIGHT = 1;

    static final int DIRECT_DOWN = 2;

    static final int DIRECT_LEFT = 3;

    /**
     * The image starts pointing right, so the first correct tap is on the right area.
     */
    private int mDirect = DIRECT_RIGHT;

    /**
     * Number of correct answers in the current run; this score goes to EyeResultActivity.
     */
    private int mIndex = 0;

    /**
     * Total rotation in degrees, kept so each new animation starts where the last one ended.
     */
    private float mLastToDegrees = 0.0f;

    @Override
    public void initToolBar() {
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleTv.setText("视力检测");
        leftTv.setBackgroundResource(R.mipmap.icon_back);
        leftTv.setOnClickListener(this);

        rl_top.setOnClickListener(this);
        rl_bottom.setOnClickListener(this);
        rl_left.setOnClickListener(this);
        rl_right.setOnClickListener(this);
        // The instructions dialog appears once, when the views are set up.
        eyeInfoDialog();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_eye;
    }

    /**
     * Clears the animation state and resets direction, count and rotation, so coming back after
     * the first eye's result starts the second eye with a full-size image pointing right.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mImgEye.clearAnimation();
        mDirect = DIRECT_RIGHT;
        mIndex = 0;
        mLastToDegrees = 0.0f;
        if (eyetype == 1) {
            eye_info_tv.setText("测试左眼，请遮住右眼");
        } else {
            eye_info_tv.setText("测试右眼，请遮住左眼");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivLeftIv:
                finish();
                break;
            case R.id.rl_top:
                up();
                break;
            case R.id.rl_bottom:
                down();
                break;
            case R.id.rl_left:
                left();
                break;
            case R.id.rl_right:
                right();
                break;
        }
    }

    private void up() {
        boolean isAnswer = (mDirect == DIRECT_UP);
        // A wrong tap is not counted; the dialog decides whether the run ends.
        if (!isAnswer) {
            updateDialog();
            return;
        }
        next(isAnswer);
    }

    private void down() {
        boolean isAnswer = (mDirect == DIRECT_DOWN);
        if (!isAnswer) {
            updateDialog();
            return;
        }
        next(isAnswer);
    }

    private void left() {
        boolean isAnswer = (mDirect == DIRECT_LEFT);
        if (!isAnswer) {
            updateDialog();
            return;
        }
        next(isAnswer);
    }

    private void right() {
        boolean isAnswer = (mDirect == DIRECT_RIGHT);
        if (!isAnswer) {
            updateDialog();
            return;
        }
        next(isAnswer);
    }

    private void next(boolean isAnswer) {
        mIndex++;
        // Animations play at counts 1 to 13; the fourteenth correct answer ends the run instead.
        if (mIndex < 14) {
            //播放动画
            playAnim();
        } else {
            // After the first eye this activity stays open for the second eye; after the second
            // eye it finishes.
            if (eyetype == 1) {
                Intent intent = new Intent(EyeActivity.this, EyeResultActivity.class);
                intent.putExtra("eyetype", eyetype);
                intent.putExtra("mindex", mIndex);
                startActivity(intent);
                eyetype = 2;
            } else {
                Intent intent = new Intent(EyeActivity.this, EyeResultActivity.class);
                intent.putExtra("eyetype", eyetype);
                intent.putExtra("mindex", mIndex);
                startActivity(intent);
                eyetype = 1;
                finish();
            }

        }
    }

    private void playAnim() {
        //缩放动画
        float fromX = 1.0f - (float) (mIndex * 0.06);
        // The scale falls by 0.06 per correct answer: at count 1 it goes from 0.94 to 0.88, and at
        // count 13 from 0.22 to 0.16.
        float toX = 1.0f - (float) ((mIndex + 1) * 0.06);
        AnimationSet animSet = new AnimationSet(true);
        ScaleAnimation zoomAnim = new ScaleAnimation(fromX, toX, fromX, toX,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animSet.addAnimation(zoomAnim);
        //旋转动画
        Random rand = new Random();
        // Adds 0 to 3 quarter turns; positive degrees in RotateAnimation turn clockwise.
        int times = rand.nextInt(4);
        float fromDegrees = mLastToDegrees;
        mLastToDegrees += times * 90;
        float toDegrees = mLastToDegrees;
        RotateAnimation rotateAnim = new RotateAnimation(fromDegrees, toDegrees,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animSet.addAnimation(rotateAnim);
        animSet.setDuration(500);
        // Keeps the final size and angle, so the image stays shrunk and rotated until the next
        // animation starts.
        animSet.setFillAfter(true);

        mImgEye.startAnimation(animSet);
        //更新答案方向
        mDirect += times;
        // mDirect plus times falls in 0 to 6. Adding 4 to a value below 4 and then taking the
        // remainder brings it back to 0 to 3. For example, right (1) plus 2 turns gives 3, then 7,
        // then 3, which is left.
        if (mDirect < 4) {
            mDirect += 4;
        }
        mDirect %= 4;//修正0-3之间
    }

    public void updateDialog() {
        CommonDialog.Builder builder = new CommonDialog.Builder(this);
        builder.setMessage("识别错误");
        builder.setPositiveButton("看不清了", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Hands off to the result screen the same way as next, but with the count reached
                // so far.
                if (eyetype == 1) {
                    Intent intent = new Intent(EyeActivity.this, EyeResultActivity.class);
                    intent.putExtra("eyetype", eyetype);
                    intent.putExtra("mindex", mIndex);
                    startActivity(intent);
                    eyetype = 2;
                } else {
                    Intent intent = new Intent(EyeActivity.this, EyeResultActivity.class);
                    intent.putExtra("eyetype", eyetype);
                    intent.putExtra("mindex", mIndex);
                    startActivity(intent);
                    eyetype = 1;
                    finish();
                }
            }
        });
        // Only closes the dialog; count and direction stay as they were, so the same image can be
        // answered again.
        builder.setNegativeButton("再试试", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }


    public void eyeInfoDialog() {

        // Passes the dialog layout and its clickable ids; tapping next or cancel only dismisses
        // the dialog.
        ServiceDialog helpDialog = new ServiceDialog(this, R.layout.eye_info, new int[]{R.id
                .dialog_next_tv, R.id.dialog_cancel_tv, R.id.policy_info1, R.id.policy_info2},false);
        helpDialog.setOnCenterItemClickListener(new ServiceDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(ServiceDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.dialog_cancel_tv:
                        dialog.dismiss();
                        break;
                    case R.id.dialog_next_tv:
                        dialog.dismiss();
                        break;
                }
            }
        });
        helpDialog.show();
    }
}
