/*
 * Lazily created singleton holding the application Context and the current DevelopMode, both null
 * until their setters run. Environment reads the mode once during its static initialization, so
 * the mode has to be set before that class loads.
 */
package com.peldetra.sys;

import android.content.Context;

public class SystemInfo {
    
    /**
     * 开发模式
     */
    public enum DevelopMode {
        /* 开发模式 */
        Develop,
       
        /* 发布模式 */
        Publish,
    }
    
    private Context context; //上下文
    private DevelopMode developMode; //开发模式
    
    private SystemInfo() {
    }
    
    private static SystemInfo instance = null;

    public static SystemInfo getInstance() {
        // The outer null test skips locking once the instance exists. The inner test stops two
        // threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (SystemInfo.class) {
                if (instance == null) {
                    instance = new SystemInfo();
                }
            }
        }
        return instance;
    }
    
    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public DevelopMode getCurrentDevelopMode() {
        return this.developMode;
    }
    
    public void setCurrentDevelopMode(DevelopMode developMode) {
        this.developMode = developMode;
    }
    
}
