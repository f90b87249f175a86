/*
 * Runs on the looper it is given, which is the main looper when FileUploader creates it. It turns
 * messages posted by upload worker threads into IUploadFileCallBack calls. A message with what 0
 * carries the control-request JSON. On success the handler stores csum and host on the uploader
 * and starts FileUploadThread. A 1 reports progress as a numeric string, 2 signals success, and
 * any other code is an error whose obj is a message string.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.open.utils.DataConvert;
import com.tencent.open.weiyun.FileManager;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

final class UploadHandler extends Handler {
	
    final FileUploader uploader;
    final FileManager manager;

    UploadHandler(FileUploader fileUploader, Looper looper, FileManager fileManager) {
        super(looper);
        uploader = fileUploader;
        manager = fileManager;
    }
    
    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                JSONObject resp = (JSONObject) msg.obj;
                try {
                    // A nonzero ret is reported under its own value with the full JSON. Any
                    // missing field or parse failure becomes -4. onUploadStart and the transfer
                    // thread run only after both csum and host are set.
                    int result = resp.getInt("ret");
                    if (result != 0) {
                        uploader.callback.onError(new UiError(result, resp.toString(), null));
                        return;
                    }
                    JSONObject data = resp.getJSONObject("data");
                    String csumTemp = data.getString("csum");
                    FileUploader fileUploader = uploader;
                    fileUploader.csum = DataConvert.string2bytes(csumTemp);
                    uploader.host = data.getString("host");
                } catch (Exception e) {
                    uploader.callback.onError(new UiError(-4, e.getMessage(), null));
                    return;
                }
                uploader.callback.onUploadStart();
                FileUploader fileUploader2 = uploader;
                new FileUploadThread(fileUploader2).start();
                return;
            case 1:
                // obj must be a String holding an integer. Otherwise parseInt throws
                // NumberFormatException on this looper's thread.
                uploader.callback.onUploadProgress(Integer.parseInt((String) msg.obj));
                return;
            case 2:
                uploader.callback.onUploadSuccess();
                return;
            default:
                // This covers the negative codes posted by the request threads, such as -2, -3,
                // -4, -9 and -10.
                uploader.callback.onError(new UiError(msg.what, (String) msg.obj, null));
                return;
        }
    }
}
