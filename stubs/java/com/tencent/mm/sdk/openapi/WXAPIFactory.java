// Stand-in for WeChat SDK's WXAPIFactory: the API it makes opens no WeChat app; it keeps each sent
// request (lastReq and lastAppId, for a test to read) and answers true (sent).
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {
    public static volatile String lastAppId;
    public static volatile SendMessageToWX.Req lastReq;

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return req -> {
            lastAppId = appId;
            lastReq = req;
            return true;
        };
    }
}
