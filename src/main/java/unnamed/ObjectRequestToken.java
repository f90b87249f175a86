/*
 * Gson TypeToken subclass that captures ResultEntity<Object> for ObjectRequestTask; it has the
 * same type as ObjectMapToken but is built from a different task.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.peldetra.entity.ResultEntity;

/**
 * 类描述：data字段为任意对象的结果类型
 */
final class ObjectRequestToken extends TypeToken<ResultEntity<Object>> {

	ObjectRequestToken(ObjectRequestTask objectRequestTask) {
		this.objectRequestTask = objectRequestTask;
	}
	final ObjectRequestTask objectRequestTask;
}
