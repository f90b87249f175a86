/*
 * User centre screen that switches between a logged-out layout and a logged-in layout depending on
 * whether CacheUtil.userInfo is set. updateUserView does that switch, fills in the name and card
 * number, and starts a pension-total request whose callback gets this activity. It runs from
 * onCreate, onResume and onActivityResult. Taps open the member screens only when logged in;
 * otherwise only the login button does anything. Tapping the avatar opens an image picker in crop
 * mode, and the cropped bitmap is shown as a circle. Picker listeners are registered on the
 * AndroidImagePicker singleton and removed in onDestroy.
 */
package com.peldetra.page;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.app.SystemApplication;
import com.peldetra.manager.UserManager;
import com.peldetra.sys.CacheUtil;
import com.peldetra.sys.Environment;
import com.peldetra.utils.PopupWindowFactory;
import com.peldetra.utils.ToastUtils;
import com.peldetra.view.LoginView;
import com.pizidea.imagepicker.AndroidImagePicker;
import com.pizidea.imagepicker.AndroidImagePicker.OnImageCropCompleteListener;
import com.pizidea.imagepicker.AndroidImagePicker.OnImagePickCompleteListener;
import com.pizidea.imagepicker.AndroidImagePicker.OnPictureTakeCompleteListener;
import com.pizidea.imagepicker.bean.ImageItem;

import java.util.List;

import unnamed.RegisterClickListener;
import unnamed.LoginPopupHandler;
import unnamed.PensionTotalCallback;

/**
 * 用户中心
 */
public class UserCentralInfo extends BaseActivity implements OnClickListener ,OnImageCropCompleteListener,OnImagePickCompleteListener,OnPictureTakeCompleteListener{
	
	/*---未登录状态---*/ 
	LinearLayout loginLayout;
	TextView loginButton;
	TextView loginHint;
	
	/*---已登录状态---*/
	RelativeLayout userInfoLayout;
	TextView cardNoText;
	TextView pointsText;
	
	/**
	 * Public so the pension-total callback can write the fetched balance; while logged out this
	 * screen shows "0.00".
	 */
	public TextView balanceText;
	
	RelativeLayout userInfoEntry;		// 用户信息入口
	TextView nameText;					// 用户名
	private ImageView avatarView;		// 用户头像
	
	LinearLayout orderLayout ,myYljLayout,unopenedLayout ,unopenedLayout2,reviewLayout ,collectLayout ,prizeLayout;
	ImageView qrCodeView;
	
	/**
	 * Request code for the crop picker; no result branch handles it here, since the cropped image
	 * arrives through onImageCropComplete.
	 */
	private final int cropRequestCode = 0x59B;

	public PopupWindowFactory popupFactory = new PopupWindowFactory();
	
	/**
	 * Has the same value as the code used for UserInfoActivity, so returning from either login or
	 * the profile screen triggers the refresh in onActivityResult.
	 */
	final int loginRequestCode = 1;
	
	LoginView.IHandlerClick clickHandler = new LoginPopupHandler(this);

	// 供外部回调刷新用户视图
	public static void refreshUserView(UserCentralInfo info) {
		// Lets code outside the class, such as callbacks holding this activity, call the private
		// updateUserView.
		info.updateUserView();
	}
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_user);

		loginHint = (TextView) $(R.id.mine_sign_login_tv);
		loginLayout = (LinearLayout) $(R.id.mine_user_login_ll_root);
		loginButton = (TextView) $(R.id.mine_user_login_bt);
		
		userInfoLayout = (RelativeLayout) $(R.id.user_info_ll);
		cardNoText = (TextView) $(R.id.mine_user_avatar_cardno);
		nameText = (TextView) $(R.id.mine_user_name_textview);
		userInfoEntry = (RelativeLayout) $(R.id.mine_user_layout);
		avatarView = (ImageView) $(R.id.user_info_avatar_iv);
		
		orderLayout = (LinearLayout) $(R.id.user_info_order_ll);
		
		myYljLayout = (LinearLayout) $(R.id.user_info_my_yinlianjie_ll);
		
		reviewLayout = (LinearLayout) $(R.id.mine_review_ll);
		collectLayout = (LinearLayout) $(R.id.mine_collect_ll);
		unopenedLayout = (LinearLayout) $(R.id.mine_menber_ll);
		prizeLayout = (LinearLayout) $(R.id.mine_my_prize_ll);
		unopenedLayout2 = (LinearLayout) $(R.id.mine_client_ll);
		
		qrCodeView = (ImageView) $(R.id.mine_sign_image);
		
		pointsText = (TextView) $(R.id.mine_user_avatar_points);
		
		balanceText = (TextView)$(R.id.tv_user_balance);
		
		loginHint.setOnClickListener(new RegisterClickListener(this));
		loginButton.setOnClickListener(this);
		
		userInfoEntry.setOnClickListener(this);
		orderLayout.setOnClickListener(this);
		myYljLayout.setOnClickListener(this);
		reviewLayout.setOnClickListener(this);
		collectLayout.setOnClickListener(this);
		unopenedLayout.setOnClickListener(this);
		prizeLayout.setOnClickListener(this);
		unopenedLayout2.setOnClickListener(this);
		
		qrCodeView.setOnClickListener(this);
		avatarView.setOnClickListener(this);
		
		// 裁减监听
		AndroidImagePicker.getInstance().addOnImageCropCompleteListener(this);
		
		// On first launch the view is refreshed here and again in onResume, so two pension-total
		// requests are started.
		updateUserView();
	}
	
	@Override
	protected void onResume() {
		updateUserView();
		super.onResume();
	}	

	/*
	 * 获取用户信息更新视图 
	 */
	private void updateUserView() {
		// Both branches set every layout's visibility explicitly, so logging in or out between
		// visits is shown correctly on the next refresh.
		if (CacheUtil.userInfo != null) {
			loginLayout.setVisibility(View.GONE);
			userInfoLayout.setVisibility(View.VISIBLE);
			// Only an empty-string name shows the unverified-member label; any other value,
			// including null, is passed straight to setText.
			if("".equals(CacheUtil.userInfo.getmName())){ 
				nameText.setText("未认证会员");
			}else{
				nameText.setText(CacheUtil.userInfo.getmName()); 
			}
			
			cardNoText.setText("卡号：" + CacheUtil.userInfo.getcId());
			loginHint.setVisibility(View.GONE);
			// Points are reset to "0" in both branches.
			pointsText.setText("0");
				/*---获取养老金总数---*/
				CacheUtil.userInfo.getmId();
				PensionTotalCallback callback = new PensionTotalCallback(this);
				// The total is fetched over the network with the user's token; the callback
				// receives this activity and writes the result after the request finishes.
				UserManager.netGetPensionTotal(CacheUtil.userInfo.getToken(), callback);
		} else {
			loginLayout.setVisibility(View.VISIBLE);
			userInfoLayout.setVisibility(View.GONE);
			loginHint.setVisibility(View.VISIBLE);
			pointsText.setText("0");
			balanceText.setText("0.00");
		}
	}
	
	@Override
	public void onClick(View v) {
		// Same 500 ms debounce on the shared SystemApplication.mLastClickTime as the other
		// screens.
		if (SystemClock.elapsedRealtime() - SystemApplication.mLastClickTime >= 500) {
			SystemApplication.mLastClickTime = SystemClock.elapsedRealtime();
		} else {
			return;
		}

		// When logged out, any tap other than the login button only shows a "please log in first"
		// toast.
		if (CacheUtil.userInfo != null) {
			
			if (userInfoEntry == v) {
				// Started for a result with code 1, so coming back from the profile screen
				// refreshes the name and card number shown here.
				startActivityForResult(new Intent(this, UserInfoActivity.class), 1);
				
			} else if (orderLayout == v) {
				startActivity(new Intent(this, OrderListActivity.class));
				
			} else if (myYljLayout == v) {
				startActivity(new Intent(this, UserMyYLJActivity.class));
				
			} else if (reviewLayout == v) {
				startActivity(new Intent(this, UserReviewActivity.class));
				
			} else if (collectLayout == v) {
				startActivity(new Intent(this, UserCollectActivity.class));
				
			} else if (prizeLayout == v) {	
				Intent mMyPrizeIntent = new Intent(this,PromotionsWebViewActivity.class);
				mMyPrizeIntent.putExtra("title", "我的奖品");
				// The prize page URL carries the user's mId as the m query parameter.
				mMyPrizeIntent.putExtra("url", Environment.SERVER_AND_PORT_PAGE + "/Prize/MyPrize.aspx?m=" + CacheUtil.userInfo.getmId());
				startActivity(mMyPrizeIntent);
				
			} else if (unopenedLayout == v) {
				ToastUtils.show(this, "功能暂未开通!");
				
			} else if(unopenedLayout2 ==v){
				ToastUtils.show(this, "该功能暂未开通，敬请期待！");
			}else if (qrCodeView == v) {
				startActivity(new Intent(this, UserInfoQRCodesActivity.class));
				
			} else if (avatarView == v) {
				// Configures the singleton picker before launching: select mode 0 with the camera
				// option shown, plus the isCrop extra so the chosen image goes through cropping.
				AndroidImagePicker.getInstance().setSelectMode(0);
				AndroidImagePicker.getInstance().setShouldShowCamera(true);
				Intent intent = new Intent(this, ImagesGridActivity.class);
				intent.putExtra("isCrop", true);
				startActivityForResult(intent, cropRequestCode);
			}
		} else {
			if (loginButton == v) {
				startActivityForResult(new Intent(this, LoginActivity.class), loginRequestCode);
			} else {
				ToastUtils.show(this, "请先登录");
			}
		}
	}


	// 裁减回调
	@Override
	public void onImageCropComplete(Bitmap bmp, float ratio) {
		// The cropped bitmap is masked to a circle before display; the ratio argument is not used.
		avatarView.setImageDrawable(new BitmapDrawable(getCircleBitmap(bmp)));
	}
	
	/**
	 * Draws an anti-aliased oval filling the bitmap's bounds, then draws the source with SRC_IN so
	 * only pixels inside the oval are kept. A 200×200 input gives a circle, while a 200×100 input
	 * gives a 200-wide, 100-tall ellipse with transparent corners.
	 */
	public static Bitmap getCircleBitmap(Bitmap bitmap) {   
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),Bitmap.Config.ARGB_8888);   
		Canvas canvas = new Canvas(output);   
		final Paint paint = new Paint();   
		final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());   
		final RectF rectF = new RectF(rect);   

		paint.setAntiAlias(true);   
		paint.setFilterBitmap(true);
		canvas.drawOval(rectF, paint);   
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));   
		canvas.drawBitmap(bitmap, rect, rectF, paint);   
		return output;   
	}
	
	@Override
	public void onImagePickComplete(List<ImageItem> items) {
	}
	
	@Override
	public void onPictureTakeComplete(String thumbnailPath) {
	}
	

	/**
	 * Removes all three listeners from the singleton picker so it no longer calls back into this
	 * activity after it is destroyed.
	 */
	@Override
	protected void onDestroy() {
		AndroidImagePicker.getInstance().deleteOnImagePickCompleteListener(this);
		AndroidImagePicker.getInstance().removeOnImageCropCompleteListener(this);
		AndroidImagePicker.getInstance().deleteOnPictureTakeCompleteListener(this);
		super.onDestroy();
	}
	
	/**
	 * The pick and photo listeners are set each time fragments resume, whereas the crop listener
	 * is added once in onCreate.
	 */
	@Override
	protected void onResumeFragments() {
		/*---设置拍照监听---*/
		AndroidImagePicker.getInstance().setOnPictureTakeCompleteListener(this);
		/*---设置图片选着监听---*/
		AndroidImagePicker.getInstance().setOnImagePickCompleteListener(this);
		super.onResumeFragments();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1) {
			updateUserView();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Returns false without calling super, so the inherited key-up handling is skipped and the
	 * event is reported as not handled.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return false;
	}
}
