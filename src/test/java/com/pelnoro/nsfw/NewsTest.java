package com.pelnoro.nsfw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.pelnoro.news.CategoryAdapter;
import com.pelnoro.news.CategoryItem;
import com.pelnoro.news.ListLoader;
import com.pelnoro.news.PopupListener;
import com.pelnoro.news.PopupSelector;
import com.pelnoro.nsfw.common.NewsBsMxActivity;
import com.pelnoro.nsfw.common.NewsMxActivity;
import com.pelnoro.nsfw.common.WebActivity;
import com.pelnoro.nsfw.qp.R;
import com.pelnoro.nsfw.view.LaunchActivity;
import com.pelnoro.nsfw.view.MainActivity;
import com.pelnoro.nsfwlib.NsfwApplication;
import com.pelnoro.nsfwlib.task.PagedLoader;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.shadows.ShadowToast;

/**
 * News, category and organization jobs from their tiles: paged news lists, unread marks, the news
 * detail and its favourite, category trees and keyword search, organization lists and their rows;
 * then error replies and empty results.
 */
public class NewsTest extends AppDriver {

    /** The soft keyboard is up while the user types (Robolectric's says it never is). */
    @Implements(InputMethodManager.class)
    public static class TypingKeyboard extends ShadowInputMethodManager {
        @Implementation
        protected boolean isActive() {
            return true;
        }
    }

    /**
     * Both fields are static, so pages cached under an earlier test's server would otherwise be
     * served here and row counts like 10 or 12 could come from stale data. A renamed field makes
     * getDeclaredField throw and fails every test.
     */
    @Before
    public void emptyPageCaches() throws Exception {
        // The loaders keep pages in statics that outlive one test's server.
        for (Field field : new Field[] {ListLoader.class.getDeclaredField("pageCache"), PagedLoader.class.getDeclaredField("cache")}) {
            field.setAccessible(true);
            ((Map) field.get(null)).clear();
        }
    }

    private static View screen(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /**
     * Depth-first, parents before children: returns the view itself when it matches, else the
     * first match in child order, else null. Leaf views skip the loop through its ViewGroup check.
     */
    private static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static ListView list(Activity activity) {
        return first(screen(activity), ListView.class);
    }

    /** Clicks a tile of the main screen and starts the screen it opens. */
    private static Activity open(Activity main, String tile) {
        // The main screen may still be building its tabs, so the tile's text is awaited before the
        // click.
        waitFor(() -> find(screen(main), tile) != null);
        click(screen(main), tile);
        return follow(main);
    }

    /** The intent the app starts next (a dialer, a map app). */
    private static Intent started(Activity from) {
        // A one-slot array lets the lambda hand back the intent that ended the wait.
        // getNextStartedActivity consumes each intent, so a second call returns the following one
        // or null.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Data rows of a list, without its pull-down header and footer. */
    private static int rows(ListView list) {
        // For example, 12 notices plus the header and the footer give getCount() 14, and 14 - 1 -
        // 1 = 12.
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The list's row on screen that shows this text, once it shows. */
    private static View row(ListView list, String text) {
        // Only rows laid out as children are searched, so a row scrolled off screen is never
        // found; the wait keeps polling until it is laid out.
        View[] row = new View[1];
        waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (find(list.getChildAt(i), text) != null) {
                    row[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return row[0];
    }

    private static void clickRow(ListView list, String text) {
        View row = row(list, text);
        // The position comes from the view and so counts the header rows, matching what
        // performItemClick passes to the listener; idle() then runs the work the click posted.
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void search(Activity activity, String text) {
        EditText input = first(screen(activity), EditText.class);
        input.setText(text);
        // Only the key-down Enter is sent; the search is expected to start on it.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    private static void scroll(ListView list, int position) {
        list.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pulls the list down far enough and lets go; returns once the reload has answered. */
    private static void pullDown(ListView list) {
        // The drag begins with the list scrolled to its top.
        scroll(list, 0);
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Twelve moves, from y=60 to y=610 in steps of 50, drag the list 600 pixels down from the
        // touch at y=10. All events share one timestamp.
        for (int y = 60; y <= 610; y += 50) {
            list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 610, 0));
        // The loading text right after the release shows that letting go started a reload.
        assertNotNull(find(list, "载入中..."));
        // The header's top padding turns negative once it is hidden again, which is taken as the
        // reload having answered.
        waitFor(() -> list.getChildAt(0).getPaddingTop() < 0);
    }

    private static String message() {
        // All of the dialog's texts are joined with "|", so contains() can match any one of them.
        return String.join("|", texts(dialog().getWindow().getDecorView()));
    }

    private static String badge(Activity main, String tile) {
        // The badge is looked up under the tile label's parent. A badge that isn't visible reads
        // as "".
        TextView badge = ((View) find(screen(main), tile).getParent()).findViewById(R.id.yw_tab_badge);
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    private static String page(Activity web) {
        return shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    @Test
    public void noticeListPagesSearchesTitlesAndReloadsPageOneAnew() {
        Activity main = start(MainActivity.class, null);
        Activity notices = open(main, "税务公告");
        ListView list = list(notices);
        waitFor(() -> rows(list) == 10);
        assertTrue(texts(list).contains("关于做好本年度个人所得税综合所得汇算清缴工作的公告"));

        // The footer's "more" adds page 2 of 2, and then there is no more.
        scroll(list, list.getCount() - 1);
        click(list, "加载更多");
        waitFor(() -> rows(list) == 12);
        scroll(list, list.getCount() - 1);
        assertTrue(texts(list).containsAll(List.of("关于公布办税服务厅咨询电话的公告", "没有更多了")));
        assertNull(find(list, "加载更多"));

        // The title search lists only the matching notices, in place of the others.
        search(notices, "申报");
        waitFor(() -> rows(list) == 2);
        assertTrue(texts(list).containsAll(List.of("关于房产税、城镇土地使用税申报期限的公告", "关于印花税申报方式调整的公告")));

        // A pull-down asks the server for page 1 again: its error reply shows, and 确定 closes the list.
        server.failNext("get_news.do");
        pullDown(list);
        assertTrue(message().contains("服务器繁忙，请稍后重试"));
        clickDialogButton("确定");
        assertTrue(notices.isFinishing());
    }

    @Test
    public void unreadDotsAndTileBadgesCountDownAsNoticesAreOpened() {
        // With no first launch, LaunchActivity starts the main screen, and its intent is taken to
        // build main under a kept controller.
        NsfwApplication.instance.isFirstLaunch = false;
        Intent toMain = started(start(LaunchActivity.class, null));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, toMain).setup();
        Activity main = controller.get();
        // loadDate.do gave 12 tax notices, 4 latest notices and 4 policies, none read yet.
        waitFor(() -> badge(main, "最新通知").equals("4"));
        assertEquals("12", badge(main, "税务公告"));

        Activity notices = open(main, "最新通知");
        ListView list = list(notices);
        waitFor(() -> rows(list) == 4);
        String opened = "关于发票领用实行预约的通知";
        assertEquals(View.VISIBLE, row(list, opened).findViewById(R.id.red_image).getVisibility());
        clickRow(list, opened);
        assertTrue(follow(main) instanceof NewsMxActivity);
        assertEquals(View.GONE, row(list, opened).findViewById(R.id.red_image).getVisibility());
        assertEquals(View.VISIBLE, row(list, "本周六办税服务厅正常上班的通知").findViewById(R.id.red_image).getVisibility());

        // Back on the tabs, the badge counts the notices still unread.
        controller.pause().resume();
        assertEquals("3", badge(main, "最新通知"));
        click(screen(main), "税务知识");
        waitFor(() -> badge(main, "最新政策").equals("4"));
    }

    @Test
    public void newsDetailShowsTheArticleAndTogglesTheFavourite() {
        Activity main = start(MainActivity.class, null);
        String title = "本周六办税服务厅正常上班的通知";
        clickRow(list(open(main, "最新通知")), title);
        NewsMxActivity detail = (NewsMxActivity) follow(main);
        String article = server.baseUrl() + "ggfw/ggfw_findANotice.do?fromType=1&id=10201";
        assertEquals(article, page(detail));
        assertTrue(texts(screen(detail)).contains(title));

        // The star adds the favourite and shows it; 设置 → 收藏 lists it and opens the same article.
        detail.navigationBar.rightItem.performClick();
        assertEquals("收藏成功！", ShadowToast.getTextOfLatestToast());
        click(screen(main), "设置");
        Activity favourites = open(main, "收藏");
        clickRow(list(favourites), title);
        NewsMxActivity again = (NewsMxActivity) follow(favourites);
        assertEquals(article, page(again));
        // The star is checked by the resource its drawable was made from: highlighted while the
        // news is a favourite, normal once it is removed.
        assertEquals(R.drawable.favorites_highlighted, shadowOf(again.navigationBar.rightItem.getDrawable()).getCreatedFromResId());
        again.navigationBar.rightItem.performClick();
        assertEquals("已取消收藏！", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.favorites_normal, shadowOf(again.navigationBar.rightItem.getDrawable()).getCreatedFromResId());

        // A tax guide (办税指南) opens its own page in NewsBsMxActivity.
        click(screen(main), "办税服务");
        clickRow(list(open(main, "办税指南")), "新办纳税人套餐式服务指南");
        Activity guide = follow(main);
        assertTrue(guide instanceof NewsBsMxActivity);
        assertEquals(server.baseUrl() + "pages/bszn-1.html", page(guide));
    }

    @Test
    @Config(shadows = TypingKeyboard.class)
    public void categoryTreeOpensGroupsAndNewsAndSearchesKeywords() {
        Activity main = start(MainActivity.class, null);
        click(screen(main), "税务知识");
        Activity tree = open(main, "热点问题");
        ExpandableListView groups = first(screen(tree), ExpandableListView.class);
        row(groups, "发票类问题");

        // A group lists its own news; a news row opens its detail.
        clickRow(groups, "登记类问题");
        row(groups, "跨区迁移税务登记如何办理");
        // Only the opened group's news are listed, so a news row from another group is absent.
        assertNull(find(groups, "逾期申报会产生哪些后果"));
        clickRow(groups, "税务登记信息变更需要哪些资料");
        assertEquals(server.baseUrl() + "ggfw/ggfw_findANotice.do?fromType=1&id=50412", page(follow(tree)));

        // A keyword search lists the tree's matching news; searching again replaces them.
        EditText keyword = first(screen(tree), EditText.class);
        keyword.setText("发票");
        // The tree's search runs on the editor action, not on an Enter key.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Activity results = follow(tree);
        ListView found = list(results);
        waitFor(() -> rows(found) == 2);
        assertTrue(texts(found).containsAll(List.of("发票丢失后如何处理", "增值税专用发票认证期限")));
        pullDown(found);
        // Still 2 rows after the reload: the results are replaced, not appended.
        assertEquals(2, rows(found));
        clickRow(found, "增值税专用发票认证期限");
        assertEquals(server.baseUrl() + "ggfw/ggfw_findANotice.do?fromType=1&id=50432", page(follow(tree)));
    }

    @Test
    public void organizationDetailDialsAndShowsTheAddressOnTheMap() {
        Activity main = start(MainActivity.class, null);
        Activity offices = open(main, "机构设置");
        row(list(offices), "纳税服务科");
        clickRow(list(offices), "第一税务所");
        Activity detail = follow(main);
        assertTrue(texts(screen(detail)).containsAll(List.of("第一税务所", "工作职责：负责辖区内企业的税务登记、申报征收和日常管理。",
                "联系电话：021-59701001", "联系地址：青浦区公园路100号")));
        clickRow(list(detail), "联系电话：021-59701001");
        Intent dial = started(detail);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:021-59701001", dial.getDataString());

        // A street address goes to the geocoder, which finds nothing here and says so.
        clickRow(list(detail), "联系地址：青浦区公园路100号");
        Activity map = follow(detail);
        waitFor(() -> "抱歉，未能找到结果".equals(ShadowToast.getTextOfLatestToast()));
        // The geocoder found nothing, so no marker was added.
        assertTrue(first(screen(map), MapView.class).getMap().getOverlays().isEmpty());

        // "lng,lat" puts a marker there; tapping it hands the point to a map app.
        clickRow(list(offices), "第二税务所");
        Activity second = follow(main);
        clickRow(list(second), "联系地址：121.12,31.15");
        BaiduMap point = first(screen(follow(second)), MapView.class).getMap();
        waitFor(() -> point.getOverlays().size() == 1);
        // "121.12,31.15" is read as longitude then latitude; the geo URI below puts latitude
        // first.
        assertEquals(31.15, point.getTarget().latitude, 1e-9);
        assertEquals(121.12, point.getTarget().longitude, 1e-9);
        // Calls the map's marker listener directly with its only overlay.
        point.getOnMarkerClickListener().onMarkerClick((Marker) point.getOverlays().get(0));
        assertEquals("geo:31.15,121.12?q=第二税务所", started(second).getDataString());
    }

    @Test
    public void organizationRowsDialOpenTheirPagesAndSplitPhones() {
        Activity main = start(MainActivity.class, null);
        clickRow(list(open(main, "权益保护")), "纳税人权益保护中心");
        assertEquals("tel:12366", started(main).getDataString());

        clickRow(list(open(main, "网上学堂")), "纳税人网上学堂：新办企业课程");
        Activity course = follow(main);
        assertTrue(course instanceof WebActivity);
        assertEquals(server.baseUrl() + "pages/wsxt-1.html", page(course));

        click(screen(main), "办税服务");
        clickRow(list(open(main, "发票查询")), "定额发票查询");
        assertEquals(server.baseUrl() + "pages/fpcx-de.html", page(follow(main)));

        // Each of a unit's phones (split on a space or 、) is a row of its own that dials it.
        clickRow(list(open(main, "维护单位电话")), "开票软件服务中心");
        Activity unit = follow(main);
        // The first phone has its own row before the second one is dialled alone.
        row(list(unit), "联系电话：400-820-0001");
        clickRow(list(unit), "联系电话：021-59708003");
        assertEquals("tel:021-59708003", started(unit).getDataString());
    }

    @Test
    public void errorRepliesAndEmptyResultsShowTheirMessages() {
        Activity main = start(MainActivity.class, null);
        // A search that matches nothing says so and keeps the list open.
        Activity notices = open(main, "最新通知");
        waitFor(() -> rows(list(notices)) == 4);
        search(notices, "没有这个词");
        assertTrue(message().contains("很遗憾，没有得到相关数据。"));
        clickDialogButton("确定");
        assertFalse(notices.isFinishing());

        // An organization list shows the server's error message; 确定 closes it.
        server.failNext("get_Organization_list.do");
        Activity offices = open(main, "机构设置");
        assertTrue(message().contains("服务器繁忙，请稍后重试"));
        clickDialogButton("确定");
        assertTrue(offices.isFinishing());

        // A group whose news fail shows the message and leaves no loading dialog behind.
        click(screen(main), "税务知识");
        Activity tree = open(main, "业务专题");
        ExpandableListView groups = first(screen(tree), ExpandableListView.class);
        row(groups, "发票管理专题");
        server.failNext("get_news.do");
        clickRow(groups, "个人所得税专题");
        assertTrue(message().contains("服务器繁忙，请稍后重试"));
        // Every dialog shown so far is checked, so a progress dialog still showing fails the test.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(shown instanceof ProgressDialog && shown.isShowing());
        }
    }

    @Test
    public void categoryPopupListsItsItemsAndAPlainRowShowsNoIcon() {
        Activity main = start(MainActivity.class, null);
        CategoryItem withIcon = new CategoryItem();
        withIcon.label = "发票类问题";
        withIcon.icon = main.getResources().getDrawable(R.drawable.favorites_normal);
        CategoryItem plain = new CategoryItem();
        plain.label = "登记类问题";
        CategoryAdapter adapter = new CategoryAdapter(main, List.of(withIcon, plain));
        ListView content = new ListView(main);
        content.setId(R.id.yw_popup_list);
        // -2 stays distinct from every row position and from -1, so any reported position replaces
        // it.
        int[] picked = {-2};
        new PopupSelector(main, content, adapter, new PopupListener() {
            public void onItemSelected(int position) {
                picked[0] = position;
            }

            public void onShow() {
            }
        }).show(screen(main));
        // Waits both for the two data rows and for two laid-out child views, so the texts can be
        // read.
        waitFor(() -> rows(content) == 2 && content.getChildCount() == 2);
        assertEquals(List.of("发票类问题", "登记类问题"), texts(content));

        // A row that showed an icon, reused for a row without one, shows text only.
        TextView reused = (TextView) adapter.getView(1, adapter.getView(0, null, content), content);
        assertNull(reused.getCompoundDrawables()[0]);
        clickRow(content, "登记类问题");
        assertEquals(1, picked[0]);
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void organizationTitleRowIsTwoPixelsLargerOnADenseScreen() {
        Activity main = start(MainActivity.class, null);
        clickRow(list(open(main, "机构设置")), "第一税务所");
        ListView detail = list(follow(main));
        TextView title = (TextView) find(row(detail, "第一税务所"), "第一税务所");
        TextView phone = (TextView) find(row(detail, "联系电话：021-59701001"), "联系电话：021-59701001");
        // At xhdpi the title's text is 2 pixels larger than the phone row's; the 0.01f delta
        // absorbs float rounding.
        assertEquals(phone.getTextSize() + 2, title.getTextSize(), 0.01f);
    }
}
