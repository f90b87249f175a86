/*
 * Horizontal row for one TaskStep: a single-line label, cut with an ellipsis at the end, takes all
 * spare width, and a fixed-size button sits at the right. The button's clicks go to a
 * TaskGuideClickListener for the step's index. setState fills the label from the step's title and
 * restyles the button for the state it finds in StateSwitchMap, so the state numbering there and
 * in the switch cases here must agree.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.open.TaskGuide;

/**
 * PG运营引导的单个任务所对应的的View
 *
 */
public final class TaskGuideItemView
        extends LinearLayout
{
    final TaskGuide guide;
    private TextView label;
    private Button button;
    private TaskStep item;

    public TaskGuideItemView(TaskGuide taskGuide, Context context, TaskStep item)
    {
        super(context);
        this.guide = taskGuide;
        this.item = item;
        setOrientation(HORIZONTAL);
        this.label = new TextView(TaskGuide.f(taskGuide));
        this.label.setTextColor(Color.rgb(255, 255, 255));
        this.label.setTextSize(15.0F);
        this.label.setShadowLayer(1.0F, 1.0F, 1.0F, Color.rgb(242, 211, 199));
        this.label.setGravity(Gravity.LEFT);
        this.label.setEllipsize(TextUtils.TruncateAt.END);
        this.label.setIncludeFontPadding(false);
        this.label.setSingleLine(true);
        // Width 0 with weight 1 makes the label fill whatever the button leaves; -2 is
        // WRAP_CONTENT for the height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, -2);
        params.weight = 1.0F;
        params.leftMargin = TaskGuide.d(taskGuide, 4);
        addView(this.label, params);
        this.button = new Button(TaskGuide.f(taskGuide));
        this.button.setPadding(0, 0, 0, 0);
        this.button.setTextSize(16.0F);
        this.button.setTextColor(Color.rgb(255, 255, 255));
        this.button.setShadowLayer(1.0F, 1.0F, 1.0F, Color.rgb(242, 211, 199));
        this.button.setIncludeFontPadding(false);
        this.button.setOnClickListener(new TaskGuideClickListener(taskGuide, this.item.index));
        // Width and height come from TaskGuide.a() and TaskGuide.b(), each passed through
        // TaskGuide.d, the same call that gives the margins here.
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(TaskGuide.d(taskGuide, TaskGuide.a()), TaskGuide.d(taskGuide, TaskGuide.b()));
        buttonParams.leftMargin = TaskGuide.d(taskGuide, 2);
        buttonParams.rightMargin = TaskGuide.d(taskGuide, 8);
        addView(this.button, buttonParams);
    }

    public final void setState(int state)
    {
        // A null or empty title keeps whatever text the label already has.
        if (!TextUtils.isEmpty(this.item.title))
            this.label.setText(this.item.title);
        // The lookup uses state - 1, so a state below 1 or past the table throws
        // ArrayIndexOutOfBoundsException; for example, CLAIMING maps to case 3, and an unmapped
        // state gives 0 and changes nothing.
        switch (StateSwitchMap.stateMap[(state - 1)])
        {
            default:
                break;
            // INIT only disables the button and leaves its text and background as they were.
            case 1:
                this.button.setEnabled(false);
                return;
            case 2:
                // For AVAILABLE, status 1 shows statusText as disabled yellow text with no
                // background, status 2 shows an enabled button with TaskGuide.l's drawable, and
                // any other status leaves the button unchanged.
                if (this.item.status == 1)
                {
                    this.button.setText(this.item.statusText);
                    this.button.setBackgroundDrawable(null);
                    this.button.setTextColor(Color.rgb(255, 246, 0));
                    this.button.setEnabled(false);
                    return;
                }
                if (this.item.status == 2)
                {
                    this.button.setText("领取奖励");
                    this.button.setTextColor(Color.rgb(255, 255, 255));
                    this.button.setBackgroundDrawable(TaskGuide.l(this.guide));
                    this.button.setEnabled(true);
                    return;
                }
                break;
            // CLAIMING shows a waiting label and disables the button, so a second click cannot be
            // made while the request runs.
            case 3:
                this.button.setText("领取中...");
                this.button.setEnabled(false);
                return;
            // CLAIMED swaps in TaskGuide.m's drawable and keeps the button disabled for good.
            case 4:
                this.button.setText("已领取");
                this.button.setBackgroundDrawable(TaskGuide.m(this.guide));
                this.button.setEnabled(false);
                return;
        }
    }
}
