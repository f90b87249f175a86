/*
 * Form for creating or editing one delivery address. onCreate loads city data and fills the fields
 * from an AddressInfo passed under AddresInfo, or from an empty one. It also turns the area field
 * into a picker-only field that opens ShowAddresChoosePopWindow. On save, the fields are checked
 * in a fixed order, and the first failure shows a toast and focuses its field. When every check
 * passes, a new AddressInfo is built and sent to AddressManager: as an add when it has no id, as a
 * modify otherwise. The area text holds province, city and area separated by spaces, and the area
 * code is kept in the field's tag.
 */
package com.peldetra.page;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.peldetra.R;
import com.peldetra.app.SystemApplication;
import com.peldetra.entity.AddressInfo;
import com.peldetra.manager.AddressManager;
import com.peldetra.manager.CityInfoManager;
import com.peldetra.sys.CacheUtil;
import com.peldetra.utils.RegExpUtil;
import com.peldetra.utils.ToastUtils;
import com.peldetra.view.ClearEditText;
import com.peldetra.view.DialogManager;
import com.peldetra.view.HeaderBarView;
import com.peldetra.view.ShowAddresChoosePopWindow;

import unnamed.AddressFocusListener;
import unnamed.AddressModifyCallback;
import unnamed.AddressSaveCallback;
import unnamed.CityTextShowListener;

public class AddressModifyActivity extends BaseActivity implements View.OnClickListener {

    private HeaderBarView headerBar = null;
    private TextView saveButton = null;

    private ClearEditText consigneeEdit = null;
    private ClearEditText mobileEdit = null;
    private ClearEditText areaEdit = null;
    private ClearEditText addressEdit = null;
    private ClearEditText postcodeEdit = null;
    private CheckBox defaultCheckBox = null;

    /**
     * Opened in onCreate and closed in onDestroy; the area picker reads it.
     */
    private CityInfoManager cityInfoManager = null;//城市集合
    private ShowAddresChoosePopWindow areaPopWindow = null;//区域选择控件

    private DialogManager dialogManager = null;//加载框

    /**
     * Starts empty for create mode and is replaced by the intent's AddresInfo when extras exist.
     * Its id later decides between add and modify.
     */
    private AddressInfo addressInfo = new AddressInfo();

    /**
     * Static access lets the save and modify callbacks dismiss the shared loading dialog.
     */
    public static DialogManager getDialogManager(AddressModifyActivity activity) {
        return activity.dialogManager;
    }

    /**
     * Public entry to the private hideSoftKeyboard, so the focus and picker classes can hide the
     * keyboard.
     */
    public static void hideSoftInput(View view) {
        hideSoftKeyboard(view);
    }

    /**
     * Lets the picker's listener write the chosen text and code back into the area field.
     */
    public static ClearEditText getAreaEdit(AddressModifyActivity activity) {
        return activity.areaEdit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_modify);

        //加载城市数据
        cityInfoManager = new CityInfoManager();

        // 单例模式加载视图
        dialogManager = DialogManager.getInstance();

        //显示收改地址界面控件
        areaPopWindow = new ShowAddresChoosePopWindow();

        // 标题栏监听
        headerBar = (HeaderBarView) $(R.id.headerBarView);
        headerBar.setTitle("创建收货地址");
        saveButton = (TextView) $(R.id.saveButton);
        saveButton.setText("保存");
        saveButton.setOnClickListener(this);

        // Any extras switch the form to the passed AddresInfo. A type other than update still
        // loads it but keeps the create title and button text.
        if (getIntent().getExtras() != null) {
            if (getIntent().getStringExtra("type").equals("update")) {
                headerBar.setTitle("修改收货地址");
                saveButton.setText("保存修改");
            }
            addressInfo = (AddressInfo) getIntent().getSerializableExtra("AddresInfo");
        }

        consigneeEdit = (ClearEditText) $(R.id.consigneeEdit);
        mobileEdit = (ClearEditText) $(R.id.mobileEdit);
        areaEdit = (ClearEditText) $(R.id.areaEdit);
        // TYPE_NULL keeps the keyboard from typing into the area field. It is filled only by the
        // picker, which opens on focus and on click.
        areaEdit.setInputType(InputType.TYPE_NULL);
        areaEdit.setOnFocusChangeListener(new AddressFocusListener(this));
        areaEdit.setOnClickListener(this);
        addressEdit = (ClearEditText) $(R.id.addressEdit);
        postcodeEdit = (ClearEditText) $(R.id.postcodeEdit);
        defaultCheckBox = (CheckBox) $(R.id.defaultCheckBox);

        consigneeEdit.setText(addressInfo.getConsigneeName());
        mobileEdit.setText(addressInfo.getMobile());
        // The area code decides whether an area is shown. The text joins province, city and area
        // with single spaces, the format showAddresChoose splits again, and the code goes into the
        // tag that save reads.
        if (addressInfo.getAreaCode() != null) {
            areaEdit.setText(new StringBuilder().append(addressInfo.getProvinceName())
                    .append(" ").append(addressInfo.getCityName()).append(" ")
                    .append(addressInfo.getAreaName()));
            areaEdit.setTag(addressInfo.getAreaCode());
        } else {
            areaEdit.setText(null);
        }
        addressEdit.setText(addressInfo.getAddress());
        postcodeEdit.setText(addressInfo.getPostcode());
        // markaddress 1 checks the default box; every other value leaves it unchecked.
        defaultCheckBox.setChecked(addressInfo.getMarkaddress() == 1 ? true : false);
    }

    @Override
    public void onClick(View v) {
        // The 500 ms guard is shared app-wide through SystemApplication.mLastClickTime, so a click
        // on another screen less than 500 ms earlier also blocks this one.
        if ((SystemClock.elapsedRealtime() - SystemApplication.mLastClickTime) < 500) {
            return;
        }
        SystemApplication.mLastClickTime = SystemClock.elapsedRealtime();
        switch (v.getId()) {
            case R.id.areaEdit:
                hideSoftKeyboard(v);
                showAddresChoose(v);
                break;
            case R.id.saveButton:
                String name = consigneeEdit.getText().toString();
                String area = areaEdit.getText().toString();
                String address = addressEdit.getText().toString();
                String postcode = postcodeEdit.getText().toString();
                String mobile = mobileEdit.getText().toString();
                // Checks run in the order name, mobile, area, address, postcode. Only the first
                // field that fails gets a toast and focus, and isOK becomes true only when the
                // last check, the postcode, passes.
                boolean isOK = false;
                //姓名验证
                if (!TextUtils.isEmpty(name) && name.length() >= 2) {
                    //手机验证
                    if (TextUtils.isEmpty(mobile)) {
                        ToastUtils.show(this, "请输入手机号码!");
                        // Focusable in touch mode is set first so that requestFocus can move the
                        // cursor into the field.
                        mobileEdit.setFocusableInTouchMode(true);
                        mobileEdit.requestFocus();
                    } else if (!RegExpUtil.isMobile(mobile)) {
                        ToastUtils.show(this, "请输入正确的手机号码!");
                        mobileEdit.setFocusableInTouchMode(true);
                        mobileEdit.requestFocus();
                        // Placing the cursor at the end lets the user correct the number in place.
                        mobileEdit.setSelection(mobile.length());
                    } else if (TextUtils.isEmpty(area)) {
                        //省市区
                        ToastUtils.show(this, "请选择您的城市!");
                        areaEdit.setFocusableInTouchMode(true);
                        areaEdit.requestFocus();
                    } else if (TextUtils.isEmpty(address)) {
                        //详细地址
                        ToastUtils.show(this, "请输入您的详细地址!");
                        addressEdit.setFocusableInTouchMode(true);
                        addressEdit.requestFocus();
                    } else if (RegExpUtil.isNumber(address)) {
                        // An address that RegExpUtil.isNumber accepts, as digits alone, is
                        // refused.
                        ToastUtils.show(this, "您输入的地址不合法!");
                        addressEdit.setFocusableInTouchMode(true);
                        addressEdit.requestFocus();
                        addressEdit.setSelection(address.length());
                    } else if (!TextUtils.isEmpty(postcode) && RegExpUtil.isPostCode(postcode)) {
                        //邮编验证
                        isOK = true;
                    } else {
                        // An empty postcode also lands here, so a postcode is required and must
                        // pass isPostCode.
                        ToastUtils.show(this, "请输入6位邮编编码!");
                        postcodeEdit.setFocusableInTouchMode(true);
                        postcodeEdit.requestFocus();
                        postcodeEdit.setSelection(postcode.length());
                    }
                } else {
                    // The name needs at least 2 characters. A single character fails here before
                    // any other field is checked.
                    ToastUtils.show(this, "请输入不少于2个字的姓名");
                    consigneeEdit.setFocusableInTouchMode(true);
                    consigneeEdit.requestFocus();
                }

                //判断是否通过验证
                if (isOK) {
                    //隐藏键盘
                    InputMethodManager manager = ((InputMethodManager) this
                            .getSystemService(INPUT_METHOD_SERVICE));
                    manager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    String nameText = consigneeEdit.getText().toString();
                    // The area code comes from the tag set by onCreate or the picker. The visible
                    // text is sent only as the full name, with its spaces removed.
                    String areaText = areaEdit.getTag().toString();
                    // All spaces are stripped from the detail address before sending; for example,
                    // 南山 路 1号 becomes 南山路1号.
                    String addressText = addressEdit.getText().toString().replace(" ", "");
                    String postcodeText = postcodeEdit.getText().toString();
                    String mobileText = mobileEdit.getText().toString();
                    // The form has no landline field, so tel is always sent empty.
                    String telText = "";
                    int markaddress = defaultCheckBox.isChecked() ? 1 : 0;
                    AddressInfo info = new AddressInfo();
                    // Copying the original id is what sends the save to modify instead of add.
                    info.setId(addressInfo.getId());
                    info.setConsigneeName(nameText);
                    info.setMobile(mobileText);
                    info.setTel(telText);
                    info.setAreaCode(areaText);
                    info.setFullName(areaEdit.getText().toString().replaceAll(" ", ""));
                    info.setAddress(addressText);
                    info.setPostcode(postcodeText);
                    info.setMarkaddress(markaddress);
                    //提交地址信息
                    dialogManager.showLoadingDialog(this);
                    // An empty id, as in create mode, means add, and AddressSaveCallback also
                    // receives the built info. Otherwise the record is modified.
                    if (TextUtils.isEmpty(info.getId())) {
                        AddressManager.addDeliveryAddressInfo(CacheUtil.userInfo.getToken(), info, new AddressSaveCallback(this,info));
                    } else {
                        AddressManager.modifyDeliveryAddressInfo(CacheUtil.userInfo.getToken(), info, new AddressModifyCallback(this));
                    }
                }
                break;
        }
    }

    /**
     * 区域选择
     *
     * @param view
     */
    public void showAddresChoose(View view) {
        // The current area text is split on spaces to preselect the picker. Two parts give
        // province and city, and three parts give all three; for example, 广东省 深圳市 南山区 preselects
        // all three. Empty text or any other count opens the picker with nothing selected.
        if (areaPopWindow != null) {
            String province = null;
            String city = null;
            String area = null;
            String addr = ((EditText) view).getText().toString();
            if (!TextUtils.isEmpty(addr)) {
                String addrs[] = addr.split(" ");
                if (addrs.length == 2) {
                    province = addrs[0];
                    city = addrs[1];
                } else if (addrs.length == 3) {
                    province = addrs[0];
                    city = addrs[1];
                    area = addrs[2];
                }
            }
            areaPopWindow.show(this, view, cityInfoManager, province, city, area,
                    new CityTextShowListener(this));
        }
    }

    /**
     * Uses the view's own context and window token, so it works for any attached view in this
     * window.
     */
    private static void hideSoftKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(
                INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    protected void onDestroy() {
        // Closes the city data opened in onCreate so it is not held after the screen goes away.
        super.onDestroy();
        if (cityInfoManager != null) {
            cityInfoManager.close();
        }
    }
}
