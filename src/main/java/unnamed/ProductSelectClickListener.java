package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.peldetra.R;
import com.peldetra.entity.Product;

/**
 * Toggles a favourite product's selection and redraws its check image at once.
 */
final class ProductSelectClickListener implements View.OnClickListener {
	final Product product;

	ProductSelectClickListener(Product product) {
		this.product = product;
	}

	@Override
	public void onClick(View v) {
		product.setIsSelect(!product.isSelect());
		((ImageView) v).setImageResource(product.isSelect() ? R.drawable.ic_checked : R.drawable.ic_uncheck);
	}
}
