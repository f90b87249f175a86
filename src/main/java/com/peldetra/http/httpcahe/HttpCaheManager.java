/*
 * Stores and looks up API responses keyed by URL and request string, using one process-wide
 * instance that holds a writable database and a DAO. get returns a stored response only while it
 * is younger than the lifetime HttpCaheConfig gives for that URL. put stores only responses that
 * parse as a successful ResultEntity, and only for URLs with a nonzero lifetime. It updates an
 * existing row for the same URL and request, or inserts a new one, and then trims the table to the
 * NET_CACHE_MAX_NUM newest rows by respTime.
 */
package com.peldetra.http.httpcahe;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.peldetra.entity.ResultEntity;
import com.peldetra.utils.JsonParser;
import com.peldetra.utils.LogUtil;

import unnamed.ObjectResultTypeToken;

/**
 * 网络缓存管理类
 *
 * 只做读取和存储网络缓存操作(request参数和response数据)
 * 无关联任何网络访问操作
 */
public class HttpCaheManager {

    /**
     * volatile lets the unsynchronised first null check in getInstance see a fully constructed
     * instance.
     */
    private static volatile HttpCaheManager instance = null;

    private final static String logTag  = HttpCaheManager.class.getSimpleName();

    private SQLiteDatabase database = null;
    private HttpCaheDao dao = null;

    private HttpCaheManager(Context context) {
        HttpCaheDatabaseHelper dbHelper = new HttpCaheDatabaseHelper(context);
        // The database is opened once here, and the same handle is shared by every later get and
        // put.
        database = dbHelper.getWritableDatabase();
        dao = new HttpCaheDao();
    }

    /**
     * Only the context from the first call is used. Later calls return the existing instance
     * whatever context they pass.
     */
    public static HttpCaheManager getInstance(Context context) {
        if (instance == null) {
            synchronized (HttpCaheManager.class) {
                if (instance == null) {
                    instance = new HttpCaheManager(context);
                }
            }
        }

        return instance;
    }

    /**
     * 从缓存中取接口数据
     */
    public String get(String url, String req) {
        String result = null;
        Cursor cursor = null;

        try {
            HttpCaheEntity entity = new HttpCaheEntity();
            entity.url = url;
            entity.req = req;

            // url and req must both match exactly. A null req is left out of the filter, so any
            // row for that url can match.
            cursor = dao.query(entity, database);
            HttpCaheEntity respEntity = null;
            if (cursor.moveToFirst()) {
                respEntity = dao.getEntityFromCursor(cursor);
            }

            //验证缓存是否在有效期内
            if (respEntity != null) {
                LogUtil.d(logTag, "查询到缓存: ", respEntity.toString());
                long cacheTimeLimit = HttpCaheConfig.getCacheConfig(url);
                // With the 5-minute limit of 300,000 ms, a row stamped 200,000 ms ago is returned
                // and one stamped 400,000 ms ago is not. For an unconfigured URL the limit is 0,
                // so no row stamped at or before now is returned. A row with a null respTime
                // throws here, and get returns null through the catch.
                if (System.currentTimeMillis() - respEntity.respTime < cacheTimeLimit) {
                    result = respEntity.resp;
                } else {
                    LogUtil.d(logTag, "缓存已过期， 不再使用");
                }
            }
        } catch (Exception ex) {
            LogUtil.e(logTag, ex, ex.getMessage());
        } finally {
            if (cursor != null) cursor.close();
        }

        return result;
    }

    /**
     * 存储接口缓存
     */
    public synchronized void put(String url, String req, long reqTime, String resp, long respTime) {
        long cacheTimeLimit = HttpCaheConfig.getCacheConfig(url);
        if (cacheTimeLimit == 0) {
            LogUtil.d(logTag, "url = ", url, ", 配置不需要缓存，直接return");
            return;
        }
        
        try {
            //验证返回的默认数据格式(只缓存成功的结果)
            ResultEntity<Object> result = JsonParser.json2Object(resp, new ObjectResultTypeToken(this).getType());
            if (!result.isSuccess()) {
                return;
            }
        } catch (Exception ex) {
            //数据格式验证不通过，直接返回
            return;
        }

        Cursor cursor = null;
        Cursor cursor2 = null;
        try {
            HttpCaheEntity entity = new HttpCaheEntity();
            entity.url = url;
            entity.req = req;
            entity.reqTime = reqTime;
            entity.resp = resp;
            entity.respTime = respTime;

            cursor = dao.query(entity, database);

            //判断是否已经缓存过
            if (cursor.moveToFirst()) {
                // Rows come back newest first, so the newest matching row is the one that gets
                // updated.
                entity.id = dao.getEntityFromCursor(cursor).id;
                LogUtil.d(logTag, "已经缓存过，做更新操作: ", entity.toString());
                dao.update(entity, database);
            } else {
                LogUtil.d(logTag, "还未缓存过，做插入操作: ", entity.toString());
                dao.insert(entity, database);
            }

            //检查缓存条数是否超过限制，如果超过，删掉指定条数
            cursor2 = dao.query(null, database);
            int cacheCount = cursor2.getCount();
            LogUtil.d(logTag, "缓存条数为: " + cacheCount);
            if (cacheCount > HttpCaheConfig.NET_CACHE_MAX_NUM) {
                LogUtil.d(logTag, "缓存条数超过最大允许数：" + HttpCaheConfig.NET_CACHE_MAX_NUM, "，需要做删除操作");
                //定位到第N + 1条，从该条开始删除
                if (cursor2.moveToPosition(HttpCaheConfig.NET_CACHE_MAX_NUM)) {
                    do {
                        HttpCaheEntity removedEntity = dao.getEntityFromCursor(cursor2);

                        //删除第N + 1条及之后的所有数据
                        dao.delete(removedEntity, database);
                    } while (cursor2.moveToNext());
                }
            }
        } catch (Exception ex) {
            LogUtil.e(logTag, ex, ex.getMessage());
        } finally {
            if (cursor != null) cursor.close();
            if (cursor2 != null) cursor2.close();
        }
    }
}
