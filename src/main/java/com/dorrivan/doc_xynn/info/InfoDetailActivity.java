/*
 * Shows one article: onCreate takes the articleId extra, initViews binds the views and then
 * requests the article detail through ApiClient, and a successful response fills picture, title,
 * date and content. Errors go to an empty handler, so on failure the screen keeps its layout
 * defaults.
 */
package com.dorrivan.doc_xynn.info;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrivan.doc_xynn.BaseActivity;
import com.dorrivan.doc_xynn.R;
import com.dorrivan.doc_xynn.net.ApiClient;
import com.dorrivan.doc_xynn.net.DateUtils;
import com.dorrivan.doc_xynn.model.ArticleResponse;
import org.velveria.custom.CircleImageView;
import com.bumptech.glide.Glide;

import rx.functions.Action1;

/**
 * 资讯详情页面
 */
public class InfoDetailActivity extends BaseActivity implements View.OnClickListener
{
    private ImageView pictureView;
    private TextView titleView;
    private CircleImageView logoView;
    private TextView authorView;
    private TextView countView;
    private TextView dateView;
    private TextView contentView;
    private String articleId;
    private LinearLayout backLayout;

    private void initViews() {
        backLayout = (LinearLayout) findViewById(R.id.linearLayout_infoDetail_back);
        backLayout.setOnClickListener(this);
        pictureView = (ImageView) findViewById(R.id.image_infoDetail_pic);
        titleView = (TextView) findViewById(R.id.text_infoDetail_title);
        logoView = (CircleImageView) findViewById(R.id.circleImage_infoDetail_logo);
        authorView = (TextView) findViewById(R.id.text_infoDetail_author);
        countView = (TextView) findViewById(R.id.text_infoDetail_count);
        dateView = (TextView) findViewById(R.id.textView_infoDetail_date);
        contentView = (TextView) findViewById(R.id.text_infoDetail_content);
        // Requested only after every view is bound, so the success callback finds them all set.
        loadArticle();
    }

    private void loadArticle() {
        ApiClient.getInstance().getArticleDetail(articleId, new Action1()
                {
                    @Override
                    public void call(Object o) {
                        onArticleLoaded((ArticleResponse) o);
                    }
                },
                new Action1() {
                    @Override
                    public void call(Object o) {
                        onLoadError((Throwable) o);
                    }
                });
    }

    /**
     * Only a response with code 0 is shown; any other code leaves the views untouched. Logo,
     * author and count views are bound but never filled here.
     */
    private void onArticleLoaded(ArticleResponse response) {
        if (response.getCode() == 0) {
            ArticleResponse.ArticleInfo articleInfo = response.getData();
            Glide.with(this)
                    .load(articleInfo.getArticle().getPicUrl())
                    .into(pictureView);
            titleView.setText(articleInfo.getArticle().getTitle());
            // The raw date is converted by DateUtils.formatDate before it is displayed.
            dateView.setText(DateUtils.formatDate(articleInfo.getArticle().getDate()));
            contentView.setText(articleInfo.getArticle().getContent());
        }
    }

    static void onLoadError(Throwable throwable) {
    }

    @Override
    public void onClick(View v) {
        // Only the back layout registers this listener, and only its id closes the screen.
        if (v.getId() == R.id.linearLayout_infoDetail_back) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_detail);
        // Must be read before initViews, which starts the request with this id.
        articleId = getIntent().getStringExtra("articleId");
        initViews();
    }
}
