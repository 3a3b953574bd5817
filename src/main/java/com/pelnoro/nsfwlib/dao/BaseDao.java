package com.pelnoro.nsfwlib.dao;

import android.database.Cursor;

/**
 * Shared helpers for the DAO classes.
 */
public class BaseDao {

    /**
     * Closes a {@link Cursor}, ignoring any exceptions. Does nothing if
     * the specified cursor is null.
     */
    protected static void closeQuietly(Cursor cursor) {
        // Any exception from close is swallowed.
        try {
            cursor.close();
        } catch (Exception e) {}
    }
}
