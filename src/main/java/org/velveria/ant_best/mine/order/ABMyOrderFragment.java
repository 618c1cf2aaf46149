/*
 * Lists the orders of one state with pull-to-refresh, paging and per-order actions, and runs
 * Alipay payment for orders being paid again. Loading starts only when the view exists and the
 * fragment is visible to the user. The loading flag then blocks further requests until a refresh,
 * a load-more, a successful action or an error clears it. Server calls go through ApiClient with
 * small callback classes of this package, which call back in through the static dispatch methods.
 * List results replace the list on page 0 and append on later pages. Payment runs PayTask on a new
 * thread and sends its status code back through the fragment's Handler, where handlePayResult
 * shows a dialog.
 */
package org.velveria.ant_best.mine.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alipay.sdk.app.PayTask;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.velveria.ant_best.R;
import org.velveria.ant_best.base.ABBaseFragment;
import org.velveria.ant_best.bean.Bean_ABOrderList;
import org.velveria.ant_best.bean.Bean_ABResultWithoutData;
import org.velveria.ant_best.bean.Event_ABBuyRes;
import org.velveria.ant_best.network.ApiClient;

public class ABMyOrderFragment extends ABBaseFragment {
   private String startType;
   /**
    * Order state sent with each list request; newInstance receives it from the tab index.
    */
   private int state;
   /**
    * Set in onCreateView; together with userVisible it gates loadOrders, so no request runs before
    * the views exist or while the tab is hidden.
    */
   private boolean viewCreated;
   private boolean userVisible;
   /**
    * True while a list request is out. handleOrderList leaves it set; it is reset only by refresh,
    * loadMore, the cancel and receive results, a 9000 pay result and showListError.
    */
   private boolean loading;
   private PullToRefreshLayout refreshLayout;
   private RecyclerView recyclerView;
   private OrderAdapter orderAdapter;
   private SweetAlertDialog dialog;
   private ArrayList<Bean_ABOrderList.ResultDataBean> orders = new ArrayList<>();
   /**
    * Index of the last page that loaded with result code 0; load-more asks for page + 1.
    */
   private int page = 0;
   private Handler handler = new Handler(OrderFragmentMessageHandler.create(this));

   public static ABMyOrderFragment newInstance(String startType, int state) {
      ABMyOrderFragment fragment = new ABMyOrderFragment();
      Bundle arguments = new Bundle();
      arguments.putString("startType", startType);
      arguments.putInt("state", state);
      fragment.setArguments(arguments);
      return fragment;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      if(this.getArguments() != null) {
         this.startType = this.getArguments().getString("startType");
         this.state = this.getArguments().getInt("state");
      }

   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View root = inflater.inflate(R.layout.fragment_ab_my_order, container, false);
      this.viewCreated = true;
      this.initViews(root);
      return root;
   }

   @Override
   public void setUserVisibleHint(boolean isVisibleToUser) {
      super.setUserVisibleHint(isVisibleToUser);
      this.userVisible = isVisibleToUser;
      // The pager may call this before onCreateView or with false; in both cases loadOrders does
      // nothing.
      this.loadOrders(this.page);
   }

   private void loadOrders(int pageIndex) {
      if(this.userVisible && this.viewCreated && !this.loading) {
         this.loading = true;
         // The success action carries pageIndex so that handleOrderList knows whether to replace
         // or append.
         ApiClient.getInstance().getOrderList(this.getBaseActivity().getSession(), this.state, pageIndex, OrderFragmentListAction.create(this, pageIndex), OrderFragmentListErrorAction.create(this));
      }

   }

   void handleAction(int position, int action) {
      Intent intent;
      // Codes: 0 cancels, 1 pays again, 2 and 3 only show a toast, 4 opens the order traces, 5
      // confirms receipt, 6 shows a not-available toast; any other code does nothing.
      switch(action) {
      case 0:
         this.cancelOrder(position);
         return;
      case 1:
         this.repay(position);
         return;
      case 2:
         this.getBaseActivity().showLongToast("已催促发货");
         return;
      case 3:
         this.getBaseActivity().showShortToast("已延长3天确认收货时间");
         return;
      case 4:
         intent = new Intent(this.getActivity(), ABOrderTracesActivity.class);
         intent.putExtra("orderId", this.orders.get(position).getId());
         this.startActivity(intent);
         return;
      case 5:
         this.confirmReceive(position);
         return;
      case 6:
         this.getBaseActivity().showLongToast("功能暂未开放");
         return;
      default:
      }
   }

   private void initViews(View root) {
      this.refreshLayout = (PullToRefreshLayout)root.findViewById(R.id.ptrLayout_ABMO);
      this.refreshLayout.setCanRefresh(true);
      this.refreshLayout.setCanLoadMore(true);
      this.refreshLayout.setRefreshListener(new BaseRefreshListener() {
         // pull to refresh: reload from the first page
         @Override
         public void refresh() {
            // Clearing here empties the screen at once; the page-0 result would clear the list
            // again anyway.
            ABMyOrderFragment.this.orders.clear();
            ABMyOrderFragment.this.orderAdapter.notifyDataSetChanged();
            // Reset so the gate in loadOrders lets this request through even if an earlier load
            // left the flag set.
            ABMyOrderFragment.this.loading = false;
            ABMyOrderFragment.this.loadOrders(0);
         }

         // load more: fetch the next page
         @Override
         public void loadMore() {
            ABMyOrderFragment.this.loading = false;
            ABMyOrderFragment.this.loadOrders(1 + ABMyOrderFragment.this.page);
         }
      });
      this.recyclerView = (RecyclerView)root.findViewById(R.id.recyclerView_ABMO);
      this.recyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity()));
      this.orderAdapter = new OrderAdapter(this.getActivity(), this.orders);
      this.recyclerView.setAdapter(this.orderAdapter);
      this.orderAdapter.setOnChildClickListener(OrderFragmentChildClickListener.create(this));
      this.orderAdapter.setOnButtonClickListener(OrderFragmentButtonListener.create(this));
      // Covers a tab that is already visible when its view is built, since setUserVisibleHint may
      // have fired earlier and found no view.
      this.loadOrders(this.page);
   }

   final void onOrderItemClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition) {
      Intent intent = new Intent(this.getActivity(), ABOrderDetailActivity.class);
      // groupPosition is used as the index into orders; childPosition is ignored.
      intent.putExtra("orderId", this.orders.get(groupPosition).getId());
      this.startActivity(intent);
   }

   void showReceiveError(Throwable error) {
      this.getBaseActivity().handleError(error);
   }

   void handleCancelResult(Bean_ABResultWithoutData result) {
      // Only result code 0 reloads the list and shows a toast; other codes are dropped without a
      // message.
      if(result.getResultCode() == 0) {
         this.loading = false;
         this.loadOrders(0);
         this.getBaseActivity().showLongToast("取消订单成功");
      }

   }

   private void repay(int position) {
      // The runnable is built from the order's prepay id. PayTask.pay blocks, so it is started on
      // a new thread rather than the main one.
      Runnable payTask = OrderFragmentPayRunnable.create(this, this.orders.get(position).getPrepayId());
      new Thread(payTask).start();
   }

   private void confirmReceive(int position) {
      // Status 4 (to be evaluated) is sent when the receipt is confirmed, action 5.
      ApiClient.getInstance().updateOrderStatus(this.getBaseActivity().getSession(), this.orders.get(position).getId(), 4, OrderFragmentReceiveResultAction.create(this), OrderFragmentReceiveErrorAction.create(this));
   }

   void handleOrderList(int pageIndex, Bean_ABOrderList result) {
      if(result.getResultCode() == 0) {
         Log.e("VACK", "length:" + result.getResultData().size());
         // page changes only on success, so a failed load-more asks for the same next page again.
         this.page = pageIndex;
         // Page 0 means a refresh or first load, so old rows are dropped; later pages append.
         if(pageIndex == 0) {
            this.orders.clear();
         }
         this.orders.addAll(result.getResultData());
         this.orderAdapter.notifyDataSetChanged();
      } else {
         this.getBaseActivity().showLongToast(result.getResultMsg());
      }

      // Both indicators are finished whichever gesture started the load, since one handler serves
      // refresh and load-more.
      this.refreshLayout.finishRefresh();
      this.refreshLayout.finishLoadMore();
   }

   private void cancelOrder(int position) {
      // Sends status 10 for the order; the result goes to handleCancelResult, which reloads page 0
      // on success.
      ApiClient.getInstance().updateOrderStatus(this.getBaseActivity().getSession(), this.orders.get(position).getId(), 10, OrderFragmentCancelResultAction.create(this), OrderFragmentCancelErrorAction.create(this));
   }

   // Alipay result status codes: 4000 failure, 6001 cancelled by user, 9000 success
   boolean handlePayResult(Message message) {
      // message.what holds the resultStatus number parsed in pay; codes other than these three
      // show nothing.
      switch(message.what) {
      case 4000:
         this.dialog = new SweetAlertDialog(this.getActivity(), SweetAlertDialog.ERROR_TYPE);
         this.dialog.setTitleText("未知错误");
         this.dialog.show();
         break;
      case 6001:
         this.dialog = new SweetAlertDialog(this.getActivity(), SweetAlertDialog.ERROR_TYPE);
         this.dialog.setTitleText("支付取消");
         this.dialog.show();
         break;
      case 9000:
         this.dialog = new SweetAlertDialog(this.getActivity(), SweetAlertDialog.SUCCESS_TYPE);
         this.dialog.setTitleText("支付完成").setConfirmText("好的").setConfirmClickListener(OrderFragmentAlertListener.getInstance());
         this.dialog.show();
         // After success the list reloads from page 0, so the paid order appears with its new
         // state.
         this.loading = false;
         this.loadOrders(0);
      }

      // Returning false lets the Handler go on to its own handleMessage, which does nothing in a
      // plain Handler.
      return false;
   }

   static void postPaySuccessEvent(SweetAlertDialog dialog) {
      // Posts Event_ABBuyRes(1) on the default EventBus for subscribers elsewhere in the app.
      EventBus.getDefault().post(new Event_ABBuyRes(1));
   }

   void pay(String orderInfo) {
      // This runs on the worker thread started by repay; true asks the SDK to show its loading
      // view.
      String result = (new PayTask(this.getActivity())).pay(orderInfo, true);
      Log.e("VACK", "+++++++++++++++++++++++" + result);
      // Example: for "resultStatus={9000};memo={};result={}" the split gives parts[0] =
      // "resultStatus={9000}", and the two replace calls leave "9000".
      String[] parts = result.split(";");
      Message message = this.handler.obtainMessage();
      String status = parts[0].replace("resultStatus={", "");
      int statusCode = Integer.valueOf(status.replace("}", "")).intValue();
      message.what = statusCode;
      String memo = parts[0].replace("memo={", "");
      message.obj = memo.replace("}", "");
      // The message is handled on the Handler's own thread, so the dialogs are not built on the
      // worker thread.
      this.handler.sendMessage(message);
   }

   void showCancelError(Throwable error) {
      this.getBaseActivity().handleError(error);
   }

   void showListError(Throwable error) {
      // A failed order-list load ends the indicators and lets the next load run.
      this.loading = false;
      this.refreshLayout.finishRefresh();
      this.refreshLayout.finishLoadMore();
      this.getBaseActivity().handleError(error);
   }

   void handleReceiveResult(Bean_ABResultWithoutData result) {
      if(result.getResultCode() == 0) {
         this.loading = false;
         this.loadOrders(0);
         this.getBaseActivity().showLongToast("确认收货成功");
      }

   }

   // Entry points for the callback classes of this package
   static void onPayConfirmed(SweetAlertDialog dialog) {
      postPaySuccessEvent(dialog);
   }

   static void dispatchAction(ABMyOrderFragment fragment, int position, int action) {
      fragment.handleAction(position, action);
   }

   static void dispatchOrderList(ABMyOrderFragment fragment, int pageIndex, Bean_ABOrderList result) {
      fragment.handleOrderList(pageIndex, result);
   }

   static void dispatchPay(ABMyOrderFragment fragment, String orderInfo) {
      fragment.pay(orderInfo);
   }

   /**
    * Order-list load errors go to showListError.
    */
   static void dispatchLoadError(ABMyOrderFragment fragment, Throwable error) {
      fragment.showListError(error);
   }

   static void dispatchCancelResult(ABMyOrderFragment fragment, Bean_ABResultWithoutData result) {
      fragment.handleCancelResult(result);
   }

   static boolean dispatchPayResult(ABMyOrderFragment fragment, Message message) {
      return fragment.handlePayResult(message);
   }

   static void dispatchCancelError(ABMyOrderFragment fragment, Throwable error) {
      fragment.showCancelError(error);
   }

   static void dispatchReceiveResult(ABMyOrderFragment fragment, Bean_ABResultWithoutData result) {
      fragment.handleReceiveResult(result);
   }

   static void dispatchReceiveError(ABMyOrderFragment fragment, Throwable error) {
      fragment.showReceiveError(error);
   }
}
