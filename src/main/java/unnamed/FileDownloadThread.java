/*
 * Fetches the download details of one Weiyun file on a worker thread and reports the outcome to
 * the task's handler. It builds a parameter bundle from the manager, adds the file id and an
 * optional thumbnail, picks a Graph API endpoint from the task's file type and sends a GET
 * request. It then posts the JSON reply with what 0, or an exception message under a negative
 * code. Each path sends exactly one message and returns, so the handler receives a single result
 * for each run.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.tencent.connect.auth.QQToken;
import com.tencent.open.utils.HttpUtils;
import com.tencent.open.utils.HttpUtils.HttpStatusException;
import com.tencent.open.utils.HttpUtils.NetworkUnavailableException;
import com.tencent.open.weiyun.FileManager;

import java.io.IOException;
import java.net.MalformedURLException;

import org.json.JSONException;
import org.json.JSONObject;

/*package*/final class FileDownloadThread extends Thread {

    final FileTransferTask task;

    FileDownloadThread(FileTransferTask fileTransferTask) {
        task = fileTransferTask;
    }

    @Override
    public final void run() {
        Bundle bundle = FileManager.c(task.manager);
        bundle.putString("file_id", task.file.getFileId());

        // TextUtils.isEmpty treats null and "" the same, so the thumb parameter is sent only when
        // it has content.
        if (!TextUtils.isEmpty(task.thumb)) {
            bundle.putString("thumb", task.thumb);
        }
        try {
            QQToken token = FileManager.d(task.manager);
            Context context = task.context;
            // The endpoint is chosen by file type. An ImageFile with a thumb uses get_photo_thumb,
            // and an ImageFile without one uses download_photo. MusicFile uses download_music and
            // VideoFile uses download_video. Any other type falls back to download_photo.
            JSONObject resp = HttpUtils.request(token, context, (task.fileType == FileManager.WeiyunFileType.ImageFile) ? task.thumb != null ? "https://graph.qq.com/weiyun/get_photo_thumb" : "https://graph.qq.com/weiyun/download_photo" : (task.fileType == FileManager.WeiyunFileType.MusicFile) ? "https://graph.qq.com/weiyun/download_music" : (task.fileType == FileManager.WeiyunFileType.VideoFile) ? "https://graph.qq.com/weiyun/download_video" : "https://graph.qq.com/weiyun/download_photo", bundle, "GET");
            // obtainMessage returns a Message already bound to this handler, so sendMessage
            // delivers it on the handler's looper thread rather than on this worker.
            Message msg = task.handler.obtainMessage();
            msg.what = 0;
            msg.obj = resp;
            task.handler.sendMessage(msg);
            return;
        } catch (MalformedURLException e) {
            Message msg = task.handler.obtainMessage();
            msg.what = -3;
            msg.obj = e.getMessage();
            task.handler.sendMessage(msg);
            return;
        } catch (IOException e) {
            Message msg = task.handler.obtainMessage();
            msg.what = -2;
            msg.obj = e.getMessage();
            task.handler.sendMessage(msg);
            return;
        } catch (JSONException e) {
            Message msg = task.handler.obtainMessage();
            msg.what = -4;
            msg.obj = e.getMessage();
            task.handler.sendMessage(msg);
            return;
        } catch (NetworkUnavailableException ex) {
            Message msg = task.handler.obtainMessage();
            msg.what = -10;
            msg.obj = ex.getMessage();
            task.handler.sendMessage(msg);
            return;
        } catch (HttpStatusException ex) {
            Message msg = task.handler.obtainMessage();
            msg.what = -9;
            msg.obj = ex.getMessage();
            task.handler.sendMessage(msg);
            return;
        }
    }
}
