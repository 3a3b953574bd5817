/*
 * Provides one process-wide SQLiteOpenHelper for the app database at schema version 9, named from
 * the package name with dots turned into underscores plus ".db". getInstance derives the name once
 * and then builds the helper from NsfwApplication.instance, so that application instance must
 * exist before the first call. onCreate builds all four tables at the current schema. onUpgrade
 * runs only the steps that lie between the stored version and the new one.
 */
package com.pelnoro.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.pelnoro.nsfwlib.NsfwApplication;

import wyp.library.util.Logger;
import wyp.library.util.StringUtils;

/**
 * 数据库访问接口
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	// ***[常量区]************************************************************************************
	private static final String TAG = DatabaseHelper.class.getSimpleName();

	// ***[变量区]************************************************************************************
	private static DatabaseHelper instance;
	private static String dbName;

	// ***[初始化区]***********************************************************************************
	/**
	 * 私有构造
	 */
	private DatabaseHelper(Context context) {
		// SQLiteOpenHelper compares version 9 with the version stored in the file to decide
		// whether onCreate or onUpgrade runs.
		super(context, dbName, null, 9);
		Logger.logError(TAG, "db_name=" + dbName + ", db_version=9");
	}

	public static DatabaseHelper getInstance() {
		// The name is computed once; for example, a package com.pelnoro.news gives
		// com_pelnoro_news.db.
		if (StringUtils.isInvalid(dbName)) {
			dbName = NsfwApplication.instance.getPackageName().replace(".", "_") + ".db";
		}
		// The singleton is created lazily without synchronization, and the helper keeps the
		// application context for its whole lifetime.
		if (instance == null) {
			instance = new DatabaseHelper(NsfwApplication.instance);
		}
		return instance;
	}

	// ***[方法区]***********************************************************************************
	@Override
	public void onCreate(SQLiteDatabase db) {
		// is_read defaults to 0, so a new row counts as unread until it is updated.
		db.execSQL("CREATE TABLE IF NOT EXISTS tbl_mark_cno(id varchar(40),user_id varchar(40),request_id varchar(1000), is_read integer DEFAULT 0)");
		db.execSQL("CREATE TABLE IF NOT EXISTS tbl_session(user_id varchar(40),phone varchar(30), name varchar(30), ppp3r varchar(50), state integer, last_login_time long, constraint pk_t2 primary key (user_id, phone))");
		db.execSQL("CREATE TABLE IF NOT EXISTS tbl_queue(id integer primary key autoincrement, yyid varchar(40),  user_id varchar(40), return_msg varchar(4000), json varchar(4000), valid_time long, queue_type integer, arg_1 varchar(4000), arg_2 varchar(4000))");
		db.execSQL("CREATE TABLE IF NOT EXISTS tbl_news_collection(user_id varchar(40),news_id varchar(40),title varchar(100),date long)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Each block runs only when oldVersion is below its step and newVersion is at or above it.
		// A jump from 1 to 9 runs all three blocks in order, while 8 to 9 runs only the last.
		if (oldVersion < 2 && newVersion >= 2) {
			db.execSQL("CREATE TABLE IF NOT EXISTS tbl_session(user_id varchar(40),phone varchar(30), name varchar(30), ppp3r varchar(50), state integer, last_login_time long, constraint pk_t2 primary key (user_id, phone))");
			db.execSQL("CREATE TABLE IF NOT EXISTS tbl_queue(id integer primary key autoincrement, yyid varchar(40),  user_id varchar(40), return_msg varchar(4000), json varchar(4000), valid_time long, queue_type integer, arg_1 varchar(4000), arg_2 varchar(4000))");
		}
		if (oldVersion < 3 && newVersion >= 3) {
			try {
				// A failure here is printed and does not stop the later upgrade steps.
				db.execSQL("CREATE TABLE IF NOT EXISTS tbl_news_collection(user_id varchar(40),news_id varchar(40),title varchar(100),date long)");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (oldVersion < 9 && newVersion >= 9) {
			try {
				// SQLite rejects ADD for a column that already exists; the catch lets the upgrade
				// finish in that case.
				db.execSQL("ALTER TABLE tbl_mark_cno ADD is_read integer DEFAULT 0");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
