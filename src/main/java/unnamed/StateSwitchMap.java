/*
 * Lookup table filled once at class load: entry state - 1 holds 1 for INIT, 2 for AVAILABLE, 3 for
 * CLAIMING and 4 for CLAIMED. Entries never assigned stay 0 and fall to the default branch of
 * TaskGuideItemView.setState. Each assignment catches NoSuchFieldError, so a missing constant
 * skips that entry and does not fail class init.
 */
package unnamed;

/**
 * Maps each task state to the case used by the switch in TaskGuideItemView.
 */
public final class StateSwitchMap
{
    static final int[] stateMap = new int[TaskState.values().length];

    static
    {
        try
        {
            stateMap[TaskState.INIT - 1] = 1;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            stateMap[TaskState.AVAILABLE - 1] = 2;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            stateMap[TaskState.CLAIMING - 1] = 3;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            stateMap[TaskState.CLAIMED - 1] = 4;
        }
        catch (NoSuchFieldError e)
        {
        }
    }
}
