/*
 * Sends a webpage link card to WeChat through the open SDK. sendReq wraps the URL in a
 * WXWebpageObject message with a fixed title, the given description and a thumbnail, then sends it
 * to a chat or the timeline. toThumbData produces the thumbnail bytes by cropping and scaling the
 * given bitmap.
 */
package com.peldetra.share.wx;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.io.ByteArrayOutputStream;

public class WXUtil {

    /**
     * 发送网页分享消息到微信会话或朋友圈
     */
    public static void sendReq(Context context, String appId,
                               String desc, String url, Bitmap bmp, boolean shareTimeLine) {
        // A new API object is created on every call with the given app id.
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId, true);

        // 初始化一个WXWebpageObject
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;

        // 用WXWebpageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(webpage);

        msg.title = "示例商城";
        msg.description = desc;
        //下面这行是赋值缩略图的地方
        msg.thumbData = toThumbData(bmp);

        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the transaction id, so two sends in the same
        // millisecond share one id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // shareTimeLine true posts to the timeline, and false posts to a chat session.
        req.scene = shareTimeLine ? SendMessageToWX.Req.WXSceneTimeline
                : SendMessageToWX.Req.WXSceneSession;

        // 调用api接口发送数据到微信
        api.sendReq(req);
    }

    /**
     * 将图片缩小为80x80的JPEG缩略图数据
     * @param bmp
     * @return
     */
    private static byte[] toThumbData(Bitmap bmp) {
        // The target is always 80x80 in RGB_565, which has no alpha channel, so transparent icon
        // areas come out opaque.
        Bitmap bitmap = Bitmap.createBitmap(80, 80, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        int k = 0;
        // k is the shorter side, so the source square fits inside the image. For example, a
        // 192x144 bitmap gives k = 144, and its top-left 144x144 square is scaled to 80x80.
        if (bmp.getHeight() > bmp.getWidth()) {
            k = bmp.getWidth();
        } else {
            k = bmp.getHeight();
        }
        while (true) {
            canvas.drawBitmap(bmp, new Rect(0, 0, k, k), new Rect(0, 0, 80, 80),null);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // The JPEG is written at quality 100, and the 80x80 bitmap is recycled right after, so
            // it serves one call only.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            bitmap.recycle();
            byte[] result = baos.toByteArray();
            try {
                baos.close();
                return result;
            } catch (Exception e) {
                k = bmp.getHeight();
            }
        }
    }
}
