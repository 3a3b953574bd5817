package com.pelnoro.nsfw;

import android.app.Activity;

import com.pelnoro.nsfw.view.GuideActivity;
import com.pelnoro.nsfw.view.LaunchActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import server.ReplacementServer;

/**
 * Starts the app the way this machine can host it (README): the replacement server, then
 * LaunchActivity under Robolectric, followed through the guide to the main screen, whose texts it
 * prints and whose picture it writes to target/start-screen.png. Surefire's default run leaves it
 * out (its name matches none of the test patterns).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        ReplacementServer server = AppDriver.startServer();
        System.out.println("replacement server: " + server.baseUrl());
        Activity screen = AppDriver.start(LaunchActivity.class, null);
        screen = AppDriver.follow(screen);
        if (screen instanceof GuideActivity) {
            System.out.println(screen.getClass().getSimpleName() + ": " + AppDriver.texts(screen.getWindow().getDecorView()));
            AppDriver.find(screen.getWindow().getDecorView(), "跳过").performClick();
            screen = AppDriver.follow(screen);
        }
        final Activity main = screen;
        AppDriver.waitFor(() -> AppDriver.texts(main.getWindow().getDecorView()).contains("公众服务"));
        System.out.println(main.getClass().getSimpleName() + ": " + AppDriver.texts(main.getWindow().getDecorView()));
        File png = new File("target/start-screen.png");
        AppDriver.screenshot(main, png);
        System.out.println("screenshot: " + png.getAbsolutePath());
        server.stop();
    }
}
