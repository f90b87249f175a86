package unnamed;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.adapter.Adapter.IHandlerView;
import com.peldetra.adapter.Adapter.ViewHolder;
import com.peldetra.app.SystemApplication;
import com.peldetra.entity.Product;
import com.peldetra.page.ProductInfoActivity;
import com.peldetra.utils.CommonUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Binds one related-product row. position indexes products (activity.relatedProducts unless given).
 */
public final class RecommendProductViewHandler implements IHandlerView {
    /**
     * The activity supplies the binding context for the row views.
     */
    final ProductInfoActivity activity;
    /**
     * Held by reference. With the default constructor, items added to relatedProducts later are
     * shown without building a new handler.
     */
    final List<Product> products;

    /**
     * Defaults to the activity's related-products list.
     */
    public RecommendProductViewHandler(ProductInfoActivity activity) {
        this(activity, activity.relatedProducts);
    }

    /**
     * Lets any product list be bound through the same row layout, such as the activity's other
     * list.
     */
    public RecommendProductViewHandler(ProductInfoActivity activity, List<Product> products) {
        this.activity = activity;
        this.products = products;
    }

    /**
     * Looks up views through ViewHolder.get on the recycled row, then fills the image, name, price
     * and sales count for products[position].
     */
    @Override
    public final View getView(int position, View convertView) {
        Product product = products.get(position);
        ImageView imageView = (ImageView) ViewHolder.get(convertView, R.id.listview_image);
        TextView productName = (TextView) ViewHolder.get(convertView, R.id.listview_text);
        TextView productPrice = (TextView) ViewHolder.get(convertView, R.id.wine_price);
        TextView productStandardPrice = (TextView) ViewHolder.get(convertView, R.id.standard_price);
        // setFlags replaces the paint's flags with strike-through alone, so the standard price is
        // drawn crossed out.
        productStandardPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        TextView productSale = (TextView) ViewHolder.get(convertView, R.id.topSaleNum);
        // The image loads asynchronously with the app's shared display options.
        ImageLoader.getInstance().displayImage(product.getGoodsImages(), imageView, SystemApplication.displayOptions);
        productName.setText(product.getGoodsName());
        // The price is decimal-formatted with the yuan sign appended; the sales count gets a
        // prefix label.
        productPrice.setText(CommonUtil.decimalFormat(product.getBuyPrice()) + "元");
        productSale.setText("已售" + product.getVirtualBuy());
        return convertView;
    }
}
