/*
 * Parses the image list response as a ResultEntity of ArrayList<Image> via ImageListToken; success
 * goes to Success, and a failed entity's message or a fixed text goes to Exception.
 */
package unnamed;

import com.peldetra.entity.Image;
import com.peldetra.entity.ResultEntity;
import com.peldetra.http.RequestServiceTask;
import com.peldetra.manager.AsyncTaskCallBack;
import com.peldetra.utils.JsonParser;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * @描述 ：图片列表异步Task
 */
public final class ImageListTask extends RequestServiceTask {

    final AsyncTaskCallBack callback;

    public ImageListTask(String urlAddress, String method, List params, AsyncTaskCallBack mCallBack) {
        super(urlAddress, method, params);
        this.callback = mCallBack;
    }

    @Override
    protected final void onPostExecute(Object result) {

        String json = (String) result;
        // The type is resolved outside the try, so only parsing and the callbacks are guarded.
        Type type = new ImageListToken(this).getType();

        try {
            ResultEntity<ArrayList<Image>> resultE = JsonParser.json2Object(json, type);

            if (resultE.isSuccess()) {
                callback.Success(resultE);
            } else {
                callback.Exception(resultE.getMessage());
            }

        } catch (Exception e) {
            // The printed trace is the only record of the cause, because the callback gets just
            // the fixed text.
            e.printStackTrace();
            callback.Exception("获取数据异常!");
        }

    }

}
