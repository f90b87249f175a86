// Stand-in for Tencent QQ open SDK's QzoneShare: the keys of a share-to-Qzone request Bundle
// (SHARE_TO_QQ_IMAGE_URL holds a list of image URLs here).
package com.tencent.connect.share;

public class QzoneShare {
    public static final String SHARE_TO_QZONE_KEY_TYPE = "keyType";
    public static final String SHARE_TO_QQ_TITLE = "title";
    public static final String SHARE_TO_QQ_SUMMARY = "summary";
    public static final String SHARE_TO_QQ_TARGET_URL = "targetUrl";
    public static final String SHARE_TO_QQ_IMAGE_URL = "imageUrl";
}
