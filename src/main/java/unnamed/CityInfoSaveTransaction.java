/*
 * Replaces the whole area_info table with the given cities when DatabaseDao runs this as a
 * transaction. Every existing row is deleted first. Then each city with a non-empty current code
 * is inserted as one row of six columns taken from its getters.
 */
package unnamed;

import android.content.ContentValues;
import android.text.TextUtils;

import com.peldetra.db.DatabaseDao;
import com.peldetra.entity.CityInfo;
import com.peldetra.manager.CityInfoManager;

import java.util.List;

public final class CityInfoSaveTransaction implements DatabaseDao.ITransaction {
    final CityInfoManager manager;
    final List cities;

    public CityInfoSaveTransaction(CityInfoManager manager, List cities)
    {
        this.manager = manager;
        this.cities = cities;
    }

    @Override
    public final void TransactionFunction() {
        // A null where clause deletes every row, so cities missing from the list do not remain
        // after the reload.
        CityInfoManager.getDatabaseDao(this.manager).delete("area_info", null, null);

        for (Object o : this.cities) {
            // The raw list must contain only CityInfo objects; any other element throws
            // ClassCastException partway through the inserts.
            CityInfo city = (CityInfo) o;

            // TextUtils.isEmpty treats both null and "" as empty, so a list of three cities where
            // one has code "" inserts two rows.
            if (!TextUtils.isEmpty(city.getCurrentCode()))
            {
                ContentValues values = new ContentValues();
                values.put("current_code", city.getCurrentCode());
                values.put("current_name", city.getCurrentName());
                values.put("py_name", city.getPyName());
                values.put("type", city.getType());
                values.put("parent_code", city.getParentCode());
                values.put("isopen", city.getIsOpen());

                // The DAO is fetched again through the manager's static accessor for each insert.
                CityInfoManager.getDatabaseDao(this.manager).insert("area_info", values);
            }
        }
    }
}
