/*
 * Toggles the right-hand text view of AddressListActivity between edit and done states, then
 * notifies the adapter so the rows redraw for the new state.
 */
package unnamed;

import android.view.View;

import com.peldetra.page.AddressListActivity;

/** 编辑开关点击监听器 */
public final class EditToggleClickListener implements View.OnClickListener {
	
	public EditToggleClickListener (AddressListActivity act) {
		activity = act;
	}
	
	private final AddressListActivity activity;

	@Override
	public final void onClick(View v) {
		// Only the exact text 编辑 switches to edit mode, with the string tag true; any other text
		// restores 编辑 with the tag false.
		if (AddressListActivity.getRightTextView(activity).getText().toString().equals("编辑")) {
			AddressListActivity.getRightTextView(activity).setTag("true");
			AddressListActivity.getRightTextView(activity).setText("完成");
		} else {
			AddressListActivity.getRightTextView(activity).setTag("false");
			AddressListActivity.getRightTextView(activity).setText("编辑");
		}
		AddressListActivity.getAdapter(activity).notifyDataSetChanged();
	}

}
