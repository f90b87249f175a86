/*
 * Shows the login form built by LoginView and keeps the login ID field filled from intent data.
 * The field takes the "loginID" extra from the launching intent in onCreate, and from the result
 * intent when request code 1 returns RESULT_OK.
 */
package com.peldetra.page;

import android.content.Intent;
import android.os.Bundle;

import com.peldetra.R;
import com.peldetra.view.ClearEditText;
import com.peldetra.view.LoginView;

import unnamed.LoginHandlerClick;

public class LoginActivity extends BaseActivity
{
    private ClearEditText loginIdInput;

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(new LoginView().getView(this, handlerClick));
        loginIdInput = (ClearEditText) $(R.id.et_userid);
        if (getIntent().getExtras() != null)
        {
            loginIdInput.setText(getIntent().getStringExtra("loginID"));
        }
    }

    /**
     * Field initializers run while the object is constructed, before onCreate, so handlerClick is
     * already set when onCreate passes it to LoginView.
     */
    LoginView.IHandlerClick handlerClick = new LoginHandlerClick(this);

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data)
    {
        if (resultCode == RESULT_OK)
        {
            switch (requestCode)
            {
            case 1:
                if (data.getExtras() != null)
                {
                    loginIdInput.setText(data.getStringExtra("loginID"));
                }
                break;

            default:
                break;
            }
        }
    }
}
