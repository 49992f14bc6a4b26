package com.example.eltaxi;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start (README): launches the launcher activity as Android would, with the backend
 * stand-in running, prints what the screen shows and saves a screenshot to target/start.png.
 * Not a test: surefire's default patterns leave it out; run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends StandinTest {

    @Test
    public void start() throws Exception {
        // setup takes the activity through create, start and resume, and makes it visible, as a
        // launch would.
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        // Posted work such as layout passes and immediate callbacks runs before the screen is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        View root = login.getWindow().getDecorView();
        System.out.println("=== " + login.getClass().getSimpleName() + " shows:");
        print(root);
        // The decor view already has its laid-out size. NATIVE graphics mode is what makes draw
        // put real pixels in the bitmap.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The path is relative to the working directory, so the target directory must already
        // exist.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("=== screenshot: target/start.png");
    }

    private static void print(View v) {
        // A view that is not visible is skipped together with all its children.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText(), h = ((TextView) v).getHint();
            // A non-empty text is printed as is. An empty field prints its hint in brackets, and
            // an empty field without a hint prints nothing.
            if (t.length() > 0 || h != null) System.out.println("  " + v.getClass().getSimpleName() + ": " + (t.length() > 0 ? t : "[" + h + "]"));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
        }
    }
}
