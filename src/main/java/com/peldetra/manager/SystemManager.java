/*
 * Holds two unrelated start-up jobs. One requests the welcome image through a task, passing a flag
 * derived from a stored preference. The other copies a bundled area database from the app assets
 * into the app's databases folder, on the calling thread, when the file is missing.
 */
package com.peldetra.manager;

import android.content.Context;

import com.peldetra.entity.ResultEntity;
import com.peldetra.sys.Environment;
import com.peldetra.utils.PreferencesUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

import unnamed.SystemStringTask;

/**
 * 系统业务管理类
 */
public class SystemManager {

    /**
     * 下载APP欢迎图
     */
    public final void netGetAppWelcomeImage(
            Context activity,
            AsyncTaskCallBack<ResultEntity<String>> callBack) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // The preference defaults to false, so when it was never written the task receives true.
        // Once it is stored as true, the task receives false.
        boolean isUpdateWelcomeImage = PreferencesUtils.getBoolean(activity, "is_update_welcome_image", false);
        SystemStringTask task = new SystemStringTask(this, Environment.SERVICE_API_URL, "/api/open/welcome_img/get.json", params, !isUpdateWelcomeImage, callBack);
        task.execute();
    }

    /**
     * 加载本地区域数据库
     * @param activity
     */
    public final void initializeDatabase(Context activity) {
        String databaseFileName   = activity.getFilesDir().getParent() + "/databases/jfb_area.db";
        String databaseFolderName = activity.getFilesDir().getParent() + "/databases";
        File file = new File(databaseFileName);
        // The copy runs only when the target file is absent, so a finished copy is not
        // overwritten.
        if (!file.exists()) {
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                is = activity.getAssets().open("jfb_area.db");
                // mkdir creates only the final databases folder, and its result is ignored, so a
                // folder that already exists is fine.
                new File(databaseFolderName).mkdir();
                file.createNewFile();
                fos = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                int count = 0;
                // Copies in 1024-byte chunks until read signals the end of the stream.
                while ((count = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, count);
                }
                fos.flush();
            } catch (IOException e) {
                e.printStackTrace();
                file = new File(databaseFileName);
                // Deleting the partial file matters because the exists() check would otherwise
                // skip the copy on every later call.
                file.delete();
            } finally {
                // Each stream is closed in its own try, so a failure closing one still lets the
                // other close.
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
