/*
 * Searches goods by keyword and shows the results in a two-column grid with paging. Nothing loads
 * on create. A keyboard search action, a sort change from the header or a pull-to-refresh clears
 * the shared goods list and asks for page 0, and load-more asks for the page after pageIndex. Each
 * request carries the current keyword and both sort orders, so those fields have to be set before
 * loadPage runs.
 */
package org.velveria.ant_best.home.good;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;

import org.velveria.ant_best.R;
import org.velveria.ant_best.base.ABBaseActivity;
import org.velveria.ant_best.bean.Bean_ABGoodList;
import org.velveria.ant_best.custom.ABGoodListHeader;
import org.velveria.ant_best.network.ApiClient;

public class ABGoodSearchActivity extends ABBaseActivity {

    private PullToRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ABGoodListHeader listHeader;
    private ArrayList<Bean_ABGoodList.GoodBean> goods = new ArrayList<>();
    /**
     * Set only from the header's order callback; both start at 0.
     */
    private int priceOrder, dateOrder;
    /**
     * Advanced only when a page returns items. With pageIndex 1 and an empty page 2, the next
     * load-more asks for page 2 again.
     */
    private int pageIndex = 0;
    private EditText keywordInput;
    private GoodListAdapter adapter;
    /**
     * Null until the first search action, so a refresh or sort change before then sends a null
     * keyword.
     */
    private String keyword;

    private void loadPage(int page) {
        ApiClient.getInstance().getGoodList(
                page,
                0,
                keyword,
                null,
                priceOrder,
                dateOrder,
                GoodSearchPageCallback.create(this, page),
                GoodSearchErrorCallback.create(this));
    }

    /**
     * Takes the requested page so that pageIndex matches the data just appended.
     */
    final void onGoodsLoaded(int page, Bean_ABGoodList bean) {
        if (bean.getResultCode() == 0) {
            if (bean.getResultData().size() > 0) {
                pageIndex = page;
                goods.addAll(bean.getResultData());
                adapter.notifyDataSetChanged();
            }
        } else
            showLongToast(bean.getResultMsg());
        // Both spinners are stopped because a refresh, a load-more, a search or a sort change may
        // have started the request.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    private void initViews() {
        keywordInput = (EditText) findViewById(R.id.editText_ABGSR);
        keywordInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Other editor actions return false, so their default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = keywordInput.getText().toString();
                    // Reset before loading, so a later load-more continues from the new search's
                    // first page rather than the old one's.
                    pageIndex = 0;
                    goods.clear();
                    adapter.notifyDataSetChanged();
                    loadPage(pageIndex);
                    handled = true;
                }
                return handled;
            }
        });
        listHeader = (ABGoodListHeader) findViewById(R.id.goodListHeader_ABGSR);
        listHeader.setOrderChangeListener(new ABGoodListHeader.OrderChangeListener() {
            @Override
            public void onOrderChanged(int priceOrder, int dateOrder) {
                ABGoodSearchActivity.this.priceOrder = priceOrder;
                ABGoodSearchActivity.this.dateOrder = dateOrder;
                // A sort change also restarts from page 0.
                goods.clear();
                adapter.notifyDataSetChanged();
                pageIndex = 0;
                loadPage(pageIndex);
            }
        });
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.ptrLayout_ABGSR);
        refreshLayout.setCanRefresh(true);
        refreshLayout.setCanLoadMore(true);
        refreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // Unlike a search, refresh leaves pageIndex as it is; it only returns to 0 once
                // page 0 brings back items.
                goods.clear();
                adapter.notifyDataSetChanged();
                loadPage(0);
            }

            @Override
            public void loadMore() {
                loadPage(pageIndex + 1);
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView_ABGSR);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new GoodListAdapter(this, goods);
        recyclerView.setAdapter(adapter);
    }

    void onLoadError(Throwable error) {
        handleError(error);
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    public void abGSRBack(View view) {
        finish();
    }

    /**
     * Clears only the text field. The keyword and the shown results stay, so load-more still pages
     * the previous search.
     */
    public void abGSRClear(View view) {
        keywordInput.setText("");
    }

    @Override
    protected void onCreate(Bundle saveInstance) {
        super.onCreate(saveInstance);
        setContentView(R.layout.activity_abgood_search);
        initViews();
    }
}
