/*
 * Hosts a four-tab bottom bar; each tap swaps between fragments held in one array, hiding the
 * current one and adding the target to the container on first use. On setup it restores user
 * fields and saved stopwatch values from SPUtil, shows the terms dialog on first run, and asks the
 * server for the latest version, offering an update if it is newer. It also starts two one-second
 * clocks. A Timer counts countdownTime2 down through mHandler on the main thread and shows the
 * reminder dialog built by openRemindWindow when the count reaches zero. A polling thread advances
 * the static hour/minute/second stopwatch through handler while the stored start type is 1, and
 * onDestroy stops both clocks.
 */
package com.qualatro.moequest.module.commonality;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.module.douban.DoubanMeiziFragment;
import com.qualatro.moequest.module.essay.EssayFragment;
import com.qualatro.moequest.module.feed.FeedFragment;
import com.qualatro.moequest.module.feed.FindFragment;
import com.qualatro.moequest.module.huaban.HuaBanMeiziFragment;
import com.qualatro.moequest.module.lie.CommunityFragment;
import com.qualatro.moequest.module.lie.DataFragment;
import com.qualatro.moequest.module.lie.EyeActivity;
import com.qualatro.moequest.module.lie.LieDetectorFragment;
import com.qualatro.moequest.module.lie.LieListFragment;
import com.qualatro.moequest.module.lie.OtherFragment;
import com.qualatro.moequest.module.media.MeidaFragment;
import com.qualatro.moequest.module.meizitu.MeiziTuFragment;
import com.qualatro.moequest.module.user.UserFragment;
import com.qualatro.moequest.module.user.WebActivity;
import com.qualatro.moequest.network.RetrofitHelper;
import com.qualatro.moequest.utils.AlarmManagerUtils;
import com.qualatro.moequest.utils.ConstantUtil;
import com.qualatro.moequest.utils.SPUtil;
import com.qualatro.moequest.utils.ServiceDialog;
import com.qualatro.moequest.utils.ShareUtil;
import com.qualatro.moequest.utils.SnackbarUtil;
import com.qualatro.moequest.utils.VersionDialog;
import com.qualatro.moequest.versionUpdate.DownloadAppUtils;
import com.qualatro.moequest.widget.CircleImageView;
import com.msc.light.R;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import me.majiajie.pagerbottomtabstrip.PagerBottomTabLayout;
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectListener;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MainActivity extends RxBaseActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Public static, so the values outlive this instance and are shared with any reader. mDay is
     * bumped when mHour wraps but, unlike the other three, is not saved or restored here.
     */
    public static int mDay = 0;
    public static int mHour = 0;
    public static int mMin = 0;
    public static int mSecond = 0;// 秒
    /**
     * Seconds left until the reminder dialog shows; set in initViews from the stored hour and
     * minute, and decremented once per second by mHandler.
     */
    public static int countdownTime2;//提醒框倒计时
    /**
     * Reminder dialog built by openRemindWindow and shown by mHandler, so it must exist before the
     * countdown reaches zero.
     */
    Dialog dialog;

    Toolbar mToolbar;

    DrawerLayout mDrawerLayout;

    NavigationView mNavigationView;

    PagerBottomTabLayout mBottomTab;

    /**
     * Four entries, one per bottom tab, indexed by tab position; currentTabIndex is the one now
     * shown.
     */
    private Fragment[] fragments;
    private int currentTabIndex;
    /**
     * Tab labels, in the same order as the fragments array.
     */
    public static final String[] TITLES = {"护眼", "监测", "检测", "设置"};//底部按钮文字

    /**
     * Time of the last back press that only showed the hint. It starts at 0, so the first press
     * always shows the hint.
     */
    private long exitTime;
    private Random random = new Random();
    //本地头像列表集合
    private int[] avatars = {R.drawable.ic_avatar1, R.drawable.ic_avatar2, R.drawable.ic_avatar3, R.drawable.ic_avatar4, R.drawable.ic_avatar5, R.drawable.ic_avatar6, R.drawable.ic_avatar7, R.drawable.ic_avatar8, R.drawable.ic_avatar9, R.drawable.ic_avatar10, R.drawable.ic_avatar11};

    /**
     * Target tab for switchFragment, written by the tab listener and by changIndex before each
     * switch.
     */
    private int index;

    /**
     * Sent as the project name in the version check and used as the downloaded APK's file name.
     */
    private String projctName = "light";

    private int currentVersionCode;
    /**
     * Stays -1 until a version reply with result 1 sets it.
     */
    private int latestVersion = -1;
    /**
     * Message part of updateInfo, shown in the update dialog.
     */
    private String updateString = "";
    private String appDownUrl = "http://203.0.113.10/light.apk";
    /**
     * "1" means download and install inside the app; any other value opens appDownUrl in another
     * app. The third part of updateInfo overrides it when present.
     */
    private String downloadtype = "1";
    private String first = "0";
    private int starttype = 0;
    /**
     * Runs timeTask on a daemon thread (the true argument); cancelled in onDestroy.
     */
    private Timer timeTimer = new Timer(true);

    @Override
    public void onResume() {
        super.onResume();
        // Sets the static flag on EyeActivity each time this screen returns to the foreground,
        // then starts the analytics session that onPause ends.
        EyeActivity.eyetype = 1;
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The interrupt ends the stopwatch thread at its next sleep; cancelling the timer stops
        // further countdown ticks.
        thread.interrupt();
        timeTimer.cancel();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }


    @Override
    public void initToolBar() {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Copies stored user fields into RetrofitHelper's static fields, with an empty default for
        // a missing key. Any exception, such as a value stored under another type, leaves the
        // remaining fields unset.
        try {
            RetrofitHelper.userid = (String) SPUtil.get(MainActivity.this, "sp_user_id", "");
            RetrofitHelper.username = (String) SPUtil.get(MainActivity.this, "sp_user_name", "");
            RetrofitHelper.headimage = (String) SPUtil.get(MainActivity.this, "sp_head_image", "");
            RetrofitHelper.persionalSign = (String) SPUtil.get(MainActivity.this, "sp_user_persional_sign", "");
        } catch (Exception e) {
        }
        // Shows the terms dialog until the user agrees, which stores "1" under this key.
        first = (String) SPUtil.get(MainActivity.this, "sp_first_open", "0");
        if (first.equals("0")) serviceDialog();
        // The fragments must exist before the bottom tab is built, because its listener indexes
        // the fragments array.
        initFragment();
        // The side drawer is locked shut, so it can't be swiped open.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        initBottomTab();
        AlarmManagerUtils.register(this);
        checkVersion();
        // Total seconds from the stored hour and minute; with the defaults 0 and 25 this is 0*3600
        // + 25*60 = 1500, which is 25 minutes.
        countdownTime2 = 60 * 60 * (int) SPUtil.get(MainActivity.this, "Time_Hour", 0) + 60 * (int) SPUtil.get(MainActivity.this, "Time_Min", 25);
        // Builds the reminder dialog before the timer starts, because the countdown handler shows
        // it.
        openRemindWindow();
        // First tick after one second, then one every second.
        timeTimer.schedule(timeTask, 1000, 1000);
        //获取当前日期的数据统计个数
        int dataCount = (int) SPUtil.get(MainActivity.this, "sp_data_num" + getNowDate(), 0);
        // Counts how many times this screen was set up on the current date. The key ends in
        // yyyy-MM-dd, so each new day starts again from 1.
        SPUtil.put(MainActivity.this, "sp_data_num" + getNowDate(), dataCount + 1);
        // Restores the stopwatch before the polling thread starts advancing it.
        mHour = (int) SPUtil.get(MainActivity.this, "mHour", 0);
        mMin = (int) SPUtil.get(MainActivity.this, "mMin", 0);
        mSecond = (int) SPUtil.get(MainActivity.this, "mSecond", 0);
        time();
    }

    /**
     * Builds four tabs from TITLES, so a tab's position equals its index in fragments.
     */
    private void initBottomTab() {
        mBottomTab.setBackgroundResource(R.color.color_bottom_bg);

        mBottomTab.builder()
                .addTabItem(R.mipmap.icon_navi_home, TITLES[0], getResources().getColor(R.color.color_bottom_tab))
                .addTabItem(R.mipmap.icon_navi_ana, TITLES[1], getResources().getColor(R.color.color_bottom_tab))
                .addTabItem(R.mipmap.icon_navi_psychic, TITLES[2], getResources().getColor(R.color.color_bottom_tab))
                .addTabItem(R.mipmap.icon_navi_my, TITLES[3], getResources().getColor(R.color.color_bottom_tab))
                .setDefaultColor(getResources().getColor(R.color.color_bottom_tab2))
                .build()
                .addTabItemClickListener(new OnTabItemSelectListener() {
                    @Override
                    public void onSelected(int index, Object tag) {

                        // Set before switchFragment, which picks the fragment from this field
                        // rather than from its argument.
                        MainActivity.this.index = index;
                        switchFragment(fragments[index]);
                    }

                    @Override
                    public void onRepeatClick(int index, Object tag) {

                    }
                });
    }

    /**
     * Creates many fragment instances, but only four go into the array. The detector fragment is
     * put straight into the container as the starting page, which matches currentTabIndex starting
     * at 0.
     */
    private void initFragment() {
        MeiziTuFragment meiziTuFragment = MeiziTuFragment.newInstance();
        DoubanMeiziFragment doubanMeiziFragment = DoubanMeiziFragment.newInstance();
        HuaBanMeiziFragment huaBanMeiziFragment = HuaBanMeiziFragment.newInstance();
        EssayFragment essayFragment = EssayFragment.newInstance();
        UserFragment userFragment = UserFragment.newInstance();
        FeedFragment feedFragment = FeedFragment.newInstance();
        FindFragment findFragment = FindFragment.newInstance();
        MeidaFragment meidaFragment = MeidaFragment.newInstance();
        LieDetectorFragment lieDetectorFragment = LieDetectorFragment.newInstance();
        CommunityFragment communityFragment = CommunityFragment.newInstance();
        LieListFragment lieListFragment = LieListFragment.newInstance();
        DataFragment dataFragment = DataFragment.newInstance();
        OtherFragment otherFragment = OtherFragment.newInstance();
        fragments = new Fragment[]{lieDetectorFragment, dataFragment, otherFragment, userFragment};
        getSupportFragmentManager().beginTransaction().replace(R.id.content, lieDetectorFragment).commit();
    }

    private void setNavigationView() {
        mNavigationView.setNavigationItemSelectedListener(this);
        View headerView = mNavigationView.inflateHeaderView(R.layout.nav_header_main);
        CircleImageView circleImageView = (CircleImageView) headerView.findViewById(R.id.nav_head_avatar);
        int randowm = random.nextInt(avatars.length);
        circleImageView.setImageResource(avatars[randowm]);
    }

    /**
     * Menu entries route through changIndex with a tab index; the about and share entries act
     * without switching tabs.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {

        switch (menuItem.getItemId()) {

            case R.id.nav_home:

                changIndex(0, getResources().getString(R.string.gank_meizi), menuItem);
                break;

            case R.id.nav_meizitu:

                changIndex(1, getResources().getString(R.string.meizitu), menuItem);
                break;

            case R.id.nav_douban:

                changIndex(3, getResources().getString(R.string.douban_meizi), menuItem);
                break;

            case R.id.nav_jiandan:

                changIndex(5, getResources().getString(R.string.jiandan_meizi), menuItem);
                break;

            case R.id.nav_tao:

                changIndex(2, getResources().getString(R.string.tao_female), menuItem);
                break;

            case R.id.nav_huaban:

                changIndex(4, getResources().getString(R.string.huaban_meizi), menuItem);
                break;

            case R.id.nav_about:

                startActivity(new Intent(this, AppAboutActivity.class));
                break;

            case R.id.nav_share:

                ShareUtil.shareLink(getString(R.string.project_link), ",每日更新美女福利", this);
                break;
        }
        return true;
    }

    /**
     * Switches the tab, checks the menu item, retitles the toolbar and closes the drawer.
     */
    public void changIndex(int index, String title, MenuItem menuItem) {

        this.index = index;
        switchFragment(fragments[index]);
        menuItem.setChecked(true);
        mToolbar.setTitle(title);
        mDrawerLayout.closeDrawers();
    }

    /**
     * Hiding instead of replacing keeps each fragment's views and state alive. Example: with
     * currentTabIndex 0 and index 2, fragment 0 is hidden, fragment 2 is added if it isn't
     * already, then shown, and currentTabIndex becomes 2.
     */
    public void switchFragment(Fragment fragment) {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.hide(fragments[currentTabIndex]);
        if (!fragments[index].isAdded()) {
            transaction.add(R.id.content, fragments[index]);
        }
        transaction.show(fragments[index]).commit();
        currentTabIndex = index;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here, because the method returns true for it; other keys go to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            logoutApp();
        }

        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    /**
     * 退出应用程序
     */
    private void logoutApp() {
        // Two back presses within 2000 ms are needed to finish. With a press at t=0 that shows the
        // hint, a press at t=1500 finishes, while one at t=2500 shows the hint again and restarts
        // the window.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            SnackbarUtil.showMessage(mDrawerLayout, getString(R.string.back_message));
            exitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    /**
     * 获取最后版本号
     */
    private void checkVersion() {
        // Requests the latest version on the IO scheduler and handles the reply on the main
        // thread, so the callback can show the dialog. Network errors go to the empty error action
        // and are dropped.
        RetrofitHelper.getEssayApi().checkVersionApi("1", projctName).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ResponseBody>() {
            int resultCode = -1;
            String resultDec = "";

            @Override
            public void call(ResponseBody responseBody) {
                try {
                    String response = responseBody.string();
                    try {
                        JSONObject obj = new JSONObject(response);
                        // Only result 1 is acted on; any other code leaves the defaults unchanged.
                        resultCode = obj.getInt("result");
                        if (resultCode == 1) {
                            latestVersion = obj.getInt("versionNum");
                            // updateInfo is split on ';' into message, download URL and optional
                            // download type. A missing URL part throws, and the outer catch then
                            // skips the dialog; a missing type part keeps the default.
                            updateString = obj.getString("updateInfo").split(";")[0];
                            // When this phrase appears in the message, ConstantUtil.xiaomiflag is
                            // set to 0.
                            if (updateString.contains("您的每一条独白我们都会认真回复")) {
                                ConstantUtil.xiaomiflag = 0;
                            }
                            appDownUrl = obj.getString("updateInfo").split(";")[1];
                            try {
                                downloadtype = obj.getString("updateInfo").split(";")[2];
                            } catch (Exception e) {
                            }

                            // Prompts only when the server version is strictly greater than the
                            // installed versionCode; an equal version shows nothing.
                            if (latestVersion > getAPPVersionCodeFromAPP()) {
                                updateDialog();
                            }
                        }
                    } catch (Exception e) {
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
            }

        });

    }

    /**
     * Reads the installed versionCode into currentVersionCode. If the lookup fails, it returns the
     * previous value, which is 0 at first.
     */
    public int getAPPVersionCodeFromAPP() {

        PackageManager packageManager = getPackageManager();
        try {
            currentVersionCode = packageManager.getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return currentVersionCode;
    }

    /**
     * The positive button only dismisses. The negative one dismisses and starts the update, using
     * appDownUrl and downloadtype from the last version reply.
     */
    public void updateDialog() {

        VersionDialog.Builder builder = new VersionDialog.Builder(this);
        builder.setMessage(updateString);
        builder.setPositiveButton("稍后再说", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("立即更新", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Type "1" downloads inside the app and installs it as projctName + ".apk". Any
                // other type hands the URL to whatever app handles ACTION_VIEW, and a failure to
                // start it is only logged.
                if (downloadtype.equals("1")) {
                    DownloadAppUtils.downloadForAutoInstall(MainActivity.this, appDownUrl, projctName + ".apk", "正在下载更新");
                } else {
                    try {
                        Uri uri = Uri.parse(appDownUrl);
                        Intent it = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(it);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        builder.create().show();
    }

    /**
     * Terms dialog with agree and decline views and two policy links.
     */
    public void serviceDialog() {
        ServiceDialog dialog = new ServiceDialog(this, R.layout.service_dialog_layout, new int[]{R.id.dialog_next_tv, R.id.dialog_cancel_tv, R.id.policy_info1, R.id.policy_info2}, false);
        dialog.setOnCenterItemClickListener(new ServiceDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(ServiceDialog dialog, View view) {
                switch (view.getId()) {
                    // Declining finishes this activity. The stored flag stays "0", so the dialog
                    // shows again next time.
                    case R.id.dialog_cancel_tv:
                        dialog.dismiss();
                        finish();
                        break;
                    case R.id.dialog_next_tv:
                        //第一次打开
                        SPUtil.put(MainActivity.this, "sp_first_open", "1");
                        dialog.dismiss();
                        break;
                    // Each policy link opens WebActivity with title and url extras and leaves the
                    // dialog open.
                    case R.id.policy_info1:
                        Intent intent2 = new Intent(MainActivity.this, WebActivity.class);
                        intent2.putExtra("title", "用户协议");
                        intent2.putExtra("url", "https://share.mubu.com/doc/kpLZARB3Zf");
                        startActivity(intent2);
                        break;
                    case R.id.policy_info2:
                        Intent intent3 = new Intent(MainActivity.this, WebActivity.class);
                        intent3.putExtra("title", "隐私政策");
                        intent3.putExtra("url", "https://share.mubu.com/doc/3cAGN3MaVff");
                        startActivity(intent3);
                        break;

                }
            }
        });
        dialog.show();
    }

    /**
     * 弹框
     */
    private void openRemindWindow() {
        // Builds the full-screen reminder but doesn't show it. Touching outside doesn't close it;
        // its next button dismisses it.
        View view = View.inflate(this, R.layout.remind_dialog, null);
        Button btn_next = (Button) view.findViewById(R.id.dialog_next_btn);
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;//定义宽度
        params.height = WindowManager.LayoutParams.MATCH_PARENT;//定义高度
        // The overlay window type lets mHandler show the reminder above other apps when the
        // countdown ends. From Android O, TYPE_APPLICATION_OVERLAY takes the place of the older
        // type, and both require the overlay permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY); //全局弹窗权限，8.0及以上
        } else {
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY); //全局弹窗权限，8.0以下
        }
    }

    /**
     * 弹框
     */
    private void openRemindWindow1() {
        dialog = new Dialog(this, R.style.dialog_translucent);
        dialog.setContentView(R.layout.remind_dialog);
        dialog.getWindow().findViewById(R.id.dialog_next_tv).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;//定义宽度
        params.height = WindowManager.LayoutParams.MATCH_PARENT;//定义高度
        int flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_FULLSCREEN;
        params.flags = flags;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;  //全局弹窗权限，8.0及以上
        } else {
            params.type = WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY;  //全局弹窗权限，8.0以下
        }
        dialog.getWindow().setAttributes(params);
    }

    /**
     * 获取当前日期(yyyy-MM-dd)
     */
    public String getNowDate() {
        // The formatted date is the suffix for the daily counter key in initViews.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new Date());
    }

    /**
     * Message code shared by the polling thread and handler.
     */
    private static final int MSG_REFRESH_PROGRESS = 1001;

    /**
     * Created on the main thread along with the activity, so counter updates and saves run there,
     * not on the polling thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_REFRESH_PROGRESS:
                    computeTime();
                    // Each tick saves all three fields, so the next launch resumes from the last
                    // whole second.
                    SPUtil.put(MainActivity.this, "mSecond", mSecond);
                    SPUtil.put(MainActivity.this, "mHour", mHour);
                    SPUtil.put(MainActivity.this, "mMin", mMin);
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * 实现计时
     */
    private void time() {
        // Polls the stored start type every second and posts a tick only while it equals 1, so the
        // stopwatch pauses for any other value. An interrupt during sleep returns from the loop,
        // which is how onDestroy ends it.
        thread = new Thread(new Runnable() {
            Message msg = null;

            @Override
            public void run() {
                while (true) {
                    starttype = (Integer) SPUtil.get(MainActivity.this, "sp_light_starttype", 0);
                    if (starttype == 1) {
                        msg = new Message();
                        msg.what = MSG_REFRESH_PROGRESS;
                        handler.sendMessage(msg);
                    }
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }

        });
        thread.start();
    }

    /**
     * Set by time() and interrupted in onDestroy.
     */
    Thread thread = null;

    /**
     * 计时器计算
     */
    private void computeTime() {
        // Carries seconds into minutes and minutes into hours: 0:59:59 becomes 1:00:00, and
        // 23:59:59 wraps to 0:00:00 with mDay incremented.
        mSecond++;
        if (mSecond > 59) {
            mMin++;
            mSecond = 0;
            if (mMin > 59) {
                mMin = 0;
                mHour++;
                if (mHour > 23) {
                    mHour = 0;
                    mDay++;
                }
            }
        }
    }

    /**
     * 定时器
     */
    private TimerTask timeTask = new TimerTask() {
        // Runs on the timer's thread, so it only posts code 1 to mHandler, which does the work on
        // the main thread.
        @Override
        public void run() {
            Message message = new Message();
            message.what = 1;
            mHandler.sendMessage(message);
        }
    };

    /**
     * 处理倒计时
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // One second per tick. At exactly zero it shows the reminder and cancels
                    // timeTask, so the count stops. Starting from 1500, this happens on the 1500th
                    // tick, about 25 minutes after scheduling.
                    countdownTime2--;
                    if (countdownTime2 == 0) {
                        dialog.show();
                        timeTask.cancel();
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
