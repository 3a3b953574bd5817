/*
 * Keeps per-user read flags for content items in tbl_mark_cno, keyed by item id, user id and
 * request id. addMarks, or addMarksByRequest for bare ids, registers items and copies any stored
 * flag into their selected field. markRead sets the flag on a registered row, and isRead and
 * countRead query it. Each method opens the database from DatabaseHelper, closes it before
 * returning, and prints failures instead of throwing them.
 */
package com.pelnoro.nsfwlib.dao;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.pelnoro.news.ContentItem;
import com.pelnoro.database.DatabaseHelper;
import com.pelnoro.nsfwlib.model.NewsDetail;

/**
 * 做上执行过的标志的操作
 */
public final class MarkDao extends BaseDao {

    /**
     * 通过请求结果添加tbl_mark_cno表
     */
    public static void addMarksByRequest(String userId, String requestId, String... markedIds) {
        // Each id is wrapped as a NewsDetail with this request id, which addMarks stores as
        // request_id.
        NewsDetail[] items = new NewsDetail[markedIds.length];
        for (int i = 0; i < items.length; i++) {
            NewsDetail item = new NewsDetail();
            item.requestId = requestId;
            item.id = markedIds[i];
            items[i] = item;
        }
        addMarks(userId, items);
    }

    /**
     * 将这些新闻添加到表tbl_mark_cno中, 添加之前会首先检查是否已在表中出现，如出现则不添加,
     * 并用表中存储的值设置其selected的属性
     */
    public static void addMarks(String userId, ContentItem... items) {
        SQLiteDatabase db = null;
        try {
            db = DatabaseHelper.getInstance().getWritableDatabase();
            db.beginTransaction();
            Boolean isRead = false;
            // All lookups and inserts share one transaction: any exception skips
            // setTransactionSuccessful, so endTransaction rolls back every insert of the call. A
            // duplicate id within items finds the row inserted earlier in the same transaction and
            // takes its stored flag.
            for (ContentItem news : items) {
                Cursor cursor = db.rawQuery("SELECT is_read FROM tbl_mark_cno WHERE id=? AND user_id=? AND request_id=?",
                        new String[] { news.id, userId, news.requestId });
                if (cursor.moveToFirst()) {
                    // Only a stored 1 counts as read; items that get a new row keep their selected
                    // value unchanged.
                    isRead = (int) cursor.getLong(0) == 1 ? true : false;
                    news.selected = isRead;
                } else {
                    db.execSQL("INSERT INTO tbl_mark_cno(id, user_id, request_id) VALUES(?, ?, ?)", new Object[] { news.id, userId,
                            news.requestId });
                }
                cursor.close();
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // If opening the database threw, db is null and these calls fail inside their own try
            // blocks.
            try {
                db.endTransaction();
            } catch (Exception e) {}
            try {
                db.close();
            } catch (Exception e2) {}
        }
    }

    public static boolean isRead(String userId, ContentItem news) {
        boolean isRead = false;
        SQLiteDatabase db = null;
        try {
            db = DatabaseHelper.getInstance().getWritableDatabase();
            db.beginTransaction();
            // Matches on id and user only, ignoring request id, so a read mark from any request
            // counts; no row or an error gives false.
            Cursor cursor = db.rawQuery("SELECT is_read FROM tbl_mark_cno WHERE id=? AND user_id=?", new String[] { news.id, userId });
            if (cursor.moveToFirst()) {
                int temp = (int) cursor.getLong(0);
                isRead = (temp == 1 ? true : false);
            }
            cursor.close();
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                db.endTransaction();
            } catch (Exception e) {}
            try {
                db.close();
            } catch (Exception e2) {}
        }
        return isRead;
    }

    /**
     * 获取这些新闻中已读状态id的新闻个数
     */
    public static Integer countRead(String userId, String requestId, String... newsIds) {
        Integer readCnt = 0;
        SQLiteDatabase db = null;
        try {
            // String.valueOf turns a null request or user id into the text null, which is then
            // matched literally.
            StringBuilder builder = new StringBuilder();
            builder.append("SELECT count(id) FROM tbl_mark_cno \n");
            // 参数值经过转义后再拼接，避免SQL注入
            builder.append("WHERE request_id=" + DatabaseUtils.sqlEscapeString(String.valueOf(requestId)) + " AND user_id ="
                    + DatabaseUtils.sqlEscapeString(String.valueOf(userId)) + " AND is_read=1 \n");
            // Without ids the count covers every read row of that request and user. Example:
            // request r1, user u1 and ids a and b append AND id IN ('a', 'b').
            if (newsIds != null && newsIds.length > 0) {
                builder.append("AND id IN (");
                for (int i = 0, j = newsIds.length; i < j; i++) {
                    builder.append(DatabaseUtils.sqlEscapeString(String.valueOf(newsIds[i])));
                    if (i < j - 1) builder.append(", ");
                }
                builder.append(")");
            }

            db = DatabaseHelper.getInstance().getReadableDatabase();
            Cursor cursor = db.rawQuery(builder.toString(), null);
            cursor.moveToFirst();
            // count returns one row even when nothing matches, so moveToFirst lands on it; an
            // error leaves the result at 0.
            readCnt = (int) cursor.getLong(0);
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                db.close();
            } catch (Exception e2) {}
        }
        return readCnt;
    }

    public static void markRead(String userId, ContentItem news) {
        SQLiteDatabase db = null;
        try {
            db = DatabaseHelper.getInstance().getWritableDatabase();
            // Updates only an existing row with the same request id, so an item never registered
            // through addMarks stays unmarked.
            db.execSQL("UPDATE tbl_mark_cno SET is_read=1 WHERE id=? AND user_id=? AND request_id=?", new String[] { news.id, userId,
                    news.requestId });
        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            try {
                db.close();
            } catch (Exception e) {}
        }
    }
}
