/*
 * Shows one article in detail. onCreate reads the article id from the intent's "articleId" extra.
 * initViews looks up the views, wires the back control and asks ApiClient for the detail. The
 * reply reaches showDetail, which fills the banner image, title, formatted date and content only
 * when the response code is 0. A failed load goes to an empty handler, so the screen then stays
 * blank.
 */
package org.velveria.info;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import com.dorrivan.doc_xynn.BaseActivity;
import org.velveria.R;
import com.dorrivan.doc_xynn.net.ApiClient;
import com.dorrivan.doc_xynn.net.DateUtils;
import com.dorrivan.doc_xynn.model.ArticleResponse;
import org.velveria.custom.CircleImageView;

public class InfoDetailActivity extends BaseActivity implements View.OnClickListener {

  private LinearLayout backLayout;
  private ImageView bannerImage;
  private CircleImageView logoImage;
  private TextView titleView, authorView, countView, dateView, contentView;

  /**
   * Set in onCreate before initViews runs, because loadDetail sends it with the request. It is
   * null if the launching intent has no such extra.
   */
  private String articleId;

  private void loadDetail(){
    ApiClient.getInstance()
      .getArticleDetail(articleId, this::showDetail, InfoDetailActivity::handleError);
  }

  private void showDetail(ArticleResponse detail) {
    // Any non-zero code leaves every view as it is; the article fields are read only inside this
    // branch.
    if (detail.getCode() == 0) {
      ArticleResponse.ArticleInfo resultData = detail.getData();
      Glide.with(this).load(resultData.getArticle().getPicUrl()).into(bannerImage);
      titleView.setText(resultData.getArticle().getTitle());
      dateView.setText(DateUtils.formatDate(resultData.getArticle().getDate()));
      contentView.setText(resultData.getArticle().getContent());
    }
  }

  private void initViews() {
    backLayout = (LinearLayout) findViewById(R.id.linearLayout_infoDetail_back);
    backLayout.setOnClickListener(this);

    bannerImage = (ImageView) findViewById(R.id.image_infoDetail_pic);
    titleView = (TextView) findViewById(R.id.text_infoDetail_title);
    logoImage = (CircleImageView) findViewById(R.id.circleImage_infoDetail_logo);
    authorView = (TextView) findViewById(R.id.text_infoDetail_author);
    countView = (TextView) findViewById(R.id.text_infoDetail_count);
    dateView = (TextView) findViewById(R.id.textView_infoDetail_date);
    contentView = (TextView) findViewById(R.id.text_infoDetail_content);

    // Called last, after every view field is assigned, because showDetail writes into those views.
    loadDetail();
  }

  // load errors are ignored
  private static void handleError(Throwable e){
  }

  @Override
  public void onClick(View view) {
    if (view.getId() == R.id.linearLayout_infoDetail_back) {
      finish();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_info_detail);

    // Must be read before initViews, which starts the request that uses it.
    articleId = getIntent().getStringExtra("articleId");
    initViews();
  }

}
