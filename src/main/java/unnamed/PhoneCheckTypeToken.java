/*
 * Gson type token for ResultEntity<Void>, which PhoneCheckTask uses to read the check reply.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.peldetra.entity.ResultEntity;

final class PhoneCheckTypeToken
	extends TypeToken<ResultEntity<Void>>
{
	final PhoneCheckTask owner;
	PhoneCheckTypeToken(PhoneCheckTask owner) {
		super();
		this.owner = owner;
	}
}
