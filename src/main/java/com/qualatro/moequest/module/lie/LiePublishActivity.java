/*
 * Screen for writing a post and publishing it with an optional picked picture. Tapping the image
 * view builds a single-image, no-crop gallery configuration, checks storage permission and opens
 * the picker. The picker callback shows the chosen picture and stores its converted string in
 * imageStr. Tapping publish builds content from the trimmed text plus a fixed tag suffix. If the
 * text is non-empty, feedPublish sends content and imageStr through the essay API, closes the
 * screen on a result of 1 and announces it with a broadcast.
 */
package com.qualatro.moequest.module.lie;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.qualatro.moequest.MyGlideImage.MyGlideImageLoader;
import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.network.RetrofitHelper;
import com.qualatro.moequest.utils.BitmapResizeUtil;
import com.qualatro.moequest.utils.CircleProgress;
import com.qualatro.moequest.utils.SPUtil;
import com.msc.light.R;
import com.yancy.gallerypick.config.GalleryConfig;
import com.yancy.gallerypick.config.GalleryPick;
import com.yancy.gallerypick.inter.IHandlerCallBack;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import butterknife.Bind;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LiePublishActivity extends RxBaseActivity implements View.OnClickListener {

    @Bind(R.id.tool_title_tv)
    TextView                    titleTv;
    @Bind(R.id.ivRightTv)
    TextView                    publishTv;
    @Bind(R.id.ivLeftIv)
    ImageView                   leftTv;
    /**
     * Text sent by feedPublish; it is set only in onClick, just before feedPublish runs.
     */
    private String              content;
    @Bind(R.id.ivContentImage)
    ImageView                   ivContentImage;
    @Bind(R.id.etContent)
    EditText                    etContent;
    @Bind(R.id.etContent0)
    EditText                    etContent0;
    @Bind(R.id.etContent1)
    EditText                    etContent1;
    /**
     * Handed to the gallery config as the list of already-chosen paths.
     */
    private List<String>        mNavHeaderImgPaths = new ArrayList<>();
    private GalleryConfig       mGalleryConfig;
    /**
     * Converted form of the picked picture from BitmapResizeUtil.getBase64ToBitmap. It stays null
     * when no picture was picked, and that null is passed to feedPublish as is.
     */
    private String              imageStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int getLayoutId() {

        return R.layout.activity_lie_publish;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        titleTv.setText(R.string.feed_publish);
        publishTv.setText(R.string.publish);
        publishTv.setOnClickListener(this);

        leftTv.setBackgroundResource(R.mipmap.icon_back);
        leftTv.setOnClickListener(this);
        ivContentImage.setOnClickListener(this);
    }

    @Override
    public void initToolBar() {

    }

    private void addImage() {

        // The config is built before the permission check so that onRequestPermissionsResult can
        // open the picker with the same mGalleryConfig after a grant.
        initGalleryConfig();
        initPermissions();
    }

    private void initGalleryConfig() {

        mGalleryConfig = new GalleryConfig.Builder().imageLoader(new MyGlideImageLoader())
                .iHandlerCallBack(imgTakeListener)           // 监听接口
                .pathList(mNavHeaderImgPaths)                // 记录已选的图片
                .multiSelect(false)                          // 是否多选
                .crop(false)                                 // 是否裁剪
                .isShowCamera(false)                     // 是否显示相机
                .filePath("/WanAn").build();            // 图片存放路径
    }

    private void initPermissions() {

        // There are three outcomes. If the permission is held, the picker opens at once. If a
        // rationale should be shown, only a toast asking the user to enable storage in settings
        // appears. Otherwise a request is made with code 8, which onRequestPermissionsResult
        // answers.
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if(ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Toast.makeText(this, "请在 设置-应用管理 中开启此应用的存储权限", Toast.LENGTH_SHORT).show();
            }
            else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 8);
            }
        }
        else {
            GalleryPick.getInstance().setGalleryConfig(mGalleryConfig).open(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Opens the picker only when the answer is for code 8 and the first result is a grant; a
        // denial or an empty result leaves the screen unchanged.
        if(requestCode == 8 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            GalleryPick.getInstance().setGalleryConfig(mGalleryConfig).open(this);
        }
    }

    IHandlerCallBack imgTakeListener = new IHandlerCallBack() {

        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(List<String> photoList) {

            // The picker runs with multiSelect false, and only the first path is used. It is saved
            // under header_img_path, loaded into ivContentImage and converted into imageStr for
            // the next publish; an empty list would throw on get(0).
            SPUtil.put(LiePublishActivity.this, "header_img_path", photoList.get(0));
            Glide.with(LiePublishActivity.this).load(photoList.get(0)).into(ivContentImage);

            imageStr = BitmapResizeUtil.getBase64ToBitmap(photoList.get(0));
        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onFinish() {

        }

        @Override
        public void onError() {

        }
    };

    public void feedPublish() {

        CircleProgress.showRoundProcessDialog(LiePublishActivity.this);
        RetrofitHelper.getEssayApi()
                      .feedPublish(RetrofitHelper.userid, "1335", content, imageStr, "1")
                      .subscribeOn(Schedulers.io())
                      .observeOn(AndroidSchedulers.mainThread())
                      .subscribe(new Action1<ResponseBody>() {

                          // Per-subscription holder for the server's result field; it stays -1
                          // until a response is parsed.
                          int resultCode = -1;

                          @Override
                          public void call(ResponseBody mResult) {

                              try {
                                  // Reading the body can throw IOException, which the outer catch
                                  // handles. A JSON parse error or a missing int result falls to
                                  // the inner catch. Both paths show a message and close the
                                  // progress dialog.
                                  String str = mResult.string();
                                  try {
                                      resultCode = new JSONObject(str).getInt("result");
                                      // Only result 1 counts as success. For example, a body of
                                      // {"result":1} finishes the screen and sends the broadcast,
                                      // while {"result":0} shows the failure toast and leaves the
                                      // screen open for another try.
                                      if(resultCode == 1) {
                                          Toast.makeText(LiePublishActivity.this, getString(R.string.publish_success), Toast.LENGTH_SHORT).show();
                                          finish();
                                          // finish() only schedules the close, so the activity can
                                          // still send the broadcast with its fixed action right
                                          // after it.
                                          Intent showlieBroadcast = new Intent();
                                          showlieBroadcast.setAction("com.msc.light.lie");
                                          sendBroadcast(showlieBroadcast);
                                      }
                                      else {
                                          Toast.makeText(LiePublishActivity.this, getString(R.string.publish_fail), Toast.LENGTH_SHORT).show();
                                      }
                                      CircleProgress.cancelRoundProcessDialog(LiePublishActivity.this);
                                  } catch(Exception exception) {
                                      Toast.makeText(LiePublishActivity.this, getString(R.string.publish_fail), Toast.LENGTH_SHORT).show();
                                      CircleProgress.cancelRoundProcessDialog(LiePublishActivity.this);
                                  }
                              } catch(IOException e) {
                                  e.printStackTrace();
                                  Toast.makeText(LiePublishActivity.this, getString(R.string.error_message), Toast.LENGTH_SHORT).show();
                                  CircleProgress.cancelRoundProcessDialog(LiePublishActivity.this);
                              }
                          }
                      }, new Action1<Throwable>() {

                          @Override
                          public void call(Throwable throwable) {

                              // Network or stream errors from the observable end here. The dialog
                              // opened at the start of feedPublish is closed on this path and on
                              // each path in the success handler.
                              Toast.makeText(LiePublishActivity.this, getString(R.string.error_message),
                                             Toast.LENGTH_SHORT)
                                   .show();
                              CircleProgress.cancelRoundProcessDialog(LiePublishActivity.this);
                          }
                      });

    }

    @Override
    public void onClick(View v) {

        switch(v.getId()) {
        case R.id.ivRightTv:

            // content is built before the empty check, and the check looks at trimmed text only.
            // Input of just spaces is rejected, while "  hi " is sent as "hi" plus the tag suffix.
            content = etContent.getText().toString().trim() + "#谎言#真话";
            if(etContent.getText().toString().trim().equals("")) {
                Toast.makeText(LiePublishActivity.this, "主题不能为空", Toast.LENGTH_SHORT).show();
            }
            else {
                feedPublish();
            }
            break;

        case R.id.ivLeftIv:
            finish();
            break;

        case R.id.ivContentImage:
            addImage();
            break;
        }
    }

}
