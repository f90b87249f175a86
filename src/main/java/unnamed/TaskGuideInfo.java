/*
 * Plain holder for a title, a description and an array of TaskStep, with no logic.
 */
package unnamed;

public final class TaskGuideInfo
{
    public String title;
    public TaskStep[] steps;
    String description;

    TaskGuideInfo()
    {
    }
}
