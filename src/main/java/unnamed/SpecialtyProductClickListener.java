/*
 * Opens product details for the clicked row of the specialty zone list. It passes the product's id
 * and two boolean extras, NotFromMerchant and FromSpecialty, both set to true.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.peldetra.entity.Product;
import com.peldetra.page.ProductInfoActivity;
import com.peldetra.page.SpecialtyZoneActivity;

public final class SpecialtyProductClickListener implements AdapterView.OnItemClickListener {
    final SpecialtyZoneActivity activity;

    private SpecialtyProductClickListener(SpecialtyZoneActivity activity) {
        this.activity = activity;
    }

    /**
     * The byte argument is ignored; it only selects this public constructor over the private one.
     */
    public SpecialtyProductClickListener(SpecialtyZoneActivity activity, byte unused) {
        this(activity);
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long rowId) {
        long productId = ((Product) SpecialtyZoneActivity.getProducts(activity).get(position)).getId();
        Intent intent = new Intent(activity, ProductInfoActivity.class);
        intent.putExtra("id", productId);
        intent.putExtra("NotFromMerchant", true);
        intent.putExtra("FromSpecialty", true);
        activity.startActivity(intent);
    }
}
