/*
 * Each of the four main-screen tabs is clicked in turn, and the tiles it shows are collected by
 * walking the view tree. Each tile is clicked and the main looper drained. When that starts an
 * explicit activity, the activity is built from the intent and must show some text or content.
 * Screens opened across all tabs are counted, and there must be more than 20.
 */
package com.pelnoro.nsfw;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.pelnoro.nsfw.common.IconTabView;
import com.pelnoro.nsfw.view.MainActivity;
import com.pelnoro.nsfwlib.NsfwApplication;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * Every tab of the main screen, and every screen that one of its tiles opens, is built with its
 * resources.
 */
public class ScreensTest extends AppDriver {

    /**
     * Depth-first search. A shown tile is added without looking inside it. isShown leaves out
     * tiles whose own view or any parent is hidden, such as those of other tabs.
     */
    private static void collectTiles(View view, List<IconTabView> tiles) {
        if (view instanceof IconTabView && view.isShown()) {
            tiles.add((IconTabView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTiles(((ViewGroup) view).getChildAt(i), tiles);
            }
        }
    }

    @Test
    public void everyTabAndEveryScreenItsTilesOpenIsBuilt() {
        NsfwApplication.instance.isFirstLaunch = false;
        Activity main = start(MainActivity.class, null);
        View root = main.getWindow().getDecorView();
        int opened = 0;
        for (String tab : new String[] {"公众服务", "税务知识", "办税服务", "设置"}) {
            click(root, tab);
            List<IconTabView> tiles = new ArrayList<IconTabView>();
            collectTiles(root, tiles);
            assertFalse(tab, tiles.isEmpty());
            for (IconTabView tile : tiles) {
                tile.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                // getNextStartedActivity takes the intent off Robolectric's queue, so each tile's
                // intent is read only once.
                Intent next = shadowOf(main).getNextStartedActivity();
                // Implicit intents, such as a dialer, have no component; they are skipped and not
                // counted.
                if (next != null && next.getComponent() != null) {
                    Activity screen = startIntent(next);
                    // A screen with no text still passes if its content frame holds any child
                    // view.
                    assertTrue(tile.label.getText() + " shows nothing", texts(screen.getWindow().getDecorView()).size() > 0
                            || ((ViewGroup) screen.findViewById(android.R.id.content)).getChildCount() > 0);
                    opened++;
                }
            }
        }
        assertTrue(opened > 20);
    }

    private static Activity startIntent(Intent intent) {
        try {
            // The target class comes from the intent's component name. An unknown name fails the
            // test as an AssertionError.
            return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
