/*
 * Thin wrappers that fix the share type. Qzone posts go out as IMAGE_TEXT, and friend shares go
 * out as IMAGE with the extra flag taken from Constants.qqExtarFlag.
 */
package com.peldetra.share.qq;

import android.app.Activity;

import com.peldetra.share.Constants;
import com.tencent.tauth.IUiListener;

import java.util.ArrayList;

public class QQShareDome {
    public static void qzoneShare(Activity activity,String AppId, String title,String summary, String targetUrl, ArrayList<String> imageUrl , IUiListener listener){
        QQShareUtil.qZoneShare(activity,AppId,QQShareUtil.EQZoneShareType.IMAGE_TEXT,
            title,summary,targetUrl,imageUrl, listener);
    }

    public static void friendsShare(Activity activity,int flag,String AppId,String title,String summary,String targetUrl,
                                   String appName,String imageUrl,String audioUrl,IUiListener listener){
        // With the IMAGE type, qqFriendsShare skips title, summary and target URL and stores
        // imageUrl under the local-image key.
        QQShareUtil.qqFriendsShare(activity,AppId,QQShareUtil.EQQShareType.IMAGE,
            title,summary,targetUrl,imageUrl,appName,audioUrl, Constants.qqExtarFlag,listener);
    }
}
