/*
 * Receives the result of the point update sent by ShareClickListener and ignores both success and
 * failure.
 */
package unnamed;

import com.peldetra.manager.AsyncTaskCallBack;

final class PointCallback implements AsyncTaskCallBack {

	final ShareClickListener parent;

	PointCallback(ShareClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void Success(Object info) {

	}

	@Override
	public void Exception(String text) {

	}

}
