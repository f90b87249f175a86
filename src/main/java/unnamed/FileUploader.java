/*
 * Holds the state of a single Weiyun upload and builds the binary packet for each chunk. The
 * constructor binds an UploadHandler to the context's main looper, so worker threads can post
 * results that reach the callback on the main thread. UploadHandler fills csum and host from a
 * successful control reply, and buildUploadPacket copies csum into every packet. Packets can
 * therefore only be built after that reply.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.tencent.open.utils.DataConvert;
import com.tencent.open.weiyun.FileManager;
import com.tencent.open.weiyun.IUploadFileCallBack;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class FileUploader {
    /*package*/byte[] csum;
    /*package*/String host;
    public long fileSize;
    /*package*/final FileManager manager;
    public String md5; public String sha;
    public final String filePath;
    public final IUploadFileCallBack callback;
    public final Handler handler;
    /*package*/final FileManager.WeiyunFileType fileType;
    /*package*/final Context context;

    public FileUploader(FileManager fm, Context context, FileManager.WeiyunFileType fileType, String filePath, IUploadFileCallBack callBack) {
        this.manager = fm;
        this.context = context;
        this.fileType = fileType;
        this.filePath = filePath;
        this.callback = callBack;
        this.handler = new UploadHandler(this, this.context.getMainLooper(), fm);
    }

    /**
     * The method hashes the first size bytes of data with MD5 and stores the hex string in md5,
     * replacing any earlier value. It then writes the header fields in order, followed by size
     * bytes of data. If MD5 is unavailable, it posts error -2 to the handler and returns null.
     */
    final byte[] buildUploadPacket(byte[] data, int size, int offset) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(data, 0, size);
            this.md5 = DataConvert.toHexString(messageDigest.digest());
            messageDigest.reset();
        } catch (NoSuchAlgorithmException e) {
            Message msg = this.handler.obtainMessage();
            msg.what = -2;
            msg.obj = e.getMessage();
            this.handler.sendMessage(msg);
            return null;
        }
        int index = 0;
        // The buffer length is size + 356, which is 340 plus four 4-byte ints. For a 1024-byte
        // chunk that gives 1380 bytes.
        byte[] written = new byte[((((340 + size) + 4) + 4) + 4) + 4];
        index += DataConvert.putInt2Bytes(-1412589450, written, 0);
        index += DataConvert.putInt2Bytes(1000, written, index);
        index += DataConvert.putInt2Bytes(0, written, index);
        // This declared length equals the buffer length minus the 16 bytes taken by the four
        // leading ints.
        index += DataConvert.putInt2Bytes(size + 340, written, index);
        index += DataConvert.putShort2Bytes(304, written, index);
        index += DataConvert.putBytes2Bytes(this.csum, written, index);
        index += DataConvert.putShort2Bytes(20, written, index);
        index += DataConvert.putString2Bytes(this.sha, written, index);
        // fileSize is narrowed to 32 bits here, so a size above 2^31−1 wraps.
        index += DataConvert.putInt2Bytes((int) this.fileSize, written, index);
        index += DataConvert.putInt2Bytes(offset, written, index);
        index += DataConvert.putInt2Bytes(size, written, index);
        DataConvert.putBytes2Bytes(data, size, written, index);
        return written;
    }
}
