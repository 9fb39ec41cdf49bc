/*
 * Renders one activity under Robolectric and saves a picture of it. The activity class comes from
 * a system property, and the activity is set up. The main looper and the real clock are then
 * advanced together for about three seconds. Finally the decor view is drawn into a bitmap, which
 * is written as a PNG to the path given in a second property.
 */
package com.qualatro.moequest;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.qualatro.moequest.module.commonality.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command's host part (tools/start.sh): launches the launcher activity, or the one named by
 * -Dstart.activity, runs the main looper a few seconds and writes a PNG of its window to -Dstart.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        String name = System.getProperty("start.activity", "");
        // An empty property falls back to MainActivity. A class that is not an Activity subclass
        // makes asSubclass throw ClassCastException.
        Class<? extends Activity> cls = name.isEmpty() ? MainActivity.class : Class.forName(name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, new Intent()).setup().get();
        // Thirty rounds of 100 ms. idleFor moves the looper's clock forward so that delayed
        // messages fire, and the real sleep gives background threads time to post their results.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            SystemClock.sleep(100);
        }
        View decor = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's size from the layout pass done in setup, under the
        // configured qualifiers.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // start.png has no default, so a missing property passes null to FileOutputStream, which
        // throws.
        try (FileOutputStream out = new FileOutputStream(System.getProperty("start.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
