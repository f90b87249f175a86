/*
 * Builds the parameter Bundle for the Tencent share SDK and posts the actual shareToQQ or
 * shareToQzone call to the SDK's main-thread handler, so results arrive through the caller's
 * IUiListener. The integer value of each share type decides which keys are filled and is also
 * written as the key type. qqFriendsShare additionally shows a toast chosen from the extra flag
 * bits before it posts.
 */
package com.peldetra.share.qq;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
import com.tencent.open.utils.ThreadManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;

public class QQShareUtil {

    /**
     * 分享消息给qq好友
     */
    public static void qqFriendsShare(Activity activity,String AppId,EQQShareType type,String title,String summary,String targetUrl,
                                      String imageUrl, String appName, String audio_url,int extarFlag, IUiListener listener)
    {
        //First create tencent.
        final Tencent tencent = Tencent.createInstance(AppId, activity);
        //创建item
        final Bundle params = new Bundle();

        // Title, target URL and summary are written for every friend share type except IMAGE.
        if(type.getValue()!=EQQShareType.IMAGE.getValue()){
            params.putString(QQShare.SHARE_TO_QQ_TITLE, title);
            params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, targetUrl);
            params.putString(QQShare.SHARE_TO_QQ_SUMMARY, summary);
        }
        // IMAGE shares put imageUrl under the local-image key, and every other type puts it under
        // the remote image key.
        if(type.getValue()==EQQShareType.IMAGE.getValue()){
            params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, imageUrl);
        }else{
            params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, imageUrl);
        }

        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, imageUrl);

        params.putString(QQShare.SHARE_TO_QQ_APP_NAME,appName);
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, type.getValue());
        params.putInt(QQShare.SHARE_TO_QQ_EXT_INT, extarFlag);


        // The audio URL is added only for AUDIO, so audio_url is ignored for other types and may
        // be null there.
        if(type.getValue()==EQQShareType.AUDIO.getValue()){
            params.putString(QQShare.SHARE_TO_QQ_AUDIO_URL, audio_url);
        }
        //分享到qq
        if ((extarFlag&QQShare.SHARE_TO_QQ_FLAG_QZONE_AUTO_OPEN)!=0){//自动打开qzone弹窗，不用用户手动选择
            Toast.makeText(activity,"在好友选择列表会自动打开分享到qzone的弹窗~~~",Toast.LENGTH_SHORT).show();
        }else if ((extarFlag&QQShare.SHARE_TO_QQ_FLAG_QZONE_ITEM_HIDE)!=0){ //隐藏分享到qzone选项时，需要给出提示toast
            Toast.makeText(activity,"在好友选择列表隐藏了qzone分享选项~~~",Toast.LENGTH_SHORT).show();
        }

        // Posting defers the share until the main looper runs it, so the method returns before
        // sharing starts. tencent and params are final so the Runnable can capture them.
        ThreadManager.getMainHandler().post(new Runnable() {

            @Override
            public void run() {
                tencent.shareToQQ(activity, params, listener);
            }
        });
    }

    /**
     * 分享图文消息到qq空间
     */
    public static void qZoneShare(Activity activity,String AppId,EQZoneShareType type,String title,String summary,String targetUrl,
                                  ArrayList<String> imageUrl,IUiListener listener) {
        //First create tencent.
        final Tencent tencent = Tencent.createInstance(AppId, activity);
        //创建item
        final Bundle params = new Bundle();
        // The enum's integer, not its ordinal, goes in as the Qzone key type.
        params.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE,type.getValue());

        params.putString(QzoneShare.SHARE_TO_QQ_TITLE,title);
        params.putString(QzoneShare.SHARE_TO_QQ_SUMMARY,summary);
        // Value 6 (APP) leaves out the target URL, while IMAGE_TEXT and IMAGE keep it.
        if(type.getValue()!=6){
            params.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, targetUrl);
        }
        // The whole list is stored as a string ArrayList, and ShareDemo.qqZone passes a
        // single-entry list.
        params.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL,imageUrl);
        //分享到qq空间
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                tencent.shareToQzone(activity,params,listener);
            }
        });
    }


    /**
     * 分享给QQ好友的消息类型
     */
    public static enum EQQShareType{
        /**
         * Each constant carries the integer written under the key type. qqFriendsShare compares
         * these integers through getValue, not by constant identity.
         */
        DEFAULT(1),IMAGE(5),AUDIO(2),APP(6);

        int value;

        EQQShareType(int value){this.value=value;}

        public final int getValue(){return value;}
    }

    /**
     * 分享到QQ空间的三种消息类型
     */
    public static enum EQZoneShareType{
        /**
         * Same pattern for Qzone, where 6 is the value qZoneShare tests for.
         */
        IMAGE_TEXT(1),IMAGE(5),APP(6);

        int value;

        EQZoneShareType(int value){this.value=value;}
        public final int getValue(){return value;}
    }
}
