/*
 * Exercises library pieces directly, mostly outside the app's screens: MarkDao and
 * NewsCollectionDao on the app's SQLite database, the DatabaseHelper upgrade from a version-2
 * file, ListFooterController's page and pull-down calls, and PageRequest's params and cache key.
 * It also covers widgets such as the navigation bar, the tab controllers, the search list, the
 * month grid and the map screen. Most tests build a bare BaseActivity with Robolectric as the
 * context and idle the main looper after changes that post work. Pages records every listener call
 * in order, so one list assertion covers a whole sequence of gestures.
 */
package com.pelnoro.nsfw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContextWrapper;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import com.baidu.mapapi.map.MapView;
import com.pelnoro.database.DatabaseHelper;
import com.pelnoro.nsfw.collection.NewsCollectionDao;
import com.pelnoro.nsfw.common.MainTabItem;
import com.pelnoro.nsfw.common.MapFragment;
import com.pelnoro.nsfw.qp.R;
import com.pelnoro.nsfw.view.settings.FavoritesFragment;
import com.pelnoro.nsfw.view.settings.SzGuideActivity;
import com.pelnoro.nsfwlib.NsfwApplication;
import com.pelnoro.nsfwlib.base.BaseActivity;
import com.pelnoro.nsfwlib.base.BaseAutoActivity;
import com.pelnoro.nsfwlib.calendar.EventMap;
import com.pelnoro.nsfwlib.calendar.YwCalendarView;
import com.pelnoro.nsfwlib.dao.MarkDao;
import com.pelnoro.nsfwlib.model.NewsDetail;
import com.pelnoro.nsfwlib.task.PageRequest;
import com.pelnoro.nsfwlib.view.YwGuideAdapter;
import com.pelnoro.ui.ListFooterController;
import com.pelnoro.ui.MessageDialog;
import com.pelnoro.ui.YwNavigationBar;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import wyp.library.ui.activity.WypActivity;
import wyp.library.ui.fragment.WypFragment;
import wyp.library.ui.listview.WypSearchListView;
import wyp.library.ui.listview.refresh.LoadListener;
import wyp.library.ui.view.FragmentTab;
import wyp.library.ui.viewcontroller.FragmentTabController;
import wyp.library.ui.viewcontroller.TabGridBuilder;
import wyp.library.ui.viewcontroller.WypTabInicatorViewController;

/**
 * The library layers: read marks and favourites on SQLite, the database upgrade, the list footer's
 * page calls and the paging request.
 */
public class LibraryTest extends AppDriver {

    private static NewsDetail news(String id, String requestId) {
        // Only id and requestId are set, the fields that marks are keyed on together with the user
        // id.
        NewsDetail detail = new NewsDetail();
        detail.id = id;
        detail.requestId = requestId;
        return detail;
    }

    @Test
    public void marksKeepTheirReadStatePerUserAndRequest() {
        // The three items are stored unread for u1 under request 101.
        MarkDao.addMarks("u1", news("a", "101"), news("b", "101"), news("c", "101"));
        MarkDao.markRead("u1", news("a", "101"));
        // Marking b under request 102 leaves b's row under 101 unread and adds nothing read under
        // 102, as the checks below show.
        MarkDao.markRead("u1", news("b", "102"));

        assertTrue(MarkDao.isRead("u1", news("a", "101")));
        assertFalse(MarkDao.isRead("u1", news("b", "101")));
        assertFalse(MarkDao.isRead("u2", news("a", "101")));
        // countRead counts read rows among the given ids for that user and request: a is read and
        // b is not, which gives 1. With no ids, every row of the request is counted.
        assertEquals(1, MarkDao.countRead("u1", "101", "a", "b").intValue());
        assertEquals(0, MarkDao.countRead("u1", "101", "b", "c").intValue());
        assertEquals(0, MarkDao.countRead("u1", "102").intValue());

        // Adding the same items again copies the stored state back and adds no rows.
        NewsDetail again = news("a", "101");
        MarkDao.addMarks("u1", again, news("b", "101"));
        // Adding again copies the stored read state into the item's selected field, so a comes
        // back read.
        assertTrue(again.selected);
        assertEquals(1, MarkDao.countRead("u1", "101").intValue());
    }

    @Test
    public void favouritesAreKeptOnceFoundByTitleAndRemoved() {
        NewsCollectionDao.addCollection("u1", "n1", "增值税发票管理");
        // The duplicate add for n1 is ignored, and u2's entry is kept apart from u1's.
        NewsCollectionDao.addCollection("u1", "n1", "增值税发票管理");
        NewsCollectionDao.addCollection("u1", "n2", "个人所得税");
        NewsCollectionDao.addCollection("u2", "n3", "其他用户的发票");

        ArrayList all = NewsCollectionDao.queryCollections("u1");
        assertEquals(2, all.size());
        assertEquals("n1", ((NewsDetail) all.get(0)).id);
        // The search matches a substring of the title within one user's favourites, so u2's
        // 其他用户的发票 is not found.
        ArrayList found = NewsCollectionDao.searchCollections("u1", "发票");
        assertEquals(1, found.size());
        assertEquals("增值税发票管理", ((NewsDetail) found.get(0)).title);

        NewsCollectionDao.removeCollection("u1", "n1");
        assertFalse(NewsCollectionDao.isCollected("u1", "n1"));
        assertTrue(NewsCollectionDao.isCollected("u1", "n2"));
    }

    @Test
    public void upgradeFromVersionTwoAddsFavouritesAndReadFlags() {
        // The file is the one DatabaseHelper opens: the package name with dots replaced by
        // underscores, plus ".db".
        File file = NsfwApplication.instance.getDatabasePath(
                NsfwApplication.instance.getPackageName().replace(".", "_") + ".db");
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        // The old file holds only the marks table, in its old three-column form, with one row.
        old.execSQL("CREATE TABLE tbl_mark_cno(id varchar(40),user_id varchar(40),request_id varchar(1000))");
        old.execSQL("INSERT INTO tbl_mark_cno(id, user_id, request_id) VALUES('a', 'u1', '101')");
        old.setVersion(2);
        old.close();

        // Opening the database through the helper runs the upgrade to version 9.
        assertEquals(9, DatabaseHelper.getInstance().getReadableDatabase().getVersion());
        // The old row reads as unread. After markRead it reads as read, so the upgraded table
        // takes the read flag.
        assertFalse(MarkDao.isRead("u1", news("a", "101")));
        MarkDao.markRead("u1", news("a", "101"));
        assertTrue(MarkDao.isRead("u1", news("a", "101")));
        NewsCollectionDao.addCollection("u1", "n1", "标题");
        assertTrue(NewsCollectionDao.isCollected("u1", "n1"));
    }

    /** Records which page the list asked for; the lists load page 1 in onLoadMore. */
    private static final class Pages implements LoadListener, AdapterView.OnItemClickListener {
        final List<String> calls = new ArrayList<String>();

        public void onLoadMore() {
            calls.add("first");
        }

        public void onRefresh() {
            calls.add("next");
        }

        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The position is recorded as the list reports it, which is counted after the
            // pull-down header.
            calls.add("row " + position);
        }
    }

    /** Shows a list of three rows whose footer controller reports its page calls to pages. */
    private static ListFooterController showPaged(ListView list, Pages pages) {
        BaseActivity activity = (BaseActivity) list.getContext();
        // The controller is given the list's own activity, since the list and its footer belong to
        // that screen.
        ListFooterController controller = new ListFooterController(activity, list, true);
        controller.setListeners(pages, pages);
        list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, new String[] {"一", "二", "三"}));
        activity.setContentView(list);
        // Idling lets the list lay out its rows and footer before the test clicks or touches them.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    @Test
    public void footerControllerAsksForTheFirstAndTheNextPage() {
        ListView list = new ListView(Robolectric.buildActivity(BaseActivity.class).setup().get());
        Pages pages = new Pages();
        ListFooterController controller = showPaged(list, pages);

        // beginRefresh reports through onLoadMore ("first"), and clicking the footer's 加载更多
        // reports through onRefresh ("next").
        controller.beginRefresh();
        controller.setLoading(true);
        click(list, "加载更多");
        // Once loading ends, the footer shows 没有更多了 instead of 加载更多.
        controller.setLoading(false);
        assertNull(find(list, "加载更多"));
        assertTrue(find(list, "没有更多了") != null);

        // A pull-down far enough, then released, reloads page 1.
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // The finger moves in 50 px steps from 10 to 610, a 600 px pull.
        for (int y = 60; y <= 610; y += 50) {
            list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 610, 0));

        // Rows are counted from the first item, after the pull-down header.
        list.performItemClick(list.getChildAt(2), 2, 0);
        assertEquals(List.of("first", "next", "first", "row 1"), pages.calls);
    }

    @Test
    public void pageRequestSendsOnlyGivenSearchesAndKeysThemApart() {
        PageRequest request = new PageRequest(101, "url", 0);
        // A blank search title is left out of the params, so the request is the same as one with
        // no search.
        request.searchTitle = " ";
        HashMap params = request.buildParams(2);
        assertEquals(2, params.get("pageNum"));
        assertEquals(101, params.get("requestid"));
        assertFalse(params.containsKey("searchTitle"));
        // The key is taken before the title is set, so the key without a search and the key with
        // one must differ.
        String plain = request.buildCacheKey(2);
        request.searchTitle = "发票";
        assertEquals("发票", request.buildParams(2).get("searchTitle"));
        assertFalse(plain.equals(request.buildCacheKey(2)));
    }

    private static Object field(Object object, String name) throws Exception {
        // getDeclaredField looks only at the object's own class, not its superclasses.
        Field field = object.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(object);
    }

    @Test
    public void navigationBarItemsTakeTextSizeAndColourFromTheirOwnAttributes() throws Exception {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // The bar reads four attributes: size and then colour for the left item, then size and
        // colour for the right item. "30px" becomes 30f.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.ywCheckBoxStyle, "30px")
                .addAttribute(R.attr.ywEditTextStyle, "#ff00ff00")
                .addAttribute(R.attr.ywStaticFrameLayout9Style, "40px")
                .addAttribute(R.attr.ywStaticFrameLayout10Style, "#ffff0000")
                .build();
        YwNavigationBar bar = new YwNavigationBar(activity, attrs);
        assertEquals(30f, field(bar.leftItem, "textSize"));
        assertEquals(0xff00ff00, field(bar.leftItem, "textColor"));
        assertEquals(40f, field(bar.rightItem, "textSize"));
        assertEquals(0xffff0000, field(bar.rightItem, "textColor"));
    }

    @Test
    public void cancelledPullCollapsesAndTheNextPullStillReloads() {
        ListView list = new ListView(Robolectric.buildActivity(BaseActivity.class).setup().get());
        Pages pages = new Pages();
        showPaged(list, pages);

        // A parent takes the gesture mid-pull: the list gets a cancel instead of the release.
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        for (int y = 60; y <= 610; y += 50) {
            list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 10, 610, 0));
        // After the cancel, the header's top padding is negative again, meaning it has collapsed
        // without asking for a page.
        assertTrue(list.getChildAt(0).getPaddingTop() < 0);
        assertTrue(pages.calls.isEmpty());

        // The second pull starts lower and covers the same 600 px, then is released, giving
        // exactly one reload.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 300, 0));
        for (int y = 350; y <= 900; y += 50) {
            list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 900, 0));
        assertEquals(List.of("first"), pages.calls);
    }

    @Test
    public void enterSearchesOncePerPress() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        WypSearchListView view = new WypSearchListView(activity);
        List<String> searches = new ArrayList<String>();
        view.searchListener = () -> searches.add("search");
        // Both the down and the up event of one Enter press are sent, and only one search may
        // result.
        view.searchBar.editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        view.searchBar.editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertEquals(1, searches.size());
    }

    private static MainTabItem tab(BaseActivity activity, String label) {
        // Every tab uses the same icons and TabPage as its fragment class.
        return new MainTabItem(activity, TabPage.class, label, R.drawable.tab_sz_normal, R.drawable.tab_sz_highlighted);
    }

    @Test
    public void tabGridAndPagerTabsWorkWithTheirDefaults() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        TabGridBuilder grid = new TabGridBuilder(new ScrollView(activity));
        grid.addItem(tab(activity, "一"));
        grid.addItem(tab(activity, "二"));
        grid.addItem(tab(activity, "三"));
        // Without cell weights each row holds two cells.
        grid.buildRows(100, null);
        assertEquals(2, grid.container.getChildCount());
        assertEquals(2, ((ViewGroup) grid.container.getChildAt(1)).getChildCount());

        ViewPager pager = new ViewPager(activity);
        YwGuideAdapter adapter = new YwGuideAdapter(activity);
        // Two indicators give the adapter two pages, which lets the pager move to item 1.
        adapter.createIndicator(0, new View(activity));
        adapter.createIndicator(1, new View(activity));
        pager.setAdapter(adapter);
        MainTabItem first = tab(activity, "甲");
        MainTabItem second = tab(activity, "乙");
        WypTabInicatorViewController tabs = new WypTabInicatorViewController(pager, new ArrayList(List.of(first, second)));
        // Selecting a tab moves the pager, and selecting a page highlights that page's tab label.
        tabs.onTabSelected(second);
        assertEquals(1, pager.getCurrentItem());
        tabs.onPageSelected(0);
        int highlight = activity.getResources().getColor(R.color.main_color);
        assertEquals(highlight, first.labelView.getCurrentTextColor());
        assertTrue(highlight != second.labelView.getCurrentTextColor());
    }

    /** A tab page that records whether the tab controller last resumed or paused it. */
    public static class TabPage extends WypFragment {
        boolean active;

        @Override
        public void onResume() {
            super.onResume();
            active = true;
        }

        @Override
        public void onPause() {
            super.onPause();
            active = false;
        }
    }

    @Test
    public void hiddenTabsArePausedAndTheShownOneResumed() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        LinearLayout bar = new LinearLayout(activity);
        FrameLayout content = new FrameLayout(activity);
        // The controller places tab fragments into the view with this id, so the content frame
        // needs it before tabs are shown.
        content.setId(R.id.tabBarController_content_layout);
        root.addView(content);
        root.addView(bar);
        activity.setContentView(root);
        FragmentTabController controller = new FragmentTabController(bar, activity.getSupportFragmentManager());
        ArrayList tabs = new ArrayList(List.of(tab(activity, "甲"), tab(activity, "乙")));
        controller.setTabs(tabs);

        // The main looper is idled after each showTab so the fragment transaction and its pause
        // and resume callbacks run before the flags are read.
        controller.showTab(0);
        shadowOf(Looper.getMainLooper()).idle();
        controller.showTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        TabPage first = (TabPage) ((FragmentTab) tabs.get(0)).getFragment();
        TabPage second = (TabPage) ((FragmentTab) tabs.get(1)).getFragment();
        assertFalse(first.active);
        assertTrue(second.active);

        controller.showTab(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(first.active);
        assertFalse(second.active);
    }

    @Test
    public void activityDestroyedWithoutFinishIsLetGo() throws Exception {
        ActivityController<BaseActivity> earlier = Robolectric.buildActivity(BaseActivity.class).setup();
        // The dialog is created for the earlier activity, which is then destroyed without finish.
        MessageDialog.obtain(earlier.get(), -1, null);
        earlier.pause().stop().destroy();
        // WypActivity keeps its activities in a static list, read here by reflection.
        Field field = WypActivity.class.getDeclaredField("activities");
        field.setAccessible(true);
        assertFalse(((List) field.get(null)).contains(earlier.get()));

        // The next activity's message dialog is its own, not the one made for the destroyed one.
        BaseActivity later = Robolectric.buildActivity(BaseActivity.class).setup().get();
        MessageDialog dialog = MessageDialog.obtain(later, -1, null);
        // The dialog's context wraps the later activity, so it was built for that activity and not
        // reused from the destroyed one.
        assertSame(later, ((ContextWrapper) dialog.getContext()).getBaseContext());
    }

    @Test
    public void screensComeBackAfterRecreation() {
        ActivityController<BaseAutoActivity> auto = Robolectric.buildActivity(BaseAutoActivity.class,
                BaseActivity.newIntent(NsfwApplication.instance, new FavoritesFragment())).setup();
        // Recreating the activity must bring the hosted fragment back with its 收藏 screen.
        auto.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(auto.get().getWindow().getDecorView()).contains("收藏"));

        ActivityController<SzGuideActivity> guide = Robolectric.buildActivity(SzGuideActivity.class).setup();
        guide.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // The guide comes back with its four indicators and its fragment still showing.
        assertEquals(4, guide.get().guideFragment.indicatorContainer.getChildCount());
        assertTrue(guide.get().guideFragment.getView().isShown());
    }

    @Test
    public void mapGeocodesAnAddressWithACommaThatHoldsNoCoordinates() {
        // The address contains a comma but no numbers, so it goes to geocoding. The test expects
        // the not-found toast and an empty overlay list.
        BaseAutoActivity map = Robolectric.buildActivity(BaseAutoActivity.class,
                BaseActivity.newIntent(NsfwApplication.instance, new MapFragment("公园路100号,青浦区", null))).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("抱歉，未能找到结果", ShadowToast.getTextOfLatestToast());
        assertTrue(((MapView) map.findViewById(R.id.bmapsView)).getMap().getOverlays().isEmpty());
    }

    private static String day(YwCalendarView calendar, int cell) {
        // Each cell's date is formatted with the calendar's own dateFormat, the form the expected
        // strings use.
        return calendar.dateFormat.format(calendar.adapter.days.get(cell).date.getTime());
    }

    @Test
    public void monthGridHoldsWholeWeeksFromSundayWhateverTheLocaleAndZone() {
        // The default locale and time zone are saved here and restored in finally, so other tests
        // keep their own.
        Locale locale = Locale.getDefault();
        TimeZone zone = TimeZone.getDefault();
        Locale.setDefault(Locale.GERMANY);
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            YwCalendarView calendar = new YwCalendarView(Robolectric.buildActivity(BaseActivity.class).setup().get());
            Calendar month = Calendar.getInstance();
            month.set(2026, Calendar.APRIL, 15);
            calendar.showMonth(month, new EventMap());
            // Thirty-five cells make five whole weeks starting on a Sunday, even though the German
            // locale starts weeks on Monday.
            assertEquals(35, calendar.adapter.days.size());
            assertEquals("20260329", day(calendar, 0));
            assertEquals("20260502", day(calendar, 34));

            // Summer time starts on 8 March there.
            month.set(2026, Calendar.MARCH, 15);
            // The clock change falls inside this grid and still neither moves nor drops a cell.
            calendar.showMonth(month, new EventMap());
            assertEquals(35, calendar.adapter.days.size());
            assertEquals("20260301", day(calendar, 0));
            assertEquals("20260404", day(calendar, 34));
        } finally {
            Locale.setDefault(locale);
            TimeZone.setDefault(zone);
        }
    }
}
