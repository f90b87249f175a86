/*
 * Process-wide static cache of session, location and filter-list data that screens read and write
 * directly. initData rebuilds the merchant-type and area lists from listCustomerTypeInfo and
 * listCountyInfo, so those must be filled first. setListNearbyMerchantTypeData then draws from
 * listMerchantTypeData. The static block fills the fixed sort options once at class load, and none
 * of the fields is guarded by a lock.
 */
package com.peldetra.sys;

import android.content.Context;
import android.text.TextUtils;

import com.peldetra.R;
import com.peldetra.entity.CityInfo;
import com.peldetra.entity.CustomerTypeInfo;
import com.peldetra.entity.LocationInfo;
import com.peldetra.entity.UserInfo;
import com.peldetra.entity.dto.CityArea;
import com.peldetra.entity.dto.MerchantScreenPopData;

import java.util.ArrayList;
import java.util.List;

public class CacheUtil {

    public static String APP_HOME_IMAGE_URL="";
    public static String APP_URL="";
    public static String APP_IMAGE_URL = "https://mmbiz.qlogo.cn/mmbiz/UFZ2EdibetkKf7crvTCtNicuI1aowMHqfAHXmHIKMicSfv20CWia7JVmSica5LxPZoP9e4zw2ZVE9c7Xg99CPhmbKEg/0?wx_fmt=png";
    public static String bannerJsons="";
    /**
     * This list is filled only by setListNearbyMerchantTypeData, with four entries: the current
     * type, two picked types and an all entry.
     */
    public static ArrayList<MerchantScreenPopData> listNearbyMerchantTypeData= new ArrayList<MerchantScreenPopData>();
    public static UserInfo userInfo=null;
    public static String token="";

    public static CityArea cityArea =null;
    public static ArrayList<CityInfo>listCountyInfo=new ArrayList<>();// 区域(区)数据

    public static ArrayList<MerchantScreenPopData> listMerchantTypeData = new ArrayList<>(); // 商家类型数据
    public static ArrayList<MerchantScreenPopData> listAreaData = new ArrayList<>(); // 区域数据
    public static ArrayList<MerchantScreenPopData> listIntelligentSortingDataData = new ArrayList<>(); // 排序数据

    static {
        // The smart-sort and nearest options both carry the code distance and differ only in id (0
        // and 2) and label.
        MerchantScreenPopData intelligentSort = new MerchantScreenPopData();
        intelligentSort.set_id(0);
        intelligentSort.setCode("distance");
        intelligentSort.setName("智能排序");

        MerchantScreenPopData distance = new MerchantScreenPopData();
        distance.set_id(2);
        distance.setCode("distance");
        distance.setName("离我最近");

        MerchantScreenPopData ratio = new MerchantScreenPopData();
        ratio.set_id(3);
        ratio.setCode("ratio");
        ratio.setName("积分率最高");

        listIntelligentSortingDataData.add(intelligentSort);
        listIntelligentSortingDataData.add(distance);
        listIntelligentSortingDataData.add(ratio);
    }

    public static LocationInfo locationInfo=null;


    public static List<CustomerTypeInfo> listCustomerTypeInfo=new ArrayList<>();//类型数据


    public static void initData(Context context){

        // Clearing first keeps repeated calls from stacking duplicates. Index 0 is always the all
        // entry with a local icon, which setListNearbyMerchantTypeData never picks.
        listMerchantTypeData.clear();

        MerchantScreenPopData info = new MerchantScreenPopData();
        info.set_id(0);
        info.setName(context.getString(R.string.all));
        info.setArea_current_code("");
        info.setIconImgLocal(R.drawable.ic_all);
        info.setIconImgType(0);  // 0 图标ID  1网络url图片
        listMerchantTypeData.add(info);



        // Each customer type becomes one entry keyed by its menu code, with icon type 1 for a
        // network image, and every id stays 0.
        for(CustomerTypeInfo type:listCustomerTypeInfo){
            MerchantScreenPopData info2 = new MerchantScreenPopData();
            info2.set_id(0);
            info2.setArea_current_code(type.getMenu_code());
            info2.setName(type.getMenu_subtitle());
            info2.setIconImgType(1);  // 0 图标ID  1网络url图片
            listMerchantTypeData.add(info2);
        }

        listAreaData.clear();

        // A null county list yields an empty area list and is replaced with an empty list for
        // later calls.
        if(listCountyInfo!=null){
            for(CityInfo city:listCountyInfo){
                MerchantScreenPopData info3 = new MerchantScreenPopData();
                info3.set_id(0);
                info3.setName(city.getCurrentName());
                info3.setArea_current_code(city.getCurrentCode());
                listAreaData.add(info3);
            }
        }else{
            listCountyInfo=new ArrayList<>();
        }

    }


    /**
     * This method needs listMerchantTypeData built by initData with at least two entries, since
     * index 1 is read unconditionally.
     */
    public static void setListNearbyMerchantTypeData(MerchantScreenPopData mCurrentType){

        listNearbyMerchantTypeData.clear();
        listNearbyMerchantTypeData.add(mCurrentType);

        int len = listMerchantTypeData.size();
        // Math.random()*len-1 lies in [-1, len-1), and the cast truncates toward zero, so idx1
        // runs from 0 to len-2. idx1+1 therefore picks an index from 1 to len-1 and never the all
        // entry.
        int idx1 = (int)(Math.random()*len-1);
        MerchantScreenPopData screendata1=listMerchantTypeData.get(idx1+1);
        // If the pick matches the current type, it moves to the next index, wrapping from the last
        // index back to 1.
        if(TextUtils.equals(screendata1.getArea_current_code(), mCurrentType.getArea_current_code())){
            if(idx1+1 == len-1){
                idx1=0;
                screendata1=listMerchantTypeData.get(idx1+1);
            }else{
                idx1++;
                screendata1=listMerchantTypeData.get(idx1+1);
            }
        }
        listNearbyMerchantTypeData.add(screendata1);

        // The second pick starts just after the first and wraps to 1 at len.
        int idx2 = idx1+2;
        if(idx2==len)
            idx2=1;

        MerchantScreenPopData screendata2=listMerchantTypeData.get(idx2);

        // Worked example: len = 5 and a random value of 0.5 give 2.5-1 = 1.5, so idx1 = 1 and the
        // first pick is index 2. idx2 is then 3, and if index 3 matches the current code, index 4
        // is taken instead.
        if(TextUtils.equals(screendata2.getArea_current_code(), mCurrentType.getArea_current_code())){

            // A match at the last index wraps the second pick to index 1.
            if(idx2==len-1){
                idx2=0;
                screendata2=listMerchantTypeData.get(idx2+1);
            }else{
                screendata2=listMerchantTypeData.get(idx2+1);
            }
        }
        listNearbyMerchantTypeData.add(screendata2);

        MerchantScreenPopData info = new MerchantScreenPopData();
        info.set_id(0);
        // This all entry uses a literal name, whereas initData takes the name from the
        // R.string.all resource.
        info.setName("全部");
        info.setArea_current_code("");
        info.setIconImgLocal(R.drawable.ic_all);
        info.setIconImgType(0);  // 0 图标ID  1网络url图片
        listNearbyMerchantTypeData.add(info);

    }

}
