/*
 * Lists articles in pages under two radio tabs with pull-to-refresh and load-more. Selecting a tab
 * or refreshing empties the shared list, resets pageIndex to 0 and loads page 1; load-more asks
 * for pageIndex + 1, and each non-empty page is appended and raises pageIndex. The adapter holds
 * the same list, so changes show after notifyDataSetChanged, and tapping a row opens
 * InfoDetailActivity with that article's id.
 */
package com.dorrivan.doc_xynn.info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrivan.doc_xynn.R;
import com.dorrivan.doc_xynn.net.ApiClient;
import com.dorrivan.doc_xynn.net.DateUtils;
import com.dorrivan.doc_xynn.model.ArticleListResponse;
import org.velveria.custom.XRadioGroup;
import com.dorrivan.doc_xynn.home.HomeBaseFragment;
import com.bumptech.glide.Glide;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;

import rx.functions.Action1;

public class InformationFragment extends HomeBaseFragment
{

    private XRadioGroup radioGroup;
    private RadioButton recommendRadio;
    private RadioButton essenceRadio;
    private RecyclerView recyclerView;
    private ArticleAdapter adapter;
    private PullToRefreshLayout refreshLayout;
    /**
     * Same list object the adapter reads; it is cleared and appended in place, never replaced.
     */
    private ArrayList<ArticleListResponse.ArticleListData.ArticleItem> articles = new ArrayList<>();
    /**
     * Count of pages loaded since the last reset; the next load-more asks for the page after it.
     */
    private int pageIndex = 1;
    /**
     * The checked tab sets its own state to 2 and the other's to 1; both values go with every list
     * request.
     */
    private short recommendState = 1;
    private short essenceState = 1;
    private int pageSize = 12;
    /**
     * True while the fragment is not visible to the user; it only suppresses toasts, loading
     * continues.
     */
    private boolean hidden;

    private void loadPage(int index) {
        Log.e("VACK", "changeData");
        // Page numbers start at 1 and become an item offset: with pageSize 12, page 3 requests
        // items from offset 24.
        ApiClient.getInstance().getArticleList(recommendState, essenceState, (index - 1) * pageSize, pageSize, new Action1()
                {
                    @Override
                    public void call(Object o) {
                        onArticlesLoaded((ArticleListResponse) o);
                    }
                },
                new Action1() {
                    @Override
                    public void call(Object o) {
                        onLoadError((Throwable) o);
                    }
                });
    }

    void onLoadError(Throwable throwable) {
        if (!hidden) Toast.makeText(getActivity(), R.string.net_error, Toast.LENGTH_SHORT).show();
        // Both spinners are stopped on failure, since the request may have come from either
        // refresh or load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    private void initViews(View view) {
        radioGroup = (XRadioGroup) view.findViewById(R.id.radioGroup_info);
        recommendRadio = (RadioButton) view.findViewById(R.id.radio_info_recommend);
        essenceRadio = (RadioButton) view.findViewById(R.id.radio_info_essence);
        refreshLayout = (PullToRefreshLayout) view.findViewById(R.id.ptrLayout_information);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_information);
        adapter = new ArticleAdapter(getActivity(), articles);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        radioGroup.setOnCheckedChangeListener(new XRadioGroup.OnCheckedIdChangeListener() {
            @Override
            public void onCheckedIdChanged(XRadioGroup group, int checkerId) {
                onRadioChecked(group, checkerId);
            }
        });
        // Checked after the listener is attached, so a change reported by the group runs
        // onRadioChecked and its first load.
        recommendRadio.setChecked(true);
        refreshLayout.setRefreshListener(new BaseRefreshListener()
        {
            @Override
            public void refresh() {
                articles.clear();
                adapter.notifyDataSetChanged();
                // Reset to 0 because the first successful page raises it back to 1.
                pageIndex = 0;
                loadPage(1);
            }

            @Override
            public void loadMore() {
                loadPage(pageIndex + 1);
            }
        });
    }

    private void onArticlesLoaded(ArticleListResponse response) {
        if (response.getCode() == 0) {
            // pageIndex rises only when a page holds items; an empty page shows a no-more toast
            // and leaves it unchanged, so the next load-more asks for the same page again.
            if (response.getData().getList().size() > 0) {
                pageIndex++;
                articles.addAll(response.getData().getList());
                adapter.notifyDataSetChanged();
            } else {
                if (!hidden) Toast.makeText(getActivity(), R.string.app_no_more, Toast.LENGTH_SHORT).show();
            }
        }
        // Runs after any response, including a non-zero code, so neither spinner is left running.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    final void onRadioChecked(XRadioGroup group, @IdRes int checkerId) {
        if (checkerId == R.id.radio_info_recommend) {
            recommendState = 2;
            essenceState = 1;
        } else if (checkerId == R.id.radio_info_essence) {
            recommendState = 1;
            essenceState = 2;
        }
        // Switching tabs drops the old rows before requesting page 1; an unknown id keeps the
        // current states but still reloads.
        pageIndex = 0;
        articles.clear();
        adapter.notifyDataSetChanged();
        loadPage(1);
    }

    public static InformationFragment newInstance() {
        InformationFragment fragment = new InformationFragment();
        return fragment;
    }

    @Override
    public boolean handleBack() {
        // Returns false, so the back key is not consumed by this fragment.
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_information, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // hidden is the inverse of the visibility hint; it starts false, so toasts show until a
        // hint says otherwise.
        hidden = !isVisibleToUser;
    }

    /**
     * Holds the fragment's article list by reference, so it needs no copy or setter to see new
     * rows.
     */
    class ArticleAdapter extends RecyclerView.Adapter<ArticleAdapter.ArticleViewHolder>
    {

        private Context context;
        private ArrayList<ArticleListResponse.ArticleListData.ArticleItem> articles;

        public ArticleAdapter(Context context, ArrayList<ArticleListResponse.ArticleListData.ArticleItem> articles) {
            this.context = context;
            this.articles = articles;
        }

        @Override
        public ArticleViewHolder onCreateViewHolder(ViewGroup viewGroup, int itemType) {
            return createHolder(viewGroup, itemType);
        }

        public ArticleViewHolder createHolder(ViewGroup viewGroup, int itemType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_info, viewGroup, false);
            return new ArticleViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ArticleViewHolder viewHolder, int i) {
            bindHolder(viewHolder, i);
        }

        public void bindHolder(ArticleViewHolder viewHolder, int i) {
            ArticleListResponse.ArticleListData.ArticleItem article = articles.get(i);
            Glide.with(context)
                    .load(article.getPicUrl())
                    .into(viewHolder.picture);
            viewHolder.title.setText(article.getTitle());
            // The count view is found in the holder but never set here.
            viewHolder.date.setText(DateUtils.formatDate(article.getDate()));
        }

        @Override
        public int getItemCount() {
            return articles.size();
        }

        public class ArticleViewHolder extends RecyclerView.ViewHolder implements View
                .OnClickListener
        {
            public ImageView picture;
            public TextView title;
            public TextView date;
            public TextView count;

            public ArticleViewHolder(View view) {
                super(view);
                picture = (ImageView) view.findViewById(R.id.image_II_pic);
                title = (TextView) view.findViewById(R.id.text_II_title);
                date = (TextView) view.findViewById(R.id.text_II_date);
                count = (TextView) view.findViewById(R.id.text_II_count);
                view.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), InfoDetailActivity.class);
                // getAdapterPosition maps the tapped row back to its article; the id is turned
                // into a string to match the String extra InfoDetailActivity reads.
                intent.putExtra("articleId", "" + articles.get(getAdapterPosition()).getId());
                startActivity(intent);
            }
        }
    }
}
