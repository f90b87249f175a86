/*
 * Hosts four tab screens as child activities and, at startup, either logs in with stored
 * credentials or checks for an app update. onCreate adds the tabs in a fixed order, and the radio
 * group handler relies on the resulting indices 0 to 3. It then reads the stored "id|password"
 * string from LoginManager. The login and version callbacks receive this activity. startDownload
 * runs ShowUpdateRunnable on a new thread, and downloadApk writes the package to apkPath while
 * posting percentages to downloadHandler. installApk can then hand the file to the system
 * installer. Back presses return to the first tab; on that tab, a second press within two seconds
 * exits.
 */
package com.peldetra.page;

import android.app.ActivityGroup;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.peldetra.R;
import com.peldetra.entity.ConfigInfo;
import com.peldetra.http.NYURLConnUtil;
import com.peldetra.manager.LoginManager;
import com.peldetra.manager.VersionManager;
import com.peldetra.sys.ComponentEngine;
import com.peldetra.utils.DeviceManager;
import com.peldetra.utils.ToastUtils;
import com.peldetra.view.DialogManager;
import com.peldetra.view.UploadDialogView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import unnamed.DownloadHandler;
import unnamed.MainTabLoginCallback;
import unnamed.ShowUpdateRunnable;
import unnamed.VersionCheckCallback;

/**
 * 
 * ClassName: MainTabHost <br/>
 * Function: 选项卡. <br/>
 * 
 */
@SuppressWarnings("deprecation")
public class MainTabHost extends ActivityGroup implements RadioGroup.OnCheckedChangeListener
{

    private TabHost tabHost;
    private RadioGroup tabGroup;
    private Intent tabIntent;
    private DialogManager dialogManager;
    private LoginManager loginManager;
    public UploadDialogView uploadDialog;
    /** In the app's own files, where no other app can replace it before it is installed. */
    private String apkPath;

    /**
     * Created along with this activity; downloadApk posts its progress percentages here as message
     * codes.
     */
    Handler downloadHandler = new DownloadHandler(this);

    public static DialogManager getDialogManager(final MainTabHost mainTabHost)
    {
        return mainTabHost.dialogManager;
    }

    public static void startDownload(final MainTabHost mainTabHost, final ConfigInfo result)
    {
        // Starts a new thread on every call, so the caller is not blocked.
        new Thread(new ShowUpdateRunnable(mainTabHost, result)).start();
    }

    public static String getApkPath(final MainTabHost mainTabHost)
    {
        return mainTabHost.apkPath;
    }

    public static LoginManager getLoginManager(final MainTabHost mainTabHost)
    {
        return mainTabHost.loginManager;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tabhost_main_layout);
        // getFilesDir works only once the activity is attached, which is why the path is set here
        // rather than in a field initializer; downloadApk and getApkPath read it.
        apkPath = getFilesDir() + "/jfb.apk";
        dialogManager = DialogManager.getInstance();
        loginManager = ComponentEngine.getInstance().getComponent(LoginManager.class);

        tabHost = (TabHost) findViewById(R.id.tabhost);
        // Setting up with the LocalActivityManager is required before tabs whose content is an
        // Intent can be added.
        tabHost.setup(getLocalActivityManager());

        tabGroup = (RadioGroup) findViewById(R.id.tabRadioGroup);
        tabGroup.setOnCheckedChangeListener(this);

        // 主页
        tabIntent = new Intent(this, IndexActivity.class);
        // Tabs are added in the order home, merchants, mine, more, which gives indices 0 to 3 for
        // onCheckedChanged. Reordering these calls changes which tab each radio button shows.
        tabHost.addTab(tabHost.newTabSpec("主页").setIndicator("主页").setContent(tabIntent));

        // 商家
        tabIntent = new Intent(this, MerchantListActivity.class);
        tabHost.addTab(tabHost.newTabSpec("商家").setIndicator("商家").setContent(tabIntent));

        // 我的
        tabIntent = new Intent(this, UserCentralInfo.class);
        tabHost.addTab(tabHost.newTabSpec("我的").setIndicator("我的").setContent(tabIntent));

        // 更多
        tabIntent = new Intent(this, MoreActivity.class);
        tabHost.addTab(tabHost.newTabSpec("更多").setIndicator("更多").setContent(tabIntent));

        // 判断本地是否有登录信息
        final String userInfo = loginManager.getUseridAndUserPWD();
        // A null or empty stored string means there is no saved login, so only the update check
        // runs.
        if (TextUtils.isEmpty(userInfo))
        {
            // 判断是否有新版本
            checkVersion();
        } else
        {
            // The stored form is "id|password", and "|" is escaped because split takes a regex.
            // Example: "u1|p1" gives u1 and p1.
            final String userId = userInfo.split("\\|")[0];
            final String userPwd = userInfo.split("\\|")[1];
            loginManager.userLogin(userId, userPwd, new MainTabLoginCallback(this, userId, userPwd));
        }
    }

    public final void checkVersion()
    {
        final DeviceManager deviceManager = new DeviceManager();
        final String appVersion = deviceManager.getAppVersion();
        final VersionCheckCallback versionCheckCallback = new VersionCheckCallback(this, appVersion);
        // The current version string goes both into the request and into the callback.
        VersionManager.getAppVersion(appVersion, versionCheckCallback);
    }

    public void installApk(final String path)
    {
        final File file = new File(path);
        // A missing file is ignored, and nothing is started.
        if (file.exists())
        {
            final Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse("file://" + file.toString()), "application/vnd.android.package-archive");
            startActivity(intent);
        }
    }

    @Override
    public void onCheckedChanged(final RadioGroup group, final int checkedId)
    {
        switch (checkedId)
        {
        case R.id.tab_profile:
            tabHost.setCurrentTab(0);
            break;

        case R.id.tab_template:
            tabHost.setCurrentTab(1);
            break;

        case R.id.tab_App:
            tabHost.setCurrentTab(2);
            break;

        case R.id.tab_Setting:
            tabHost.setCurrentTab(3);
            break;
        }
    }

    private long lastBackTime = 0;

    @Override
    public void onBackPressed()
    {
        if (tabHost.getCurrentTab() == 0)
        {
            final long currentBackTime = System.currentTimeMillis();
            // lastBackTime starts at 0, so the first press always shows the toast. Example: a
            // press at T shows it; the next press at T+1500 ms exits, while one at T+2500 ms shows
            // the toast again and resets the window.
            if (currentBackTime - lastBackTime > 2 * 1000)
            {
                ToastUtils.show(this, "再按一次退出程序");
                lastBackTime = currentBackTime;
            } else
            {
                super.onBackPressed();
            }
        } else
        {
            // Checking the first radio button fires onCheckedChanged, which switches to tab 0.
            tabGroup.check(R.id.tab_profile);
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        final Runtime runtime = Runtime.getRuntime();
        // Runtime.gc only asks for a collection, and the runtime may ignore the request.
        runtime.gc();
    }

    public static void downloadApk(final MainTabHost mainTabHost, final ConfigInfo result)
    {
        // Runs blocking network I/O, so it must not be called on the main thread.
        InputStream in = NYURLConnUtil.requestInputStream(result.url, null, null);
        if (in == null)
        {
            // A null stream means the request failed, and no file has been touched yet.
            return;
        }
        final File file = new File(mainTabHost.apkPath);
        final File parent = file.getParentFile();
        // Missing parent directories are created and any earlier download is deleted, so the write
        // starts from an empty file.
        if (!parent.exists())
        {
            parent.mkdirs();
        }
        if (file.exists())
        {
            file.delete();
        }
        FileOutputStream out = null;
        try
        {
            out = new FileOutputStream(mainTabHost.apkPath);
            // Reads in 1 KB chunks and writes exactly the count each read returns.
            byte[] tmp = new byte[1024];
            int i;
            int progress = 0;
            while ((i = in.read(tmp)) != -1)
            {
                out.write(tmp, 0, i);
                progress = progress + i;
                // The widening to long keeps progress * 100 from overflowing int past about 21 MB.
                // result.size must be nonzero because it is the divisor. Example: size 2048 gives
                // 1024 * 100 / 2048 = 50 after the first chunk and 100 after the second.
                final int percent = (int) ((long) progress * 100 / result.size);
                // Every chunk posts its percent as the message code, so the handler receives the
                // same value many times over for large files.
                mainTabHost.downloadHandler.sendEmptyMessage(percent);
            }
            // The package installer opens it by its file path, so others may read it; only the app writes it.
            file.setReadable(true, false);
        } catch (final FileNotFoundException e)
        {
            e.printStackTrace();
            // A failed download removes the partial file, so installApk's exists check finds
            // nothing to install.
            file.delete();
        } catch (final IOException e)
        {
            e.printStackTrace();
            file.delete();
        } finally
        {
            // Both streams are closed and the connection released on every path. Each close has
            // its own try, so one failure does not skip the rest.
            if (out != null)
            {
                try
                {
                    out.close();
                } catch (final IOException e)
                {
                    e.printStackTrace();
                }
            }
            try
            {
                in.close();
            } catch (final IOException e)
            {
                e.printStackTrace();
            }
            NYURLConnUtil.disconnect();
        }
    }
}
