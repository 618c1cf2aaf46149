/*
 * Feeds a RecyclerView of credit products, mixing in a single shared header view and footer view.
 * getItemViewType decides which slot a position holds, getItemCount adds one slot each for header
 * and footer, and getDataPosition turns an adapter position back into an index in items. Product
 * rows are inflated and filled per position, and a click on a row opens MarketDetailActivity with
 * a product URL.
 */
package com.dorrivan.doc_xynn.market;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrivan.doc_xynn.R;
import com.dorrivan.doc_xynn.net.UrlBuilder;
import org.velveria.custom.FlowLayout;
import org.velveria.bean.Bean_MarketItem;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * List adapter with an optional header at position 0 and an optional footer after the third
 * product. With header, footer and 5 items: 7 positions, footer at 4.
 */
public class MarketItemAdapter extends RecyclerView.Adapter {

    private View headerView = null;
    private View footerView = null;
    /**
     * Stored by reference, not copied, so changes the caller makes to this list appear at the next
     * refresh.
     */
    private ArrayList<Bean_MarketItem.ResultDataBean.CreditListBean> items;
    private Context context;

    public MarketItemAdapter(Context context, ArrayList<Bean_MarketItem.ResultDataBean.CreditListBean> items) {
        this.context = context;
        this.items = items;
    }


    // 0 = product item, 1 = header, 2 = footer (placed after the third item, or at the end of a short list)
    @Override
    public int getItemViewType(int position) {
        int type = 0;
        if (position == 0 && headerView != null) {
            // Header always sits at position 0 when present.
            type = 1;
        } else if (footerView != null) {
            // A header shifts the footer by one, so it still follows the third product.
            if (items.size() > 3 && position == (headerView == null ? 3 : 4)) type = 2;
            else if (headerView != null) {
                // Short list with header: footer follows the last product, e.g. 2 items give
                // header 0, items 1 and 2, footer 3.
                if (items.size() <= 3 && position == items.size() + 1) type = 2;
            } else {
                // Short list without header: a list of exactly 3 also lands here, so the footer is
                // at position 3, right after the last item.
                if (items.size() <= 3 && position == items.size()) type = 2;
            }
        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((MarketItemViewHolder) holder, position);
    }


    @Override
    public int getItemCount() {
        // Each present extra view adds one slot: header, footer and 2 items give 4.
        int count = (headerView == null) ? items.size() : items.size() + 1;
        count = (footerView == null) ? count : count + 1;
        return count;
    }

    public void setFooterView(View footerView) {
        // Unlike setHeaderView, this does not notify the adapter, so the new count takes effect
        // only at the next refresh.
        this.footerView = footerView;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        notifyDataSetChanged();
    }


    class MarketItemViewHolder extends RecyclerView.ViewHolder {

        public View dashLine;

        public ImageView image;

        public TextView title;

        public FlowLayout tagWrap;

        public TextView toDetail;

        public TextView count;

        public TextView rate;

        public TextView maxAmount;
        public TextView successRate;

        public MarketItemViewHolder(View view) {
            super(view);
            // Header and footer views skip the lookups and get no click listener, so their fields
            // stay null and they never reach onItemClick.
            if (view == headerView || view == footerView) return;
            image = (ImageView) view.findViewById(R.id.image_IM_logo);
            title = (TextView) view.findViewById(R.id.text_IM_title);
            tagWrap = (FlowLayout) view.findViewById(R.id.flowLayout_IM_tagWrap);
            toDetail = (TextView) view.findViewById(R.id.text_IM_toDetail);
            count = (TextView) view.findViewById(R.id.text_IM_count);
            rate = (TextView) view.findViewById(R.id.text_IM_rate);
            maxAmount = (TextView) view.findViewById(R.id.text_IM_max);
            successRate = (TextView) view.findViewById(R.id.text_IM_probability);
            dashLine = view.findViewById(R.id.view_IM_dasLine);
            // A software layer is the usual way to make a dashed shape drawable render on a
            // hardware-accelerated view.
            dashLine.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            view.setOnClickListener(ViewHolderClickListener.create(this));
        }

        final void onItemClick(View view) {
            // getAdapterPosition reflects the holder's current slot, and getDataPosition removes
            // the header and footer offsets before indexing items.
            Bean_MarketItem.ResultDataBean.CreditListBean clickedItem = items.get(getDataPosition(getAdapterPosition()));
            Intent intent = new Intent(context, MarketDetailActivity.class);
            // The detail page receives a full URL: the share base from UrlBuilder, then
            // "/product/" and the credit id.
            intent.putExtra("loadUrl", UrlBuilder.buildShareUrl(context, false, false) + "/product/" + clickedItem.getCreditId());
            context.startActivity(intent);
        }
    }

    // Maps an adapter position to an index in items, skipping the header and the footer
    private int getDataPosition(int position) {
        // Only positions past the footer drop one more: with a header, position 5 maps to index 3.
        int dataPosition = (headerView == null) ? position : position - 1;
        // Without a header, position 5 is past the footer at 3, so it maps to index 4. Position 3
        // itself is never mapped, because footer rows are not bound.
        dataPosition = (footerView != null && position > (headerView == null ? 3 : 4)) ? dataPosition - 1 : dataPosition;
        return dataPosition;
    }




    private Spanned buildHighlightText(String prefix, String highlightFragment) {
        Spanned result = null;
        // The prefix stays plain and only the fragment is wrapped in an orange font tag, which
        // Html.fromHtml turns into a colored span.
        String content = String.format("%s<font color='#ffac2f'>%s</font>",prefix,highlightFragment);
        // From API 24 the flags overload is used; older releases only offer the legacy fromHtml
        // signature.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            result = Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT);
        } else {
            result = Html.fromHtml(content, null, null);
        }
        return result;
    }


    public MarketItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // Types 1 and 2 reuse the single header and footer instances, so each can back only one
        // holder at a time.
        if (viewType == 0)
            view = LayoutInflater.from(context).inflate(R.layout.item_market, parent, false);
        if (viewType == 1)
            view = headerView;
        if (viewType == 2)
            view = footerView;
        Log.e("VACK", "onCreateViewHolder  viewType:" + viewType);
        return new MarketItemViewHolder(view);
    }

    public void bindViewHolder(MarketItemViewHolder holder, int position) {

        // Only product rows are bound here; the content of the header and footer stays as their
        // owner set it.
        switch (getItemViewType(position)) {
            case 0:
                bindItem(holder, position);
                break;
        }

    }

    private void bindItem(MarketItemViewHolder holder, int position) {
        int dataPosition = getDataPosition(position);
        // Glide shows pic_loading until the logo loads and replaces any image left over from a
        // recycled row.
        Glide.with(context).load(items.get(dataPosition).getLogoImageUrl()).placeholder(R.drawable.pic_loading)
                .into(holder.image);
        holder.title.setText(items.get(dataPosition).getCreditName());
        holder.count.setText("申请人数" + items.get(dataPosition).getApplicationRecordCount());
        holder.rate.setText(buildHighlightText("参考利率",items.get(dataPosition).getRate()+"%/月"));
        holder.maxAmount.setText(buildHighlightText("最高额度","￥"+items.get(dataPosition).getMaxLimit()));
        holder.successRate.setText(buildHighlightText("成功率",items.get(dataPosition).getSuccessfulApplicationRate()+"%"));
        // The comma list is split without trimming, so "a, b" shows "a" and " b" with its leading
        // space.
        String[] tags = items.get(dataPosition).getTag().split(",");
        // Holders are recycled, so old tag views must be cleared before new ones are added.
        holder.tagWrap.removeAllViews();
        for (int i = 0; i < tags.length; i++) {
            // Blank entries such as the middle of "a, ,b" are skipped, leaving two tags.
            if(tags[i].trim().equals("")) continue;
            TextView view = new TextView(context);
            view.setText(tags[i]);
            view.setBackgroundResource(R.drawable.cor_gray_wrap);
            view.setPadding(4, 4, 4, 4);
            view.setTextColor(ContextCompat.getColor(context, R.color.normal_important));
            view.setTextSize(8);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder.tagWrap.addView(view);
        }
    }
}
