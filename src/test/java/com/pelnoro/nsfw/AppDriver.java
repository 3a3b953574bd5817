package com.pelnoro.nsfw;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnoro.ui.MessageDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.ReplacementServer;

/**
 * Base of the tests: drives the app under Robolectric the way a user would, against the
 * replacement server (started for each test and pointed at by the app's base URL setting):
 * activities followed from one to the next, the main looper run while background tasks finish.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppDriver {

    protected ReplacementServer server;

    @Before
    public void startServer() throws Exception {
        // The app keeps these in statics, which outlive one test's application.
        MessageDialog.dismissDialog();
        // Cleared so that the next use builds a new instance for this test's application.
        setStatic(com.pelnoro.database.DatabaseHelper.class, "instance", null);
        // Loaded pages are kept in statics too, and name the server that they came from.
        ((Map<?, ?>) getStatic(com.pelnoro.nsfwlib.task.PagedLoader.class, "cache")).clear();
        ((Map<?, ?>) getStatic(com.pelnoro.news.ListLoader.class, "pageCache")).clear();
        server = ReplacementServer.start(0);
        // Set before any activity starts, so the app's first request already goes to this server.
        System.setProperty("nsfw.baseUrl", server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    public static Object getStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        // Opens private fields, so statics of any visibility can be read.
        field.setAccessible(true);
        return field.get(null);
    }

    public static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        // Final fields can't be set this way.
        field.set(null, value);
    }

    /** Runs the main looper until the condition holds; fails after 20 s. */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is checked only after a poll, so a condition that holds after the first
        // idle passes at once.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            // Running queued main-thread work lets finished background tasks deliver their
            // results.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                // Sleeps 10 ms between polls to give background threads time to run.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup runs create, start, post-create, resume and visible, so the activity is on screen.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits for the activity to start another, and starts that one. */
    public static Activity follow(Activity from) {
        final Intent[] next = new Intent[1];
        // getNextStartedActivity consumes the intent, so each started activity is followed only
        // once.
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        try {
            // The intent must name its component; an implicit intent fails here.
            Class<? extends Activity> type = Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class);
            return start(type, next[0]);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The dialog on screen now, once it shows. */
    public static Dialog dialog() {
        // The latest dialog must be showing, so one that was already dismissed isn't returned.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** The texts shown under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<String>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Hidden and gone subtrees are skipped, and empty texts are left out.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Clicks the view that shows this text, or its nearest clickable parent. */
    public static void click(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no " + text + " in " + texts(root));
        }
        // Climbs from a label to its first clickable ancestor, stopping at the root.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Runs the work the click posted before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the button of the dialog on screen that shows this text. */
    public static void clickDialogButton(String text) {
        click(dialog().getWindow().getDecorView(), text);
    }

    /** The first visible view under root whose text is this. */
    public static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Matches the whole text exactly, depth-first, so the first match in layout order wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Draws the activity's window into a PNG file. */
    public static void screenshot(Activity activity, File png) throws Exception {
        View root = activity.getWindow().getDecorView();
        // A fixed 480 by 800 pixels, so every screenshot is the same size whatever the emulated
        // display.
        int width = 480, height = 800;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Drawn only after measure and layout; a view that was never laid out draws nothing.
        root.draw(new android.graphics.Canvas(bitmap));
        png.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(png);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }
}
