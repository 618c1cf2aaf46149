/*
 * Order confirmation screen. onCreate registers with EventBus, parses the JSON "orderInfo" extra
 * into order items and calls initViews, which lists the items, totals their count and price, and
 * requests the address list. showAddress shows the default address, or an empty prompt when there
 * are none. Tapping the address area opens ABAddressListActivity in selection mode, and an
 * AddressBean received over EventBus replaces the shown address. Submit converts the items to
 * Bean_ABReqOrderGood and passes them as JSON to ABToPayActivity, together with the address id and
 * the message; an Event_ABBuyRes with buyRes 1 closes this screen.
 */
package org.velveria.ant_best.mine.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.velveria.ant_best.R;
import org.velveria.ant_best.base.ABBaseActivity;
import org.velveria.ant_best.bean.Bean_ABAddressList;
import org.velveria.ant_best.bean.Bean_ABOrderItem;
import org.velveria.ant_best.bean.Bean_ABReqOrderGood;
import org.velveria.ant_best.bean.Event_ABBuyRes;
import org.velveria.ant_best.mine.address.ABAddressListActivity;
import org.velveria.ant_best.network.ApiClient;
import android.support.v7.widget.LinearLayoutManager;

public class ABReqOrderActivity extends ABBaseActivity implements View.OnClickListener {
    private TextView emptyAddressView;
    private LinearLayout addressLayout;
    private TextView addressBaseView;
    private TextView addressDetailView;
    private RecyclerView goodsList;
    private EditText messageInput;
    private TextView totalCountView;
    private TextView priceView;
    private TextView submitView;

    private OrderGoodsAdapter adapter;

    private String orderInfo;
    private ArrayList<Bean_ABOrderItem> orderItems;
    /**
     * Stays 0 until a default address is found or one is received in catchAddress, and is passed
     * to the pay screen as is.
     */
    private long addressId;

    void showAddress(Bean_ABAddressList addressList) {
        if (addressList.getResultCode() == 0) {
            // A null or empty list shows the empty prompt, hides the address block, and returns
            // before the loop.
            if (addressList.getResultData() == null || addressList.getResultData().size() == 0) {
                emptyAddressView.setVisibility(View.VISIBLE);
                addressLayout.setVisibility(View.GONE);
                return;
            } else {
                emptyAddressView.setVisibility(View.GONE);
                addressLayout.setVisibility(View.VISIBLE);
            }
            // The loop does not break, so if several entries have isDefault 2 the last one wins;
            // if none does, the views and addressId are left as they were.
            for (Bean_ABAddressList.AddressBean bean : addressList.getResultData()) {
                if (bean.getIsDefault() == 2) {
                    addressBaseView.setText(bean.getReceiveName() + "   " + bean.getReceivePhone());
                    // District and street address are joined with no separator.
                    addressDetailView.setText(bean.getDistrict() + bean.getReceiveAddress());
                    addressId = bean.getId();
                }
            }
        } else {
            showLongToast(addressList.getResultMsg());
        }
    }

    /**
     * initialize view and data
     */
    private void initViews() {
        emptyAddressView = (TextView) findViewById(R.id.text_ABRO_empty);
        emptyAddressView.setOnClickListener(this);
        addressLayout = (LinearLayout) findViewById(R.id.linearLayout_ABRO_address);
        addressLayout.setOnClickListener(this);
        addressBaseView = (TextView) findViewById(R.id.text_ABRO_addBase);
        addressDetailView = (TextView) findViewById(R.id.text_ABRO_addDetail);

        goodsList = (RecyclerView) findViewById(R.id.recyclerView_ABRO);
        goodsList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OrderGoodsAdapter(this, orderItems);
        goodsList.setAdapter(adapter);

        messageInput = (EditText) findViewById(R.id.editText_ABRO_say);
        totalCountView = (TextView) findViewById(R.id.text_ABRO_totalCount);
        priceView = (TextView) findViewById(R.id.text_ABRO_prince);
        submitView = (TextView) findViewById(R.id.text_ABRO_submit);
        submitView.setOnClickListener(this);

        // The address request is asynchronous, so the totals below are computed without waiting
        // for it.
        loadDefaultAddress();
        float totalPrice = 0;
        int totalCount = 0;
        for (Bean_ABOrderItem item : orderItems) {
            totalCount += item.getNum();
            double price = item.getGoodPrice();
            // Each line is num × price in double, then narrowed to float; for example, 2 items at
            // 9.5 and 1 at 3.0 give a count of 3 and a price of 22.0.
            totalPrice = (float) (item.getNum() * price + totalPrice);
        }
        totalCountView.setText(String.format("" , totalCount));
        priceView.setText("" + totalPrice);
    }

    void onAddressError(Throwable e) {
        handleError(e);
    }

    private void loadDefaultAddress() {
        ApiClient.getInstance().getAddressList(getSession(), this::showAddress, this::onAddressError);
    }

    public void abROBack(View view) {
        finish();
    }

    /**
     * MAIN thread mode makes the view updates run on the UI thread, whichever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void catchAddress(Bean_ABAddressList.AddressBean address) {
        // The selected address overrides whatever showAddress set, including addressId.
        addressId = address.getId();
        addressBaseView.setText(address.getReceiveName() + "   " + address.getReceivePhone());
        addressDetailView.setText(address.getDistrict() + address.getReceiveAddress());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void catchFinishEvent(Event_ABBuyRes res) {
        // Only buyRes 1 closes the screen; any other value is ignored.
        if (res.buyRes == 1) {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_ABRO_empty:
            // Both the empty prompt and the filled address block open the same selection screen.
            case R.id.linearLayout_ABRO_address:
                Intent i = new Intent(ABReqOrderActivity.this, ABAddressListActivity.class);
                // isSelect true is passed so the address list opens in selection mode.
                i.putExtra("isSelect", true);
                startActivity(i);
                break;
            case R.id.text_ABRO_submit:
                ArrayList<Bean_ABReqOrderGood> goods = new ArrayList<>();
                for (Bean_ABOrderItem item : orderItems) {
                    goods.add(Bean_ABReqOrderGood.fromOrderItem(item));
                }

                Intent intent = new Intent(ABReqOrderActivity.this, ABToPayActivity.class);
                // The key "goodData" and the keys "addressId" and "message" below are the ones
                // ABToPayActivity.onCreate reads.
                intent.putExtra("goodData", new Gson().toJson(goods));
                intent.putExtra("addressId", addressId);
                intent.putExtra("message", messageInput.getText().toString());
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abreq_order);
        // Registered before any event can matter, and paired with unregister in onDestroy so the
        // bus drops this activity once it is destroyed.
        EventBus.getDefault().register(this);

        orderInfo = getIntent().getStringExtra("orderInfo");
        // A TypeToken is needed because the generic List element type is erased at runtime, and
        // Gson needs it to build Bean_ABOrderItem objects.
        orderItems = new Gson().fromJson(orderInfo, new TypeToken<List<Bean_ABOrderItem>>(){}.getType());

        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
