/*
 * Builds the market tab: a product list whose header holds a four-column grid of credit categories
 * and a project-status checkbox, and whose footer is a two-page banner that flips every five
 * seconds. On view creation it requests all products and the category list; the category callback
 * caches the data under marketClass and fills the grid. Tapping a category or the browse-record
 * link opens the matching screen. The checkbox reflects the project stored in the cached user info
 * and is refreshed on every login event from EventBus, while touching it either opens a web page
 * or calls back to the host activity.
 */
package com.dorrivan.doc_xynn.market;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrivan.doc_xynn.R;
import com.dorrivan.doc_xynn.net.LocalStorage;
import com.dorrivan.doc_xynn.net.UrlBuilder;
import com.dorrivan.doc_xynn.net.ApiClient;
import org.velveria.bean.Bean_UserInfo;
import com.dorrivan.doc_xynn.model.ClassResponse;
import org.velveria.bean.Event_Login;
import org.velveria.bean.Bean_MarketItem;
import org.velveria.custom.MarketClass;
import com.dorrivan.doc_xynn.home.HomeBaseFragment;
import com.dorrivan.doc_xynn.home.Listeners;
import com.dorrivan.doc_xynn.home.NormalWebActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MarketFragment extends HomeBaseFragment
        implements View.OnClickListener{

    /**
     * Taken from the host in onAttach; the host must implement Listeners.CharListener, or the cast
     * there fails.
     */
    private Listeners.CharListener hostCallback;
    private boolean resumed = false;
    private RecyclerView productList;
    private ArrayList<Bean_MarketItem.ResultDataBean.CreditListBean> products = new ArrayList<>();
    private MarketItemAdapter adapter;
    private GridLayout classGrid;
    private View headerView;
    private View bannerView;
    private TextView normalText;
    private CheckBox myProjectCheck;
    private ImageView stateImage;
    private ViewPager bannerPager;
    private TextView recordLink;

    private void initViews(View root){
        //浏览记录快速按钮
        recordLink = (TextView) root.findViewById(R.id.text_market_record);
        recordLink.setOnClickListener(this);
        //产品列表
        productList = (RecyclerView) root.findViewById(R.id.recyclerView_market);
        adapter = new MarketItemAdapter(getActivity(),products);
        productList.setLayoutManager(new LinearLayoutManager(getActivity()));
        productList.setAdapter(adapter);

        // Header and footer go onto the adapter before any request, so they are in place when
        // results arrive.
        initHeader();
        initBanner();
        // Null class and price arguments ask for every product with no price bounds, the same
        // nulls MarketByClassActivity sends for its unrestricted choices.
        ApiClient.getInstance().getCreditListByClassifyId(null,null,null,
                MarketFragmentProductsAction.create(this),MarketFragmentProductsErrorAction.getInstance());
        ApiClient.getInstance().getClassifyList(MarketFragmentClassesAction.create(this), MarketFragmentClassesErrorAction.getInstance());

        productList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            private void animateRecordLink(float fromAlpha,float toAlpha,float toTranslate){
                AnimatorSet animatorSet = new AnimatorSet();
                ObjectAnimator animator = ObjectAnimator.ofFloat(recordLink,"alpha",fromAlpha,toAlpha);
                // Translation always starts at 0, so the idle call (0 to 0) puts the link straight
                // back while only the alpha fades in over the second.
                ObjectAnimator tranAnimator = ObjectAnimator.ofFloat(recordLink,"translationX",0.0f,toTranslate);
                animatorSet.play(animator).with(tranAnimator);
                animatorSet.setDuration(1000);
                animatorSet.start();
            }
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState){
                    case RecyclerView.SCROLL_STATE_IDLE:
                        animateRecordLink(0.5f,1.0f,0.0f);
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        animateRecordLink(1.0f,0.5f,75.0f);
                        break;
                    default:
                        break;
                }
            }
        });

    }
    void onClassesLoaded(ClassResponse classResponse){
        // Stored before the status check, so even a failed response replaces the cache;
        // MarketByClassActivity parses this string back with Gson as a ClassList, so it depends on
        // toString producing that JSON.
        LocalStorage.getInstance(getActivity()).put("marketClass",classResponse.getData().toString());
        if(classResponse.getStatus().equals("success")){
            List<ClassResponse.ClassList.ClassItem> classes = classResponse.getData().getList();
             for(int i=0;i<classes.size();i++) {
                    // Four columns of equal weight: entry i sits at row i/4, column i%4, so entry
                    // 5 lands at row 1, column 1.
                    GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(i / 4, 1, 1), GridLayout.spec(i % 4, 1, 1));
                    MarketClass mc = new MarketClass(getActivity(), classes.get(i));
                    mc.setOnClickListener(MarketFragment.this);
                    // Cells are added without clearing the grid, so a second delivery would add
                    // the categories again.
                    classGrid.addView(mc,params);
            }
        }
    }
    void onProductsLoaded(Bean_MarketItem marketList){
        if(marketList.getResult().equals("success")){
            products.clear();
            products.addAll(marketList.getResultData().getCreditList());
            // Replaces the list rather than appending to it.
            adapter.notifyDataSetChanged();
        }
    }
    static void onClassesError(Throwable e){
    }
    static void onProductsError(Throwable e){

    }
    //处理用户可能会点击授权的链接
    final boolean onHeaderTouch(View v, MotionEvent event){
        // Consumes every event but acts only on the finger lift; returning true also keeps the
        // checkbox from toggling itself, so its state changes only through refreshMyProject.
        if (event.getActionMasked() != MotionEvent.ACTION_UP) return true;
        // No phone means not logged in, and no stored project means not yet set up; both open the
        // base web page, and only a user with a project reaches the host callback.
        if (TextUtils.isEmpty(getBaseActivity().getUserInfoValue("phone"))){
            Intent intent = new Intent(getActivity(), NormalWebActivity.class);
            intent.putExtra("loadUrl", UrlBuilder.buildShareUrl(getActivity(),false,false) + "/base");
            startActivity(intent);
        }else {
            String str = LocalStorage.getInstance(getActivity()).get("userInfo");
            Bean_UserInfo.ResultDataBean.UserInfoBean userInfo = new Gson().fromJson(str, Bean_UserInfo.ResultDataBean.UserInfoBean.class);
            if (userInfo == null||TextUtils.isEmpty(userInfo.getProject())) {
                Intent intent = new Intent(getActivity(), NormalWebActivity.class);
                intent.putExtra("loadUrl", UrlBuilder.buildShareUrl(getActivity(),false,false)+ "/base");
                startActivity(intent);
            }else {
                hostCallback.onChar('n');
            }
        }
        return true;
    }
    /**
     * Arguments are empty, and onCreate reads none of them.
     */
    public static MarketFragment newInstance() {
        MarketFragment fragment = new MarketFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    //初始化头部块
    private void initHeader(){
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_market, null);

        classGrid = (GridLayout) headerView.findViewById(R.id.gridLayout_HM);
        normalText = (TextView) headerView.findViewById(R.id.text_HM_normal);
        myProjectCheck = (CheckBox) headerView.findViewById(R.id.checkbox_HM_myProject);
        stateImage = (ImageView) headerView.findViewById(R.id.image_HM_state);

        Spanned text;
        // The flag form is used from Android 7.0 on, where the single-argument fromHtml is
        // deprecated.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            text = Html.fromHtml("最低<font color='#ffac2f'>20000</font>元,走快速批款通道",Html.FROM_HTML_MODE_COMPACT);
        }else{
            text = Html.fromHtml("最低<font color='#ffac2f'>20000</font>元,走快速批款通道");
        }
        // Must run after the checkbox and state image are bound above.
        refreshMyProject();
        normalText.setText(text);
        myProjectCheck.setOnClickListener(this);
        adapter.setHeaderView(headerView);
    }
    private void refreshMyProject(){
        String userStr = LocalStorage.getInstance(this.getActivity()).get("userInfo");
        Bean_UserInfo.ResultDataBean.UserInfoBean userInfo = new Gson().fromJson(userStr,Bean_UserInfo.ResultDataBean.UserInfoBean.class);
        // Missing cached user info counts as having no project.
        if(userInfo == null){
            myProjectCheck.setChecked(false);
            myProjectCheck.setText(getString(R.string.market_get_my_project));
            stateImage.setImageResource(R.mipmap.not_get);
        }else{
            // The checked state, label and image all follow whether the project string is empty.
            myProjectCheck.setChecked(!TextUtils.isEmpty(userInfo.getProject()));
            myProjectCheck.setText(getString(TextUtils.isEmpty(userInfo.getProject()) ? R.string.market_get_my_project :R.string.market_my_project));
            stateImage.setImageResource(TextUtils.isEmpty(userInfo.getProject()) ? R.mipmap.not_get : R.mipmap.have_access_to);
        }
        // Reattached on every refresh, including each login event.
        myProjectCheck.setOnTouchListener(MarketFragmentTouchListener.create(this));
    }

    private void initBanner(){
        bannerView = LayoutInflater.from(getActivity()).inflate(R.layout.interrupt_market,null);
        bannerPager = (ViewPager) bannerView.findViewById(R.id.viewPager_INM);
        PagerAdapter pagerAdapter = new BannerAdapter(getActivity());
        bannerPager.setAdapter(pagerAdapter);
        //滚动banner
        bannerPager.postDelayed(MarketFragmentBannerStartRunnable.create(this),5000);
        adapter.setFooterView(bannerView);
    }
    //滚动banner,在runnable里被调用
    final void scrollBanner(){
        // Alternates between the two pages: from page 1 it goes back to 0, and from any other page
        // it goes to 1.
        bannerPager.setCurrentItem(bannerPager.getCurrentItem() == 1 ? 0 :1);
        bannerPager.postDelayed(MarketFragmentBannerNextRunnable.create(this), 5000);
    }

    class BannerAdapter extends PagerAdapter implements View.OnClickListener {

        /**
         * Both pages are fixed ImageView instances created once; instantiateItem adds the same
         * view each time and destroyItem removes it, which is why isViewFromObject compares by
         * identity.
         */
        private ArrayList<ImageView> images = new ArrayList<>();

        public BannerAdapter(Context context) {
            ImageView iv1 = new ImageView(context);
            ImageView iv2 = new ImageView(context);
            iv1.setImageResource(R.mipmap.banner);
            iv2.setImageResource(R.mipmap.banner2);
            images.add(iv1);
            images.add(iv2);
            iv1.setOnClickListener(this);
            iv2.setOnClickListener(this);
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(images.get(position));
        }
        @Override
        public int getCount() {
            return images.size();
        }
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(images.get(position));
            return images.get(position);
        }
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return (view == object) ;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getActivity(), NormalWebActivity.class);
            // Both banner images open the same page.
            intent.putExtra("loadUrl", UrlBuilder.buildShareUrl(getActivity(), false, false) + "/zxRecord/infoSms");
            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // Shows the browse-record link only when the trimmed phone value is non-empty, checked
        // again on each resume so it follows login changes.
        String tmPhone = getBaseActivity().getUserInfoValue("phone").trim();
        if(TextUtils.equals(tmPhone,"")){
            recordLink.setVisibility(View.GONE);
        }else{
            recordLink.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostCallback = (Listeners.CharListener) context;
    }

    @Override
    public boolean handleBack() {
        return false;
    }

    @Override
    public void onClick(View v) {
        if(v instanceof MarketClass){
            MarketClass mcView = (MarketClass) v;
            Intent intent = new Intent(getActivity(), MarketByClassActivity.class);
            // The extra keys match those MarketByClassActivity.onCreate reads, and the id is sent
            // as a string.
            intent.putExtra("classifyId",mcView.getModel().getId() + "");
            intent.putExtra("classifyName", mcView.getModel().getName());
            intent.putExtra("icon",mcView.getModel().getIcon());
            Log.e("VACK", getClass().getName() + "id:" + mcView.getModel().getId() + "  name:" + mcView.getModel().getName());
            getActivity().startActivity(intent);
        }else if(v == recordLink){
            // The link is visible only while a phone is stored, as set in onResume.
            startActivity(new Intent(getActivity(),BrowseRecordActivity.class));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_market, container, false);
        initViews(root);
        // Registered once the views are bound: a sticky login state is delivered at once.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because refreshMyProject touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onPhoneStateChange(Event_Login event){
        Log.e("VACK", "marketFragment onPhoneStateChange");
        refreshMyProject();
    }

}
