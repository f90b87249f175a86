/*
 * Queries version data. One call lists the latest version numbers of all interfaces; the other
 * asks the open check endpoint about the app's own version and delivers a ConfigInfo through the
 * callback.
 */
package com.peldetra.manager;

import com.peldetra.entity.ConfigInfo;
import com.peldetra.entity.ResultEntity;
import com.peldetra.entity.Version;
import com.peldetra.sys.Environment;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import unnamed.ConfigRequestTask;
import unnamed.VersionRequestTask;

/**
 * 版本业务管理类
 */
public class VersionManager {
    /**
     * 查询所有接口的最新版本号
     * @param callBack
     */
    public void netGetVersion(
            AsyncTaskCallBack<ResultEntity<List<Version>>> callBack) {
        // Sends no parameters at all. The instance passes itself to the task, while the static
        // getAppVersion passes none.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        VersionRequestTask task = new VersionRequestTask(this, Environment.SERVICE_API_URL,
                "/api/open/interface_version/list_all.htm", params, callBack);
        task.execute();
    }

    /**
     * 获取APP最新版本信息
     * @param version
     * @param callBack
     */
    public static void getAppVersion(String version,
                                     AsyncTaskCallBack<ResultEntity<ConfigInfo>> callBack) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // type is always the literal "0", so only version varies between calls.
        params.add(new BasicNameValuePair("type", "0"));
        params.add(new BasicNameValuePair("version", version));
        ConfigRequestTask task = new ConfigRequestTask(Environment.SERVICE_API_URL,
                "/api/open/check.json", params, callBack);
        task.execute();
    }
}
