/*
 * Binds a list of comments to a RecyclerView, with an optional header view at position 0. When a
 * header is set, getItemCount adds one row and getItemViewType returns 0 for that row and 1 for
 * the rest. getDataPosition then shifts adapter positions back by one to index the comments list.
 * onCreateViewHolder and onBindViewHolder forward to typed helpers that build a CommentViewHolder
 * and fill it from one comment.
 */
package org.velveria.ant_best.home.good;

import android.content.Context;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.velveria.ant_best.R;
import org.velveria.ant_best.bean.Bean_ABCommentList;

public class CommentAdapter extends RecyclerView.Adapter {

    /**
     * Null means no header. setHeaderView calls no notify method, so the RecyclerView is not told
     * when this changes.
     */
    private View headerView;
    /**
     * Kept by reference and read on every count and bind, so the caller's changes to the list show
     * up after a notify.
     */
    private ArrayList<Bean_ABCommentList.ResultDataBean> comments;
    private Context context;

    public CommentAdapter(Context context, ArrayList<Bean_ABCommentList.ResultDataBean> comments) {
        this.context = context;
        this.comments = comments;
    }

    /**
     * Looks up the views of an item_ab_comment row. The header row also gets a holder, and
     * findViewById gives null for any id the header lacks.
     */
    public class CommentViewHolder extends RecyclerView.ViewHolder {
        public AppCompatRatingBar ratingBar;
        public TextView nicknameText, dateText, contentText, sizeText;
        public LinearLayout itemLayout, picLayout;
        public SimpleDraweeView avatarView;

        public CommentViewHolder(View v) {
            super(v);
            avatarView = (SimpleDraweeView) v.findViewById(R.id.avatar_IABC);
            nicknameText = (TextView) v.findViewById(R.id.text_IABC_nickname);
            ratingBar = (AppCompatRatingBar) v.findViewById(R.id.ratingBar_IABC);
            dateText = (TextView) v.findViewById(R.id.text_IABC_date);
            sizeText = (TextView) v.findViewById(R.id.text_IABC_size);
            contentText = (TextView) v.findViewById(R.id.text_IABC_content);
            picLayout = (LinearLayout) v.findViewById(R.id.linearLayout_IABC_pic);
            itemLayout = (LinearLayout) v.findViewById(R.id.linearLayout_IABC);
        }
    }

    /**
     * Maps an adapter position to a comments index. With a header, position 3 reads comments[2];
     * without one, it reads comments[3].
     */
    private int getDataPosition(int position) {
        return headerView != null ? position - 1 : position;
    }

    public CommentViewHolder createCommentViewHolder(ViewGroup parent, int viewType) {
        View v;
        // Type 0 reuses the one header view instead of inflating a row.
        if (viewType == 0){
            v = headerView;
        } else {
            v = LayoutInflater.from(context).inflate(R.layout.item_ab_comment, parent, false);
        }
        return new CommentViewHolder(v);
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    public void bindCommentViewHolder(CommentViewHolder holder, int position) {
        // The header row is skipped, since it has no comment to show.
        if (getItemViewType(position) != 0) {
            int realPos = getDataPosition(position);
            Bean_ABCommentList.ResultDataBean comment = comments.get(realPos);
            holder.avatarView.setImageURI("http://app.shop.example" + comment.getHeadPic());
            // the masked phone number is shown as nickname
            String phone = comment.getPhone();
            // Replaces the five characters at indexes 4 to 8 with four asterisks, so 13812345678
            // becomes 1381****78. replace swaps every occurrence of those five characters, not
            // only the one at index 4.
            String nickName = phone.replace(phone.substring(4, 9),"****");
            holder.nicknameText.setText(nickName);
            // createTime is taken as epoch milliseconds and formatted in the device's default time
            // zone.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            holder.dateText.setText(simpleDateFormat.format(new Date(comment.getCreateTime())));
            holder.sizeText.setText(comment.getGoodColor() + ":" + comment.getGoodMeasurement());
            holder.contentText.setText(comment.getEvalateContent());
            holder.ratingBar.setRating(comment.getEvalateStar());
        }
    }

    @Override
    public int getItemCount() {
        // Adds one row for the header when there is one.
        return headerView == null ? comments.size() : comments.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0, and only with a header, is type 0. Every other row is type 1.
        return position == 0 && headerView != null ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCommentViewHolder((CommentViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCommentViewHolder(parent, viewType);
    }

}
