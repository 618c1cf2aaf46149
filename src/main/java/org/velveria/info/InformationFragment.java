/*
 * Shows a paged, pull-to-refresh list of articles with two categories, recommend and essence,
 * picked from a radio group. Changing the category, pulling to refresh or loading more all go
 * through loadPage. loadPage turns a page number into an offset and sends it with the current type
 * and sort. showList appends the returned items to the shared list and advances the page counter
 * only when items came back. It then ends both refresh indicators. Tapping a row opens
 * InfoDetailActivity with that article's id.
 */
package org.velveria.info;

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

import com.bumptech.glide.Glide;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;

import java.util.ArrayList;

import org.velveria.R;
import com.dorrivan.doc_xynn.net.ApiClient;
import com.dorrivan.doc_xynn.net.DateUtils;
import com.dorrivan.doc_xynn.model.ArticleListResponse;
import org.velveria.custom.XRadioGroup;
import org.velveria.home.HomeBaseFragment;

public class InformationFragment extends HomeBaseFragment {

  private XRadioGroup radioGroup;
  private RadioButton recommendRadio, essenceRadio;
  private PullToRefreshLayout refreshLayout;
  private RecyclerView recyclerView;
  private ArticleAdapter adapter;

  /**
   * The adapter holds this same list object, so each clear or addAll here must be followed by
   * notifyDataSetChanged.
   */
  private ArrayList<ArticleListResponse.ArticleListData.ArticleItem> articles = new ArrayList<>();

  /**
   * Number of pages appended so far. loadMore asks for page + 1, and showList advances it by one
   * per non-empty reply.
   */
  private int page = 1;
  /**
   * type and sort go out with every request. onCategoryChecked sets recommend as type 2, sort 1
   * and essence as type 1, sort 2.
   */
  private short type = 1;
  private short sort = 1;
  private int pageSize = 12;

  /**
   * True while setUserVisibleHint reports the fragment as not visible. It only suppresses toasts.
   */
  private boolean hidden;

  /**
   * page is 1-based and the offset is (page - 1) * pageSize: page 1 starts at 0 and page 3 at 24
   * with the 12-item size. This method leaves the page field alone; only showList advances it.
   */
  private void loadPage(int page) {
    Log.e("VACK", "changeData");
    ApiClient.getInstance()
      .getArticleList(type, sort, (page - 1) * pageSize, pageSize, this::showList, this::handleError);
  }

  final void onCategoryChecked(XRadioGroup radioGroup, @IdRes int id) {
    if (id == R.id.radio_info_recommend) {
      type = 2;
      sort = 1;
    } else if (id == R.id.radio_info_essence) {
      type = 1;
      sort = 2;
    }
    // Reset to 0 rather than 1, because showList adds one when the first non-empty page arrives,
    // leaving page at 1.
    page = 0;
    articles.clear();//改变分类前先清空列表
    adapter.notifyDataSetChanged();
    loadPage(1);
  }

  private void showList(ArticleListResponse list) {
    if (list.getCode() == 0) {
      // An empty page leaves page unchanged, so a later loadMore asks for the same page again.
      if (list.getData().getList().size() > 0) {
        page += 1;
        articles.addAll(list.getData().getList());
        adapter.notifyDataSetChanged();
      } else if (!hidden) {
        Toast.makeText(getActivity(), R.string.app_no_more, Toast.LENGTH_SHORT).show();
      }
    }
    // Both indicators are ended on every reply, a non-zero code included, so neither keeps
    // spinning after the server answers.
    refreshLayout.finishRefresh();
    refreshLayout.finishLoadMore();
  }

  private void initViews(View view) {
    radioGroup = (XRadioGroup) view.findViewById(R.id.radioGroup_info);
    recommendRadio = (RadioButton) view.findViewById(R.id.radio_info_recommend);
    essenceRadio = (RadioButton) view.findViewById(R.id.radio_info_essence);
    refreshLayout = (PullToRefreshLayout) view.findViewById(R.id.ptrLayout_information);
    recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView_information);

    // Gets the articles list itself, not a copy of it, so the fragment's updates are what the
    // adapter shows.
    adapter = new ArticleAdapter(getActivity(), articles);

    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    recyclerView.setAdapter(adapter);
    //初始化默认参数以后再设置onCategoryChecked
    radioGroup.setOnCheckedChangeListener(this::onCategoryChecked);
    // This check is the only step in initViews that picks the starting category; no direct
    // loadPage call is made here.
    recommendRadio.setChecked(true);

    refreshLayout.setRefreshListener(new BaseRefreshListener() {
      @Override
      public void refresh() {
        // Clears first and resets page to 0 so the reload rebuilds the list from offset 0, the
        // same as a category change.
        articles.clear();
        adapter.notifyDataSetChanged();
        page = 0;
        loadPage(1);
      }

      @Override
      public void loadMore() {
        // With two pages loaded this asks loadPage(3), which is offset 24.
        loadPage(page + 1);
      }
    });
  }

  /**
   * Binds each article's picture, title and formatted date. The overridden framework methods
   * delegate to createHolder and bindHolder, casting to ArticleViewHolder.
   */
  class ArticleAdapter extends RecyclerView.Adapter {

    private Context context;
    private ArrayList<ArticleListResponse.ArticleListData.ArticleItem> items;

    public ArticleAdapter(Context context, ArrayList<ArticleListResponse.ArticleListData.ArticleItem> items) {
      this.context = context;
      this.items = items;
    }

    public ArticleViewHolder createHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(context).inflate(R.layout.item_info, parent, false);
      return new ArticleViewHolder(view);
    }

    public void bindHolder(ArticleViewHolder holder, int position) {
      ArticleListResponse.ArticleListData.ArticleItem article = items.get(position);
      Glide.with(context).load(article.getPicUrl()).into(holder.imageView);
      holder.titleView.setText(article.getTitle());
      holder.dateView.setText(DateUtils.formatDate(article.getDate()));
    }

    @Override
    public int getItemCount() {
      return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      bindHolder((ArticleViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return createHolder(parent, viewType);
    }

    public class ArticleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

      public ImageView imageView;
      public TextView titleView;
      public TextView dateView;
      public TextView countView;

      public ArticleViewHolder(View itemView) {
        super(itemView);
        imageView = (ImageView) itemView.findViewById(R.id.image_II_pic);
        titleView = (TextView) itemView.findViewById(R.id.text_II_title);
        dateView = (TextView) itemView.findViewById(R.id.text_II_date);
        countView = (TextView) itemView.findViewById(R.id.text_II_count);

        itemView.setOnClickListener(this);
      }

      @Override
      public void onClick(View v) {
        Intent i = new Intent(InformationFragment.this.getActivity(), InfoDetailActivity.class);
        // getAdapterPosition picks the tapped row in the current list. The id is concatenated into
        // a string because InfoDetailActivity reads it with getStringExtra.
        i.putExtra("articleId", "" + items.get(this.getAdapterPosition()).getId());
        startActivity(i);
      }
    }
  }

  // a failed load is shown and ends the refresh or load-more, as a finished one does
  void handleError(Throwable e){
    // Only the toast depends on visibility; the indicators are ended either way.
    if (!hidden) Toast.makeText(getActivity(), R.string.net_error, Toast.LENGTH_SHORT).show();
    refreshLayout.finishRefresh();
    refreshLayout.finishLoadMore();
  }

  public static InformationFragment newInstance() {
    return new InformationFragment();
  }

  @Override
  public boolean handleBack() {
    return false;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {

    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View view = inflater.inflate(R.layout.fragment_information, container, false);
    initViews(view);

    return view;
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // Keeps hidden as the inverse of the hint so list replies that arrive while off screen raise
    // no toasts.
    hidden = !isVisibleToUser;
  }
}
