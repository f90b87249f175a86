/*
 * Gson TypeToken subclass that captures ResultEntity<Void> for VoidRequestTask; it has the same
 * type as LoginVoidToken.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.peldetra.entity.ResultEntity;

/**
 * 类描述：data字段为空的结果类型
 */
final class VoidRequestToken extends TypeToken<ResultEntity<Void>> {

    VoidRequestToken(VoidRequestTask voidRequestTask) {
        this.voidRequestTask = voidRequestTask;
    }
    final VoidRequestTask voidRequestTask;
}
