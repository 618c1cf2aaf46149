/*
 * Shows all comments for one good as a paged list, with a header giving the share of good ratings.
 * onCreate reads the good id and percentage from the launching intent, then initViews builds the
 * adapter, attaches the header and requests page 0. Pull-to-refresh clears the shared comments
 * list and asks for page 0 again, while load-more asks for the page after pageIndex. Loaded pages
 * are appended to comments, which the adapter displays directly.
 */
package org.velveria.ant_best.home.good;

import android.os.Bundle;
import android.support.v7.widget.AppCompatRatingBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;

import org.velveria.ant_best.R;
import org.velveria.ant_best.base.ABBaseActivity;
import org.velveria.ant_best.bean.Bean_ABCommentList;
import org.velveria.ant_best.network.ApiClient;

public class ABCommentListActivity extends ABBaseActivity {

    private RecyclerView recyclerView;
    private PullToRefreshLayout refreshLayout;
    /**
     * The adapter displays this same list, so every add or clear here has to be followed by
     * notifyDataSetChanged.
     */
    private ArrayList<Bean_ABCommentList.ResultDataBean> comments = new ArrayList<>();
    private long goodId;
    private CommentAdapter adapter;
    private View headerView;
    private double goodPercent;
    /**
     * Last page that returned items. It only advances in onCommentsLoaded, so an empty page leaves
     * it unchanged: with pageIndex 2 and an empty page 3, the next load-more asks for page 3
     * again.
     */
    private int pageIndex = 0;

    private void loadPage(int page) {
        ApiClient.getInstance().getGoodComments(
                goodId,
                page,
                CommentPageCallback.create(this, page),
                CommentErrorCallback.create(this)
        );
    }

    /**
     * Takes the page the response answers rather than computing pageIndex + 1, so the index
     * follows what actually arrived.
     */
    final void onCommentsLoaded(int page, Bean_ABCommentList bean) {
        // Both spinners are stopped because this handler serves a refresh and a load-more alike.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (bean.getResultCode() == 0) {
            if (bean.getResultData().size() > 0) {
                pageIndex = page;
                comments.addAll(bean.getResultData());
                adapter.notifyDataSetChanged();
            }
        } else
            showLongToast(bean.getResultMsg());
    }

    private void initViews() {
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.ptrLayout_CL);
        refreshLayout.setCanRefresh(true);
        refreshLayout.setCanLoadMore(true);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView_CL);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommentAdapter(this, comments);
        recyclerView.setAdapter(adapter);
        refreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                comments.clear();
                adapter.notifyDataSetChanged();
                loadPage(0);
            }

            @Override
            public void loadMore() {
                loadPage(pageIndex + 1);
            }
        });
        // Must run after the adapter exists, since addHeader hands the header view to it.
        addHeader();
        loadPage(pageIndex);
    }

    void onLoadError(Throwable error) {
        handleError(error);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    private void addHeader() {
        headerView = LayoutInflater.from(this).inflate(R.layout.header_comment_list, null);
        AppCompatRatingBar headerRB = (AppCompatRatingBar) headerView.findViewById(R.id.ratingBar_HCL);
        TextView headerTV = (TextView) headerView.findViewById(R.id.text_HCL_content);
        String returnMsg;
        // The comparisons are strict. 0.72 gives "72.0% 好评" and 0.55 gives the middle label.
        // Exactly 0.6 falls to the middle band, and the intent default of 0 falls to the lowest
        // band.
        if (goodPercent > .6)
            returnMsg = "% 好评";
        else if (goodPercent > .5)
            returnMsg = "% 中评";
        else
            returnMsg = "% 差评";
        headerTV.setText(String.format("%.1f", goodPercent * 100) + returnMsg);
        adapter.setHeaderView(headerView);
    }

    public void clBack(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle saveInstance) {
        super.onCreate(saveInstance);
        setContentView(R.layout.activity_abcomment_list);
        goodId = getIntent().getLongExtra("goodId", 0);
        // Read before initViews so that addHeader formats the real value and not the field
        // default.
        goodPercent = getIntent().getDoubleExtra("goodPercent", 0d);
        initViews();
    }
}
