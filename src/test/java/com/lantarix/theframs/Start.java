/*
 * Opens the login screen inside Robolectric against the backend that BackendRule supplies and lets
 * pending work finish. It then lays the window out at 1080 by 1920, prints a text outline of the
 * visible views and saves a PNG of the drawn window. The rule's backend must exist before start
 * runs, because Host.settle is handed it.
 */
package com.lantarix.theframs;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lantarix.theframs.mvp.view.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start (not a test): runs the app in its host, Robolectric, as a phone would: the stand-in
 * backend with the HTTP proxy pointed at it, the permissions a user allows, the raw sounds known to
 * the media player (all by BackendRule); then launches the launcher, LoginActivity, prints what the
 * screen shows and writes a screenshot to target/start.png. Run: see README.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void start() throws Exception {
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Runs before measuring, so whatever Host.settle lets finish shows in both the printout
        // and the screenshot.
        Host.settle(backend.get());
        View root = screen.getWindow().getDecorView();
        // The window is measured and laid out by hand at an exact size so the draw below has
        // bounds; the bitmap uses the same 1080 x 1920.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        System.out.println("== " + screen.getClass().getSimpleName());
        print(screen.findViewById(android.R.id.content));
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A relative path resolves against the working directory, and FileOutputStream throws if
        // the target folder does not exist.
        File file = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }

    /**
     * Walks the tree depth first and skips an invisible or gone view together with its whole
     * subtree. An EditText is tagged before clickability is checked, so an empty input with hint
     * "phone" prints "[input] (phone)". A TextView with neither text nor hint prints nothing.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().length() > 0 ? text.getText().toString()
                    : text.getHint() == null ? "" : "(" + text.getHint() + ")";
            if (!shown.isEmpty()) {
                System.out.println((view instanceof EditText ? "[input] " : view.isClickable() ? "[button] " : "")
                        + shown);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
