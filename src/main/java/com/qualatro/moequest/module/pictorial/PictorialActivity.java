/*
 * Shows a full-screen picture card with a background image, a caption taken from a remote list,
 * and today's date, plus buttons to save, share, give feedback, go home or close. initViews wires
 * the click listeners, starts a Glide load of a fixed image into pictorial_bg_0, then calls
 * getData. getData's response fills list and hands off to finishTask, which replaces the
 * background and captions with the first entry. Saving goes through GlideDownloadImageUtil on an
 * RxJava io thread. Sharing and setting the wallpaper each hide some controls, capture
 * pictorial_bg_0's drawing cache as a bitmap, then show controls again.
 */
package com.qualatro.moequest.module.pictorial;

import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.gyf.immersionbar.ImmersionBar;
import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.model.meizitu.MeiziTu;
import com.qualatro.moequest.module.commonality.MainActivity;
import com.qualatro.moequest.module.user.ContactActivity;
import com.qualatro.moequest.network.RetrofitHelper;
import com.qualatro.moequest.sharesdk.SharePopupWindow;
import com.qualatro.moequest.utils.CommonDialog;
import com.qualatro.moequest.utils.GlideDownloadImageUtil;
import com.qualatro.moequest.utils.PermissionDialog;
import com.qualatro.moequest.utils.ServiceDialog;
import com.msc.light.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PictorialActivity extends RxBaseActivity implements View.OnClickListener {
    /**
     * page and pageNum are sent as strings to getWanAnApi in getData; nothing in this class
     * changes them from 1.
     */
    private int page = 1;
    private int pageNum = 1;
    private String firstopen;
    private String pictorSign;
    /**
     * Filled only by getData and never cleared; finishTask reads only index 0, so it needs at
     * least one parsed entry.
     */
    List<MeiziTu> list = new ArrayList<MeiziTu>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the fullscreen window flag first; ImmersionBar then applies its bar styling to this
        // activity.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN , WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ImmersionBar.with(this).init();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Handles only request code 0. The request counts as denied when no results came back or
        // any of the first three is not granted. Indexes 1 and 2 are read directly, so that
        // request must carry at least three permissions.
        if (requestCode == 0) {
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED || grantResults[2] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "请在设置中打开应用必要权限", Toast.LENGTH_SHORT).show();
                // shouldShowRequestPermissionRationale returns false when the user chose not to be
                // asked again. So unless both of the first two permissions still allow a
                // rationale, the user is sent toward system settings through updateDialog2; the
                // other branch only prints to stdout.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0]) && ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[1])) {
                    System.out.println("no1");
                } else {
                    System.out.println("no2");
                    updateDialog2();
                }
            }
        }
    }

    /**
     * The positive button only dismisses. The negative one builds an
     * ACTION_APPLICATION_DETAILS_SETTINGS intent with a package: URI for getPackageName(), which
     * opens this app's own settings page, and starts it for result with request code 200.
     */
    public void updateDialog2() {
        PermissionDialog.Builder builder = new PermissionDialog.Builder(this);
        builder.setMessage(R.string.permission_info2);
        builder.setPositiveButton("稍后再说", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("前往开启",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        //设置，直接打到该App设置页面
                        Intent permisson = new Intent();
                        permisson.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        permisson.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivityForResult(permisson, 200);
                    }
                });
        builder.create().show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pictorial;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // time_tv shows StringDate's month, day and weekday label.
        app_profile2.setText(R.string.app_name);
        time_tv.setText(StringDate());
        // Seven views get this listener, but onClick has cases for only five; taps on past_iv and
        // pictorial_content_tv2 fall through its switch and do nothing.
        home_iv.setOnClickListener(this);
        past_iv.setOnClickListener(this);
        make_iv.setOnClickListener(this);
        load_iv.setOnClickListener(this);
        share_iv.setOnClickListener(this);
        back_iv.setOnClickListener(this);
        pictorial_content_tv2.setOnClickListener(this);
        //初始化背景
        Glide.with(this)
                .load(imgurl)
                .asBitmap()
                .error(R.mipmap.bg_login)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)//设置缓存
                .placeholder(R.mipmap.bg_login)
                .into(new SimpleTarget<Bitmap>() {
                    // The image is loaded as a Bitmap into a SimpleTarget because pictorial_bg_0
                    // is a LinearLayout, not an ImageView. The bitmap is wrapped in a
                    // BitmapDrawable and set as the layout's background, and bg_login is used as
                    // the placeholder while loading.
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> transition) {
                        BitmapDrawable bd = new BitmapDrawable(bitmap);
                        pictorial_bg_0.setBackground(bd);
                    }

                    // On failure the background becomes placeholder_image; the errorDrawable
                    // passed in is not applied.
                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        pictorial_bg_0.setBackgroundDrawable(getResources().getDrawable(R.drawable.placeholder_image));
                    }
                });
        // Runs after the fixed-image request has started. When the response parses, finishTask
        // starts a second Glide request into the same background, so whichever request completes
        // last decides what is shown.
        getData();
    }

    @Override
    public void initToolBar() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    public void shipDialog() {
        // Both buttons of this dialog only dismiss it; nothing else reacts to the choice.
        ServiceDialog dialog = new ServiceDialog(PictorialActivity.this, R.layout.ship_dialog_layout, new int[]{R.id.dialog_next_tv, R.id.dialog_cancel_tv}, false);
        dialog.setOnCenterItemClickListener(new ServiceDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(ServiceDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.dialog_next_tv:
                        dialog.dismiss();
                        break;
                    case R.id.dialog_cancel_tv:
                        dialog.dismiss();
                        break;
                    default:

                }
            }
        });
        dialog.show();
    }
    /**
     * Assigned in PictorialActivity$$ViewBinder.bind and set to null in its unbind; each declared
     * type must match the layout's view for castView to succeed.
     */
    TextView pictorial_content_tv, pictorial_content_tv2, app_profile, app_profile2, time_tv, time_limit_tv0, time_limit_tv1, time_limit_tv2;
    ImageView past_iv, home_iv, make_iv, load_iv, share_iv, back_iv, app_qrd2;

    RelativeLayout pictorial_bg_1, pictorial_bg_2, pictorial_bottome_rl;
    LinearLayout pictorial_bg_0;

    @Override
    public void onClick(View view) {
        // home_iv opens MainActivity and finishes this activity. make_iv opens ContactActivity
        // with extra type=about and leaves this activity on the stack.
        switch (view.getId()) {
            case R.id.load_iv://保存
                loadimg();
                break;
            case R.id.home_iv://首页
                startActivity(new Intent(PictorialActivity.this, MainActivity.class));
                finish();
                break;
            case R.id.back_iv://返回
                finish();
                break;
            case R.id.make_iv://反馈
                Intent inte = new Intent(PictorialActivity.this, ContactActivity.class);
                inte.putExtra("type", "about");
                startActivity(inte);
                break;
            case R.id.share_iv://分享
                share();
                break;
        }
    }

    /**
     * Called from the confirm button in updateDialog. Hides the back button, caption and bottom
     * bar, hands pictorial_bg_0's rendered bitmap to WallpaperManager.setBitmap, then makes those
     * three views visible again whether or not setting succeeded.
     */
    public void setWallpaper() {
        back_iv.setVisibility(View.GONE);
        pictorial_content_tv.setVisibility(View.GONE);
        pictorial_bottome_rl.setVisibility(View.GONE);
        try {
            // buildDrawingCache(true) draws the view at this moment, so views just set to GONE are
            // left out of the bitmap if they are drawn inside pictorial_bg_0.
            pictorial_bg_0.setDrawingCacheEnabled(true);
            pictorial_bg_0.buildDrawingCache(true);
            Bitmap map = pictorial_bg_0.getDrawingCache();
            WallpaperManager manager = WallpaperManager.getInstance(PictorialActivity.this);
            // If getInstance yields null, nothing is set and no toast appears; only an IOException
            // from setBitmap reaches the failure toast.
            if (manager != null) {
                manager.setBitmap(map);
                Toast.makeText(this, "设置壁纸成功", Toast.LENGTH_SHORT).show();
            }
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "设置壁纸失败", Toast.LENGTH_SHORT).show();
        }
        back_iv.setVisibility(View.VISIBLE);
        pictorial_content_tv.setVisibility(View.VISIBLE);
        pictorial_bottome_rl.setVisibility(View.VISIBLE);
    }

    /**
     * The fixed image that initViews shows first, and the only one loadimg saves; entries from
     * getData do not change it.
     */
    private String imgurl = "http://pic1.win4000.com/mobile/2020-07-29/5f21326aee974.jpg";
    private void loadimg() {
        // The save runs on the io scheduler and results come back on the main thread so the toasts
        // can be shown; map replaces the saved Uri with a fixed success message.
        GlideDownloadImageUtil.saveImageToLocal(this, imgurl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Uri, String>() {
                    @Override
                    public String call(Uri uri) {
                        return "图片已保存至相册";
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .retry(3)
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        Toast.makeText(PictorialActivity.this, s, Toast.LENGTH_SHORT).show();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Toast.makeText(PictorialActivity.this, "保存失败,请重试", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void share() {
        // Hides the home button, bottom bar, three time-limit labels, app_qrd2 and app_profile2
        // before the capture. The capture of pictorial_bg_0 is then written as shareimg.jpg in a
        // WanAn folder under external storage.
        home_iv.setVisibility(View.GONE);
        pictorial_bottome_rl.setVisibility(View.GONE);
        time_limit_tv0.setVisibility(View.GONE);
        time_limit_tv1.setVisibility(View.GONE);
        time_limit_tv2.setVisibility(View.GONE);
        app_qrd2.setVisibility(View.GONE);
        app_profile2.setVisibility(View.GONE);
        pictorial_bg_0.setDrawingCacheEnabled(true);
        pictorial_bg_0.buildDrawingCache(true);
        //调用saveBitmap保存Bitmap，  Environment.getExternalStorageDirectory().getAbsolutePath() 获取内存卡路径
        saveBitmap(pictorial_bg_0.getDrawingCache(), Environment.getExternalStorageDirectory().getAbsolutePath() + "/WanAn/", "shareimg.jpg");
        home_iv.setVisibility(View.VISIBLE);
        pictorial_bottome_rl.setVisibility(View.VISIBLE);
        // Afterwards these five views are set to INVISIBLE rather than VISIBLE, so they keep their
        // layout space but stay hidden; only home_iv and the bottom bar reappear.
        time_limit_tv0.setVisibility(View.INVISIBLE);
        time_limit_tv1.setVisibility(View.INVISIBLE);
        time_limit_tv2.setVisibility(View.INVISIBLE);
        app_qrd2.setVisibility(View.INVISIBLE);
        app_profile2.setVisibility(View.INVISIBLE);
        // The popup gets the same path saveBitmap was given and opens whatever saveBitmap
        // returned.
        SharePopupWindow window = new SharePopupWindow(PictorialActivity.this, "晚安", "con", Environment.getExternalStorageDirectory().getAbsolutePath() + "/WanAn/shareimg.jpg", "", 2);
        window.showAtLocation(share_iv,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 保存图片的方法
     *
     * @param bitmap   保存的bitmap图片
     * @param filePath 传一个存储路径进来
     * @param bitName  bitmap的名字，保存时图片的名字
     * @return true 保存成功   false 保存失败
     */
    public static boolean saveBitmap(Bitmap bitmap, String filePath, String bitName) {
        // Parent directories are created first so FileOutputStream can open the file, and an
        // existing file is deleted so the new image replaces it.
        File file = new File(filePath, bitName);
        file.getParentFile().mkdirs();
        if (file.exists()) {
            //若该文件存在，删除重建
            file.delete();
        }
        //  若不存在，直接新建
        try {
            //文件输出流，没有参数 append，默认添加的时候会覆盖以前的文件
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            //压缩图片
            bitmap.compress(Bitmap.CompressFormat.PNG, 50, fileOutputStream);
            //写入文件
            fileOutputStream.flush();
            // PNG output ignores the quality value 50, so the file holds PNG data even when its
            // name ends in .jpg, as in share(). If opening, compressing or flushing throws, the
            // catch blocks print the trace and the method falls through to return false.
            fileOutputStream.close();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    public void getData() {
        // Requests one page of entries, passing the fixed arguments and page/pageNum as strings.
        // The call runs on the io scheduler and its result is handled on the main thread, where
        // list and the views are updated.
        RetrofitHelper.getMeiziTuApi().getWanAnApi("1335", page + "", pageNum + "", "8")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody response) {
                        try {
                            // string() reads the whole body; an IOException here skips finishTask,
                            // so the screen keeps what initViews loaded.
                            String content = response.string();
                            try {
                                JSONObject tu = null;
                                // Expects an object with a reportlist array whose items carry
                                // headimage, text, id and createTime. getString throws on any
                                // missing key, and the catch below swallows it, leaving list with
                                // the entries parsed before the failing item.
                                JSONObject object = new JSONObject(content);
                                JSONArray array = object.getJSONArray("reportlist");
                                if (array.length() > 0) {
                                    for (int i = 0; i < array.length(); i++) {
                                        tu = array.getJSONObject(i);
                                        MeiziTu meiziTu = new MeiziTu();
                                        String headimage = tu.getString("headimage");
                                        String text = tu.getString("text");
                                        String id = tu.getString("id");
                                        String createTime = tu.getString("createTime");
                                        meiziTu.setId(id);
                                        meiziTu.setCollectflag("");
                                        meiziTu.setTitle(text);
                                        meiziTu.setTime(createTime);
                                        meiziTu.setType("8");
                                        // A non-empty headimage without :// gets the fixed base
                                        // prefix, so img/a.jpg becomes that prefix followed by
                                        // img/a.jpg. Values already holding :// and empty strings
                                        // are stored unchanged.
                                        if (!headimage.equals("")) {
                                            if (!headimage.contains("://")) {
                                                headimage = "http://pic.appstore.example/" + headimage;
                                            }
                                        }
                                        meiziTu.setImageurl(headimage);
                                        list.add(meiziTu);

                                    }
                                }
                            } catch (Exception ex) {

                            }
                            // Reached even when JSON parsing failed part-way; finishTask needs
                            // list to hold at least one entry.
                            finishTask();
                        } catch (IOException e) {
                            e.printStackTrace();

                        }
                    }
                }, new Action1<Throwable>() {
                    // Network and stream errors are ignored, leaving the screen as initViews set
                    // it.
                    @Override
                    public void call(Throwable throwable) {


                    }
                });
    }
    private void finishTask() {
        // Uses the same Glide setup as initViews to put the first entry's imageurl behind
        // pictorial_bg_0, and its title in both caption views. Glide delivers the bitmap
        // asynchronously, so the captions change before the background does.
        Glide.with(this)
                .load(list.get(0).getImageurl())
                .asBitmap()
                .error(R.mipmap.bg_login)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)//设置缓存
                .placeholder(R.mipmap.bg_login)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> transition) {
                        BitmapDrawable bd = new BitmapDrawable(bitmap);
                        pictorial_bg_0.setBackground(bd);

                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        pictorial_bg_0.setBackgroundDrawable(getResources().getDrawable(R.drawable.placeholder_image));
                    }
                });
        pictorial_content_tv.setText(list.get(0).getTitle());
        pictorial_content_tv2.setText(list.get(0).getTitle());
    }
    public String StringDate() {
        // Uses the GMT+8 clock. Calendar.MONTH counts from 0, hence the +1, and DAY_OF_WEEK runs 1
        // for Sunday to 7 for Saturday, mapped to 天 and 一 through 六. For Thursday the 5th of March
        // the result is 3月5日 周四.
        Calendar cd = Calendar.getInstance();
        cd.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        String mYear = String.valueOf(cd.get(Calendar.YEAR)); // 获取当前年份
        String mMonth = String.valueOf(cd.get(Calendar.MONTH) + 1);// 获取当前月份
        String mDay = String.valueOf(cd.get(Calendar.DAY_OF_MONTH));// 获取当前月份的日期号码
        String mWay = String.valueOf(cd.get(Calendar.DAY_OF_WEEK));
        if ("1".equals(mWay)) {
            mWay = "天";
        } else if ("2".equals(mWay)) {
            mWay = "一";
        } else if ("3".equals(mWay)) {
            mWay = "二";
        } else if ("4".equals(mWay)) {
            mWay = "三";
        } else if ("5".equals(mWay)) {
            mWay = "四";
        } else if ("6".equals(mWay)) {
            mWay = "五";
        } else if ("7".equals(mWay)) {
            mWay = "六";
        }
        return mMonth + "月" + mDay + "日" + " 周" + mWay;
    }

    public String getNowDate() {
        // Today in the default time zone as yyyy-MM-dd, the same format gapDate parses.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        String result = sdf.format(date);
        return result;
    }

    //时间差（传过来的是年月日，不计算时分秒）
    public long gapDate(String gapDate, String nowDate) {
        // Both strings must be yyyy-MM-dd. The millisecond difference is divided by 86,400,000 and
        // truncated, so a gapDate three days before nowDate gives 3 and a later gapDate gives a
        // negative count. A parse failure leaves result at 0, the same as two equal dates.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        long result = 0;

        try {
            Date date1 = sdf.parse(gapDate);
            Date date2 = sdf.parse(nowDate);
            result = (date2.getTime() - date1.getTime()) / (24 * 60 * 60 * 1000);
        } catch (Exception e) {

        }
        return result;
    }

    public void updateDialog() {
        // Confirms before changing the wallpaper: the positive button only dismisses, while the
        // negative one dismisses and then calls setWallpaper.
        CommonDialog.Builder builder = new CommonDialog.Builder(this);
        builder.setMessage("确认要设置为壁纸吗？");
        builder.setPositiveButton("稍后再说", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("设置壁纸",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        setWallpaper();
                    }
                });
        builder.create().show();
    }
}
