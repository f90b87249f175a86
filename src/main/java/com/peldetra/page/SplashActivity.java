/*
 * Routes app launch. On the first open it clears shared preferences, databases and cached
 * preferences, then opens the guide; otherwise it opens the welcome page.
 */
package com.peldetra.page;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.peldetra.sys.ComponentEngine;
import com.peldetra.utils.DataCleanManager;
import com.peldetra.utils.PreferencesUtils;

public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View splashView = new View(SplashActivity.this);
        setContentView(splashView);

        // Defaults to true when the key is absent, so a fresh install or cleared preferences take
        // the first-open path. This page never sets it to false.
        boolean isFirstOpen = PreferencesUtils.getBoolean(this, "isFirstOpen", true);
        if (isFirstOpen) {
            DataCleanManager dataCleanManager = ComponentEngine.getInstance().getComponent(
                    DataCleanManager.class);
            dataCleanManager.cleanSharedPreference(this);
            dataCleanManager.cleanDatabases(this);
            DataCleanManager.clearCachedPreference(this);
            Intent intent = new Intent(this, GuideActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(SplashActivity.this, WelcomeActivity.class);
            startActivity(intent);
        }
        // Finishes in both branches, so pressing back on the next page does not return here.
        finish();
    }
}
