/*
 * Gson type token for ResultEntity<Void>, created by SmsSendTask to parse its reply.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.peldetra.entity.ResultEntity;

final class SmsSendTypeToken
    extends TypeToken<ResultEntity<Void>>
{
    final SmsSendTask owner;
    SmsSendTypeToken(SmsSendTask owner) {
        super();
        this.owner = owner;
	}
}
