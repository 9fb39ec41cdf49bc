/*
 * Sets up process-wide state when the app starts: it keeps the application instance in a static
 * field for getContext, installs the default Realm database configuration, and initializes crash
 * reporting, usage statistics and sharing. getContext returns null until onCreate has run.
 */
package com.qualatro.moequest;

import android.app.Application;
import android.content.Context;

import cn.sharesdk.framework.ShareSDK;

import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;

import io.realm.DynamicRealm;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmMigration;

public class MoeQuestApp extends Application {

  public static Context mAppContext;

  public static final String TOUTIAO_APP_ID = "YOUR_TOUTIAO_APP_ID";

  public static final String TOUTIAO_APP_HWKAD = "YOUR_TOUTIAO_HWKAD_ID";

  public static final String TOUTIAO_APP_HWJAD = "YOUR_TOUTIAO_HWJAD_ID";

  public static final String TOUTIAO_APP_JAD1 = "YOUR_TOUTIAO_JAD1_ID";


  @Override
  public void onCreate() {

    super.onCreate();
    // The static field holds the Application rather than an Activity, so keeping it does not keep
    // any screen alive.
    mAppContext = this;

    //数据库相关
    RealmConfiguration realmConfig = new RealmConfiguration.Builder(this)
        .deleteRealmIfMigrationNeeded()
        .schemaVersion(6)
        .migration(new RealmMigration() {
          // This callback does nothing, and deleteRealmIfMigrationNeeded is set, so stored data
          // from an older schema is deleted rather than converted.
          @Override
          public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {

          }
        })
        .build();
    // Later calls to Realm.getDefaultInstance use this configuration, so it has to be set before
    // any of them run.
    Realm.setDefaultConfiguration(realmConfig);

    //Bugly 异常崩溃
    CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID",false);

    //um统计
    UMConfigure.init(getApplicationContext(),"YOUR_UMENG_APP_KEY","juguan"
        ,UMConfigure.DEVICE_TYPE_PHONE,null);

    //MobSDK分享
    ShareSDK.initSDK(getApplicationContext());

  }

  public static Context getContext() {
    return mAppContext;
  }



}
