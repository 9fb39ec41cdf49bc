/*
 * Screen where holding a finger on an image runs a scan animation and, after two seconds of
 * continuous touch, shows a red or green verdict text. Touch-down starts the scan and schedules a
 * repeating TimerTask on the daemon Timer. Each tick posts message 1 to mHandler, which decrements
 * countdownTime2 on the main thread and, at zero, picks the verdict and cancels the task. Tapping
 * icon1Iv or icon2Iv sets flag to force the next verdict, and lifting the finger early cancels the
 * task and restores the countdown.
 */
package com.qualatro.moequest.module.lie;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.module.lie.scaning.ScanView;
import com.msc.light.R;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 指纹Activity
 */
public class FingerActivity extends RxBaseActivity implements View.OnClickListener, View.OnTouchListener {


    ImageView fingerIv;

    TextView titleTv;

    ImageView leftTv;

    ScanView mScanView;

    TextView lieInfoTv;

    ImageView icon1Iv;

    ImageView icon2Iv;

    /**
     * Override for the next verdict: 0 picks at random, 1 (set by icon1Iv) forces the wrong text
     * in red, and 2 (set by icon2Iv) forces the right text in green.
     */
    private int flag = 0;

    /**
     * Ticks left before the result appears. The handler takes one off per second, so the result
     * shows only after the finger has been held for 2 seconds. ACTION_UP or ACTION_CANCEL puts it
     * back to 2.
     */
    private int countdownTime2 = 2;

    /**
     * Daemon timer (the true argument), so its thread does not keep the process alive; onDestroy
     * cancels it for good.
     */
    private Timer timeTimer = new Timer(true);

    /**
     * Task of the current touch, kept so that both the release branch and the handler's zero
     * branch can cancel it.
     */
    private TimerTask timeTask;

    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            // Views are changed only here, on the handler's thread, and never from the Timer
            // thread that sends the message.
            if (msg.what == 1) {
                countdownTime2 = countdownTime2 - 1;
                if (countdownTime2 == 0) {

                    mScanView.resetView();

                    lieInfoTv.setVisibility(View.VISIBLE);
                    if (flag == 1) {
                        lieInfoTv.setText(R.string.lie_info_wrong);
                        lieInfoTv.setTextColor(getResources().getColor(R.color.red));
                    } else if (flag == 2) {
                        lieInfoTv.setText(R.string.lie_info_right);
                        lieInfoTv.setTextColor(getResources().getColor(R.color.green));
                    } else {

                        // nextInt(2) returns 0 or 1 with equal chance, so without an override each
                        // verdict is a coin flip.
                        if (new Random().nextInt(2) == 0) {

                            lieInfoTv.setText(R.string.lie_info_wrong);
                            lieInfoTv.setTextColor(getResources().getColor(R.color.red));
                        } else {
                            lieInfoTv.setText(R.string.lie_info_right);
                            lieInfoTv.setTextColor(getResources().getColor(R.color.green));
                        }
                    }

                    // Clearing flag makes an override apply to one verdict only.
                    flag = 0;

                    timeTask.cancel();
                    return;
                }
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_finger;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleTv.setText(R.string.finger);
        leftTv.setBackgroundResource(R.mipmap.icon_back);
        leftTv.setOnClickListener(this);
        fingerIv.setOnTouchListener(this);
        icon1Iv.setOnClickListener(this);
        icon2Iv.setOnClickListener(this);
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ivLeftIv:
                FingerActivity.this.finish();
                break;
            case R.id.icon1_iv:
                flag = 1;
                break;
            case R.id.icon2_iv:
                flag = 2;
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            lieInfoTv.setText("");
            mScanView.startScanAnim();
            timeTimer.schedule((timeTask = new TimerTask() {
                public void run() {
                    Message message = new Message();
                    message.what = 1;
                    mHandler.sendMessage(message);
                }
            }), 1000, 1000);

        } else if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            timeTask.cancel();
            countdownTime2 = 2;
            mScanView.resetView();
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timeTimer.cancel();
    }
}
