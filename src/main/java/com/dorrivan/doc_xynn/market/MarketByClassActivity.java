/*
 * Lists credit products for one category, filtered by a price range from the list header and by a
 * category picked from a drop-down under the title. onCreate takes the starting category name, id
 * and icon from the intent and parses the cached category list before building the views, because
 * the drop-down is built from that list. Both the price radio group and a drop-down row update the
 * shared classId, priceMin and priceMax fields and then call loadProducts, whose success callback
 * replaces the product list. Opening the drop-down rotates the title indicator to 180 degrees, and
 * its dismiss listener rotates it back.
 */
package com.dorrivan.doc_xynn.market;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorrivan.doc_xynn.R;
import com.dorrivan.doc_xynn.BaseActivity;
import com.dorrivan.doc_xynn.net.ApiClient;
import com.dorrivan.doc_xynn.net.DateUtils;
import com.dorrivan.doc_xynn.net.LocalStorage;
import com.dorrivan.doc_xynn.model.ClassResponse;
import org.velveria.bean.Bean_MarketItem;
import org.velveria.custom.XRadioGroup;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * 市场：根据分类查询的列表
 */
public class MarketByClassActivity extends BaseActivity
        implements View.OnClickListener{

    private String className;
    private String classId;
    /**
     * Price bounds sent with each request, where null means no bound; both start null, so the
     * first load has no price filter.
     */
    private String priceMin;
    private String priceMax;

    private LinearLayout backLayout;
    private TextView titleView;
    private RecyclerView productList;
    private MarketItemAdapter adapter;
    private ImageView indicatorView;
    private ImageView iconView;
    private PopupWindow popupWindow;
    /**
     * Drop-down rows in display order: index 0 is the unrestricted row and index i maps to entry
     * i-1 of classData's list, which onClick relies on to pick the icon.
     */
    private ArrayList<TextView> popupItems;

    private ArrayList<Bean_MarketItem.ResultDataBean.CreditListBean> products = new ArrayList<>();
    /**
     * Parsed in onCreate from the cached category list; initPopup iterates its list, so it has to
     * be set before initViews.
     */
    private ClassResponse.ClassList classData = null;

    private void initViews(){
        backLayout = (LinearLayout) findViewById(R.id.linearLayout_AMBC_back);
        titleView = (TextView) findViewById(R.id.text_AMBC_title);
        indicatorView = (ImageView) findViewById(R.id.image_AMBC_indicator);
        iconView = (ImageView) findViewById(R.id.imageView_AMBC_title);

        backLayout.setOnClickListener(this);
        titleView.setOnClickListener(this);
        indicatorView.setOnClickListener(this);
        titleView.setText(className);
        //产品列表
        productList = (RecyclerView) findViewById(R.id.recyclerView_AMBC);
        productList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MarketItemAdapter(this,products);
        productList.setAdapter(adapter);
        // The first load uses the category id from the intent and no price bounds.
        loadProducts();
        //头部放置筛选条件
        initPriceFilter();
        //顶部弹窗
        initPopup();
    }

    //加载到产品列表数据
    void onProductsLoaded(Bean_MarketItem marketList){
        if(marketList.getResult().equals("success")){
            // Cleared first so each new filter replaces the rows instead of adding to them.
            products.clear();
            products.addAll(marketList.getResultData().getCreditList());
            adapter.notifyDataSetChanged();
        }
    }

    //错误处理
    static void onLoadError(Throwable e){

    }

    //列表头选项按条件筛选
    final void onPriceRangeChecked(XRadioGroup group, @IdRes int id){
        // Each radio id sets a fixed range, e.g. the 1to2 option sends 1000 to 2000; an id that
        // matches none keeps the previous bounds but still reloads.
        if(id == R.id.radio_HAMBC_0to1){
            priceMin = "0";
            priceMax = "1000";
        }else if(id == R.id.radio_HAMBC_1to2){
            priceMin = "1000";
            priceMax = "2000";
        }else if(id == R.id.radio_HAMBC_2to5){
            priceMin = "2000";
            priceMax = "5000";
        }else if(id == R.id.radio_HAMBC_5to10){
            priceMin = "5000";
            priceMax = "10000";
        }else if(id == R.id.radio_HAMBC_10to20){
            priceMin = "10000";
            priceMax = "20000";
        }else if(id == R.id.radio_HAMBC_gt20){
            // The top option leaves the upper bound open by sending null as the maximum.
            priceMin = "20000";
            priceMax = null;
        }
        loadProducts();
    }
    //init the price filter for product list
    private void initPriceFilter(){
        View headView = LayoutInflater.from(this).inflate(R.layout.header_ambc,null);
        XRadioGroup filterGroup = (XRadioGroup) headView.findViewById(R.id.radioGroup_HAMBC);
        filterGroup.setOnCheckedChangeListener(MarketByClassRadioListener.create(this));
        adapter.setHeaderView(headView);

    }
    //初始化顶部popup窗口
    private void initPopup(){
        // Rows are built only once; later calls only reattach the dismiss listener.
        if(popupWindow == null){
            View popupView = LayoutInflater.from(MarketByClassActivity.this).inflate(R.layout.pop_ambc,null);
            LinearLayout popupLayout = (LinearLayout) popupView;
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupItems = new ArrayList<>();
            View subDiv;
            TextView subText;
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(false);
            popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(MarketByClassActivity.this, R.drawable.bg_white));
            //类型 不限
            subText = new TextView(MarketByClassActivity.this);
            subText.setText("类型不限");
            // loadProducts turns the "all" tag into a null class id, which requests every
            // category.
            subText.setTag("all");
            subText.setPadding(16,24,16,24);
            subText.setOnClickListener(MarketByClassActivity.this);
            popupItems.add(subText);
            popupLayout.addView(subText);
            //托起区分线
            subDiv = new View(MarketByClassActivity.this);
            subDiv.setBackgroundColor(ContextCompat.getColor(MarketByClassActivity.this, R.color.app_divider));
            popupLayout.addView(subDiv,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,3));
            //类型 各分类
            for(ClassResponse.ClassList.ClassItem classItem:classData.getList()){
                // Name and description are separated by spaces, which onClick uses to recover the
                // name; a name that itself contains a space would be cut at that space.
                String replaced = String.format("%s     <font size='16px' color='#b3b3b3'>&emsp;%s</font>",classItem.getName(),classItem.getDescription());
                subText = new TextView(MarketByClassActivity.this);
                subText.setText(DateUtils.fromHtml(replaced));
                subText.setTag(classItem.getId() + "");
                subText.setPadding(16,24,16,24);
                // Highlights the row of the category the screen was opened with, matched by name.
                if(classItem.getName().equals(className)){
                    subText.setTextColor(ContextCompat.getColor(this, R.color.primary_important));
                }
                subText.setOnClickListener(MarketByClassActivity.this);
                popupItems.add(subText);
                popupLayout.addView(subText);
                subDiv = new View(MarketByClassActivity.this);
                subDiv.setBackgroundColor(ContextCompat.getColor(MarketByClassActivity.this, R.color.app_divider));
                // Each category row is followed by a 2-pixel divider; the unrestricted row gets a
                // 3-pixel one.
                popupLayout.addView(subDiv,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,2));
            }
        }
        popupWindow.setOnDismissListener(MarketByClassDismissListener.create(this));
    }
    //弹出类型选择窗
    private void showPopup(){
        // Starts the rotation only when the window is not already open, so the indicator is not
        // turned twice.
        if(!popupWindow.isShowing()){
            popupWindow.showAsDropDown(titleView,0,20);
            ObjectAnimator animator = ObjectAnimator.ofFloat(indicatorView,"rotation",0,180);
            animator.setDuration(500);
            animator.start();
        }
    }
    //关闭弹窗
    final void onPopupDismissed(){
        ObjectAnimator animator = ObjectAnimator.ofFloat(indicatorView,"rotation",180,0);
        animator.setDuration(500);
        animator.start();
    }
    //依照条件加载产品列表
    private void loadProducts(){
        // Normalizes the unrestricted tag before the request; any other tag or intent id passes
        // through unchanged.
        classId = "all".equals(classId) ? null:classId;
        ApiClient.getInstance().getCreditListByClassifyId(classId,priceMin,priceMax,
                MarketByClassDataAction.create(this),MarketByClassErrorAction.getInstance());
    }
    @Override
    public void onClick(View v) {
        // Drop-down rows carry no view ids, so they are told apart from the header buttons by
        // membership in popupItems.
        if(popupItems.contains(v)){
            for (TextView textView : popupItems){
                // Resets every row's colour so that only the chosen row stays highlighted.
                textView.setTextColor(ContextCompat.getColor(this, R.color.normal_important));
            }
            ((TextView)v).setTextColor(ContextCompat.getColor(this, R.color.primary_important));
            String showText = ((TextView)v).getText().toString();
            //分割展示的类型
            if(showText.contains(" ")){
               // Keeps the text before the first space, e.g. a row reading "Cars  new and used"
               // shows "Cars" in the title.
               showText = showText.substring(0,showText.indexOf(" "));
            }
            classId = (String) v.getTag();
            titleView.setText(showText);
            //第一项 不限
            if (popupItems.indexOf(v) != 0) {
                // Row i uses the icon of entry i-1 because the unrestricted row sits in front of
                // the category rows; the unrestricted row loads a plain background into the title
                // icon instead.
                Glide.with(this).load(classData.getList().get(popupItems.indexOf(v) - 1).getIcon()).into(iconView);
            }else{
                Glide.with(this).load(R.drawable.bg_white).into(iconView);
            }
            // Price bounds chosen earlier stay in effect for the new category.
            loadProducts();
            popupWindow.dismiss();
        }else{
            int id = v.getId();
            if(id == R.id.linearLayout_AMBC_back){
                finish();
            }else if(id == R.id.text_AMBC_title || id == R.id.image_AMBC_indicator){
                showPopup();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market_by_class);
        className = getIntent().getStringExtra("classifyName");
        classId = getIntent().getStringExtra("classifyId");
        String picUrl = getIntent().getStringExtra("icon");
        // MarketFragment caches this value when it loads the categories.
        String str = LocalStorage.getInstance(this).get("marketClass");
        classData = new Gson().fromJson(str, ClassResponse.ClassList.class);
        initViews();
        // Loaded after initViews, which binds iconView.
        Glide.with(MarketByClassActivity.this).load(picUrl).into(iconView);
    }

}
