package com.pelnoro.nsfw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.pelnoro.database.DatabaseHelper;
import com.pelnoro.nsfw.collection.NewsCollectionDao;
import com.pelnoro.nsfwlib.NsfwApplication;
import com.pelnoro.nsfwlib.base.BaseActivity;
import com.pelnoro.nsfwlib.dao.MarkDao;
import com.pelnoro.nsfwlib.model.NewsDetail;
import com.pelnoro.nsfwlib.task.PageRequest;
import com.pelnoro.ui.ListFooterController;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import wyp.library.ui.listview.refresh.LoadListener;

/**
 * The library layers: read marks and favourites on SQLite, the database upgrade, the list footer's
 * page calls and the paging request.
 */
public class LibraryTest extends AppDriver {

    private static NewsDetail news(String id, String requestId) {
        NewsDetail detail = new NewsDetail();
        detail.id = id;
        detail.sortOrder = requestId;
        return detail;
    }

    @Test
    public void marksKeepTheirReadStatePerUserAndRequest() {
        MarkDao.addMarks("u1", news("a", "101"), news("b", "101"), news("c", "101"));
        MarkDao.markRead("u1", news("a", "101"));
        MarkDao.markRead("u1", news("b", "102"));

        assertTrue(MarkDao.isRead("u1", news("a", "101")));
        assertFalse(MarkDao.isRead("u1", news("b", "101")));
        assertFalse(MarkDao.isRead("u2", news("a", "101")));
        assertEquals(1, MarkDao.countRead("u1", "101", "a", "b").intValue());
        assertEquals(0, MarkDao.countRead("u1", "101", "b", "c").intValue());
        assertEquals(0, MarkDao.countRead("u1", "102").intValue());

        // Adding the same items again copies the stored state back and adds no rows.
        NewsDetail again = news("a", "101");
        MarkDao.addMarks("u1", again, news("b", "101"));
        assertTrue(again.selected);
        assertEquals(1, MarkDao.countRead("u1", "101").intValue());
    }

    @Test
    public void favouritesAreKeptOnceFoundByTitleAndRemoved() {
        NewsCollectionDao.addCollection("u1", "n1", "增值税发票管理");
        NewsCollectionDao.addCollection("u1", "n1", "增值税发票管理");
        NewsCollectionDao.addCollection("u1", "n2", "个人所得税");
        NewsCollectionDao.addCollection("u2", "n3", "其他用户的发票");

        ArrayList all = NewsCollectionDao.queryCollections("u1");
        assertEquals(2, all.size());
        assertEquals("n1", ((NewsDetail) all.get(0)).id);
        ArrayList found = NewsCollectionDao.searchCollections("u1", "发票");
        assertEquals(1, found.size());
        assertEquals("增值税发票管理", ((NewsDetail) found.get(0)).title);

        NewsCollectionDao.removeCollection("u1", "n1");
        assertFalse(NewsCollectionDao.isCollected("u1", "n1"));
        assertTrue(NewsCollectionDao.isCollected("u1", "n2"));
    }

    @Test
    public void upgradeFromVersionTwoAddsFavouritesAndReadFlags() {
        File file = NsfwApplication.instance.getDatabasePath(
                NsfwApplication.instance.getPackageName().replace(".", "_") + ".db");
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        old.execSQL("CREATE TABLE tbl_mark_cno(id varchar(40),user_id varchar(40),request_id varchar(1000))");
        old.execSQL("INSERT INTO tbl_mark_cno(id, user_id, request_id) VALUES('a', 'u1', '101')");
        old.setVersion(2);
        old.close();

        assertEquals(9, DatabaseHelper.getInstance().getReadableDatabase().getVersion());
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
            calls.add("row " + position);
        }
    }

    @Test
    public void footerControllerAsksForTheFirstAndTheNextPage() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        ListView list = new ListView(activity);
        ListFooterController controller = new ListFooterController(activity, list, true);
        Pages pages = new Pages();
        controller.setListeners(pages, pages);
        list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, new String[] {"一", "二", "三"}));
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();

        controller.beginRefresh();
        controller.setLoading(true);
        click(list, "加载更多");
        controller.setLoading(false);
        assertNull(find(list, "加载更多"));
        assertTrue(find(list, "没有更多了") != null);

        // A pull-down far enough, then released, reloads page 1.
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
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
        request.searchTitle = " ";
        HashMap params = request.buildParams(2);
        assertEquals(2, params.get("pageNum"));
        assertEquals(101, params.get("requestid"));
        assertFalse(params.containsKey("searchTitle"));
        String plain = request.buildCacheKey(2);
        request.searchTitle = "发票";
        assertEquals("发票", request.buildParams(2).get("searchTitle"));
        assertFalse(plain.equals(request.buildCacheKey(2)));
    }
}
