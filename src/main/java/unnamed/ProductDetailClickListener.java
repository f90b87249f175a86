package unnamed;

import android.content.Intent;
import android.view.View;

import com.peldetra.entity.Product;
import com.peldetra.page.ProductInfoActivity;

/**
 * Opens the product page of a favourite, as other product lists outside a merchant page do.
 */
final class ProductDetailClickListener implements View.OnClickListener {
	final CollectProductAdapter adapter;
	final Product product;

	ProductDetailClickListener(CollectProductAdapter adapter, Product product) {
		this.adapter = adapter;
		this.product = product;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.fragment.activity, ProductInfoActivity.class);
		intent.putExtra("id", product.getId());
		intent.putExtra("NotFromMerchant", true);
		adapter.fragment.activity.startActivity(intent);
	}
}
