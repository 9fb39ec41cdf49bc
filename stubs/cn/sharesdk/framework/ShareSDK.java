// Stand-in for ShareSDK: a share service that can't be had here; it only logs and shares nothing.
package cn.sharesdk.framework;

import android.content.Context;
import android.util.Log;

public class ShareSDK {

    public static void initSDK(Context context) {
        Log.i("ShareSDK", "initSDK");
    }
}
