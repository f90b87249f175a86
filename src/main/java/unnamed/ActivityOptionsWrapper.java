/*
 * Adapts an ActivityOptionsHolder to the ActivityOptionsCompat API by forwarding toBundle and
 * update to the options object that the holder carries.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;

public final class
    ActivityOptionsWrapper
	extends ActivityOptionsCompat
{
    private final ActivityOptionsHolder options;

	public ActivityOptionsWrapper(
            ActivityOptionsHolder o) {
		this.options = o;
	}

	@Override
	public final Bundle toBundle() {
		return this.options.options.toBundle();
	}

	@Override
	public final void update(
            ActivityOptionsCompat baseOptions) {
		// Only another wrapper can be merged in; any other ActivityOptionsCompat, null included,
		// fails the instanceof test and is ignored without error.
		if(baseOptions instanceof ActivityOptionsWrapper) {
			ActivityOptionsWrapper o = (ActivityOptionsWrapper) baseOptions;
			ActivityOptionsHolder holder = this.options;
            ActivityOptionsHolder optionsHolder = o.options;
            holder.options.update(optionsHolder.options);
		}
	}
}
