/*
 * RecyclerView adapter that shows the goods of one order, one row per Bean_ABOrderItem.
 * onCreateViewHolder inflates the row layout into a GoodsViewHolder, which looks up its five views
 * once. onBindViewHolder then fills those views from the item at that position.
 */
package org.velveria.ant_best.mine.order;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

import org.velveria.ant_best.R;
import org.velveria.ant_best.bean.Bean_ABOrderItem;

public class OrderGoodsAdapter extends RecyclerView.Adapter {
    /**
     * Kept by reference, so changes to this list appear only after the adapter is notified;
     * getItemCount reads its size on each call.
     */
    private ArrayList<Bean_ABOrderItem> items;
    private Context context;

    public OrderGoodsAdapter(Context context, ArrayList<Bean_ABOrderItem> items) {
        this.context = context;
        this.items = items;
    }

    public GoodsViewHolder createGoodsViewHolder(ViewGroup parent, int type) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View v = LayoutInflater.from(context).inflate(R.layout.item_ab_order_goods, parent, false);
        GoodsViewHolder viewHolder = new GoodsViewHolder(v);
        return viewHolder;
    }

    public void bindViewHolder(final GoodsViewHolder holder, int position) {
        Bean_ABOrderItem item = items.get(position);
        holder.name.setText(item.getGoodName());
        // Joined with a colon; for example, colour Red and measurement XL show as "Red:XL".
        holder.size.setText(item.getGoodColor() + ":" + item.getGoodMeasurement());
        // A quantity of 3 shows as "x3".
        holder.count.setText("x" + item.getNum());
        // Two decimals with a yuan sign; for example, a price of 12.5 becomes "￥12.50".
        holder.price.setText(String.format("￥%.2f", item.getGoodPrice()));
        // The image view loads the header picture from this URI.
        holder.image.setImageURI(item.getHeaderPic());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only one view type exists, so every holder here comes from createGoodsViewHolder and the
        // cast holds.
        bindViewHolder((GoodsViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is passed along but not used; each row uses the same layout.
        return createGoodsViewHolder(parent, viewType);
    }

    /**
     * Caches the row's views so binding avoids a findViewById on each call.
     */
    class GoodsViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView image;
        public TextView name;
        public TextView size;
        public TextView price;
        public TextView count;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            image = (SimpleDraweeView) itemView.findViewById(R.id.avatar_IOG);
            name = (TextView) itemView.findViewById(R.id.text_IOG_name);
            size = (TextView) itemView.findViewById(R.id.text_IOG_size);
            price = (TextView) itemView.findViewById(R.id.text_IOG_price);
            count = (TextView) itemView.findViewById(R.id.text_IOG_count);
        }
    }
}
