/*
 * The home screen: a drawer with account links, a banner carousel, a row of category radio buttons
 * and a two-column goods grid with pull-to-refresh and load-more. Startup registers for login
 * events, wires the views, then requests the category ids and the banners. Checking the first
 * category button fires the group listener, and that triggers the first goods load. The category
 * change, refresh and sort header paths all clear goods and request page 0, while load-more
 * requests pageIndex + 1. loadGoods reads classId, priceOrder and dateOrder at request time, and
 * the results are appended in onGoodsLoaded.
 */
package org.velveria.ant_best.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;
import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.youth.banner.Banner;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.velveria.ant_best.R;
import org.velveria.ant_best.base.ABBaseActivity;
import org.velveria.ant_best.bean.Bean_ABBanner;
import org.velveria.ant_best.bean.Bean_ABClassId;
import org.velveria.ant_best.bean.Bean_ABGoodList;
import org.velveria.ant_best.bean.Event_ABLogin;
import org.velveria.ant_best.custom.ABGoodListHeader;
import org.velveria.ant_best.home.good.ABGoodDetailActivity;
import org.velveria.ant_best.home.good.ABGoodSearchActivity;
import org.velveria.ant_best.home.good.GoodListAdapter;
import org.velveria.ant_best.mine.ABFeedBackActivity;
import org.velveria.ant_best.mine.ABMineInfoActivity;
import org.velveria.ant_best.mine.ABSettingActivity;
import org.velveria.ant_best.mine.account.ABLoginActivity;
import org.velveria.ant_best.mine.address.ABAddressListActivity;
import org.velveria.ant_best.mine.order.ABBuyRecordActivity;
import org.velveria.ant_best.network.ApiClient;
import org.velveria.ant_best.network.PermissionHelper;

/**
 * 首页活动
 */
public class ABHome2Activity extends ABBaseActivity implements NavigationView.OnNavigationItemSelectedListener {
    private DrawerLayout drawerLayout;
    private SimpleDraweeView avatarView;
    private TextView searchText;
    private ImageView messageIcon;
    private RecyclerView goodsRecyclerView;
    private PullToRefreshLayout refreshLayout;
    private NavigationView navigationView;
    private SimpleDraweeView navAvatar;
    private TextView navNameText;
    private RadioGroup classGroup;
    private ABGoodListHeader listHeader;
    private Banner bannerView;
    private SweetAlertDialog progressDialog;
    private PermissionHelper permissionHelper;

    private GoodListAdapter goodAdapter;
    private ArrayList<Bean_ABGoodList.GoodBean> goods = new ArrayList<>();
    private ArrayList<Bean_ABBanner.ResultDataBean> banners = new ArrayList<>();
    /**
     * pageIndex is the last page that returned items. classId comes from the checked category's
     * tag. priceOrder and dateOrder are the 0 to 2 codes sent by ABGoodListHeader.
     */
    private int pageIndex = 0, classId, priceOrder, dateOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abhome2);
        // Guards against a second registration; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initViews();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initViews() {
        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout_ABH);
        bannerView = (Banner) findViewById(R.id.banner_home2);
        bannerView.setIndicatorGravity(6);
        bannerView.setDelayTime(3000);
        bannerView.setBannerStyle(1);
        // The banner asks loadImage to fill each ImageView, and loadImage uses Glide.
        bannerView.setOnBannerImageListener(this::loadImage);
        avatarView = (SimpleDraweeView) findViewById(R.id.avatar_ABH);
        searchText = (TextView) findViewById(R.id.text_ABH_search);
        searchText.setOnClickListener(this::openSearch);
        messageIcon = (ImageView) findViewById(R.id.image_ABH_message);
        messageIcon.setOnClickListener(this::openMessages);
        classGroup = (RadioGroup) findViewById(R.id.radioGroup_ABH2);
        goodsRecyclerView = (RecyclerView) findViewById(R.id.recyclerView_ABH);
        goodsRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        goodAdapter = new GoodListAdapter(this, goods);
        goodsRecyclerView.setAdapter(goodAdapter);
        listHeader = (ABGoodListHeader) findViewById(R.id.goodListHeader);
        goodsRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        goodsRecyclerView.setAdapter(goodAdapter);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.ptrLayout_ABHome);
        refreshLayout.setCanLoadMore(true);
        navigationView = (NavigationView) findViewById(R.id.navigation_ABH);
        avatarView.setOnClickListener(this::openDrawer);
        navigationView.setNavigationItemSelectedListener(this);
        View navHeader = navigationView.getHeaderView(0);
        navAvatar = (SimpleDraweeView) navHeader.findViewById(R.id.avatar_ANH);
        navNameText = (TextView) navHeader.findViewById(R.id.text_ANH_name);
        navHeader.setOnClickListener(this::openProfile);
        classGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            private RadioButton findButton(@IdRes int id) {
                return (RadioButton) findViewById(id);
            }

            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                RadioButton checkedBtn = findButton(checkedId);
                // Assumes every child of classGroup is a RadioButton, as handleClassIds adds only
                // those. Only the checked one is enlarged.
                for (int i = 0; i < group.getChildCount(); i++) {
                    ((RadioButton) group.getChildAt(i)).setTextSize(15);
                }
                checkedBtn.setTextSize(17);
                goods.clear();
                goodAdapter.notifyDataSetChanged();
                // The tag is the category id stored in handleClassIds.
                classId = (int) checkedBtn.getTag();
                loadGoods(0, null, null);
            }
        });
        refreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                goods.clear();
                goodAdapter.notifyDataSetChanged();
                loadGoods(0, null, null);
            }

            @Override
            public void loadMore() {
                // pageIndex advances only when a page has items. For example, if pageIndex is 2
                // and page 3 comes back empty, pageIndex stays 2, so the next load-more asks for
                // page 3 again.
                loadGoods(pageIndex + 1, null, null);
            }
        });
        listHeader.setOrderChangeListener(this::sortGoods);
        // Derives the initial drawer state from the stored user id: an empty id takes the
        // logged-out branch (-1), anything else the logged-in branch (1).
        catchLoginEvent(new Event_ABLogin(TextUtils.isEmpty(getUserInfo("id"))?-1:1));
        permissionHelper = new PermissionHelper(this);
        permissionHelper.requestPermissions();
        bannerView.setOnBannerClickListener(this::onGoodClick);
        loadClassIds();
        loadBanners();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionHelper.handleResult(requestCode);
    }

    private void loadClassIds() {
        progressDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        progressDialog.setCancelable(false);
        // Results arrive through handleClassIds, or through onClassIdError on failure.
        ApiClient.getInstance().getClassIds(this::handleClassIds, this::onClassIdError);
    }

    void openMessages(View sender) {
        startActivity(new Intent(this, ABMessageActivity.class));
    }

    void openProfile(View sender) {
        startActivity(isLoggedIn() ? new Intent(this, ABMineInfoActivity.class) : new Intent(this, ABLoginActivity.class));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void catchLoginEvent(Event_ABLogin evt) {
        String nickName;
        // States of 0 and above show the nickname, or a placeholder when it is empty. A state of
        // -1 shows the logged-out text, and other negative states leave the name unchanged.
        if (evt.getState() >= 0) {
            nickName = getUserInfo("nickname");
            navNameText.setText(TextUtils.isEmpty(nickName) ? "未设置" : nickName);
        } else if (evt.getState() == -1) {
            navNameText.setText("未登录");
        }
        // The variable is reused for the avatar. An empty headPic gives an empty URI, and
        // otherwise the path gets the fixed server prefix. Both avatars are updated in every
        // state.
        nickName = getUserInfo("headPic");
        nickName = TextUtils.isEmpty(nickName) ? "" : "http://server.example" + nickName;
        navAvatar.setImageURI(nickName);
        avatarView.setImageURI(nickName);
    }

    private boolean isLoggedIn() {
        return !TextUtils.isEmpty(getUserInfo("id"));
    }

    private void loadBanners() {
        ApiClient.getInstance().getBanners(this::handleBanners, this::onBannerError);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Items in groups ABH1 and ABH2 need a logged-in user. Without one, a login tip opens and
        // the drawer stays open.
        if ((item.getGroupId() == R.id.group_ABH1 || item.getGroupId() == R.id.group_ABH2) && !isLoggedIn()) {
            startActivity(new Intent(this, ABTipLoginActivity.class));
        } else {
            if (item.getGroupId() == R.id.group_ABH1) {
                Intent intent = new Intent(this, ABBuyRecordActivity.class);
                // For ABH1 items, the menu order of the item is passed as the starting index of
                // the purchase records screen.
                intent.putExtra("startIndex", item.getOrder());
                startActivity(intent);
            } else if (item.getItemId() == R.id.home_nav_place) {
                startActivity(new Intent(this, ABAddressListActivity.class));
            } else if (item.getItemId() == R.id.home_nav_feedback) {
                startActivity(new Intent(this, ABFeedBackActivity.class));
            } else if (item.getItemId() == R.id.home_nav_setting) {
                startActivity(new Intent(this, ABSettingActivity.class));
            }
            drawerLayout.closeDrawer(Gravity.LEFT);
        }
        // Returning false tells NavigationView not to show the item as selected.
        return false;
    }

    void openDrawer(View sender) {
        drawerLayout.openDrawer(Gravity.LEFT);
    }

    void openSearch(View sender) {
        startActivity(new Intent(this, ABGoodSearchActivity.class));
    }

    void onGoodClick(View caller, int position) {
        // The click position is treated as one more than the index into banners.
        long goodId = banners.get(position - 1).getGoodId();
        Intent intent = new Intent(this, ABGoodDetailActivity.class);
        intent.putExtra("goodId", goodId);
        startActivity(intent);
    }

    void handleBanners(Bean_ABBanner bean) {
        if (bean.getResultCode() == 0) {
            // Sized to the result list, so each image URL lands at the same index as its bean. The
            // bean's picUrl is rewritten in place to the prefixed URL.
            String[] bs = new String[bean.getResultData().size()];
            for (int i = 0; i < bean.getResultData().size(); i++) {
                Bean_ABBanner.ResultDataBean b = bean.getResultData().get(i);
                banners.addAll(bean.getResultData());
                String pth = "http://server.example" + b.getPicUrl();
                b.setPicUrl(pth);
                bs[i] = pth;
            }
            bannerView.setImages(bs);
        }
    }

    void onBannerError(Throwable throwable) {
        handleError(throwable);
    }

    void onClassIdError(Throwable t) {
        handleError(t);
    }

    void handleClassIds(Bean_ABClassId bean) {
        if (bean.getResultCode() == 0) {
            for (int i = 0; i < bean.getResultData().size(); i++) {
                Bean_ABClassId.ResultDataBean cid = bean.getResultData().get(i);
                // Inflated without a parent; the layout params given to addView set equal weight
                // for every button.
                RadioButton rb = (RadioButton) LayoutInflater.from(this).inflate(R.layout.ab_home_radiobtn, null);
                String n = cid.getCategoryName();
                int l = n.length();
                // put a space between the characters of the category name
                String name = "";
                // For example, a name of "ABC" becomes "A B C": the first character is added alone
                // and each later one gets a leading space.
                for (int j = 0; j < l; j++) {
                    name += (j == 0 ? "" + n.charAt(j) : (" " + n.charAt(j)));
                }
                rb.setText(name);
                rb.setTag(cid.getId());
                classGroup.addView(rb, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                // Checking the first button fires classGroup's listener, which sets classId and
                // loads page 0 for that category.
                if (i == 0) rb.setChecked(true);
            }
        } else {
            showLongToast(bean.getResultMsg());
        }
    }

    /**
     * Price changes arrive as (priceOrder, 0) and date changes as (0, dateOrder). The list then
     * restarts at page 0.
     */
    void sortGoods(int priceOrder, int dateOrder) {
        // Both fields are replaced, so the order from an earlier choice is cleared; a price
        // choice, for instance, sets dateOrder to 0.
        this.dateOrder = dateOrder;
        this.priceOrder = priceOrder;
        goods.clear();
        goodAdapter.notifyDataSetChanged();
        loadGoods(0, null, null);
    }

    private void loadGoods(int pageIndex, String keyword, String city) {
        // The lambda captures the requested page so that onGoodsLoaded can record it once the
        // response arrives.
        ApiClient.getInstance().getGoodList(pageIndex, classId, keyword, city, priceOrder, dateOrder, bean -> onGoodsLoaded(pageIndex, bean), this::onGoodsError);
    }

    void loadImage(ImageView iv, Object p) {
        iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        Glide.with(this).load(p).asBitmap().into(iv);
    }

    void onGoodsLoaded(int pageIndex, Bean_ABGoodList bean) {
        if (bean.getResultCode() == 0) {
            // Items are appended even from an empty page, but pageIndex moves only when items came
            // back.
            goods.addAll(bean.getResultData());
            if (bean.getResultData().size() > 0) {
                this.pageIndex = pageIndex;
            }
            goodAdapter.notifyDataSetChanged();
        } else {
            showLongToast(bean.getResultMsg());
        }
        // Both refresh and load-more indicators are finished whichever one started the load, on
        // an error result too.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    void onGoodsError(Throwable e) {
        // After the shared error handling, both indicators are stopped, as on the success path.
        handleError(e);
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }
}
