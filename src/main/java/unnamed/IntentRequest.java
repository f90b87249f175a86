/*
 * Plain holder that groups an Intent with its listener, url, action and extras Bundle, and has no
 * logic.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.tauth.IUiListener;

public final class IntentRequest
{
    public Intent intent;

    public IUiListener listener;

    public String url;

    public String action;

    public Bundle extras;
}
