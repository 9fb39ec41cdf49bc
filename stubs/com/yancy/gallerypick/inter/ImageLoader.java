// Stand-in for the GalleryPick image picker library (not served by the registries here): how the picker draws a
// picture into one of its cells; the app supplies it through GalleryConfig.
package com.yancy.gallerypick.inter;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {

    void displayImage(Activity activity, Context context, String path, ImageView imageView, int width, int height);
}
