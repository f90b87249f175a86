/*
 * Runs phone binding as a three-step fragment wizard: a password check, then two steps that
 * receive the password and later the phone number as fragment arguments. The fragments call back
 * through MyFragmentDelegate. nextFragmnet swaps in the fragment for currentStep and advances the
 * counter, while commandUser shows a loading dialog and submits phone, code and password to
 * UserManager.boundPhoneNumber with BindPhoneCallback. currentStep is saved across recreation so
 * the step labels can be recoloured.
 */
package com.peldetra.page;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.manager.UserManager;
import com.peldetra.page.fragment.FindPwdOneFragment;
import com.peldetra.page.fragment.FindPwdTwoFragment;
import com.peldetra.page.fragment.MyFragmentDelegate;
import com.peldetra.page.fragment.VerifyPassWordFragment;
import com.peldetra.view.DialogManager;
import com.peldetra.view.HeaderBarView;

import unnamed.BindPhoneCallback;

/**
 * 绑定手机
 */
public class BindPhoneActivity extends FragmentActivity implements MyFragmentDelegate {

    private HeaderBarView headerBar = null;
    private TextView step1Text = null;
    private TextView step2Text = null;
    private TextView step3Text = null;

    /**
     * The step to show on the next nextFragmnet call, so after step n is shown it holds n+1. After
     * the third fragment it is 4.
     */
    private int currentStep = 1;

    private static final String KEY_CURRENT_STEP = "currentStep";

    private DialogManager dialogManager = null;

    /**
     * Static access lets BindPhoneCallback dismiss the loading dialog.
     */
    public static DialogManager getDialogManager(BindPhoneActivity activity) {
        return activity.dialogManager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);

        // 单例模式加载视图
        dialogManager = DialogManager.getInstance();
        // 标题栏监听
        headerBar = (HeaderBarView) findViewById(R.id.headerBarView);
        headerBar.setTitle("绑定手机");
        step1Text = (TextView) findViewById(R.id.step1Text);
        step2Text = (TextView) findViewById(R.id.step2Text);
        step3Text = (TextView) findViewById(R.id.step3Text);
        // Only a fresh start shows the first fragment; after recreation the fragment manager
        // already holds the current one.
        if (savedInstanceState == null) {
            nextFragmnet(null, null, null);
        } else {
            // The fragment manager restores the shown fragment; restore the step and labels.
            currentStep = savedInstanceState.getInt(KEY_CURRENT_STEP, currentStep);
            // The saved value is one past the shown step. A value of 3 means step 2 is showing, so
            // label 2 is highlighted; a value of 4 means step 3, so label 3 takes the highlight.
            if (currentStep >= 3) {
                step1Text.setTextColor(getResources().getColor(R.color.gray_dark));
                step2Text.setTextColor(getResources().getColor(R.color.base_orange));
            }
            if (currentStep >= 4) {
                step2Text.setTextColor(getResources().getColor(R.color.gray_dark));
                step3Text.setTextColor(getResources().getColor(R.color.base_orange));
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_CURRENT_STEP, currentStep);
    }

    @Override
    public void nextFragmnet(String phone, String code, String password) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment fragmnet = null;
        // The step decides both the fragment and the label colours: step 2 highlights label 2, and
        // step 3 highlights label 3.
        switch (currentStep) {
            case 1:
                fragmnet = new VerifyPassWordFragment();
                break;
            case 2:
                step1Text.setTextColor(getResources().getColor(R.color.gray_dark));
                step2Text.setTextColor(getResources().getColor(R.color.base_orange));
                Bundle bundle2 = new Bundle();
                bundle2.putString("password", password);
                fragmnet = new FindPwdOneFragment();
                fragmnet.setArguments(bundle2);
                break;
            case 3:
                step2Text.setTextColor(getResources().getColor(R.color.gray_dark));
                step3Text.setTextColor(getResources().getColor(R.color.base_orange));
                Bundle bundle3 = new Bundle();
                // Step 3 receives the phone reported by step 2, together with the password carried
                // over from step 1.
                bundle3.putString("phone", phone);
                bundle3.putString("password", password);
                fragmnet = new FindPwdTwoFragment();
                fragmnet.setArguments(bundle3);
                break;
            default:
                break;
        }
        transaction.replace(R.id.fragmentContent, fragmnet);
        transaction.commit();
        // The counter is incremented after commit, so the value saved in onSaveInstanceState is
        // one past the fragment just scheduled.
        currentStep += 1;
    }

    @Override
    public void commandUser(String phone, String code, String password) {

        dialogManager.showLoadingDialog(this);

        // The code comes from the calling fragment, and the callback receives the phone with this
        // activity.
        UserManager.boundPhoneNumber(phone, code, password, new BindPhoneCallback(this, phone));
    }

}
