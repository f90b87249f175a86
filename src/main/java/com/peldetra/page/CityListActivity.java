/*
 * Shows the list of cities held by the CityInfoManager component, with a side index bar. When the
 * manager has no cities it shows only the empty text. Otherwise it starts a one-off background
 * thread and hands this activity to a CityListLoader posted there. The public fields and the
 * static get/set pairs give outside code read and write access to the shared city names, ids,
 * groups and section indexes, plus the list view, adapter, index bar and overlay text. The handler
 * is created with this activity as soon as the instance exists.
 */
package com.peldetra.page;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.adapter.CityAdapter;
import com.peldetra.entity.CityInfo;
import com.peldetra.manager.CityInfoManager;
import com.peldetra.sys.ComponentEngine;
import com.peldetra.utils.ScreenInfo;
import com.peldetra.view.BladeView;
import com.peldetra.view.HeaderBarView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.CityListHandler;
import unnamed.CityListLoader;

public class CityListActivity extends BaseActivity {

	public List<CityInfo> cityInfoList;

	public ArrayList<String> cityNames;
	public ArrayList<Integer> cityIds;
	public Map<String, List<CityInfo>> cityGroups;
	private Map<String, Integer> sectionIndexes;

	/**
	 * Built during construction, before onCreate runs, and given this activity.
	 */
	public Handler handler = new CityListHandler(this);

	private CityInfoManager cityInfoManager;

	private HeaderBarView headerBar;
	private View listContainer;
	private TextView emptyText;

	public ListView listView;
	public TextView overlayText;
	public BladeView bladeView;
	public CityAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_city_list);

		cityInfoManager = ComponentEngine.getInstance().getComponent(
				CityInfoManager.class);

		headerBar = (HeaderBarView) findViewById(R.id.chooseCityBar);
		headerBar.showTitleStyle();
		headerBar.setTitle("选择城市");
		// The extra defaults to false, so callers that do not send "chooseCity" get a visible left
		// button.
		if (getIntent().getBooleanExtra("chooseCity", false)) {
			headerBar.hideLeftButton();
		} else {
			headerBar.showLeftButton();
		}
		listContainer = findViewById(R.id.chooseCityContainer);
		listView = (ListView) findViewById(R.id.cityList);
		bladeView = (BladeView) findViewById(R.id.cityIndex);
		ScreenInfo screenInfo = new ScreenInfo(this);
		// Integer division runs before the multiply, so a 1920-pixel height gives 1920/100 = 19,
		// times 3 = 57; any height from 1900 to 1999 gives the same 57.
		bladeView.singleHeight = screenInfo.getHeight() / 100 * 3;
		overlayText = (TextView) findViewById(R.id.cityOverlay);
		emptyText = (TextView) findViewById(R.id.emptyText);

		cityInfoList = cityInfoManager.getCityInfoList();
		// Null and empty lists are handled the same way, so the index bar is only made visible
		// when there is data to group.
		if (cityInfoList == null || cityInfoList.size() == 0) {
			emptyText.setVisibility(View.VISIBLE);
			// Looks up the same view already held in listContainer.
			findViewById(R.id.chooseCityContainer).setVisibility(View.GONE);
		} else {
			bladeView.setVisibility(View.VISIBLE);
			// Group the city data on a background thread
			HandlerThread thread = new HandlerThread("LoadData");
			// The thread must be started before getLooper() can hand back its looper for the
			// Handler.
			thread.start();
			new Handler(thread.getLooper()).post(new CityListLoader(this, (byte) 0));
			// quitSafely lets messages already in the queue, including the loader just posted, run
			// before the looper stops, so the thread ends by itself once loading is done.
			thread.quitSafely();
		}

	}

	/**
	 * The static accessors read the activity's fields directly and return null until those fields
	 * have been set.
	 */
	public static CityInfoManager getCityInfoManager(CityListActivity activity) {
		return activity.cityInfoManager;
	}

	public static List<CityInfo> getCityInfoList(CityListActivity activity) {
		return activity.cityInfoList;
	}

	public static CityAdapter getAdapter(CityListActivity activity) {
		return activity.adapter;
	}

	public static ListView getListView(CityListActivity activity) {
		return activity.listView;
	}

	public static ArrayList<String> getCityNames(CityListActivity activity) {
		return activity.cityNames;
	}

	/**
	 * Each setter stores the value on the activity and returns that same value.
	 */
	public static ArrayList<String> setCityNames(CityListActivity activity, ArrayList<String> cityNames) {
		return activity.cityNames = cityNames;
	}

	public static ArrayList<Integer> getCityIds(CityListActivity activity) {
		return activity.cityIds;
	}

	public static ArrayList<Integer> setCityIds(CityListActivity activity, ArrayList<Integer> cityIds) {
		return activity.cityIds = cityIds;
	}

	public static Map<String, Integer> getSectionIndexes(CityListActivity activity) {
		return activity.sectionIndexes;
	}

	public static Map<String, Integer> setSectionIndexes(CityListActivity activity, Map<String, Integer> sectionIndexes) {
		return activity.sectionIndexes = sectionIndexes;
	}

	public static Map<String, List<CityInfo>> getCityGroups(CityListActivity activity) {
		return activity.cityGroups;
	}

	public static Map<String, List<CityInfo>> setCityGroups(CityListActivity activity, Map<String, List<CityInfo>> cityGroups) {
		return activity.cityGroups = cityGroups;
	}
}
