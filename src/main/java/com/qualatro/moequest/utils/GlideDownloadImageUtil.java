/*
 * Builds a cold Observable that runs nothing until it is subscribed. On subscription it downloads
 * an image through Glide, copies it into a WanAn folder under the public Pictures directory and
 * asks the media scanner to index the copy. The callable blocks on Glide's future, so the
 * subscriber's scheduler decides which thread does the work.
 */
package com.qualatro.moequest.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * 用Glide下载图片并保存到相册（Pictures/WanAn）
 */
public class GlideDownloadImageUtil {

    /**
     * 下载url指向的图片，复制到 Pictures/WanAn 并通知媒体库，发出保存后文件的Uri；任何失败走onError。
     * Glide的下载要等待结果，所以要在后台线程订阅。
     */
    public static Observable<Uri> saveImageToLocal(final Context context, final String url) {
        return Observable.fromCallable(new Callable<Uri>() {
            @Override
            public Uri call() throws Exception {
                // get() blocks until the download completes and throws on failure, and
                // fromCallable turns that into onError.
                File source = Glide.with(context)
                        .load(url)
                        .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .get();
                File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "WanAn");
                // mkdirs reports failure only by returning false, so that is turned into an
                // exception here.
                if (!dir.exists() && !dir.mkdirs()) {
                    throw new IOException("无法创建目录 " + dir);
                }
                // 同一张图保存多次只留一份
                String name = Uri.parse(url).getLastPathSegment();
                // A URL with no path, or one ending in a slash, has no last segment, so a
                // millisecond-timestamp name is used instead.
                if (TextUtils.isEmpty(name)) {
                    name = System.currentTimeMillis() + ".jpg";
                }
                // A file already present under that name is overwritten by copy.
                File file = new File(dir, name);
                copy(source, file);
                // Scanning is asynchronous and has no callback, so the Uri is emitted before
                // indexing may have finished.
                MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{file.getAbsolutePath()}, null, null);
                return Uri.fromFile(file);
            }
        });
    }

    /**
     * The nested try blocks close out before in, and still close in when opening out throws.
     */
    private static void copy(File from, File to) throws IOException {
        InputStream in = new FileInputStream(from);
        try {
            OutputStream out = new FileOutputStream(to);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }
}
