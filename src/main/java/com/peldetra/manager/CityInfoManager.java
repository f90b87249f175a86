/*
 * Reads and writes the local area_info table and fetches the area list from the service.
 * getNetCityDistricts downloads the areas, and insertNew stores a list through a
 * CityInfoSaveTransaction committed by this manager's own DatabaseDao, which the transaction
 * reaches via getDatabaseDao. Each query method turns cursor rows into CityInfo objects, filling
 * only the columns that method reads, and closes its cursor before returning. Each manager creates
 * its own DatabaseDao at construction, and close releases it, so close belongs after the last
 * query.
 */
package com.peldetra.manager;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.peldetra.db.DatabaseDao;
import com.peldetra.entity.CityInfo;
import com.peldetra.entity.ResultEntity;
import com.peldetra.sys.Environment;
import com.peldetra.sys.SystemInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

import unnamed.CityInfoSaveTransaction;
import unnamed.CityInfoTask;

public class CityInfoManager {
    /**
     * Created per instance; every query and insert in this class uses it, and close() releases it.
     */
    private DatabaseDao databaseDao = new DatabaseDao();
    /**
     * Taken from the SystemInfo singleton when the manager is constructed.
     */
    private Context context = SystemInfo.getInstance().getContext();

    // 供外部事务类访问数据库对象
    public static DatabaseDao getDatabaseDao(CityInfoManager manager) {
        // Static rather than an instance getter; a null argument throws NullPointerException.
        return manager.databaseDao;
    }

    /**
     * 网络获取所有区域
     *
     * @param callBack
     */
    public void getNetCityDistricts(AsyncTaskCallBack<ResultEntity<List<CityInfo>>> callBack) {
        // The open area list needs no parameters; the manager itself is passed to CityInfoTask
        // together with the callback.
        new CityInfoTask(this, Environment.SERVICE_API_URL, "/api/open/area/list.json", new ArrayList<NameValuePair>(), callBack).execute();
    }

    // 本地批量插入新的城市信息
    public void insertNew(final List<CityInfo> cityInfoList) {
        // A null list is ignored and no transaction is started; an empty list still goes through
        // transactionCommit.
        if (null != cityInfoList) {
            databaseDao.transactionCommit(new CityInfoSaveTransaction(this, cityInfoList));
        }
    }

    // 获得本地数据库中所有城市信息
    public List<CityInfo> getCityInfoList() {
        // Selects rows whose type equals 3, sorted by py_name ascending; all values are constants,
        // and the 3 is inserted unquoted into the SQL text.
        String sql = String.format(" select * from %s where %s=%s order by %s asc", "area_info", "type", "3", "py_name");
        Cursor cursor = null;
        CityInfo cityInfo = null;
        List<CityInfo> cityInfoList = new ArrayList<CityInfo>();
        cursor = databaseDao.query(sql);
        while (cursor.moveToNext()) {
            cityInfo = new CityInfo();
            cityInfo.setCurrentCode(cursor.getString(cursor.getColumnIndex("current_code")));
            cityInfo.setCurrentName(cursor.getString(cursor.getColumnIndex("current_name")));
            cityInfo.setPyName(cursor.getString(cursor.getColumnIndex("py_name")));
            // The sort key is the first pinyin letter in upper case, e.g. py_name "shanghai" gives
            // "S"; a null or empty py_name gives "#".
            cityInfo.setSortKey(TextUtils.isEmpty(cityInfo.getPyName()) ? "#" : cityInfo.getPyName().substring(0, 1).toUpperCase());
            // isopen is kept as the raw string from the column.
            cityInfo.setIsOpen(cursor.getString(cursor.getColumnIndex("isopen")));
            cityInfoList.add(cityInfo);
        }

        cursor.close();
        return cityInfoList;
    }

    /**
     * 根据父code获取子项的lists
     *
     * @param provinceId 父code
     */
    public ArrayList<CityInfo> getCountyInfoList(String provinceId) {
        Cursor cursor = null;
        CityInfo cityInfo = null;
        ArrayList<CityInfo> cityInfoList = new ArrayList<CityInfo>();
        // Selects every column of rows whose parent_code equals provinceId, ordered by py_name;
        // provinceId is bound as an argument, not spliced into the SQL.
        cursor = databaseDao.query("area_info", null, "parent_code=?", new String[]{provinceId}, null, null, "py_name asc");
        while (cursor.moveToNext()) {
            cityInfo = new CityInfo();
            cityInfo.setCurrentCode(cursor.getString(cursor.getColumnIndex("current_code")));
            cityInfo.setCurrentName(cursor.getString(cursor.getColumnIndex("current_name")));
            cityInfo.setPyName(cursor.getString(cursor.getColumnIndex("py_name")));
            // Only code, name and pinyin are filled; sortKey and isOpen stay unset, unlike in
            // getCityInfoList.
            cityInfoList.add(cityInfo);
        }

        cursor.close();
        return cityInfoList;
    }

    /**
     * 根据城市名称获取已开通的城市信息
     *
     * @param cityName
     */
    public CityInfo getCityInfoByCityName(String cityName) {
        CityInfo cityInfo = null;
        // A null or empty name returns null without touching the database.
        if (TextUtils.isEmpty(cityName)) {
            return cityInfo;
        }
        // Matches rows of type 3 whose isopen is not "0" and whose name contains cityName
        // anywhere, e.g. "an" matches any name containing that substring. No order is given, so
        // when several rows match, the database decides which comes first.
        Cursor cursor = databaseDao.query("area_info", null, "isopen <> ? and current_name like ? and type =3 ", new String[]{"0", "%" + cityName + "%"}, null, null, null);
        // Only the first matching row is read; with no match, cityInfo stays null.
        if (cursor.moveToFirst()) {
            cityInfo = new CityInfo();
            cityInfo.setCurrentName(cursor.getString(cursor.getColumnIndex("current_name")));
            cityInfo.setPyName(cursor.getString(cursor.getColumnIndex("py_name")));
            cityInfo.setIsOpen(cursor.getString(cursor.getColumnIndex("isopen")));
            cityInfo.setCurrentCode(cursor.getString(cursor.getColumnIndex("current_code")));
        }
        cursor.close();
        return cityInfo;
    }

    /**
     * 根据城市ID获取已开通的城市信息
     *
     * @param cityId
     */
    public CityInfo getCityInfoBycityID(String cityId) {
        CityInfo cityInfo = null;
        // A null or empty id returns null without a query.
        if (TextUtils.isEmpty(cityId)) {
            return cityInfo;
        }
        // Exact match on current_code among rows whose isopen is not "0"; unlike the name lookup,
        // type is not restricted.
        Cursor cursor = databaseDao.query("area_info", null, "isopen <> ? " + " and current_code=? ", new String[]{"0", cityId}, null, null, null);
        if (cursor.moveToFirst()) {
            cityInfo = new CityInfo();
            cityInfo.setCurrentCode(cursor.getString(cursor.getColumnIndex("current_code")));
            cityInfo.setCurrentName(cursor.getString(cursor.getColumnIndex("current_name")));
            cityInfo.setPyName(cursor.getString(cursor.getColumnIndex("py_name")));
            cityInfo.setIsOpen(cursor.getString(cursor.getColumnIndex("isopen")));
        }
        cursor.close();
        return cityInfo;
    }

    /**
     * 获取所有的省份
     */
    public ArrayList<CityInfo> getAllProvince() {
        ArrayList<CityInfo> cityInfoList = new ArrayList<CityInfo>();
        // Rows of type 2 sorted by current_name; only code and name are copied into each CityInfo.
        String sql = String.format(" select * from %s where %s=%s order by %s asc", "area_info", "type", "2",
                "current_name");
        Cursor cursor = databaseDao.query(sql);
        CityInfo cityInfo = null;
        // A null cursor yields an empty list instead of an exception.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                cityInfo = new CityInfo();
                cityInfo.setCurrentCode(cursor.getString(cursor.getColumnIndex("current_code")));
                cityInfo.setCurrentName(cursor.getString(cursor.getColumnIndex("current_name")));
                cityInfoList.add(cityInfo);
            }
            cursor.close();
        }
        return cityInfoList;
    }

    /**
     * 获取省份下的所有城市
     *
     * @param provinceId 省份ID
     */
    public ArrayList<CityInfo> getCountyList(String provinceId) {
        ArrayList<CityInfo> cityInfoList = new ArrayList<CityInfo>();
        // Same filter as getCountyInfoList but ordered by current_code, without py_name, and a
        // null cursor gives an empty list.
        Cursor cursor = databaseDao.query("area_info", null, "parent_code=?", new String[]{provinceId}, null, null, "current_code asc");
        CityInfo cityInfo = null;
        if (cursor != null) {
            while (cursor.moveToNext()) {
                cityInfo = new CityInfo();
                cityInfo.setCurrentCode(cursor.getString(cursor.getColumnIndex("current_code")));
                cityInfo.setCurrentName(cursor.getString(cursor.getColumnIndex("current_name")));
                cityInfoList.add(cityInfo);
            }
            cursor.close();
        }
        return cityInfoList;
    }

    public void close() {
        // The field is set at construction and never reassigned, so this reaches
        // DatabaseDao.close() on every call.
        if (databaseDao != null) {
            databaseDao.close();
        }
    }
}
