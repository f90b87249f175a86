/*
 * Holds one ActivityOptions instance in a final field that code in the same package can read.
 */
package unnamed;

import android.app.ActivityOptions;

public final class ActivityOptionsHolder {

	public ActivityOptionsHolder(ActivityOptions options) {
		this.options = options;
	}

	final ActivityOptions options;

}
