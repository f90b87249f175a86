/*
 * Opens a share sheet when the promotions page's right button is pressed. It inflates a fresh
 * share popup layout on every click and routes all five option rows to the activity's single
 * right-click listener. It then shows the popup at the bottom of the screen through the activity's
 * popup factory.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;

import com.peldetra.R;
import com.peldetra.page.PromotionsWebViewActivity;

/**
 * 主窗口，分享按钮
 */
public final class PromotionsRightButtonListener implements android.view.View.OnClickListener
{
	final PromotionsWebViewActivity activity;

	public PromotionsRightButtonListener(final PromotionsWebViewActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view)
	{
		// Inflated with a null parent, so the layout root's own size parameters are not applied;
		// width and height come from the showScreenBottom arguments.
		View  popupView = LayoutInflater.from(activity).inflate(R.layout.popup_share1,null);
        LinearLayout roLayout1 = (LinearLayout)popupView.findViewById(R.id.linear_1);
        LinearLayout roLayout2 = (LinearLayout)popupView.findViewById(R.id.linear_2);
        LinearLayout roLayout3 = (LinearLayout)popupView.findViewById(R.id.linear_3);
        LinearLayout roLayout4 = (LinearLayout)popupView.findViewById(R.id.linear_4);
        LinearLayout roLayout5 = (LinearLayout)popupView.findViewById(R.id.linear_5);
        
        roLayout1.setOnClickListener(activity.rightClickListener);
        roLayout2.setOnClickListener(activity.rightClickListener);
        roLayout3.setOnClickListener(activity.rightClickListener);
        roLayout4.setOnClickListener(activity.rightClickListener);
        roLayout5.setOnClickListener(activity.rightClickListener);
        activity.popupWindowFactory.showScreenBottom(activity.rightImage, //anchor 
        		popupView, 
        		LayoutParams.MATCH_PARENT, //width 
        		LayoutParams.WRAP_CONTENT, //height
        		0, 
        		0);
	}
};
