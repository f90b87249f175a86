/*
 * Gson TypeToken subclass that captures ResultEntity<List<CityInfo>> at runtime; CityInfoTask
 * creates one per response to get the Type it parses with.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.peldetra.entity.CityInfo;
import com.peldetra.entity.ResultEntity;

import java.util.List;

/**
 * 类描述：已开通城市(Class<CityInfoTask>匿名子类)
 */
final class CityInfoListToken extends TypeToken<ResultEntity<List<CityInfo>>> {

    CityInfoListToken(CityInfoTask cityInfoTask) {
        this.cityInfoTask = cityInfoTask;
    }
    final CityInfoTask cityInfoTask;
}
