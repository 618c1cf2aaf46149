/*
 * Form screen for adding or editing a delivery address. When the intent carries an addressInfo
 * JSON string, it is parsed into an AddressBean whose fields prefill the form and whose id is kept
 * for the update call; otherwise the form starts empty in create mode. Saving validates the
 * fields, shows a progress dialog and sends an add or update request. On result code 0 it posts
 * Event_ABEditAddress(1) on EventBus and closes; any other code shows the server message as a
 * toast. The district text comes from an address picker built from the bundled city.json asset.
 */
package org.velveria.ant_best.mine.address;

import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.addapp.pickers.entity.City;
import cn.addapp.pickers.entity.County;
import cn.addapp.pickers.entity.Province;
import cn.addapp.pickers.picker.AddressPicker;
import cn.addapp.pickers.util.PickerUtils;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.velveria.ant_best.R;
import org.velveria.ant_best.base.ABBaseActivity;
import org.velveria.ant_best.bean.Bean_ABAddressList;
import org.velveria.ant_best.bean.Bean_ABResultWithoutData;
import org.velveria.ant_best.bean.Event_ABEditAddress;
import org.velveria.ant_best.network.ApiClient;

public class ABAddressDetailActivity extends ABBaseActivity implements View.OnClickListener {

    private TextView titleView;
    private EditText nameEdit;
    private EditText phoneEdit;
    private EditText detailEdit;
    private TextView districtView;
    private SwitchCompat isDefaultSwitch;
    private LinearLayout districtLayout;
    private TextView saveView;

    /**
     * Raw JSON from the intent. Whether it is empty decides the title here and, in submitForm,
     * whether to add or update.
     */
    private String addressJson;
    /**
     * Replaced on each save or update request and dismissed by that request's result or error
     * handler.
     */
    private SweetAlertDialog loadingDialog;
    /**
     * Stays 0 in create mode; it is set only when addressJson is parsed.
     */
    private long addressId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abaddress_detail);
        // Read before initViews, because initViews uses it to pick the mode.
        addressJson = getIntent().getStringExtra("addressInfo");
        initViews();
    }

    // ========== 获取控件 ==========
    private void initViews() {
        titleView = (TextView) findViewById(R.id.text_addressDetail_title);
        districtLayout = (LinearLayout) findViewById(R.id.linearLayout_AD_dis);
        districtLayout.setOnClickListener(this);
        saveView = (TextView) findViewById(R.id.text_AD_save);
        saveView.setOnClickListener(this);
        isDefaultSwitch = (SwitchCompat) findViewById(R.id.switch_AD_isDef);
        // 省市区
        districtView = (TextView) findViewById(R.id.text_AD_dis);
        districtView.setOnClickListener(this);
        // 收货人
        nameEdit = (EditText) findViewById(R.id.editText_AD_name);
        // 联系电话
        phoneEdit = (EditText) findViewById(R.id.editText_AD_phone);
        // 详细地址
        detailEdit = (EditText) findViewById(R.id.editText_AD_detail);

        if (TextUtils.isEmpty(addressJson)) {
            titleView.setText("新增收货地址");
        } else {
            titleView.setText("修改收货地址");
            // Parsed once here; the bean itself is not kept, only its id and the values copied
            // into the form.
            Bean_ABAddressList.AddressBean address = new Gson().fromJson(addressJson, Bean_ABAddressList.AddressBean.class);
            addressId = address.getId();
            fillForm(address);
        }
    }

    /**
     * 返回键
     */
    public void addressDetailBack(View view) {
        finish();
    }

    @Override
    public void onClick(View v) {
        // The district row and its text both open the same picker.
        switch (v.getId()) {
            case R.id.text_AD_save:
                submitForm();
                break;
            case R.id.linearLayout_AD_dis:
            case R.id.text_AD_dis:
                showCityPicker();
                break;
        }
    }

    /**
     * 填充表单
     */
    private void fillForm(Bean_ABAddressList.AddressBean address) {
        nameEdit.setText(address.getReceiveName());
        phoneEdit.setText(address.getReceivePhone());
        districtView.setText(address.getDistrict());
        detailEdit.setText(address.getReceiveAddress());
        // A default flag of 2 turns the switch on; any other value leaves it off.
        isDefaultSwitch.setChecked(address.getIsDefault() == 2);
    }

    /**
     * 提交表单
     */
    private void submitForm() {
        // Checks run in the order name, phone, detail, district; the first empty one shows a toast
        // and stops, so one tap shows at most one message.
        String name = nameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showLongToast("收货人不能为空");
            return;
        }
        String phone = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showLongToast("联系电话不能为空");
            return;
        }
        String detail = detailEdit.getText().toString().trim();
        if (TextUtils.isEmpty(detail)) {
            showLongToast("详细地址不能为空");
            return;
        }
        // Not trimmed, unlike the three text fields above.
        String dis = districtView.getText().toString();
        if (TextUtils.isEmpty(dis)) {
            showLongToast("省市区不能为空");
            return;
        }
        // Switch on gives 2 and off gives 1, the same encoding fillForm reads back.
        int isDefault = isDefaultSwitch.isChecked() ? 2 : 1;
        // 判断是更新还是新建
        if (TextUtils.isEmpty(addressJson)) {
            // 新建地址
            saveNewAddress(name, phone, detail, dis, isDefault);
        } else {
            // 修改地址信息
            updateAddress(addressId, name, phone, detail, dis, isDefault);
        }
    }

    /**
     * 省市区选择器
     */
    private void showCityPicker() {
        try {
            // The asset is read and parsed again on every open; nothing is cached between calls.
            ArrayList<Province> data = new ArrayList<Province>();
            String json = PickerUtils.readStream(getAssets().open("city.json"));
            data.addAll((List<Province>) new Gson().fromJson(json, new TypeToken<List<Province>>() {}.getType()));
            AddressPicker areaPicker = new AddressPicker(this, data);
            areaPicker.setHalfScreen(true);
            areaPicker.setPrepared(false);
            // Each time, the picker starts on 北京市 / 北京市 / 朝阳区, not on the district already in the
            // form.
            areaPicker.setSelectedItem("北京市", "北京市", "朝阳区");
            areaPicker.setOnLinkageListener((province, city, county) -> showSelectedRegion(province, city, county));
            areaPicker.show();
        } catch (Exception e) {
            Log.e("VACK", String.valueOf(e.getMessage()));
        }
    }

    /**
     * 显示选中的省市区
     */
    final void showSelectedRegion(Province province, City city, County county) {
        // The names are joined with no separator; for example, the preselected choice gives
        // 北京市北京市朝阳区.
        districtView.setText(province.getAreaName() + city.getAreaName() + county.getAreaName());
    }

    /**
     * ============================ 网络请求 ========================================
     */
    // 地址保存请求
    private void saveNewAddress(String people, String phone, String detail, String dis, int flag) {
        // Shown before the request starts, so the result and error handlers below can dismiss it.
        loadingDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        loadingDialog.show();
        ApiClient.getInstance().addAddress(getSession(), people, phone, detail, dis, flag,
                o -> handleSaveResult(o),
                o -> onSaveError(o));
    }

    private void handleSaveResult(Bean_ABResultWithoutData result) {
        // Dismissed first, so the dialog closes on both server success and server-reported
        // failure.
        loadingDialog.dismiss();
        if (result.getResultCode() == 0) {
            // Posted before finish; ABAddressListActivity reloads its list when it receives state
            // 1.
            postEditEvent();
            finish();
        } else {
            showLongToast(result.getResultMsg());
        }
    }

    private void onSaveError(Throwable throwable) {
        loadingDialog.dismiss();
        // Network or parse errors go to the base activity's handleError after the dialog closes.
        handleError(throwable);
    }

    // 修改地址
    private void updateAddress(long id, String people, String phone, String detail, String dis, int flag) {
        loadingDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        loadingDialog.setTitleText("");
        loadingDialog.show();
        ApiClient.getInstance().updateAddress(getSession(), id, people, phone, detail, dis, flag,
                o -> handleUpdateResult(o),
                o -> onUpdateError(o));
    }

    private void handleUpdateResult(Bean_ABResultWithoutData result) {
        loadingDialog.dismiss();
        // Same success path as saving: notify listeners, then close the form.
        if (result.getResultCode() == 0) {
            // 发射事件通知地址编辑完毕并起效
            postEditEvent();
            finish();
        } else {
            showLongToast(result.getResultMsg());
        }
    }

    private void onUpdateError(Throwable throwable) {
        loadingDialog.dismiss();
        handleError(throwable);
    }

    /**
     * 发射编辑地址成功事件
     */
    private void postEditEvent() {
        // State 1 is the only value ABAddressListActivity.catchEditAddressEvent reloads on.
        EventBus.getDefault().post(new Event_ABEditAddress(1));
    }
}
