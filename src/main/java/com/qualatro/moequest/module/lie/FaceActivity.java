/*
 * Shows a live camera preview in a rounded view and, while the start button is held, counts down
 * and then shows one of two verdict strings. initViews waits for the first layout, then
 * onGlobalLayout squares the preview and starts the camera, at once or after the permission
 * result. onCameraOpened reshapes the preview to the camera's aspect ratio and adds a border view
 * and a hidden seek bar whose progress sets the corner radius. A Timer thread posts ticks to
 * mHandler, which reads the flag set by the two icons; onPause, onResume and onDestroy stop,
 * restart and release the camera.
 */
package com.qualatro.moequest.module.lie;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;

import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.module.lie.faceview.CameraHelper;
import com.qualatro.moequest.module.lie.faceview.CameraListener;
import com.qualatro.moequest.module.lie.faceview.RoundBorderView;
import com.qualatro.moequest.module.lie.faceview.RoundFrameLayout;
import com.qualatro.moequest.module.lie.faceview.RoundTextureView;
import com.msc.light.R;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class FaceActivity extends RxBaseActivity
		implements View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener, CameraListener,
		SeekBar.OnSeekBarChangeListener, View.OnTouchListener
{
	@Bind(R.id.tool_title_tv)
	TextView  titleTv;
	@Bind(R.id.start_lie_btn)
	TextView  startBtn;
	@Bind(R.id.lie_info_tv)
	TextView  lieInfoTv;

	@Bind(R.id.ivLeftIv)
	ImageView leftTv;
	@Bind(R.id.icon1_iv)
	ImageView icon1Iv;
	@Bind(R.id.icon2_iv)
	ImageView icon2Iv;

	private static final String TAG = "FaceActivity";

	private static final int ACTION_REQUEST_PERMISSIONS = 0x001;
	private static final int CAMERA_ID = 1;

	private static final String[] NEEDED_PERMISSIONS = new String[] { Manifest.permission.CAMERA };

	private RoundTextureView  textureView;
	private RoundFrameLayout insertFrameLayout;
	private SeekBar           radiusSeekBar;
	private RoundBorderView   roundBorderView;
	private CameraHelper      cameraHelper;

	private Camera.Size previewSize;

	@Override
	public int getLayoutId()
	{
		return R.layout.activity_face;
	}

	@Override
	public void initToolBar()
	{

	}

	/**
	 * Only registers listeners here; the camera is not started until onGlobalLayout, because
	 * sizing needs the measured texture view.
	 */
	@Override public void initViews(Bundle savedInstanceState)
	{
		titleTv.setText(R.string.face);
		leftTv.setBackgroundResource(R.mipmap.icon_back);
		leftTv.setOnClickListener(this);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Locks the current orientation, so the display rotation passed to CameraHelper in
		// initCamera stays the one the screen keeps.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
		textureView = (RoundTextureView) findViewById(R.id.texture_preview);
		textureView.getViewTreeObserver().addOnGlobalLayoutListener(this);
		// The start button reacts to press and release through onTouch rather than to clicks.
		startBtn.setOnTouchListener(this);
		icon1Iv.setOnClickListener(this);
		icon2Iv.setOnClickListener(this);
	}

	/**
	 * Builds the CameraHelper with this activity as listener, the texture view as preview target,
	 * and the view's layout size, which onGlobalLayout has already made square; camera events then
	 * return through this class's CameraListener methods.
	 */
	void initCamera()
	{
		cameraHelper = new CameraHelper.Builder().cameraListener(this)
				.specificCameraId(CAMERA_ID)
				.previewOn(textureView)
				.previewViewSize(new Point(
						textureView.getLayoutParams().width,
						textureView.getLayoutParams().height))
				.rotation(getWindowManager().getDefaultDisplay().getRotation())
				.build();
		cameraHelper.start();
	}

	/**
	 * Ticks left before the verdict shows; onTouch resets it to 2 on release, so the button must
	 * be held about two seconds (ticks at 1 s and 2 s).
	 */
	private int   countdownTime2  = 2;
	private TimerTask timeTask;
	private int   flag       = 0; // 0表示未出招，1表示出错招，2表示出对招

	// 在一个新线程中安排指定的任务来做重复的固定延迟的执行。
	// 在固定间隔时间过后，任务将开始执行，这就是固定延迟的执行。后续执行在上一次执行完毕之后安排（当前执行结束后立即开始后续的执行）
	private Timer timeTimer = new Timer(true);

	/**
	 * Created as a field, so it binds to the looper of the thread constructing the activity, the
	 * main thread; the Timer thread sends messages here so that view changes run on the UI thread.
	 * Only what == 1 is handled.
	 */
	@SuppressLint("HandlerLeak") Handler mHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			if (msg.what == 1)
			{
				countdownTime2 = countdownTime2 - 1;
				// At zero the verdict shows: flag 2 gives the right string in green, flag 1 the
				// wrong one in red, and with no icon tapped Random picks either with equal odds.
				if (countdownTime2 == 0)
				{
					lieInfoTv.setVisibility(View.VISIBLE);
					if (flag == 1)
					{
						lieInfoTv.setText(R.string.lie_info_wrong);
						lieInfoTv.setTextColor(getResources().getColor(R.color.red));
					} else if (flag == 2)
					{
						lieInfoTv.setText(R.string.lie_info_right);
						lieInfoTv.setTextColor(getResources().getColor(R.color.green));
					} else
					{
						if (new Random().nextInt(2) == 0)
						{
							lieInfoTv.setText(R.string.lie_info_wrong);
							lieInfoTv.setTextColor(getResources().getColor(R.color.red));
						} else
						{
							lieInfoTv.setText(R.string.lie_info_right);
							lieInfoTv.setTextColor(getResources().getColor(R.color.green));
						}
					}
					// Resetting flag means each countdown needs a fresh icon tap, and cancelling
					// the task stops further ticks, so countdownTime2 stays at 0 until release
					// sets it back to 2.
					flag = 0;
					timeTask.cancel();// 停止计时
				}
			}
		}
	};
	@Override public void onClick(View view)
	{
		switch (view.getId())
		{
		case R.id.ivLeftIv:
			finish();
			break;
		// Icon taps only record a choice; it is read when the countdown reaches zero.
		case R.id.icon1_iv:
			flag = 1;
			break;
		case R.id.icon2_iv:
			flag = 2;
			break;
		default:
			break;
		}
	}
	@Override public void onGlobalLayout()
	{
		// Removed first, because resizing the view below triggers another layout pass that would
		// otherwise call this method again.
		textureView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		ViewGroup.LayoutParams layoutParams = textureView.getLayoutParams();
		// Makes the view square at three quarters of its shorter side: for 1080 × 1500 it becomes
		// 810 × 810.
		layoutParams.height = layoutParams.width =
				Math.min(textureView.getWidth(), textureView.getHeight()) * 3 / 4;
		textureView.setLayoutParams(layoutParams);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			textureView.turnRound();
		}
		// The camera starts here if the permission is already granted, else once it is granted.
		if (!checkPermissions(NEEDED_PERMISSIONS))
		{
			ActivityCompat.requestPermissions(this, NEEDED_PERMISSIONS, ACTION_REQUEST_PERMISSIONS);
		} else
		{
			initCamera();
		}
	}

	@Override public void onRequestPermissionsResult(int requestCode, String[] permissions,
			int[] grantResults)
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// The camera starts only if the request code matches and the permission is now granted; on
		// denial cameraHelper stays null, which the lifecycle methods check.
		if (requestCode == ACTION_REQUEST_PERMISSIONS && checkPermissions(NEEDED_PERMISSIONS))
		{
			initCamera();
		}
	}

	@Override protected void onPause()
	{
		// cameraHelper is null until the camera was first started, so pausing or resuming before
		// then does nothing.
		if (cameraHelper != null)
		{
			cameraHelper.stop();
		}
		super.onPause();
	}

	@Override protected void onResume()
	{
		super.onResume();
		if (cameraHelper != null)
		{
			cameraHelper.start();
		}
	}

	@Override public void onCameraOpened(Camera camera, int cameraId, final int displayOrientation,
			boolean isMirror)
	{
		previewSize = camera.getParameters().getPreviewSize();
		Log.i(TAG, "onCameraOpened:  previewSize = " + previewSize.width + "x" + previewSize.height);

		// The layout changes below go through runOnUiThread so they execute on the UI thread,
		// whichever thread delivers this callback.
		runOnUiThread(new Runnable()
		{
			@Override public void run()
			{
				FrameLayout.LayoutParams layoutParams =
						(FrameLayout.LayoutParams) textureView.getLayoutParams();
				int targetWidth, targetHeight;

				targetWidth = layoutParams.width;
				// Keeps the width and derives the height from the preview ratio, swapping the
				// sides when the display is rotated 90 or 270 degrees: width 810 with a 640 × 480
				// preview gives 607 at 0 degrees and 1080 at 90.
				if (displayOrientation % 180 == 0)
				{
					targetHeight = layoutParams.width * previewSize.height / previewSize.width;
				} else
				{
					targetHeight = layoutParams.width * previewSize.width / previewSize.height;
				}
				// When the ratio no longer fits the square, the texture view moves into a square
				// RoundFrameLayout of the shorter side and keeps its true-ratio size, offset by a
				// negative margin and centered, so the frame crops it instead of stretching it.
				if (targetHeight != layoutParams.height)
				{// 宽度不变，调整高度
					insertFrameLayout = new RoundFrameLayout(FaceActivity.this);
					int shorter = Math.min(targetWidth, targetHeight);
					FrameLayout.LayoutParams params =
							new FrameLayout.LayoutParams(shorter, shorter);
					insertFrameLayout.setLayoutParams(params);

					FrameLayout parent = (FrameLayout) textureView.getParent();
					parent.removeView(textureView);
					parent.addView(insertFrameLayout);

					insertFrameLayout.addView(textureView);
					layoutParams = new FrameLayout.LayoutParams(targetWidth, targetHeight);
					if (displayOrientation % 180 == 0)
					{
						// With height 607 and width 810 this gives (607 − 810) / 2 = −101.
						layoutParams.leftMargin = (targetHeight - targetWidth) / 2;
					} else
					{
						// With height 1080 and width 810 this gives −135.
						layoutParams.topMargin = -(targetHeight - targetWidth) / 2;
					}
					layoutParams.gravity = Gravity.CENTER;
					textureView.setLayoutParams(layoutParams);
				}

				// Stops a second border view and seek bar from being added when the camera reopens
				// after onResume.
				if (radiusSeekBar != null)
				{
					return;
				}
				View targetView =
						insertFrameLayout != null ? insertFrameLayout : textureView;

				// The border joins the parent of whichever view is now outermost, reusing its
				// layout params so it covers the same area.
				roundBorderView = new RoundBorderView(FaceActivity.this);
				((FrameLayout) targetView.getParent()).addView(roundBorderView,
						targetView.getLayoutParams());
				radiusSeekBar = new SeekBar(FaceActivity.this);
				// The bar stays hidden; it only drives the radius programmatically.
				radiusSeekBar.setVisibility(View.GONE);
				radiusSeekBar.setOnSeekBarChangeListener(FaceActivity.this);

				DisplayMetrics metrics = new DisplayMetrics();
				getWindowManager().getDefaultDisplay()
						.getMetrics(metrics);
				FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(
						metrics.widthPixels,
						metrics.heightPixels / 4);
				layoutParams2.gravity = Gravity.BOTTOM;
				radiusSeekBar.setLayoutParams(layoutParams2);
				((FrameLayout) targetView.getParent()).addView(radiusSeekBar);
				// Deferred with post because onProgressChanged takes the radius from the current
				// widths, and the border view added just above has not been sized yet.
				radiusSeekBar.post(new Runnable()
				{
					@Override public void run()
					{
						radiusSeekBar.setProgress(radiusSeekBar.getMax());
					}
				});
			}
		});
	}

	@Override public void onCameraClosed()
	{

	}

	@Override public void onCameraError(Exception e)
	{

	}

	@Override
	public void onCameraConfigurationChanged(int cameraID, int displayOrientation)
	{

	}

	@Override protected void onDestroy()
	{
		if (cameraHelper != null)
		{
			cameraHelper.release();
		}
		// Cancelling the Timer discards any scheduled tick and ends its thread; the timer cannot
		// take new tasks afterwards.
		timeTimer.cancel();
		super.onDestroy();
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	{
		if (insertFrameLayout != null)
		{
			// Radius is progress × shorter side / 2 / max in integer steps, so full progress gives
			// half the shorter side, a circle: with max 100 and an 810-pixel frame, 100 gives 405
			// and 50 gives 202.
			insertFrameLayout.setRadius(progress * Math.min(insertFrameLayout.getWidth(),
					insertFrameLayout.getHeight()) / 2 / seekBar.getMax());
		} else
		{
			textureView.setRadius(
					progress * Math.min(textureView.getWidth(), textureView.getHeight()) / 2
							/ seekBar.getMax());
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			if (insertFrameLayout != null)
			{
				insertFrameLayout.turnRound();
			} else
			{
				textureView.turnRound();
			}
		}
		// The border uses the same formula on its own size, so its outline follows the clipped
		// preview.
		roundBorderView.setRadius(progress
				* Math.min(roundBorderView.getWidth(), roundBorderView.getHeight()) / 2
				/ seekBar.getMax());
		roundBorderView.turnRound();
	}

	@Override public void onStartTrackingTouch(SeekBar seekBar)
	{

	}

	@Override public void onStopTrackingTouch(SeekBar seekBar)
	{

	}

	/**
	 * A null or empty list counts as granted; otherwise each check is ANDed in, so one denied
	 * permission makes the result false.
	 */
	protected boolean checkPermissions(String[] neededPermissions)
	{
		if (neededPermissions == null || neededPermissions.length == 0)
		{
			return true;
		}
		boolean allGranted = true;
		for (String neededPermission : neededPermissions)
		{
			allGranted &= ContextCompat.checkSelfPermission(this, neededPermission)
					== PackageManager.PERMISSION_GRANTED;
		}
		return allGranted;
	}

	@Override public void onPreview(final byte[] nv21, Camera camera)
	{

	}

	@Override public boolean onTouch(View v, MotionEvent event)
	{
		// Press starts a tick every second, first after 1 s; release or a cancelled touch stops it.
		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
			// Each press clears the last verdict and schedules a new TimerTask on the shared
			// Timer, keeping it in timeTask so release can cancel it.
			lieInfoTv.setText("");
			// 开始计时
			timeTimer.schedule(timeTask = new TimerTask()
			{
				@Override public void run()
				{
					Message message = new Message();
					message.what = 1;
					mHandler.sendMessage(message);
				}
			}, 1000, 1000);
		} else if (event.getAction() == MotionEvent.ACTION_UP
				|| event.getAction() == MotionEvent.ACTION_CANCEL)
		{
			// 倒数秒停止
			timeTask.cancel();
			// Releasing early restarts the two-second countdown on the next press.
			countdownTime2 = 2;
		}
		// Returns false so the touch is not consumed and the view's own handling still runs.
		return false;
	}
}
