/*
 * Reads and writes rows of the http_cache SQLite table on a database handle supplied by the
 * caller. query builds an AND filter from whichever of id, url and req are set, and returns rows
 * with the newest respTime first. getEntityFromCursor turns the current row back into an
 * HttpCaheEntity by column position. insert, update and delete each catch and log exceptions, and
 * report failure through their return value.
 */
package com.peldetra.http.httpcahe;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.peldetra.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class HttpCaheDao {

    private final static String logTag  = HttpCaheDao.class.getSimpleName();

    public HttpCaheDao() {

    }

    /**
     * Null fields are left out of the filter, so a null entity, or one with id, url and req all
     * null, matches every row. The caller must close the returned cursor.
     */
    public Cursor query(HttpCaheEntity entity, SQLiteDatabase db) {
        String selection = null;
        String[] argArray = null;

        if (entity != null) {
            StringBuilder sb = new StringBuilder();
            List<String> args = new ArrayList<String>();

            if (entity.id != null) {
                sb.append(HttpCaheDbConstants.COLUMN_ID + " = ?").append(" and ");
                args.add(entity.id.toString());
            }

            if (entity.url != null) {
                sb.append(HttpCaheDbConstants.COLUMN_URL + " = ?").append(" and ");
                args.add(entity.url);
            }

            if (entity.req != null) {
                sb.append(HttpCaheDbConstants.COLUMN_REQ + " = ?").append(" and ");
                args.add(entity.req);
            }

            if (args.size() > 0) {
                // Removes the trailing " and " (5 characters). For example, url "a" and req "b"
                // give "url = ? and req = ? and ", which is trimmed to "url = ? and req = ?" with
                // args ["a", "b"].
                selection = sb.delete(sb.length() - " and ".length(), sb.length()).toString();
                argArray = args.toArray(new String[args.size()]);//将list转换为数组
            }
        }

        // A null projection returns all columns in table order, which getEntityFromCursor relies
        // on. Sorting by respTime descending puts the most recent response first.
        Cursor cursor = db.query(HttpCaheDbConstants.TABLE_NAME, null, selection, argArray, null, null, HttpCaheDbConstants.COLUMN_RESPTIME + " desc", null);

        return cursor;
    }

    public long insert(HttpCaheEntity entity, SQLiteDatabase db) {
        // Stays -1 if the insert throws. SQLiteDatabase.insert itself also returns -1 on failure.
        long id = -1;

        try {
            ContentValues values = new ContentValues();

            // id is not put, so the autoincrement primary key assigns it.
            values.put(HttpCaheDbConstants.COLUMN_URL, entity.url);
            values.put(HttpCaheDbConstants.COLUMN_REQ, entity.req);
            values.put(HttpCaheDbConstants.COLUMN_REQTIME, entity.reqTime);
            values.put(HttpCaheDbConstants.COLUMN_RESP, entity.resp);
            values.put(HttpCaheDbConstants.COLUMN_RESPTIME, entity.respTime);

            id = db.insert(HttpCaheDbConstants.TABLE_NAME, null, values);
        } catch (Exception ex) {
            LogUtil.e(logTag, ex, ex.getMessage());
        }

        return id;
    }

    /**
     * Returns true once the update statement runs, even if no row had that id. url and req are
     * never changed. An entity without an id returns false without touching the table.
     */
    public boolean update(HttpCaheEntity entity, SQLiteDatabase db) {
        boolean result = false;

        try {
            if (entity.id != null) {
                String selection = HttpCaheDbConstants.COLUMN_ID + "=?";
                String[] argArray = {entity.id.toString()};

                ContentValues values = new ContentValues();

                if (entity.reqTime != null) {
                    values.put(HttpCaheDbConstants.COLUMN_REQTIME, entity.reqTime);
                }

                if (entity.resp != null) {
                    values.put(HttpCaheDbConstants.COLUMN_RESP, entity.resp);
                }

                if (entity.respTime != null) {
                    values.put(HttpCaheDbConstants.COLUMN_RESPTIME, entity.respTime);
                }

                db.update(HttpCaheDbConstants.TABLE_NAME, values, selection, argArray);

                result = true;
            }
        } catch (Exception ex) {
            LogUtil.e(logTag, ex, ex.getMessage());
        }

        return result;
    }

    /**
     * With a null id the selection is null, so every row in the table is deleted. false is
     * returned only when an exception was caught.
     */
    public boolean delete(HttpCaheEntity entity, SQLiteDatabase db) {
        boolean result = true;

        try {
            String selection = null;
            String[] argArray = null;

            if (entity.id != null) {
                selection = HttpCaheDbConstants.COLUMN_ID + "=?";
                argArray = new String[]{entity.id.toString()};
            }

            db.delete(HttpCaheDbConstants.TABLE_NAME, selection, argArray);
        } catch (Exception ex) {
            LogUtil.e(logTag, ex, ex.getMessage());
            result = false;
        }

        return result;
    }

    public HttpCaheEntity getEntityFromCursor(Cursor cursor) {
        HttpCaheEntity entity = new HttpCaheEntity();
        // Indexes 0 to 5 follow the column order in CREATE_HTTP_CACHE_TABLE_SQL: _id, url, req,
        // reqTime, resp, respTime. Nullable columns are read only when not NULL, so absent values
        // stay null in the entity.
        entity.id = cursor.getLong(0);

        if (!cursor.isNull(1)) {
            entity.url = cursor.getString(1);
        }

        if (!cursor.isNull(2)) {
            entity.req = cursor.getString(2);
        }

        if (!cursor.isNull(3)) {
            entity.reqTime = cursor.getLong(3);
        }

        if (!cursor.isNull(4)) {
            entity.resp = cursor.getString(4);
        }

        if (!cursor.isNull(5)) {
            entity.respTime = cursor.getLong(5);
        }

        return entity;
    }

    /**
     * Returns null when no row has the given id. The cursor is closed before returning in either
     * case.
     */
    public HttpCaheEntity getEntityById(long id, SQLiteDatabase db) {
        HttpCaheEntity entity = new HttpCaheEntity();
        entity.id = id;

        Cursor cursor = query(entity, db);
        HttpCaheEntity result = null;

        if (cursor.moveToFirst()) {
            result = getEntityFromCursor(cursor);
        }
        cursor.close();

        return result;
    }
}
