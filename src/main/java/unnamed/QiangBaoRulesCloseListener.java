/*
 * Forwards a click on the rules view's close control to the rules listener's close(). It does
 * nothing when no listener is set, and it does not hide the view itself.
 */
package unnamed;

import android.view.View;

import com.peldetra.view.QiangBaoRulesView;

/**
 * QiangBaoRulesView.java
 * 点击关闭时的 处理
 *
 */
public final class QiangBaoRulesCloseListener implements View.OnClickListener {
	
	// 抢宝规则View、外部类 QiangBaoRulesView
	private final QiangBaoRulesView rulesView;
	
	public QiangBaoRulesCloseListener(QiangBaoRulesView rulesView) {
		this.rulesView = rulesView;
	}

	@Override
	public final void onClick(View v) {
		if (QiangBaoRulesView.getRulesListener(rulesView) != null) {
			QiangBaoRulesView.getRulesListener(rulesView).close();
		}
	}


}
