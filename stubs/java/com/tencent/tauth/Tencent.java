// Stand-in for Tencent QQ open SDK's Tencent: a share service that opens no QQ app. Each share is
// kept (lastShareAppId, lastShareTarget "qq" or "qzone", lastShareParams, for a test to read) and
// answered at once with onComplete.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import org.json.JSONObject;

public class Tencent {
    public static volatile String lastShareAppId;
    public static volatile String lastShareTarget;
    public static volatile Bundle lastShareParams;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share("qq", params, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share("qzone", params, listener);
    }

    private void share(String target, Bundle params, IUiListener listener) {
        lastShareAppId = appId;
        lastShareTarget = target;
        lastShareParams = params;
        listener.onComplete(new JSONObject());
    }
}
