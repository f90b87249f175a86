/*
 * Gson TypeToken subclass that captures ResultEntity<Object>, so MapRequestTask can parse replies
 * whose data has no fixed type.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.peldetra.entity.ResultEntity;

/**
 * 类描述：data字段为任意对象的结果类型
 */
final class ObjectMapToken extends TypeToken<ResultEntity<Object>> {
    ObjectMapToken(MapRequestTask mapRequestTask) {
        this.mapRequestTask = mapRequestTask;
    }
    final MapRequestTask mapRequestTask;
}
