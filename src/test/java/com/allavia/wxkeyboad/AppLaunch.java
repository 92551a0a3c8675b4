/*
 * Runs a cold start under Robolectric. It starts the backend server and launches the activity
 * named by the manifest's launch intent. It then keeps starting each activity the previous one
 * asked for, until nothing is pending. Finally it prints the texts on the front screen and renders
 * its decor view to a PNG; the server is stopped even when a step fails.
 */
package com.allavia.wxkeyboad;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.allavia.wxkeyboad.base.TestSupport;

import backend.ApiServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: the server stand-in on this machine, then the launcher activity the manifest names, followed
 * through the activities it opens as the system would. Prints the screen in front and writes target/screens/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLaunch {

    @Test
    public void start() throws Exception {
        ApiServer server = TestSupport.startServer();
        try {
            Intent intent = TestSupport.app().getPackageManager().getLaunchIntentForPackage(TestSupport.app().getPackageName());
            Activity activity = null;
            // Each started activity may request another one; the last activity started is taken as
            // the one in front.
            while (intent != null) {
                activity = TestSupport.start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
                intent = TestSupport.nextStarted();
            }
            View root = activity.getWindow().getDecorView();
            System.out.println("In front: " + activity.getClass().getName());
            for (String text : TestSupport.texts(root)) {
                System.out.println("  " + text);
            }
            // The bitmap size comes from the decor view's laid-out size. The fixed 360x640 dp
            // xhdpi screen set on the class keeps that size the same from run to run.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File out = new File("target/screens/start.png");
            assertTrue(out.getParentFile().isDirectory() || out.getParentFile().mkdirs());
            try (FileOutputStream os = new FileOutputStream(out)) {
                assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, os));
            }
            System.out.println("Screen written to " + out.getPath());
        } finally {
            server.stop();
        }
    }
}
