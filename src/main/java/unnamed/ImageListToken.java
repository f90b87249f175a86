/*
 * Gson TypeToken subclass that keeps ResultEntity<ArrayList<Image>> at runtime, matching the
 * concrete ArrayList type that ImageListTask assigns the parse result to.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.peldetra.entity.Image;
import com.peldetra.entity.ResultEntity;

import java.util.ArrayList;

/**
 * 类描述：图片列表的结果类型
 */
final class ImageListToken extends TypeToken<ResultEntity<ArrayList<Image>>> {
    ImageListToken(ImageListTask imageListTask) {
        this.imageListTask = imageListTask;
    }
    final ImageListTask imageListTask;
}
