package com.pelnoro.nsfw;

import android.app.Activity;

import com.pelnoro.nsfw.view.GuideActivity;
import com.pelnoro.nsfw.view.LaunchActivity;

import java.io.File;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app the way this machine can host it (README): the replacement server, then
 * LaunchActivity under Robolectric, followed through the guide to the main screen, whose texts it
 * prints and whose picture it writes to target/start-screen.png. Surefire's default run leaves it
 * out (its name matches none of the test patterns).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppDriver {

    @Test
    public void start() throws Exception {
        System.out.println("replacement server: " + server.baseUrl());
        Activity screen = start(LaunchActivity.class, null);
        screen = follow(screen);
        // The guide screen is only sometimes shown after launch; when it is, its texts are printed
        // and it is skipped with 跳过.
        if (screen instanceof GuideActivity) {
            System.out.println(screen.getClass().getSimpleName() + ": " + texts(screen.getWindow().getDecorView()));
            find(screen.getWindow().getDecorView(), "跳过").performClick();
            screen = follow(screen);
        }
        // Copied into a final local because the waitFor lambda cannot capture screen, which is
        // reassigned above.
        final Activity main = screen;
        // Blocks until 公众服务 appears, so the printed texts and the picture come from the loaded
        // main screen.
        waitFor(() -> texts(main.getWindow().getDecorView()).contains("公众服务"));
        System.out.println(main.getClass().getSimpleName() + ": " + texts(main.getWindow().getDecorView()));
        File png = new File("target/start-screen.png");
        screenshot(main, png);
        System.out.println("screenshot: " + png.getAbsolutePath());
    }
}
