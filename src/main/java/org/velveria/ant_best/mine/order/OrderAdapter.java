package org.velveria.ant_best.mine.order;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.support.annotation.IdRes;
import android.util.SparseArray;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.Request;

import java.util.ArrayList;
import java.util.Date;

import org.velveria.ant_best.R;
import org.velveria.ant_best.bean.Bean_ABOrderList;

public class OrderAdapter extends com.donkingliang.groupedadapter.a.a implements View.OnClickListener {

    private Context ctx;
    private ArrayList<Bean_ABOrderList.ResultDataBean> orders;
    private SparseArray<CountDownTimer> countDownTimers;

    public OrderAdapter(Context context, ArrayList<Bean_ABOrderList.ResultDataBean> orders) {
        super(context);
        this.ctx = context;
        this.orders = orders;
        countDownTimers = new SparseArray<>();
    }

    @Override
    public int a() {
        return orders.size();
    }

    @Override
    public int g(int i) {
        return orders.get(i).getOrderGoodList().size();
    }

    @Override
    public int j(int i) {
        return 0;
    }

    @Override
    public boolean h(int i) {
        return false;
    }

    @Override
    public boolean i(int i) {
        return true;
    }

    @Override
    public int k(int i) {
        return R.layout.item_my_order_footer;
    }

    @Override
    public int l(int i) {
        return R.layout.item_my_order;
    }

    @Override
    public void a(com.donkingliang.groupedadapter.b.a holder, int i) {

    }

    @Override
    public void a(final com.donkingliang.groupedadapter.b.a holder, final int groupPosition, int childPosition) {
        final Bean_ABOrderList.ResultDataBean.OrderGoodListBean detail = orders.get(groupPosition).getOrderGoodList().get(childPosition);
        holder.a(R.id.text_IMO_title, detail.getGoodName());
        holder.a(R.id.text_IMO_size, detail.getGoodColor() + "" + detail.getGoodMeasurement());
        holder.a(R.id.text_IMO_price, detail.getGoodPrice() + "");
        holder.a(R.id.text_IMO_count, detail.getNum() + "");
        Glide.b(ctx)
                .a(detail.getGood().getGoodPic().split(",")[0])
                .j()
                .a(200, 200)
                .a(new com.bumptech.glide.request.b.j<Bitmap>() {

                    @Override
                    public void a(Bitmap bitmap, com.bumptech.glide.request.a.c<? super Bitmap> transition) {
                        holder.a(R.id.image_IMO_cover, bitmap);
                    }

                    @Override
                    public void a(com.bumptech.glide.request.b.h h) {

                    }

                    @Override
                    public void b(Drawable drawable) {

                    }

                    @Override
                    public void c(Drawable drawable) {

                    }

                    @Override
                    public void a(Exception e, Drawable drawable) {

                    }

                    @Override
                    public void d() {

                    }

                    @Override
                    public void e() {

                    }

                    @Override
                    public void f() {

                    }

                    @Override
                    public Request c() {
                        return null;
                    }

                    @Override
                    public void a(Request request) {

                    }
                });
    }

    @Override
    public void b(com.donkingliang.groupedadapter.b.a holder, final int groupPosition) {
        switch (orders.get(groupPosition).getStatus()) {
            case 1:
                holder.a(R.id.linearLayout_IMOF_state1, true);
                holder.a(R.id.linearLayout_IMOF_state2, false);
                holder.a(R.id.linearLayout_IMOF_state3, false);
                holder.a(R.id.linearLayout_IMOF_state4, false);
                break;
            case 2:
                holder.a(R.id.linearLayout_IMOF_state2, true);
                holder.a(R.id.linearLayout_IMOF_state1, false);
                holder.a(R.id.linearLayout_IMOF_state3, false);
                holder.a(R.id.linearLayout_IMOF_state4, false);
                break;
            case 3:
                holder.a(R.id.linearLayout_IMOF_state3, true);
                holder.a(R.id.linearLayout_IMOF_state1, false);
                holder.a(R.id.linearLayout_IMOF_state2, false);
                holder.a(R.id.linearLayout_IMOF_state4, false);
                break;
            case 4:
                holder.a(R.id.linearLayout_IMOF_state4, true);
                holder.a(R.id.linearLayout_IMOF_state1, false);
                holder.a(R.id.linearLayout_IMOF_state2, false);
                holder.a(R.id.linearLayout_IMOF_state3, false);
                break;
            default:
                holder.a(R.id.divider1_IMOF, false);
                break;
        }
        if (orders.get(groupPosition).getStatus() == 1) {
            long now = new Date().getTime();
            long create = orders.get(groupPosition).getCreateTime();
            long end = create + 480 * 5000;
            final long remain = end - now;
            if (remain > 0) {
                CountDownTimer timer = new CountDownTimer(remain, 1000) {
                    @Override
                    public void onFinish() {
                        holder.a(R.id.text_IMOF_pay, "");
                        holder.a(R.id.text_IMOF_pay).setEnabled(false);
                    }

                    @Override
                    public void onTick(long millisUntilFinished) {
                        String text = String.format("", millisUntilFinished / 1000 / 60, millisUntilFinished / 1000 % 60);
                        holder.a(R.id.text_IMOF_pay, text);
                        holder.a(R.id.text_IMOF_pay).setEnabled(true);
                    }

                }.start();
                countDownTimers.put(groupPosition, timer);
            } else {
                holder.a(R.id.text_IMOF_pay, "");
                holder.a(R.id.text_IMOF_pay).setEnabled(false);
            }
        }

        setButtonListener(holder, R.id.text_IMOF_cancel, groupPosition);
        setButtonListener(holder, R.id.text_IMOF_pay, groupPosition);
        setButtonListener(holder, R.id.text_IMOF_remind, groupPosition);
        setButtonListener(holder, R.id.text_IMOF_confirm, groupPosition);
        setButtonListener(holder, R.id.text_IMOF_delayed, groupPosition);
        setButtonListener(holder, R.id.text_IMOF_find, groupPosition);
        setButtonListener(holder, R.id.text_IMOF_evaluate, groupPosition);
    }

    interface OnButtonClickListener {
        void onButtonClick(int groupPosition, int buttonIndex);
    }

    private OnButtonClickListener listener;

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        int index = -1;
        switch (view.getId()) {
            case R.id.text_IMOF_cancel:
                index = 0;
                break;
            case R.id.text_IMOF_pay:
                index = 1;
                break;
            case R.id.text_IMOF_remind:
                index = 2;
                break;
            case R.id.text_IMOF_find:
                index = 4;
                break;
            case R.id.text_IMOF_confirm:
                index = 5;
                break;
            case R.id.text_IMOF_evaluate:
                index = 6;
                break;
            case R.id.text_IMOF_delayed:
                index = 3;
                break;
        }
        if (listener != null) {
            listener.onButtonClick((Integer) view.getTag(), index);
        }
    }

    private void setButtonListener(com.donkingliang.groupedadapter.b.a holder, @IdRes int id, int position) {
        if (!holder.a(id).hasOnClickListeners()) {
            holder.a(id).setOnClickListener(this);
            holder.a(id).setTag(position);
        }
    }

}
