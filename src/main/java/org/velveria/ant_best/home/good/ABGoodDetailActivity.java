/*
 * Presents one good. On create it registers for selection events and fires two independent
 * requests: one for the full detail and one for the newest comment. showGoodDetail fills the
 * banner, title, price, rating share, a shortened buy count and an HTML page of detail images, and
 * keeps price, name, pictures and colorInfo for later intents. showLatestComment fills a
 * single-comment preview or shows the empty notice. The size and buy actions depend on that stored
 * detail and on selectedItem, which arrives over EventBus. onUserChecked turns a zero result code
 * into the order screen, carrying the item as JSON.
 */
package org.velveria.ant_best.home.good;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatRatingBar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.velveria.custom.FlowLayout;
import org.velveria.custom.MyWebView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.youth.banner.Banner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.velveria.ant_best.R;
import org.velveria.ant_best.base.ABBaseActivity;
import org.velveria.ant_best.bean.Bean_ABCommentList;
import org.velveria.ant_best.bean.Bean_ABGoodDetail;
import org.velveria.ant_best.bean.Bean_ABGoodList;
import org.velveria.ant_best.bean.Bean_ABOrderItem;
import org.velveria.ant_best.bean.Bean_ABUserInfo;
import org.velveria.ant_best.mine.account.ABLoginActivity;
import org.velveria.ant_best.mine.order.ABReqOrderActivity;
import org.velveria.ant_best.network.ApiClient;

public class ABGoodDetailActivity extends ABBaseActivity implements View.OnClickListener {
    private long goodId;
    private Banner banner;
    private double price;
    private TextView priceText;
    private LinearLayout tagLayout;
    private LinearLayout commentEntry;
    private TextView titleText;
    private TextView buyCountText;
    private TextView probabilityText;
    private TextView tipText;
    private FlowLayout tagWrap;
    private SimpleDraweeView avatarView;
    private TextView nicknameText;
    private AppCompatRatingBar ratingBar;
    private TextView dateText;
    private TextView sizeText;
    private TextView contentText;
    private LinearLayout picLayout;
    private TextView noCommentText;
    private LinearLayout commentLayout;
    private LinearLayout sizeEntry;
    private TextView buyButton;
    private TextView commentCountText;
    private MyWebView detailWebView;
    /**
     * Set only by catchSelect. It stays null until something posts a Bean_ABOrderItem, and the buy
     * action treats null as no selection.
     */
    private Bean_ABOrderItem selectedItem;
    private String goodName;
    /**
     * This is filled by showGoodDetail. The size and buy actions read pictures[0], so they first
     * check that the detail has loaded (colorInfo is set with it).
     */
    private String[] pictures;
    /**
     * Copied from the detail response and passed on to the comment list, so that screen's header
     * shows 0 if the detail has not arrived yet.
     */
    private double goodPercent;
    /**
     * Empty until showGoodDetail succeeds; the size and buy actions use this as their check that
     * the detail has loaded.
     */
    private String colorInfo;

    void showLatestComment(Bean_ABCommentList commentList) {
        // Non-zero result codes are ignored with no message, leaving the preview as the layout
        // defines it.
        if (commentList.getResultCode() == 0) {
            if (commentList.getResultData().size() > 0) {
                // Only the first entry is shown. The count in the header uses the server's total,
                // not the size of this list.
                Bean_ABCommentList.ResultDataBean comment = commentList.getResultData().get(0);
                avatarView.setImageURI("http://shop.example" + comment.getHeadPic());
                String phone = comment.getPhone();
                // Mask the middle digits of the phone number
                nicknameText.setText(phone.replace(phone.substring(4, 9), "****"));
                SimpleDateFormat mFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                // The Date constructor reads getCreateTime as epoch milliseconds, and the
                // formatter renders it in the device's time zone.
                dateText.setText(mFormatter.format(new Date(comment.getCreateTime())));
                sizeText.setText(comment.getGoodColor() + ": " + comment.getGoodMeasurement());
                contentText.setText(comment.getEvalateContent());
                ratingBar.setRating(comment.getEvalateStar());
                commentCountText.setText(String.format("用户评价(%d)", commentList.getTotal_count()));
                commentLayout.setVisibility(View.VISIBLE);
                noCommentText.setVisibility(View.GONE);
            } else {
                commentLayout.setVisibility(View.GONE);
                noCommentText.setVisibility(View.VISIBLE);
                commentCountText.setText("用户评价(0)");
            }
        }
    }

    void showGoodDetail(Bean_ABGoodDetail detail) {
        // On a non-zero code only the server message is shown; pictures and colorInfo stay unset,
        // so the size and buy actions remain blocked.
        if (detail.getResultCode() == 0) {
            Bean_ABGoodList.GoodBean goodDetail = detail.getResultData();
            price = goodDetail.getGoodPrice();
            goodName = goodDetail.getGoodName();
            // getGoodPic is comma-separated. Each piece is turned into a full URL in place, and
            // pictures[0] later becomes the head image passed to the size picker.
            pictures = goodDetail.getGoodPic().split(",");
            for (int i = 0; i < pictures.length; i++)
                pictures[i] = "http://shop.example" + pictures[i];
            banner.setImages(pictures);
            colorInfo = goodDetail.getGoodColor();
            titleText.setText(goodDetail.getGoodName());
            priceText.setText("￥" + goodDetail.getGoodPrice());
            goodPercent = detail.getGood_percent();
            probabilityText.setText(String.format("%.1f", goodPercent * 100) + "%");
            String buyCount;
            // The thresholds are strict and the output has one decimal. 12345 gives "1.2万人已购买",
            // 1500 gives "1.5千人已购买" and 250 gives "2.5百人已购买". Exactly 100 stays "100人已购买", and
            // exactly 10000 reads "10.0千人已购买".
            if (detail.getBuy_count() > 10000)
                buyCount = String.format("%.1f万人已购买", detail.getBuy_count() / 10000f);
            else if (detail.getBuy_count() > 1000)
                buyCount = String.format("%.1f千人已购买", detail.getBuy_count() / 1000f);
            else if (detail.getBuy_count() > 100)
                buyCount = String.format("%.1f百人已购买", detail.getBuy_count() / 100f);
            else
                buyCount = detail.getBuy_count() + "人已购买";
            buyCountText.setText(buyCount);
            String[] pics = detail.getResultData().getGoodDetailPic().split(",");
            String mixed = "";
            // Each detail picture becomes a full-width img tag. The name is HTML-escaped so that
            // quotes in it cannot end the src attribute early.
            for (int i = 0; i < pics.length; i++) {
                String imgTag = "<img style='width:100%;height:auto' src='http://shop.example" + TextUtils.htmlEncode(pics[i]) + "'/>";
                mixed += imgTag;
            }
            Log.e("VACK", mixed);
            // With a null base URL, the page relies on the absolute src values built above.
            detailWebView.loadDataWithBaseURL(null, mixed, "text/html", "utf-8", null);
        } else
            showLongToast(detail.getResultMsg());
    }

    void onUserChecked(Bean_ABUserInfo info) {
        // Only codes 0 and -3 are handled; any other code does nothing.
        if (info.getResultCode() == 0) {
            Intent intentOrder = new Intent(this, ABReqOrderActivity.class);
            ArrayList<Bean_ABOrderItem> orderItems = new ArrayList<>();
            orderItems.add(selectedItem);
            // The order screen receives a JSON array holding just this one item.
            intentOrder.putExtra("orderInfo", new Gson().toJson(orderItems));
            startActivity(intentOrder);
        } else if (info.getResultCode() == -3) {
            // After logging in, the user has to press buy again; nothing here resumes the order.
            showLongToast(info.getResultMsg());
            startActivity(new Intent(this, ABLoginActivity.class));
        }
    }

    private void initViews() {
        banner = (Banner) findViewById(R.id.banner_GD);
        banner.setBannerStyle(1);
        banner.setIndicatorGravity(6);
        banner.setDelayTime(3000);
        priceText = (TextView) findViewById(R.id.text_GD_price);
        tagLayout = (LinearLayout) findViewById(R.id.linearLayout_GD_tag);
        commentEntry = (LinearLayout) findViewById(R.id.linearLayout_GD_comment);
        commentEntry.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.text_GD_title);
        buyCountText = (TextView) findViewById(R.id.text_GD_buyCount);
        probabilityText = (TextView) findViewById(R.id.text_GD_goodProbability);
        tipText = (TextView) findViewById(R.id.text_GD_);
        tagWrap = (FlowLayout) findViewById(R.id.flowLayout_GD_tagWrap);
        avatarView = (SimpleDraweeView) findViewById(R.id.avatar_IABC);
        nicknameText = (TextView) findViewById(R.id.text_IABC_nickname);
        ratingBar = (AppCompatRatingBar) findViewById(R.id.ratingBar_IABC);
        dateText = (TextView) findViewById(R.id.text_IABC_date);
        sizeText = (TextView) findViewById(R.id.text_IABC_size);
        contentText = (TextView) findViewById(R.id.text_IABC_content);
        picLayout = (LinearLayout) findViewById(R.id.linearLayout_IABC_pic);
        commentLayout = (LinearLayout) findViewById(R.id.linearLayout_IABC);
        sizeEntry = (LinearLayout) findViewById(R.id.linearLayout_GD_size);
        sizeEntry.setOnClickListener(this);
        noCommentText = (TextView) findViewById(R.id.text_GD_nonComment);
        buyButton = (TextView) findViewById(R.id.text_GD_buy);
        buyButton.setOnClickListener(this);
        commentCountText = (TextView) findViewById(R.id.text_GD_commentCount);
        detailWebView = (MyWebView) findViewById(R.id.webView_goodDetail);
        detailWebView.getSettings().setSupportZoom(false);
        detailWebView.getSettings().setDisplayZoomControls(false);

        // The two requests are independent, so the comment preview may render before or after the
        // detail.
        loadGoodDetail();
        loadComments();
    }

    private void loadGoodDetail() {
        ApiClient.getInstance().getGoodDetail(
                goodId,
                GoodDetailLoadCallback.create(this),
                GoodDetailFetchErrorCallback.create(this)
        );
    }

    void onUserInfoError(Throwable error) {
        handleError(error);
    }

    private void loadComments() {
        ApiClient.getInstance().getFirstComment(
                goodId,
                GoodCommentsCallback.create(this),
                ThrowableLogCallback.create()
        );
    }

    static void printError(Throwable errors) {
        errors.printStackTrace();
    }

    final void onDetailError(Throwable error) {
        handleError(error);
    }

    public void abGDBack(View view) {
        finish();
    }

    /**
     * Runs on the main thread for every Bean_ABOrderItem posted on the default bus while this
     * screen is registered, replacing any earlier selection.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void catchSelect(Bean_ABOrderItem item) {
        selectedItem = item;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linearLayout_GD_comment:
                Intent intentAllComment = new Intent(this, ABCommentListActivity.class);
                intentAllComment.putExtra("goodId", goodId);
                // goodPercent is still 0 here if the detail has not loaded yet.
                intentAllComment.putExtra("goodPercent", goodPercent);
                startActivity(intentAllComment);
                break;
            case R.id.linearLayout_GD_size:
                // Guards pictures[0] and the colour data for the picker, both of which are set
                // only by a successful detail load.
                if (TextUtils.isEmpty(colorInfo)) {
                    showLongToast("规格信息为空");
                    return;
                }
                Intent intent = new Intent(this, ABGoodSizeActivity.class);
                intent.putExtra("goodId", goodId);
                intent.putExtra("price", price);
                intent.putExtra("goodName", goodName);
                intent.putExtra("headPic", pictures[0]);
                intent.putExtra("colorInfo", colorInfo);
                startActivity(intent);
                break;
            case R.id.text_GD_buy:
                // Until the detail has loaded there is no colour data or picture for the picker.
                if (TextUtils.isEmpty(colorInfo)) {
                    showLongToast("规格信息为空");
                    return;
                }
                // The checks run in order and stop at the first gap. A null selection shows a hint
                // toast, while an empty colour or measurement opens the picker without one.
                boolean isSelectComplete = true;
                if (selectedItem == null) {
                    showLongToast("请选择规格,数量");
                    isSelectComplete = false;
                }
                if (isSelectComplete && TextUtils.isEmpty(selectedItem.getGoodColor()))
                    isSelectComplete = false;
                if (isSelectComplete && TextUtils.isEmpty(selectedItem.getGoodMeasurement()))
                    isSelectComplete = false;
                // An incomplete selection opens the size picker instead of ordering
                if (!isSelectComplete) {
                    Intent buyIntent = new Intent(this, ABGoodSizeActivity.class);
                    buyIntent.putExtra("goodId", goodId);
                    buyIntent.putExtra("price", price);
                    buyIntent.putExtra("goodName", goodName);
                    buyIntent.putExtra("headPic", pictures[0]);
                    buyIntent.putExtra("colorInfo", colorInfo);
                    startActivity(buyIntent);
                    return;
                }
                // A complete selection still has to pass the session check before ordering, so the
                // user info is fetched first with the stored session.
                ApiClient.getInstance().getUserInfo(
                        getSession(),
                        GoodDetailUserInfoCallback.create(this),
                        GoodDetailUserInfoErrorCallback.create(this)
                );
                break;
        }
    }

    @Override
    protected void onCreate(Bundle saveInstance) {
        super.onCreate(saveInstance);
        setContentView(R.layout.activity_good_detail);
        // Guarded so the same instance is never registered twice; onDestroy unregisters it.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // Defaults to 0 when the intent carries no id, and that 0 is then used for both requests.
        goodId = getIntent().getLongExtra("goodId", 0);
        initViews();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
