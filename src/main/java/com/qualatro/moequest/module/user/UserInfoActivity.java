/*
 * Lets the logged-in user edit their nickname, signature and head image. initViews fills the
 * fields from values saved through SPUtil. Tapping the head row builds a single-select, cropping
 * gallery config, checks the storage permission and opens the picker. The first picked photo is
 * shown, converted to a string by FileUtils.getBase64ToBitmap and uploaded at once. Tapping submit
 * checks the nickname and sends the edited profile. On success, each reply handler writes the new
 * values back under the SPUtil keys that initViews reads, and both calls run on an IO thread and
 * report on the main thread.
 */
package com.qualatro.moequest.module.user;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.qualatro.moequest.MyGlideImage.MyGlideImageLoader;
import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.network.RetrofitHelper;
import com.qualatro.moequest.utils.FileUtils;
import com.qualatro.moequest.utils.SPUtil;
import com.msc.light.R;
import com.yancy.gallerypick.config.GalleryConfig;
import com.yancy.gallerypick.config.GalleryPick;
import com.yancy.gallerypick.inter.IHandlerCallBack;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class UserInfoActivity extends RxBaseActivity implements View.OnClickListener
{
    TextView titleTv;

    ImageView leftTv;

    TextView rightTv;

    EditText mNickName;

    EditText mPersonality;

    Button submitBtn;

    LinearLayout mHeadimgLL;

    CircleImageView mHeaderImg;

    private GalleryConfig mGalleryConfig;

    /**
     * Passed to the gallery config as its pathList; this activity never adds to it itself.
     */
    private List<String> mNavHeaderImgPaths = new ArrayList<>();

    /**
     * Holds the encoded picked image between onResourceReady, which sets it, and upLoadHeadImage,
     * which sends it.
     */
    private String headImageStr = "";

    /**
     * Sent unchanged as the phone field of every profile edit.
     */
    private String phoneNum = "10000000000";

    /**
     * Starts at -1, so a first edit whose reply cannot be parsed reaches finishTask as a failure.
     */
    private int resultCode = -1;

    /**
     * Captured from the edit boxes on submit and reused by finishTask, so exactly what was sent is
     * what gets saved.
     */
    private String userName;

    private String persionalSign;

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_userinfo_layout;
    }

    @Override
    public void initToolBar()
    {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews(Bundle savedInstanceState)
    {
        titleTv.setText(R.string.persion_info);
        leftTv.setBackgroundResource(R.mipmap.icon_back);
        leftTv.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
        mHeadimgLL.setOnClickListener(this);
        // SPUtil.get returns the stored value or the "" default; the cast assumes a String was
        // stored under these keys.
        mNickName.setText((String) SPUtil.get(this, "sp_user_name", ""));
        mPersonality.setText((String) SPUtil.get(this, "sp_user_persional_sign", ""));
        // Puts the cursor at the end of the loaded nickname, for example at position 5 for a
        // five-character name.
        mNickName.setSelection(mNickName.getText().toString().length());
        String headImage = (String) SPUtil.get(this, "sp_head_image", "");
        // Nothing is loaded when no head image has been saved, so the view stays as laid out.
        if (!headImage.equals(""))
        {
            // A saved value without "://" is a name relative to the image host and gets the fixed
            // prefix; a full address is used as stored.
            if (!headImage.contains("://"))
            {
                headImage = "http://pic.example/" + headImage;
            }
            Glide.with(this).load(headImage).into(mHeaderImg);
        }

    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.headimg_ll:
                changeHeader();
                break;
            case R.id.ivLeftIv:
                finish();
                break;
            case R.id.submit_btn:
                // Both values are trimmed, so a nickname made only of spaces becomes empty and is
                // rejected below.
                userName = mNickName.getText().toString().trim();
                persionalSign = mPersonality.getText().toString().trim();
                if (userName.equals(""))
                {
                    Toast.makeText(this, "昵称不能为空", Toast.LENGTH_SHORT).show();
                    // Returns before editUserInfo, so no request is sent with an empty nickname.
                    return;
                }
                editUserInfo();
                break;
        }
    }

    /**
     * 修改头像
     */
    private void changeHeader()
    {
        // The config must exist before initPermissions runs, because both the immediate open and
        // the grant callback hand mGalleryConfig to GalleryPick.
        initGalleryConfig();
        initPermissions();
    }

    private void initGalleryConfig()
    {
        mGalleryConfig = new GalleryConfig.Builder()
                .imageLoader(new MyGlideImageLoader())  // ImageLoader 加载框架
                .iHandlerCallBack(imgTakeListener)      // 监听接口
                .pathList(mNavHeaderImgPaths)           // 记录已选的图片
                .multiSelect(false)                     // 是否多选
                .crop(true)                             // 开启裁剪功能
                .isShowCamera(false)                    // 是否显示相机按钮
                .filePath("/WanAn")                    // 图片存放路径
                .build();
    }

    private void initPermissions()
    {
        // 申请存储权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED)
        {
            // When the rationale case applies, a toast asks the user to enable the permission in
            // settings; no request is made and the picker stays closed.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
            {
                Toast.makeText(this, "请在 设置-应用管理 中开启此应用的存储权限", Toast.LENGTH_SHORT).show();
            }
            else
            {
                // Request code 8 is matched in onRequestPermissionsResult, which opens the picker
                // once the permission is granted.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 8);
            }
        }
        else
        {
            GalleryPick.getInstance().setGalleryConfig(mGalleryConfig).open(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        if (requestCode == 8)
        {
            // An empty result array or a denial leaves the picker closed and shows no message.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                GalleryPick.getInstance().setGalleryConfig(mGalleryConfig).open(this);
            }
        }
    }

    IHandlerCallBack imgTakeListener = new IHandlerCallBack()
    {
        @Override
        public void onStart()
        {

        }

        @Override
        public void onSuccess(List<String> photoList)
        {
            // Only the first path is used, matching the single-select config; it is also stored
            // under "header_img_path".
            SPUtil.put(UserInfoActivity.this, "header_img_path", photoList.get(0));
            Glide.with(UserInfoActivity.this).load(photoList.get(0)).asBitmap().into(new SimpleTarget<Bitmap>()
            {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation)
                {
                    // Shows the picked image right away, whatever the later upload result.
                    mHeaderImg.setImageBitmap(resource);
                    //上传头像
                    headImageStr = FileUtils.getBase64ToBitmap(resource);
                    // Uploads on every successful pick; unlike the nickname, there is no separate
                    // submit step.
                    upLoadHeadImage();
                }
            });
        }

        @Override
        public void onCancel()
        {

        }

        @Override
        public void onFinish()
        {

        }

        @Override
        public void onError()
        {

        }
    };

    /**
     * 上传头像
     */
    public void upLoadHeadImage()
    {
        // Sends the current userid with the encoded image; the user is shown nothing on success.
        RetrofitHelper.getEssayApi().upLoadHeadApi(RetrofitHelper.userid, headImageStr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>()
                {
                    @Override
                    public void call(ResponseBody responseBody)
                    {
                        try
                        {
                            String result = responseBody.string();
                            try
                            {
                                JSONObject object = new JSONObject(result);
                                if (object.getInt("result") == 1)
                                {
                                    JSONObject jsonObject = object.getJSONObject("user");
                                    // Skips saving when the server returns the text "null" or an
                                    // empty name, so the head image already stored in SPUtil
                                    // stays.
                                    if (!jsonObject.getString("headimage").equals("null") && !jsonObject.getString("headimage").equals(""))
                                    {
                                        SPUtil.put(UserInfoActivity.this, "sp_head_image", jsonObject.getString("headimage"));
                                    }
                                }
                            }
                            catch (Exception e)
                            {
                                Toast.makeText(UserInfoActivity.this, getString(R.string.error_message), Toast.LENGTH_SHORT).show();
                            }
                        }
                        catch (IOException e)
                        {
                            e.printStackTrace();
                            Toast.makeText(UserInfoActivity.this, getString(R.string.error_message), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Action1<Throwable>()
                {
                    @Override
                    public void call(Throwable throwable)
                    {
                        Toast.makeText(UserInfoActivity.this, getString(R.string.error_message), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * 修改资料
     */
    public void editUserInfo()
    {
        // Sends userid, a fixed "1335" value, the trimmed name and signature and phoneNum, with
        // the last four fields left empty.
        RetrofitHelper.getEssayApi().editUserInfoApi(RetrofitHelper.userid, "1335", userName, persionalSign, phoneNum, "", "", "", "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>()
                {
                    @Override
                    public void call(ResponseBody responseBody)
                    {
                        try
                        {
                            String result = responseBody.string();
                            try
                            {
                                JSONObject object = new JSONObject(result);
                                // A parse failure is swallowed here; finishTask still runs and
                                // decides from resultCode.
                                resultCode = object.getInt("result");
                            }
                            catch (Exception e)
                            {
                            }
                            finishTask();
                        }
                        catch (IOException e)
                        {
                            e.printStackTrace();
                            // A failed body read also goes through finishTask, which shows the
                            // error toast unless resultCode is already 1.
                            finishTask();
                        }
                    }
                }, new Action1<Throwable>()
                {
                    @Override
                    public void call(Throwable throwable)
                    {
                        // Stream errors only show a toast; finishTask is not called, so the
                        // activity stays open.
                        Toast.makeText(UserInfoActivity.this, getString(R.string.error_message), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void finishTask()
    {
        // Only result 1 saves the new name and signature and closes the screen; initViews reads
        // these keys on the next visit.
        if (resultCode == 1)
        {
            Toast.makeText(UserInfoActivity.this, getString(R.string.submit_success), Toast.LENGTH_SHORT).show();
            SPUtil.put(UserInfoActivity.this, "sp_user_name", userName);
            SPUtil.put(UserInfoActivity.this, "sp_user_persional_sign", persionalSign);
            finish();
        }
        else
        {
            Toast.makeText(UserInfoActivity.this, getString(R.string.error_message), Toast.LENGTH_SHORT).show();
        }
    }
}
