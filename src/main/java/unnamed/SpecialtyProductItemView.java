/*
 * Binds one product row of the specialty zone list from the activity's product list at the given
 * position. The picture is loaded by the universal image loader using the shared
 * SystemApplication.displayOptions. Name, title, pension note, price and sales count go into child
 * views found through ViewHolder.
 */
package unnamed;

import com.peldetra.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldetra.adapter.Adapter.IHandlerView;
import com.peldetra.adapter.Adapter.ViewHolder;
import com.peldetra.app.SystemApplication;
import com.peldetra.entity.Product;
import com.peldetra.page.SpecialtyZoneActivity;
import com.peldetra.utils.CommonUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

public final class SpecialtyProductItemView
    implements IHandlerView
{

    public SpecialtyProductItemView(SpecialtyZoneActivity specialtyzoneactivity)
    {
        activity = specialtyzoneactivity;
    }

    @Override
    public final View getView(int i, View view)
    {
        // The list is fetched through the activity's static accessor, and its entry is cast to
        // Product.
        Product product = (Product)SpecialtyZoneActivity.getProducts(activity).get(i);
        // A null entry returns the view without touching any of its children.
        if(product != null)
        {
            // Besides the image, name and title, the row shows the price formatted by
            // CommonUtil.decimalFormat and the virtual sales count, each after a fixed prefix.
            ImageView imageview = (ImageView)ViewHolder.get(view, R.id.iv_photo);
            ImageLoader.getInstance().displayImage(product.getGoodsImages(), imageview, SystemApplication.displayOptions);
            ((TextView)ViewHolder.get(view, R.id.tv_name)).setText(product.getGoodsName());
            ((TextView)ViewHolder.get(view, R.id.tv_title)).setText(product.getGoodsTitle());
            TextView textview = (TextView)ViewHolder.get(view, R.id.tv_pension);
            // A missing pension value hides the label with INVISIBLE, which keeps its space;
            // otherwise the label is shown with a fixed prefix and CommonUtil.decimalFormatD.
            if(product.getBuyPension() != null)
            {
                textview.setVisibility(View.VISIBLE);
                textview.setText((new StringBuilder("\u8d60\u517b\u8001\u91d1 ")).append(CommonUtil.decimalFormatD(product.getBuyPension())).toString());
            } else
            {
                textview.setVisibility(View.INVISIBLE);
            }
            ((TextView)ViewHolder.get(view, R.id.tv_sale_price)).setText((new StringBuilder("\u00a5 ")).append(CommonUtil.decimalFormat(product.getBuyPrice())).toString());
            ((TextView)ViewHolder.get(view, R.id.tv_sales)).setText((new StringBuilder("\u5DF2\u552E: ")).append(String.valueOf(product.getVirtualBuy())).toString());
        }
        return view;
    }

    final SpecialtyZoneActivity activity;
}
