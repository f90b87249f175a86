/*
 * Maps each OrderListActivity.State constant, by its ordinal, to a fixed case number from 1 to 5
 * for use as a switch key.
 */
package unnamed;

import com.peldetra.page.OrderListActivity;

/** 
 * 订单状态枚举到 switch 分支序号的映射
 */
public final class OrderStateSwitchMap {

	/**
	 * Sized to the enum's constant count; any constant not set in the static block keeps 0.
	 */
	static final int[] $SwitchMap$com$jfb315$page$OrderListActivity$State = new int[OrderListActivity.State.values().length];

	static {
		// Each NoSuchFieldError catch lets the table still build if a named constant is absent
		// from State.
		try {
			$SwitchMap$com$jfb315$page$OrderListActivity$State[OrderListActivity.State.created.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$jfb315$page$OrderListActivity$State[OrderListActivity.State.closed.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$jfb315$page$OrderListActivity$State[OrderListActivity.State.payed.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$jfb315$page$OrderListActivity$State[OrderListActivity.State.deliveryed.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$jfb315$page$OrderListActivity$State[OrderListActivity.State.finished.ordinal()] = 5;
		} catch (NoSuchFieldError e) {}
	}
}
