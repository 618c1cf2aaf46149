/*
 * Shows one order: its receiver, creation time, trade number, goods and a countdown to the order's
 * timeout. onCreate builds the views before reading the orderId extra and requesting the detail,
 * so the callback always finds views to fill. A result code of 0 leads to bindOrder, and errors
 * reach handleError through showError. The countdown keeps ticking on its own, so onDestroy
 * cancels it.
 */
package org.velveria.ant_best.mine.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.velveria.ant_best.R;
import org.velveria.ant_best.base.ABBaseActivity;
import org.velveria.ant_best.bean.Bean_ABOrderDetail;
import org.velveria.ant_best.bean.Bean_ABOrderItem;
import org.velveria.ant_best.network.ApiClient;
import android.support.v7.widget.LinearLayoutManager;

public class ABOrderDetailActivity extends ABBaseActivity {
   private long orderId;
   private TextView countDownText;
   private TextView nameText;
   private TextView addressText;
   private RecyclerView goodsList;
   private TextView orderNumText;
   private TextView createTimeText;
   private OrderGoodsAdapter adapter;
   private LinearLayout footer;
   private ArrayList<Bean_ABOrderItem> items = new ArrayList<>();
   private CountDownTimer countDownTimer;

   private void bindOrder(Bean_ABOrderDetail.ResultDataBean order) {
      // The footer starts hidden in initViews, is shown only for statuses 2 and 3, and is not
      // hidden again here.
      if(order.getStatus() == 2 || order.getStatus() == 3) {
         this.footer.setVisibility(View.VISIBLE);
      }

      String text = order.getReceiveName() + "  " + order.getReceivePhone();
      this.nameText.setText(text);
      this.addressText.setText("" + order.getReceiveAddress());
      SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
      // getCreateTime is treated as epoch milliseconds and formatted in the device's default time
      // zone.
      text = format.format(new Date(order.getCreateTime()));
      this.createTimeText.setText("创建时间:" + text);
      this.orderNumText.setText("支付宝编号:" + order.getOutTradeNo());
      // the order times out 40 minutes after creation
      Date deadline = new Date(order.getCreateTime() + 2400000L);
      if(deadline.before(new Date())) {
         this.countDownText.setText("已超时");
      } else {
         // Runs for the time left until the deadline, ticking each second; an order created 10
         // minutes ago starts with about 1800000 ms.
         this.countDownTimer = new CountDownTimer(deadline.getTime() - new Date().getTime(), 1000L) {
            @Override
            public void onFinish() {
               ABOrderDetailActivity.this.countDownText.setText("已超时");
            }

            @Override
            public void onTick(long millisUntilFinished) {
               // Example: 125000 ms left is 125 s, shown as "02:05"; minutes are not capped, but
               // the wait here never exceeds 40 minutes.
               String remaining = String.format("%02d:%02d", millisUntilFinished / 1000L / 60L, millisUntilFinished / 1000L % 60L);
               ABOrderDetailActivity.this.countDownText.setText(remaining);
            }
         }.start();
      }

      for(Bean_ABOrderDetail.ResultDataBean.OrderGoodListBean good : order.getOrderGoodList()) {
         // Only the first entry of the comma-separated goodPic list is used, prefixed with the
         // image host.
         Bean_ABOrderItem item = new Bean_ABOrderItem("http://app.mall.example" + good.getGood().getGoodPic().split(",")[0], good.getGoodName(), good.getGoodId(), good.getNum(), good.getGoodColor(), good.getGoodMeasurement(), good.getGoodPrice());
         this.items.add(item);
      }

      // items is the same list the adapter got in initViews, so a notify is enough to show the new
      // rows.
      this.adapter.notifyDataSetChanged();
   }

   void handleDetail(Bean_ABOrderDetail detail) {
      if(detail.getResultCode() == 0) {
         this.bindOrder(detail.getResultData());
      }

   }

   static void dispatchError(ABOrderDetailActivity activity, Throwable error) {
      activity.showError(error);
   }

   static void dispatchDetail(ABOrderDetailActivity activity, Bean_ABOrderDetail detail) {
      activity.handleDetail(detail);
   }

   private void initViews() {
      this.countDownText = (TextView)this.findViewById(R.id.text_ABOD_countDown);
      this.nameText = (TextView)this.findViewById(R.id.text_ABOD_addBase);
      this.addressText = (TextView)this.findViewById(R.id.text_ABOD_addDetail);
      this.goodsList = (RecyclerView)this.findViewById(R.id.recyclerView_ABOD);
      this.orderNumText = (TextView)this.findViewById(R.id.text_ABOD_orderNum);
      this.createTimeText = (TextView)this.findViewById(R.id.text_ABOD_createTime);
      this.footer = (LinearLayout)this.findViewById(R.id.linearLayout_OD_footer);
      this.footer.setVisibility(View.GONE);
      this.goodsList.setLayoutManager(new LinearLayoutManager(this));
      this.adapter = new OrderGoodsAdapter(this, this.items);
      this.goodsList.setAdapter(this.adapter);
   }

   void showError(Throwable error) {
      this.handleError(error);
   }

   private void loadDetail() {
      ApiClient.getInstance().getOrderDetail(this.getSession(), this.orderId, OrderDetailDataAction.create(this), OrderDetailErrorAction.create(this));
   }

   public void abGoodBack(View view) {
      this.startActivity(new Intent(this, ABGoodBackActivity.class));
   }

   public void abODBack(View view) {
      this.finish();
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_aborder_detail);
      this.initViews();
      // Defaults to 0 when the extra is missing, and the detail request is still sent with that
      // id.
      this.orderId = this.getIntent().getLongExtra("orderId", 0L);
      this.loadDetail();
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      // A timer exists only when the deadline had not passed at bind time, hence the null check.
      if(this.countDownTimer != null) {
         this.countDownTimer.cancel();
      }
   }
}
