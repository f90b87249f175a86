// Stand-in for WeChat SDK's IWXAPI: sends requests to WeChat (see WXAPIFactory).
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {
    boolean sendReq(SendMessageToWX.Req req);
}
