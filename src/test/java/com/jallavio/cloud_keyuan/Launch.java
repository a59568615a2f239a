/*
 * Runs the app once without a device and reports what its first screen shows. It starts
 * StubServer, builds the launcher activity found through the package manager, prints every visible
 * text and renders the window into a PNG. If a dialog is showing, its texts are printed too, and
 * it is painted over the screen. The server is stopped in a finally block, so a failure partway
 * through does not leave it running. Native graphics mode is what makes draw() produce real
 * pixels.
 */
package com.jallavio.cloud_keyuan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

/**
 * The start command (README): starts the server stand-in, points the app at it, lets Robolectric create
 * MyApp and launch the manifest's launcher activity, prints the texts the screen shows and saves a
 * screenshot to target/screenshot.png. Not part of the test suite: run it with -Dtest=Launch.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start();
        try {
            Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            // The class name comes from the launch intent's component, so whichever activity the
            // manifest marks as launcher is the one built. setup() takes it through create, start
            // and resume.
            Activity activity = Robolectric.buildActivity(
                    Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher)
                    .setup().get();
            // Runs the tasks queued on the main looper, so work posted during startup has taken
            // effect before texts are read and the screen is drawn.
            ShadowLooper.idleMainLooper();
            View root = activity.getWindow().getDecorView();
            System.out.println("Screen: " + activity.getClass().getName());
            printTexts(root);
            // Math.max keeps both sizes at least 1, because createBitmap rejects a zero width or
            // height from a view that was never laid out.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            root.draw(canvas);
            if (!ShadowDialog.getShownDialogs().isEmpty() && ShadowDialog.getLatestDialog().isShowing()) {
                // A dialog on top (the first run's privacy consent): its texts, drawn centred over a dimmed screen.
                View dialogRoot = ShadowDialog.getLatestDialog().getWindow().getDecorView();
                System.out.println("Dialog:");
                printTexts(dialogRoot);
                canvas.drawColor(0x99000000);
                // Offsets the canvas by half the size difference to centre the dialog. For
                // example, a 1080x1920 root and a 900x600 dialog give a shift of (90, 660).
                canvas.translate((root.getWidth() - dialogRoot.getWidth()) / 2f, (root.getHeight() - dialogRoot.getHeight()) / 2f);
                dialogRoot.draw(canvas);
            }
            File png = new File("target/screenshot.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    /**
     * Depth-first walk in child order. A view that is not VISIBLE skips its whole subtree, and a
     * TextView with empty text prints nothing.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
