/*
 * Click handler for a row's delete icon, holding that row's AddressInfo. It only asks for
 * confirmation, passing itself to DeleteConfirmListener so the confirm step can reach both the
 * activity and the address.
 */
package unnamed;

import android.view.View;

import com.peldetra.entity.AddressInfo;
import com.peldetra.page.AddressListActivity;

final class DeleteClickListener implements View.OnClickListener {
    final AddressListItemView owner;
    final AddressInfo info;

    DeleteClickListener(AddressListItemView addressListItemView,
                        AddressInfo info) {
        this.owner = addressListItemView;
        this.info = info;
    }

    @Override
    public final void onClick(View paramView) {
        AddressListActivity.getDialogManager(this.owner.activity)
                .showVerifyDialog(this.owner.activity, "提示",
                        "您确定要删除该地址信息吗?", new DeleteConfirmListener(this), null);
    }
}
