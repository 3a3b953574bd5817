/*
 * Keeps each user's bookmarked news items in the SQLite table tbl_news_collection, with user_id,
 * news_id, title, and date in epoch milliseconds. Each method opens its own database through
 * DatabaseHelper and closes it in finally. Exceptions are printed and swallowed, so nothing is
 * thrown to the caller. The two read methods rebuild NewsDetail objects oldest first.
 * addCollection calls isCollected first to avoid storing the same user and news pair twice.
 */
package com.pelnoro.nsfw.collection;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.pelnoro.database.DatabaseHelper;
import com.pelnoro.nsfwlib.dao.BaseDao;
import com.pelnoro.nsfwlib.model.NewsDetail;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public final class NewsCollectionDao extends BaseDao
{
	public static void addCollection(String userId, String newsId, String title)
	{
		SQLiteDatabase database = null;
		try
		{
			// If isCollected fails, it returns false, so the insert still runs.
			if (!isCollected(userId, newsId).booleanValue())
			{
				database = DatabaseHelper.getInstance().getWritableDatabase();
				// The date column stores milliseconds since 1970, which the queries below turn
				// back into a Calendar.
				database.execSQL("INSERT INTO tbl_news_collection(user_id,news_id,title,date) VALUES(?,?,?,?)", new Object[] {
						userId, newsId, title, new Date().getTime() });
			}
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
		}
		finally
		{
			try
			{
				database.close();
			}
			catch (Exception ignored)
			{
			}
		}
	}

	public static Boolean isCollected(String userId, String newsId)
	{
		SQLiteDatabase database = null;
		// Stays false when the query fails, so an error reads as "not collected".
		Boolean result = false;
		try
		{
			database = DatabaseHelper.getInstance().getReadableDatabase();
			Cursor cursor = database.rawQuery("SELECT count(news_id) FROM tbl_news_collection WHERE user_id=? AND news_id=?", new String[] { userId, newsId });
			cursor.moveToFirst();
			// A count aggregate always returns exactly one row, so moveToFirst succeeds. Two
			// stored copies of the pair would count 2 and still give true.
			int count = (int) cursor.getLong(0);
			closeQuietly(cursor);
			if (count > 0)
			{
				result = true;
			}			
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
		}
		finally
		{
			try
			{
				database.close();			
			}
			catch (Exception ignored)
			{			
			}
		}
		return result;
	}

	public static ArrayList queryCollections(String userId)
	{
		ArrayList list = new ArrayList();
		SQLiteDatabase database = null;
		try
		{
			database = DatabaseHelper.getInstance().getReadableDatabase();
			// Rows come back in ascending date order, so the oldest bookmark is first. A user with
			// no rows gets an empty list, not null.
			Cursor cursor = database.rawQuery("SELECT * FROM tbl_news_collection WHERE user_id=?  ORDER BY date", new String[] { userId });
			
			while (cursor.moveToNext())
			{
				NewsDetail detail = new NewsDetail();
				detail.title = cursor.getString(cursor.getColumnIndex("title"));
				detail.id = cursor.getString(cursor.getColumnIndex("news_id"));
				detail.time = Calendar.getInstance();
				Date date = new Date();
				date.setTime(cursor.getLong(cursor.getColumnIndex("date")));
				detail.time.setTime(date);
				list.add(detail);
			}
			closeQuietly(cursor);
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
			// Null marks a failed query, as distinct from an empty list, so callers must check for
			// it.
			list = null;
		}
		finally
		{
			try
			{
				database.close();			
			}
			catch (Exception ignored)
			{			
			}
		}
		return list;
	}

	public static ArrayList searchCollections(String userId, String keyword)
	{
		ArrayList list = new ArrayList();
		SQLiteDatabase database = null;
		try
		{
			database = DatabaseHelper.getInstance().getReadableDatabase();
			Cursor cursor = database.rawQuery("SELECT * FROM tbl_news_collection WHERE user_id=? AND title LIKE ? ORDER BY date", new String[] {
					userId, (new StringBuilder("%")).append(keyword).append("%").toString() });
			while (cursor.moveToNext())
			{
				NewsDetail detail = new NewsDetail();
				detail.title = cursor.getString(cursor.getColumnIndex("title"));
				detail.id = cursor.getString(cursor.getColumnIndex("news_id"));
				detail.time = Calendar.getInstance();
				Date date = new Date(cursor.getLong(cursor.getColumnIndex("date")));
				detail.time.setTime(date);
				list.add(detail);
			}
			
			closeQuietly(cursor);
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
			// As in queryCollections, null means the search failed.
			list = null;
		}
		finally
		{
			try
			{
				database.close();			
			}
			catch (Exception ignored)
			{			
			}
		}
		return list;
	}

	public static void removeCollection(String userId, String newsId)
	{
		SQLiteDatabase database = null;
		try
		{
			database = DatabaseHelper.getInstance().getWritableDatabase();
			// Deleting a pair that isn't stored changes nothing and raises no error.
			database.execSQL("DELETE from tbl_news_collection where user_id=? and news_id=?", new Object[] { userId, newsId });
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
		}
		finally
		{
			try
			{
				database.close();			
			}
			catch (Exception ignored)
			{			
			}
		}
	}
}
