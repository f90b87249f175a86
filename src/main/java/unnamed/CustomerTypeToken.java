/*
 * Gson TypeToken subclass that preserves ResultEntity<List<CustomerTypeInfo>> at runtime;
 * CustomerTypeTask calls getType() on a fresh instance for each response it parses.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.peldetra.entity.CustomerTypeInfo;
import com.peldetra.entity.ResultEntity;

import java.util.List;

/**
 * 类描述：客户类型列表
 */
final class CustomerTypeToken extends TypeToken<ResultEntity<List<CustomerTypeInfo>>> {
    CustomerTypeToken(CustomerTypeTask customerTypeTask) {
        this.customerTypeTask = customerTypeTask;
    }
    final CustomerTypeTask customerTypeTask;
}
