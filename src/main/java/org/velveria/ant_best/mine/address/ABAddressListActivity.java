/*
 * Shows the user's addresses in a RecyclerView and keeps them current. The list is fetched on
 * create and fetched again after an Event_ABEditAddress with state 1 or a successful set-default
 * call. When the activity is started with the isSelect extra, tapping an item posts that
 * AddressBean on EventBus and closes. Otherwise, tapping asks the server to make that address the
 * default. The activity stays registered with EventBus from onCreate until onDestroy.
 */
package org.velveria.ant_best.mine.address;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.velveria.ant_best.R;
import org.velveria.ant_best.base.ABBaseActivity;
import org.velveria.ant_best.bean.Bean_ABAddressList;
import org.velveria.ant_best.bean.Bean_ABResultWithoutData;
import org.velveria.ant_best.bean.Event_ABEditAddress;
import org.velveria.ant_best.network.ApiClient;

public class ABAddressListActivity extends ABBaseActivity{

    private TextView addButton;
    private RecyclerView recyclerView;
    /**
     * Shared with the adapter, so it is refilled in place rather than replaced.
     */
    private ArrayList<Bean_ABAddressList.AddressBean> addressList = new ArrayList<>();
    private AddressAdapter adapter;
    private SweetAlertDialog loadingDialog;
    private boolean isSelectMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abaddress_list);
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Defaults to false, so a caller that passes no extra gets management mode.
        isSelectMode = getIntent().getBooleanExtra("isSelect", false);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView_AL);
        addButton = (TextView) findViewById(R.id.text_AL_add);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AddressAdapter(this, addressList);
        recyclerView.setAdapter(adapter);

        /**
         * 新增
         */
        addButton.setOnClickListener(v -> {
            openAddressDetail(v);
        });

        /**
         * 选中
         */
        adapter.setOnItemClickListener(position -> {
            onAddressClicked(position);
        });
        /**
         * 刷新页面
         */
        loadAddresses();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so no further events reach this activity after
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 返回键
     */
    public void addressListBack(View view) {
        finish();
    }

    /**
     * 新增编辑后刷新页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void catchEditAddressEvent(Event_ABEditAddress event) {
        // Delivered on the main thread, so the reload and the later adapter update run there; any
        // other state value is ignored.
        if (event.state == 1) {
            // 重新加载地址列表
            loadAddresses();
        }
    }

    private void loadAddresses() {
        ApiClient.getInstance().getAddressList(getSession(),
                o -> handleListResult(o),
                o -> onLoadError(o));
    }

    private void openAddressDetail(View view) {
        Intent intent = new Intent(this, ABAddressDetailActivity.class);
        startActivity(intent);
    }

    private void onAddressClicked(int position) {
        if (isSelectMode) {
            // 选择模式
            EventBus.getDefault().post(addressList.get(position));
            finish();
        } else {
            // 管理模式
            setDefaultAddress(position);
        }
    }

    private void setDefaultAddress(int position) {
        Bean_ABAddressList.AddressBean addressBean = addressList.get(position);
        loadingDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        // Not cancelable, so the user waits for the set-default result.
        loadingDialog.setCancelable(false);
        loadingDialog.setTitleText("");
        loadingDialog.show();
        ApiClient.getInstance().setDefaultAddress(getSession(), addressBean.getId(),
                AddressDefaultSuccessAction.create(this),
                AddressDefaultErrorAction.create(this));
    }

    void onSetDefaultError(Throwable throwable) {
        loadingDialog.dismiss();
        handleError(throwable);
    }

    void handleSetDefaultResult(Bean_ABResultWithoutData result) {
        loadingDialog.dismiss();
        // On success the whole list is fetched again, so the new default shows.
        if (result.getResultCode() == 0) {
            loadAddresses();
        } else {
            showLongToast(result.getResultMsg());
        }
    }

    void onLoadError(Throwable throwable) {
        handleError(throwable);
    }

    private void handleListResult(Bean_ABAddressList result) {
        if (result.getResultCode() == 0) {
            // Cleared even when resultData is null, which leaves the list empty.
            addressList.clear();
            if (result.getResultData() != null) {
                addressList.addAll(result.getResultData());
            }
            adapter.notifyDataSetChanged();
        } else {
            showLongToast(result.getResultMsg());
        }
    }
}
