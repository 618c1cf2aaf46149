package com.dorrivan.doc_xynn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.dorrivan.doc_xynn.home.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the program as a person would see it: the stub server, then MainActivity (the splash),
 * which opens the home screen; prints the texts on screen and writes target/screenshot.png.
 * Run: mvn -q test -Dtest=StartProgram (left out of the plain test run by its name).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram extends AppTestCase {

    @Test
    public void start() throws Exception {
        System.out.println("API: " + server.baseUrl());
        // setup runs the splash through create, start and resume.
        Activity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("Splash: " + texts(splash.getWindow().getDecorView()));
        // Nothing is clicked, so this waits for the countdown to open the home.
        Intent intent = waitForStarted(splash);
        Activity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().visible().get();
        View screen = home.getWindow().getDecorView();
        // More than three texts on screen is taken as the sign that the home content has loaded.
        waitUntil(() -> texts(screen).size() > 3);
        System.out.println("Home: " + texts(screen));
        // Measure and layout are done at 1080x1920 so the view fills the bitmap of the same size.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        // The NATIVE graphics mode on the class makes draw produce real pixels.
        screen.draw(new android.graphics.Canvas(bitmap));
        // The path is relative to the working directory the tests run in.
        File file = new File("target/screenshot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
