/*
 * Route-planning screen from the cached current location (CacheUtil.locationInfo) to a merchant
 * passed in the "Merchant" intent extra. requestRoute shows a loading dialog and posts a
 * DrivingSearchRunnable to searchThread, which starts the RoutePlanSearch. The search then calls
 * back onGetTransitRouteResult, onGetDrivingRouteResult or onGetWalkingRouteResult. Each callback
 * dismisses the dialog, rebuilds the shared results list, switches between the list and the empty
 * text, and refreshes the adapter. Swapping the ends and changing the mode both search again, and
 * tapping a result opens DrivingDetailsActivity through its static field. searchThread is started
 * in onCreate and quit in onDestroy.
 */
package com.peldetra.page;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.core.VehicleInfo;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRouteLine.DrivingStep;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRouteLine.TransitStep;
import com.baidu.mapapi.search.route.TransitRouteLine.TransitStep.TransitRouteStepType;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRouteLine.WalkingStep;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.peldetra.R;
import com.peldetra.adapter.Adapter;
import com.peldetra.app.SystemApplication;
import com.peldetra.entity.LocationInfo;
import com.peldetra.entity.MapSearchResult;
import com.peldetra.entity.Merchant;
import com.peldetra.sys.CacheUtil;
import com.peldetra.view.DialogManager;
import com.peldetra.view.HeaderBarView;

import java.util.ArrayList;
import java.util.List;

import unnamed.DrivingSearchHandler;
import unnamed.DrivingSearchItemView;

public class DrivingSearchActivity extends BaseActivity implements
        View.OnClickListener,
        OnItemClickListener, OnCheckedChangeListener, OnGetRoutePlanResultListener {

    private Merchant merchant;
    private HeaderBarView headerBar;
    private TextView startText, endText, emptyText;
    private ImageView swapButton;
    private ListView resultList;
    private RadioGroup modeGroup;

    // 交通方式 1:公交 2：驾车 3：步行
    int travelMode = 1;

    /**
     * Passed to resultAdapter in onCreate. Each result callback clears and refills it, then calls
     * notifyDataSetChanged.
     */
    public ArrayList<MapSearchResult> results = new ArrayList<MapSearchResult>();
    Adapter<MapSearchResult> resultAdapter;
    DialogManager dialogManager;
    /**
     * Both points stay null when there is no merchant extra, and startPoint also stays null when
     * there is no cached location. In those cases requestRoute does nothing.
     */
    LatLng startPoint = null;
    LatLng endPoint = null;
    RoutePlanSearch routeSearch = null;

    /**
     * Created with the instance but started only in onCreate; requestRoute needs it running to get
     * a looper.
     */
    HandlerThread searchThread = new HandlerThread("LoadData");
    Handler searchHandler = new DrivingSearchHandler(this);

    /**
     * Row binder that resultAdapter uses to fill each item_search_driving view.
     */
    Adapter.IHandlerView itemViewHandler = new DrivingSearchItemView(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_driving);
        // Started before the requestRoute call at the end of onCreate, which posts to this thread.
        searchThread.start();
        dialogManager = DialogManager.getInstance();

        headerBar = (HeaderBarView) findViewById(R.id.headerBar);
        headerBar.setTitle("查看线路");

        routeSearch = RoutePlanSearch.newInstance();
        // The listener must be set before any search is posted, or its result would not come back
        // to this activity.
        routeSearch.setOnGetRoutePlanResultListener(this);

        startText = (TextView) findViewById(R.id.startAddress);
        endText = (TextView) findViewById(R.id.endAddress);
        swapButton = (ImageView) findViewById(R.id.swapText);
        swapButton.setOnClickListener(this);

        modeGroup = (RadioGroup) findViewById(R.id.searchCityRuleBar);
        modeGroup.setOnCheckedChangeListener(this);
        resultList = (ListView) findViewById(R.id.searchDrivingResultList);
        resultAdapter = new Adapter<MapSearchResult>(this, results,
                R.layout.item_search_driving, itemViewHandler);
        resultList.setAdapter(resultAdapter);
        resultList.setOnItemClickListener(this);

        emptyText = (TextView) findViewById(R.id.emptyText);

        merchant = (Merchant) getIntent().getSerializableExtra("Merchant");
        if (merchant != null) {
            // endPoint is set even without a location. The two address texts are only filled when
            // a cached location exists.
            endPoint = new LatLng(merchant.getLatitude(), merchant.getLongitude());

            LocationInfo locationInfo = CacheUtil.locationInfo;
            if (locationInfo != null) {
                startPoint = new LatLng(locationInfo.getLatitude(), locationInfo.getLongitude());
                // Shows the cached address in the brackets, for example address "X" gives
                // "我的位置(X)".
                startText.setText(String.format("我的位置(%s)", locationInfo.getAddress()));
                endText.setText(merchant.getMerchant_name());
            }
        }
        // First search, using the default travelMode 1 (transit).
        requestRoute();
    }

    private void requestRoute() {
        // Transit mode also needs a cached location for its city, so the method returns early when
        // it is missing. In that case no dialog is shown.
        if (startPoint == null || endPoint == null
                || (travelMode == 1 && CacheUtil.locationInfo == null)) {
            return;
        }
        // Shown before posting; one of the three result callbacks dismisses it.
        dialogManager.showLoadingDialog(this, true);
        // Each call makes a new Handler on the same looper, so searches run one at a time in the
        // order they were posted.
        new Handler(searchThread.getLooper()).post(new DrivingSearchActivity$DrivingSearchRunnable(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // quit drops any search still waiting in the thread's queue.
        searchThread.quit();
    }

    @Override
    public void onClick(View v) {

        // Ignores taps less than 500 ms after the last recorded one, for example a tap at 1300 ms
        // after one at 1000 ms. mLastClickTime is a static shared with onItemClick.
        if ((SystemClock.elapsedRealtime() - SystemApplication.mLastClickTime) < 500L) {
            return;
        }
        SystemApplication.mLastClickTime = SystemClock.elapsedRealtime();

        // Swap start and end, then search again
        String tempText = startText.getText().toString();
        startText.setText(endText.getText());
        endText.setText(tempText);

        // The colours are swapped along with the texts, so each label keeps the colour of the text
        // it now shows.
        int tempColor = startText.getCurrentTextColor();
        startText.setTextColor(endText.getCurrentTextColor());
        endText.setTextColor(tempColor);

        // Swapping the points reverses the direction of the route that requestRoute then searches.
        LatLng tempPoint = startPoint;
        startPoint = endPoint;
        endPoint = tempPoint;

        requestRoute();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // An id outside the three cases keeps the current travelMode, but a search still runs.
        switch (checkedId) {
            case R.id.busWay:
                travelMode = 1;
                break;
            case R.id.driveWay:
                travelMode = 2;
                break;
            case R.id.walkWay:
                travelMode = 3;
                break;
        }
        requestRoute();
    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult result) {

        // Dismissed first, so the dialog closes whatever the outcome.
        dialogManager.dismissLoadingDialog();
        results.clear();

        // A null result or any error shows a message. ST_EN_TOO_NEAR gets the "too near, walk"
        // text and every other case gets "not found". The list stays empty, so the empty text
        // becomes visible below.
        if (result == null
                || result.error != SearchResult.ERRORNO.NO_ERROR) {
            if (result != null && result.error == SearchResult.ERRORNO.ST_EN_TOO_NEAR) {
                emptyText.setText("起终点距离太近,建议步行!");
            } else {
                emptyText.setText("抱歉，未找到结果!");
            }
        }
        if (result != null && result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            emptyText.setText("抱歉，未找到结果!");
        }
        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
            List<TransitRouteLine> searchResults = result.getRouteLines();
            // Each transit plan becomes one result row. Non-walking steps add their vehicle title
            // and instruction. Walking steps add only the instruction and set walkingInfo to the
            // text before the first comma, for example "walk 200 m,to stop" gives "walk 200 m". A
            // later walking step overwrites an earlier one.
            for (TransitRouteLine plansItem : searchResults) {
                MapSearchResult resultItem = new MapSearchResult();
                resultItem.distance = plansItem.getDistance();
                resultItem.duration = plansItem.getDuration();
                List<TransitStep> steps = plansItem.getAllStep();
                for (TransitStep stepItem : steps) {
                    if (stepItem.getStepType() != TransitRouteStepType.WAKLING) {
                        VehicleInfo info = stepItem.getVehicleInfo();
                        resultItem.titles.add(info.getTitle());
                        resultItem.instructions.add(stepItem.getInstructions());
                    } else {
                        resultItem.instructions.add(stepItem.getInstructions());
                        resultItem.walkingInfo = stepItem.getInstructions().split(
                                ",")[0];
                    }
                }
                resultItem.searchRestult = plansItem;
                // Code 1 tells DrivingDetailsActivity to cast searchRestult to TransitRouteLine.
                resultItem.resultType = 1;
                results.add(resultItem);
            }
        }

        // Exactly one of the list and the empty text is visible after every callback.
        if (results.size() > 0) {
            resultList.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
        } else {
            resultList.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
        }
        resultAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {

        dialogManager.dismissLoadingDialog();
        results.clear();

        if (result == null
                || result.error != SearchResult.ERRORNO.NO_ERROR) {
            if (result != null && result.error == SearchResult.ERRORNO.ST_EN_TOO_NEAR) {
                emptyText.setText("起终点距离太近,建议步行!");
            } else {
                emptyText.setText("抱歉，未找到结果!");
            }
        }
        if (result != null && result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            emptyText.setText("抱歉，未找到结果!");
        }
        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
            // Only the first driving plan is used. Its title is the first step's instruction, and
            // every step's instruction is listed; code 2 marks it as driving.
            List<DrivingRouteLine> plans = result.getRouteLines();
            MapSearchResult resultItem = new MapSearchResult();
            resultItem.distance = plans.get(0).getDistance();
            resultItem.duration = plans.get(0).getDuration();
            resultItem.titles.add(plans.get(0).getAllStep().get(0).getInstructions());
            for (DrivingStep stepItem : plans.get(0).getAllStep()) {
                resultItem.instructions.add(stepItem.getInstructions());
            }
            resultItem.searchRestult = plans.get(0);
            resultItem.resultType = 2;
            results.add(resultItem);
        }

        if (results.size() > 0) {
            resultList.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
        } else {
            resultList.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
        }
        resultAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult result) {

        dialogManager.dismissLoadingDialog();
        results.clear();

        if (result == null
                || result.error != SearchResult.ERRORNO.NO_ERROR) {
            if (result != null && result.error == SearchResult.ERRORNO.ST_EN_TOO_NEAR) {
                emptyText.setText("起终点距离太近,建议步行!");
            } else {
                emptyText.setText("抱歉，未找到结果!");
            }
        }
        if (result != null && result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            emptyText.setText("抱歉，未找到结果!");
        }
        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
            // Walking is built the same way as driving, from the first plan only, with code 3.
            List<WalkingRouteLine> plans = result.getRouteLines();
            MapSearchResult resultItem = new MapSearchResult();
            resultItem.distance = plans.get(0).getDistance();
            resultItem.duration = plans.get(0).getDuration();
            resultItem.titles.add(plans.get(0).getAllStep().get(0).getInstructions());
            for (WalkingStep stepItem : plans.get(0).getAllStep()) {
                resultItem.instructions.add(stepItem.getInstructions());
            }
            resultItem.searchRestult = plans.get(0);
            resultItem.resultType = 3;
            results.add(resultItem);
        }

        if (results.size() > 0) {
            resultList.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
        } else {
            resultList.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
        }
        resultAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {

        if ((SystemClock.elapsedRealtime() - SystemApplication.mLastClickTime) < 500L) {
            return;
        }
        SystemApplication.mLastClickTime = SystemClock.elapsedRealtime();

        // The details screen reads this static field in its onCreate, so it must be set before
        // startActivity. The position indexes results in the order the list shows them.
        DrivingDetailsActivity.mapSearchResult = results.get(position);
        Intent intent = new Intent(this, DrivingDetailsActivity.class);
        startActivity(intent);
    }
}
