/*
 * A grouped list of orders: each order is a group with one child row per ordered good and a
 * footer, and has no header. Child rows show a good's name, size, price and count, and load its
 * first picture through Glide. The footer shows one of four action layouts by order status. For
 * status 1 it runs a countdown to the end of a 40-minute payment window after createTime, with one
 * timer per holder kept in a map so a rebound footer cancels its old timer. All footer buttons
 * share this adapter's onClick, which turns the view id into a button index and the view tag into
 * a group position for the registered OnButtonClickListener.
 */
package org.velveria.ant_best.mine.order;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.support.annotation.IdRes;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.Request;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.velveria.ant_best.R;
import org.velveria.ant_best.bean.Bean_ABOrderList;

public class OrderAdapter extends com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter implements View.OnClickListener {

    private Context ctx;
    private ArrayList<Bean_ABOrderList.ResultDataBean> orders;
    /**
     * Maps each footer holder to the countdown it is running; an entry is removed and cancelled
     * when that holder is bound again.
     */
    private HashMap<com.donkingliang.groupedadapter.holder.BaseViewHolder, CountDownTimer> countDownTimers;

    public OrderAdapter(Context context, ArrayList<Bean_ABOrderList.ResultDataBean> orders) {
        super(context);
        this.ctx = context;
        this.orders = orders;
        countDownTimers = new HashMap<>();
    }

    @Override
    public int getGroupCount() {
        return orders.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count is the size of the order's good list.
        return orders.get(groupPosition).getOrderGoodList().size();
    }

    @Override
    public int getHeaderLayout(int viewType) {
        // Never used for inflation because hasHeader returns false for every group.
        return 0;
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        return false;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        // Every group gets a footer, so onBindFooterViewHolder runs once per order.
        return true;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return R.layout.item_my_order_footer;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.item_my_order;
    }

    @Override
    public void onBindHeaderViewHolder(com.donkingliang.groupedadapter.holder.BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindChildViewHolder(final com.donkingliang.groupedadapter.holder.BaseViewHolder holder, final int groupPosition, int childPosition) {
        final Bean_ABOrderList.ResultDataBean.OrderGoodListBean detail = orders.get(groupPosition).getOrderGoodList().get(childPosition);
        holder.setText(R.id.text_IMO_title, detail.getGoodName());
        // Color and measurement are joined with no separator.
        holder.setText(R.id.text_IMO_size, detail.getGoodColor() + "" + detail.getGoodMeasurement());
        holder.setText(R.id.text_IMO_price, detail.getGoodPrice() + "");
        holder.setText(R.id.text_IMO_count, detail.getNum() + "");
        Glide.with(ctx)
                .load(detail.getGood().getGoodPic().split(",")[0])
                .asBitmap()
                .override(200, 200)
                .into(new com.bumptech.glide.request.target.Target<Bitmap>() {

                    @Override
                    public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> transition) {
                        // Writes into the holder captured at bind time.
                        holder.setImageBitmap(R.id.image_IMO_cover, bitmap);
                    }

                    @Override
                    public void getSize(com.bumptech.glide.request.target.SizeReadyCallback cb) {

                    }

                    @Override
                    public void onLoadStarted(Drawable drawable) {

                    }

                    @Override
                    public void onLoadCleared(Drawable drawable) {

                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable drawable) {

                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onStop() {

                    }

                    @Override
                    public void onDestroy() {

                    }

                    @Override
                    public Request getRequest() {
                        return null;
                    }

                    @Override
                    public void setRequest(Request request) {

                    }
                });
    }

    @Override
    public void onBindFooterViewHolder(com.donkingliang.groupedadapter.holder.BaseViewHolder holder, final int groupPosition) {
        holder.setVisible(R.id.divider1_IMOF, true);
        // Statuses 1 to 4 each show their matching layout and hide the other three; any other
        // status hides all four and the divider.
        switch (orders.get(groupPosition).getStatus()) {
            case 1:
                holder.setVisible(R.id.linearLayout_IMOF_state1, true);
                holder.setVisible(R.id.linearLayout_IMOF_state2, false);
                holder.setVisible(R.id.linearLayout_IMOF_state3, false);
                holder.setVisible(R.id.linearLayout_IMOF_state4, false);
                break;
            case 2:
                holder.setVisible(R.id.linearLayout_IMOF_state2, true);
                holder.setVisible(R.id.linearLayout_IMOF_state1, false);
                holder.setVisible(R.id.linearLayout_IMOF_state3, false);
                holder.setVisible(R.id.linearLayout_IMOF_state4, false);
                break;
            case 3:
                holder.setVisible(R.id.linearLayout_IMOF_state3, true);
                holder.setVisible(R.id.linearLayout_IMOF_state1, false);
                holder.setVisible(R.id.linearLayout_IMOF_state2, false);
                holder.setVisible(R.id.linearLayout_IMOF_state4, false);
                break;
            case 4:
                holder.setVisible(R.id.linearLayout_IMOF_state4, true);
                holder.setVisible(R.id.linearLayout_IMOF_state1, false);
                holder.setVisible(R.id.linearLayout_IMOF_state2, false);
                holder.setVisible(R.id.linearLayout_IMOF_state3, false);
                break;
            default:
                holder.setVisible(R.id.divider1_IMOF, false);
                holder.setVisible(R.id.linearLayout_IMOF_state1, false);
                holder.setVisible(R.id.linearLayout_IMOF_state2, false);
                holder.setVisible(R.id.linearLayout_IMOF_state3, false);
                holder.setVisible(R.id.linearLayout_IMOF_state4, false);
                break;
        }
        // A recycled footer stops the countdown it ran for its previous order.
        CountDownTimer oldTimer = countDownTimers.remove(holder);
        if (oldTimer != null) {
            oldTimer.cancel();
        }
        // Only status 1 gets a countdown, and other statuses leave the pay text as it is.
        if (orders.get(groupPosition).getStatus() == 1) {
            long now = new Date().getTime();
            long create = orders.get(groupPosition).getCreateTime();
            // createTime is read in the same milliseconds as Date.getTime. For example, create
            // 1,000,000 and now 1,900,000 give end 3,400,000, and remain is 1,500,000 ms, which is
            // 25 minutes.
            long end = create + 480 * 5000;
            final long remain = end - now;
            if (remain > 0) {
                CountDownTimer timer = new CountDownTimer(remain, 1000) {
                    @Override
                    public void onFinish() {
                        holder.setText(R.id.text_IMOF_pay, "");
                        holder.get(R.id.text_IMOF_pay).setEnabled(false);
                    }

                    @Override
                    public void onTick(long millisUntilFinished) {
                        String text = String.format("", millisUntilFinished / 1000 / 60, millisUntilFinished / 1000 % 60);
                        holder.setText(R.id.text_IMOF_pay, text);
                        // The pay button stays enabled while time remains, and onFinish disables
                        // it when the window closes.
                        holder.get(R.id.text_IMOF_pay).setEnabled(true);
                    }

                }.start();
                // Stored so the next bind of this holder can find the timer and cancel it.
                countDownTimers.put(holder, timer);
            } else {
                // An already expired window disables pay at once and starts no timer.
                holder.setText(R.id.text_IMOF_pay, "");
                holder.get(R.id.text_IMOF_pay).setEnabled(false);
            }
        }

        // Buttons are re-tagged with the current group position on every bind, because holders are
        // recycled across groups.
        setButtonListener(holder, R.id.text_IMOF_cancel, groupPosition);
        setButtonListener(holder, R.id.text_IMOF_pay, groupPosition);
        setButtonListener(holder, R.id.text_IMOF_remind, groupPosition);
        setButtonListener(holder, R.id.text_IMOF_confirm, groupPosition);
        setButtonListener(holder, R.id.text_IMOF_delayed, groupPosition);
        setButtonListener(holder, R.id.text_IMOF_find, groupPosition);
        setButtonListener(holder, R.id.text_IMOF_evaluate, groupPosition);
    }

    /**
     * Receives the group position and a button index from 0 to 6, or -1 for an unknown id.
     */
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
        // The indices are cancel 0, pay 1, remind 2, delayed 3, find 4, confirm 5, evaluate 6; the
        // cases are not listed in index order.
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
            // The tag is the Integer group position that setButtonListener stored during the last
            // bind.
            listener.onButtonClick((Integer) view.getTag(), index);
        }
    }

    private void setButtonListener(com.donkingliang.groupedadapter.holder.BaseViewHolder holder, @IdRes int id, int position) {
        // The listener is attached only once per view, since every button shares this adapter as
        // its listener; only the tag changes between binds.
        if (!holder.get(id).hasOnClickListeners()) {
            holder.get(id).setOnClickListener(this);
        }
        holder.get(id).setTag(position);
    }

}
