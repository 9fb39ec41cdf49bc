/*
 * About screen. initViews reads this package's versionName from the PackageManager and writes the
 * app name followed by " v" and that version into about_version_tv. initToolBar sets the title and
 * a back button that closes the screen.
 */
package com.qualatro.moequest.module.commonality;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.msc.light.R;
import com.qualatro.moequest.base.RxBaseActivity;

/**
 * 关于：应用名称和版本
 */
public class AppAboutActivity extends RxBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_app_about;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Empty by default, so if the lookup fails the text ends in a bare " v".
        String versionName = "";
        try {
            // For example, a versionName of "1.2" gives the app name followed by " v1.2".
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.about_version_tv)).setText(getString(R.string.app_name) + " v" + versionName);
    }

    @Override
    public void initToolBar() {
        ((TextView) findViewById(R.id.tool_title_tv)).setText(R.string.nav_about);
        ImageView back = (ImageView) findViewById(R.id.ivLeftIv);
        // The arrow is set as the view's background, not as its image.
        back.setBackgroundResource(R.mipmap.icon_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
