// Stand-in for WeChat SDK's WXWebpageObject: a web page link as shared content.
package com.tencent.mm.sdk.openapi;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;
}
