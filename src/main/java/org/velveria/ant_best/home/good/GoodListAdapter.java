/*
 * Shows goods in a RecyclerView, with an optional header at position 0, and opens
 * ABGoodDetailActivity with the tapped good's id. Here the header row is view type 1 and goods are
 * type 0, the reverse of CommentAdapter. getDataPosition subtracts one when a header exists, and
 * both binding and the click handler use it to index goods.
 */
package org.velveria.ant_best.home.good;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import org.velveria.ant_best.R;
import org.velveria.ant_best.bean.Bean_ABGoodList;

public class GoodListAdapter extends RecyclerView.Adapter {

    private View headerView;
    private ArrayList<Bean_ABGoodList.GoodBean> goods;
    private Context context;

    public GoodListAdapter(Context context, ArrayList<Bean_ABGoodList.GoodBean> goods) {
        this.context = context;
        this.goods = goods;
    }

    class GoodViewHolder extends RecyclerView.ViewHolder {
        public ImageView coverImage;
        public TextView nameText, areaText, priceText;
        public GoodViewHolder(View v) {
            super(v);
            coverImage = (ImageView) v.findViewById(R.id.image_IHP_cover);
            // square cover, two columns per screen width
            int wh = context.getResources().getDisplayMetrics().widthPixels / 2 - 8;
            coverImage.setLayoutParams(new RelativeLayout.LayoutParams(wh, wh));
            nameText = (TextView) v.findViewById(R.id.text_IHP_name);
            areaText = (TextView) v.findViewById(R.id.text_IHP_area);
            priceText = (TextView) v.findViewById(R.id.text_IHP_price);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, ABGoodDetailActivity.class);
                    // getDataPosition shifts getAdapterPosition, so with a header, tapping row 1
                    // opens goods[0].
                    intent.putExtra("goodId", goods.get(getDataPosition(getAdapterPosition())).getId());
                    context.startActivity(intent);
                }
            });
        }
    }

    private int getDataPosition(int position) {
        return headerView != null ? position - 1 : position;
    }

    public GoodViewHolder createGoodViewHolder(ViewGroup parent, int viewType) {
        GoodViewHolder holder;
        // Type 1 wraps the header view. The holder's constructor still looks up the cover and text
        // views in it and sets the click listener on it.
        if (viewType == 1) {
            holder = new GoodViewHolder(headerView);
        } else {
            View v = LayoutInflater.from(context).inflate(R.layout.item_home_pro, parent, false);
            holder = new GoodViewHolder(v);
        }
        return holder;
    }

    public void bindGoodViewHolder(GoodViewHolder holder, int position) {
        if (getItemViewType(position) != 1) {
            int realPos = getDataPosition(position);
            // goodPic may hold several comma-separated paths. Only the first is loaded, appended
            // to the server base and decoded as a Bitmap.
            Glide.with(context).load("http://app.shop.example" + goods.get(realPos).getGoodPic().split(",")[0]).asBitmap().into(holder.coverImage);
            holder.nameText.setText(goods.get(realPos).getGoodName());
            holder.areaText.setText("产地: " + goods.get(realPos).getGoodProduceArea());
            holder.priceText.setText("￥" + goods.get(realPos).getGoodPrice());
        }
    }

    @Override
    public int getItemCount() {
        // Adds one row for the header when there is one.
        return headerView == null ? goods.size() : goods.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 && headerView != null ? 1 : 0 ;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindGoodViewHolder((GoodViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createGoodViewHolder(parent, viewType);
    }
}
