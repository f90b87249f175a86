/*
 * Gson TypeToken subclass that preserves ResultEntity<List<Product>> at runtime, so
 * ProductListTask can pass the full generic Type to JsonParser.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.peldetra.entity.Product;
import com.peldetra.entity.ResultEntity;

import java.util.List;

/**
 * 类描述：商品列表的结果类型
 */
final class ProductListToken extends TypeToken<ResultEntity<List<Product>>> {

    ProductListToken(ProductListTask productListTask) {
        this.productListTask = productListTask;
    }
    final ProductListTask productListTask;
}
