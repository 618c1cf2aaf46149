/*
 * Payment screen. onCreate reads the goods JSON, address id and message from the intent, and
 * initViews totals and lists the goods. The pay button calls submitPay, which reuses a cached
 * order string or else creates an order through ApiClient. handlePayResult caches the order
 * string, marks it payable and calls startPayment. That method restarts a countdown and runs
 * Alipay's PayTask on a new thread; payByAlipay parses the result status and posts it to the
 * handler, which shows a dialog on the main thread. Confirming the success dialog broadcasts
 * Event_ABBuyRes(1) and closes the screen.
 */
package org.velveria.ant_best.mine.order;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.velveria.ant_best.R;
import org.velveria.ant_best.base.ABBaseActivity;
import org.velveria.ant_best.bean.Bean_ABPay;
import org.velveria.ant_best.bean.Bean_ABReqOrderGood;
import org.velveria.ant_best.bean.Event_ABBuyRes;
import org.velveria.ant_best.network.ApiClient;

public class ABToPayActivity extends ABBaseActivity implements View.OnClickListener {

    private TextView countDownView;
    private TextView priceView;
    private TextView payToView;
    private TextView goodsView;
    private TextView payButton;

    private String goodData;
    private long addressId;
    private String message;
    /**
     * Cached after the first successful create-order response, so later taps pay the same order
     * instead of creating another.
     */
    private String orderString;
    private ArrayList<Bean_ABReqOrderGood> goods;

    /**
     * Set true only by a successful handlePayResult and reset to false when the countdown
     * finishes; startPayment only pays while it is true, so after expiry the cached order string
     * only produces a toast.
     */
    private boolean paid = false;
    private CountDownTimer payTimer;

    /**
     * receive the alipay result status posted from the payment thread
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // msg.what carries the numeric resultStatus parsed in payByAlipay; only the three flag
            // values show a dialog, and any other status does nothing.
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    loadingDialog = new SweetAlertDialog(ABToPayActivity.this, SweetAlertDialog.ERROR_TYPE);
                    loadingDialog.setTitleText("");
                    loadingDialog.show();
                    break;
                }
                case PAY_FAILE_FLAG: {
                    loadingDialog = new SweetAlertDialog(ABToPayActivity.this, SweetAlertDialog.ERROR_TYPE);
                    loadingDialog.setTitleText("");
                    loadingDialog.show();
                    break;
                }
                case PAY_SUCCESS_FLAG: {
                    loadingDialog = new SweetAlertDialog(ABToPayActivity.this, SweetAlertDialog.SUCCESS_TYPE);
                    // Only the success dialog has a confirm action, and it leads to
                    // onDialogConfirm.
                    loadingDialog.setTitleText("").setConfirmText("").setConfirmClickListener(this::onDialogConfirm);
                    loadingDialog.show();
                    break;
                }
            }
            return false;
        }

        // Posts Event_ABBuyRes(1), which ABReqOrderActivity.catchFinishEvent uses to close itself,
        // then closes this screen.
        final void onDialogConfirm(SweetAlertDialog dialog) {
            EventBus.getDefault().post(new Event_ABBuyRes(1));
            finish();
        }


    });

    /**
     * Holds the latest result dialog; each handled message assigns a new instance.
     */
    SweetAlertDialog loadingDialog;

    /**
     * Told when the pay result dialog is confirmed.
     */
    interface PayCallback {
        void onDialogConfirm(SweetAlertDialog dialog);
    }

    /**
     * These constants are compared against the resultStatus that payByAlipay parses into msg.what.
     */
    private static final int PAY_FAILE_FLAG = 6001;
    private static final int SDK_PAY_FLAG = 4000;
    private static final int PAY_SUCCESS_FLAG = 9000;

    /**
     * get a order string successfully, start payment
     */
    void handlePayResult(Bean_ABPay orderInfo) {
        // Re-enabled whatever the outcome, which undoes the disable in submitPay.
        payButton.setEnabled(true);
        if (orderInfo.getResultCode() == 0) {
            paid = true;
            orderString = orderInfo.getResultData().getOrderStr();
            startPayment(orderString);
        } else {
            showLongToast(orderInfo.getResultMsg() + "");
        }
    }

    /**
     * initialize view and data
     */
    private void initViews() {
        countDownView = (TextView) findViewById(R.id.text_ABTP_countDown);
        priceView = (TextView) findViewById(R.id.text_ABTP_price);
        payToView = (TextView) findViewById(R.id.text_ABTP_payTo);
        goodsView = (TextView) findViewById(R.id.text_ABTP_goods);
        payButton = (TextView) findViewById(R.id.text_ABTP_pay);
        payButton.setOnClickListener(this);

        String goodInfo = "";
        double totalPrice = 0;

        for (Bean_ABReqOrderGood good : goods) {
            // Summed in double; for example, 2 × 15.0 plus 1 × 4.5 gives 34.5.
            totalPrice += good.getPrice() * good.getNum();
            goodInfo += good.getGoodName() + "" + good.getNum() + "\n";
        }

        priceView.setText(String.format("", totalPrice));
        payToView.setText("");
        goodsView.setText(goodInfo);
    }

    void onPayError(Throwable e) {
        // Re-enabled so the user can tap again to retry after a failed request.
        payButton.setEnabled(true);
        handleError(e);
    }

    /**
     * pay with the existing order string, or create a order first
     */
    private void submitPay() {
        // TextUtils.isEmpty is true for both null and "", so an order is created only when nothing
        // is cached.
        if (!TextUtils.isEmpty(orderString)) {
            startPayment(orderString);
        } else {
            // Off until the create-order response arrives, so a second tap sends no second order.
            payButton.setEnabled(false);
            ApiClient.getInstance().createOrder(getSession(),
                    goods,
                    addressId,
                    message,
                    this::handlePayResult,
                    this::onPayError);
        }
    }

    /**
     * start the payment countdown and run the alipay payment on a background thread
     */
    private void startPayment(String orderString) {
        if (paid) {
            if (payTimer != null) {
                payTimer.cancel();
            }
            // 480 × 5000 = 2,400,000 ms, which is 40 minutes, ticking every 1000 ms; the earlier
            // timer is cancelled first so repeated taps never leave two timers writing to the
            // view.
            payTimer = new CountDownTimer(480 * 5000, 1000) {
                @Override
                public void onFinish() {
                    paid = false;
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    // Shows minutes:seconds with no zero padding; 2,399,000 ms shows 39:59, and
                    // 65,000 ms shows 1:5.
                    countDownView.setText(millisUntilFinished / 1000 / 60 + ":" + (millisUntilFinished / 1000) % 60);
                }
            }.start();
            // PayTask.pay blocks until the payment flow returns, so it runs on its own thread
            // instead of the UI thread.
            Runnable payRunnable = () -> payByAlipay(orderString);
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else {
            showLongToast("");
        }
    }

    /**
     * start alipay activity
     */
    final void payByAlipay(String orderInfo) {
        PayTask aliPay = new PayTask(this);
        final String result = aliPay.pay(orderInfo, true);
        Log.e("ZENTRO", "+++++++++++++++++++++++" + result);
        // The result string is split on ';', and its first segment is expected in the form
        // resultStatus={...}.
        String[] split = result.split(";");

        Message msg = handler.obtainMessage();
        // The wrapper is stripped and the rest parsed; a first segment that is not a number makes
        // valueOf throw on the payment thread, so no message is sent.
        msg.what = Integer.valueOf(split[0].replace("resultStatus={", "").replace("}", ""));

        String alipayReason = split[0].replace("memo={", "").replace("}", "");
        msg.obj = alipayReason;
        // Sending through the handler moves the result onto the main thread, where the dialog can
        // be shown.
        handler.sendMessage(msg);
    }

    public void abToPayBack(View view) {
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_ABTP_pay:
                submitPay();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abto_pay);

        goodData = getIntent().getStringExtra("goodData");
        addressId = getIntent().getLongExtra("addressId", 0);
        message = getIntent().getStringExtra("message");
        // A TypeToken keeps the List element type that erasure would drop, so Gson builds
        // Bean_ABReqOrderGood objects.
        goods = new Gson().fromJson(goodData, new TypeToken<List<Bean_ABReqOrderGood>>(){}.getType());

        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelled so onTick stops updating the view after the activity is destroyed.
        if (payTimer != null) {
            payTimer.cancel();
        }
    }

}
