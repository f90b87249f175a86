/*
 * Maps each loading layout State, by its ordinal, to a fixed case number from 1 to 5 for switch
 * statements over State.
 */
package unnamed;

import com.peldetra.view.refreshext.ILoadingLayout.State;

/**
 * 刷新状态 到 switch 分支序号 的映射
 *
 */
public final class RefreshStateOrdinalMap {

    /**
     * Sized by the current enum so every ordinal has a slot; unlisted states stay 0, and each try
     * lets a missing constant skip its entry instead of failing class setup.
     */
    public static final int[] STATE_SWITCH_MAP = new int[State.values().length];

    static {
        try {
            STATE_SWITCH_MAP[State.RESET.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            STATE_SWITCH_MAP[State.RELEASE_TO_REFRESH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            STATE_SWITCH_MAP[State.PULL_TO_REFRESH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            STATE_SWITCH_MAP[State.REFRESHING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            STATE_SWITCH_MAP[State.NO_MORE_DATA.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
    }
}
