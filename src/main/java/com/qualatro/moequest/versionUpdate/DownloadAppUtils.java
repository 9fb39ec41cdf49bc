/*
 * Queues a download with the system DownloadManager into the public Download folder and opens the
 * package installer on the file once that download completes. A receiver on the application
 * context links the two steps. It ignores completions of other downloads and unregisters itself on
 * the first matching one. It starts the installer only when DownloadManager can give a Uri for the
 * finished file.
 */
package com.qualatro.moequest.versionUpdate;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;

/**
 * 下载新版本安装包，下载完成后打开安装界面
 */
public class DownloadAppUtils {

    /**
     * 把 url 的文件以 fileName 存入公共 Download 目录，通知栏标题为 title；下载成功后启动安装
     */
    public static void downloadForAutoInstall(Context context, String url, String fileName, String title) {
        // The application context outlives the calling screen, so the receiver can still fire
        // after that screen is gone.
        final Context appContext = context.getApplicationContext();
        final DownloadManager downloadManager = (DownloadManager) appContext.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(title);
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        // This id is the only key the receiver uses to recognise its own download.
        final long downloadId = downloadManager.enqueue(request);

        appContext.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // ACTION_DOWNLOAD_COMPLETE is broadcast for downloads of any app, so completions
                // with another id, or with no id, which reads as -1, are skipped.
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId) {
                    return;
                }
                // Unregistering on the first match runs the install step at most once per call.
                appContext.unregisterReceiver(this);
                // 下载失败时得到 null，不启动安装
                Uri apkUri = downloadManager.getUriForDownloadedFile(downloadId);
                if (apkUri != null) {
                    Intent install = new Intent(Intent.ACTION_VIEW);
                    install.setDataAndType(apkUri, "application/vnd.android.package-archive");
                    // NEW_TASK is required because the start comes from an application context
                    // rather than an activity.
                    install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    appContext.startActivity(install);
                }
            }
        }, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }
}
