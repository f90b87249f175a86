/*
 * Performs the control step of an upload on a worker thread. It sends the uploader's sha, md5,
 * size and a generated name to a Weiyun upload endpoint and posts the outcome to the uploader's
 * handler. UploadHandler reads csum and host from a what-0 reply before it starts the data
 * transfer, so this request must finish first. sha, md5 and fileSize are read as they are and are
 * not computed here. Failures are posted as negative codes with the exception message, one message
 * per run.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;

import com.tencent.connect.auth.QQToken;
import com.tencent.open.utils.HttpUtils;
import com.tencent.open.utils.HttpUtils.HttpStatusException;
import com.tencent.open.utils.HttpUtils.NetworkUnavailableException;
import com.tencent.open.weiyun.FileManager;

import java.io.IOException;
import java.net.MalformedURLException;

import org.json.JSONException;
import org.json.JSONObject;

public final class UploadRequestThread extends Thread {
	
    final FileUploader uploader;
	
    public UploadRequestThread(FileUploader fileUploader) {
        this.uploader = fileUploader;
    }

    @Override
    public final void run() {
        Bundle bundle = FileManager.a(uploader.manager);
        Uri uri = Uri.parse(uploader.filePath);
        long uptimeMills = SystemClock.elapsedRealtime();
        String segmentName = uri.getLastPathSegment();
        // Prefixing the milliseconds since boot gives repeated uploads of one path different
        // names. For example, "/sdcard/a.jpg" at 523400 ms becomes "523400__a.jpg". A URI with no
        // path segment yields "…__null".
        String fileName = uptimeMills + "__" + segmentName;
        bundle.putString("sha", uploader.sha);
        bundle.putString("md5", uploader.md5);
        bundle.putString("size", uploader.fileSize + "");
        bundle.putString("name", fileName);
        bundle.putString("upload_type", "control");
        try {
            QQToken token = FileManager.b(uploader.manager);
            Context context = uploader.context;
            boolean boo = (uploader.fileType == FileManager.WeiyunFileType.ImageFile);
            // ImageFile uses upload_photo and MusicFile uses upload_music. Every other type,
            // including VideoFile, uses upload_video.
            JSONObject resp = HttpUtils.request(token, context, boo ? "https://graph.qq.com/weiyun/upload_photo" : (uploader.fileType == FileManager.WeiyunFileType.MusicFile) ? "https://graph.qq.com/weiyun/upload_music" : "https://graph.qq.com/weiyun/upload_video", bundle, "GET");
	    	Message obtainMessage = uploader.handler.obtainMessage();
	    	obtainMessage.what = 0;
	    	obtainMessage.obj = resp;
	    	uploader.handler.sendMessage(obtainMessage);
        } catch (MalformedURLException e) {
            Message msg = uploader.handler.obtainMessage();
            msg.what = -3;
            msg.obj = e.getMessage();
            uploader.handler.sendMessage(msg);
        } catch (IOException e) {
            Message msg = uploader.handler.obtainMessage();
            msg.obj = e.getMessage();
            msg.what = -2;
            uploader.handler.sendMessage(msg);
        } catch (JSONException e) {
            Message msg = uploader.handler.obtainMessage();
            msg.obj = e.getMessage();
            msg.what = -4;
            uploader.handler.sendMessage(msg);
        } catch (NetworkUnavailableException e) {
            Message msg = uploader.handler.obtainMessage();
            msg.obj = e.getMessage();
            msg.what = -10;
            uploader.handler.sendMessage(msg);
        } catch (HttpStatusException e) {
            Message msg = uploader.handler.obtainMessage();
            msg.obj = e.getMessage();
            msg.what = -9;
            uploader.handler.sendMessage(msg);
        }

    }
}
