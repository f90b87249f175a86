package com.peldetra.view.refreshext;

/**
 * 刷新头/加载尾的布局接口
 */
public interface ILoadingLayout
{
	/**
	 * 刷新状态
	 */
	enum State
	{
		RESET,// 初始
		RELEASE_TO_REFRESH,// 拉够了，松开刷新
		PULL_TO_REFRESH,// 拉动中
		REFRESHING,// 刷新中
		NO_MORE_DATA,// 没有更多数据
	}

	void setState(State state);

	State getState();

	/**
	 * 内容高度：拉过这个距离后松开即刷新
	 */
	int getContentSize();

	/**
	 * @param scale how far it is pulled, 1 being the content size
	 */
	void onPull(float scale);
}
