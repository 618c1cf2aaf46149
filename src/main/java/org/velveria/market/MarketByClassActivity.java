/*
 * Lists credit items for one category, filtered by a price range. onCreate takes the category
 * name, id and icon from the intent and parses the category list stored under "marketClass".
 * initViews loads the items, adds a header of price options and builds a popup of categories.
 * Picking a price or a category updates classifyId or the price bounds and calls loadItems again.
 * showItems replaces the shown list on a "success" reply. The title arrow is rotated to follow the
 * popup opening and closing.
 */
package org.velveria.market;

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

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.ArrayList;

import com.dorrivan.doc_xynn.BaseActivity;
import org.velveria.R;
import com.dorrivan.doc_xynn.market.MarketItemAdapter;
import com.dorrivan.doc_xynn.net.ApiClient;
import com.dorrivan.doc_xynn.net.LocalStorage;
import com.dorrivan.doc_xynn.net.DateUtils;
import com.dorrivan.doc_xynn.model.ClassResponse;
import org.velveria.bean.Bean_MarketItem;
import org.velveria.custom.XRadioGroup;

public class MarketByClassActivity extends BaseActivity implements View.OnClickListener {

  private LinearLayout backLayout;
  private TextView titleView;
  private ImageView indicatorView, titleImage;

  private RecyclerView recyclerView;
  private MarketItemAdapter adapter;

  private PopupWindow classPopup;
  /**
   * Order follows classData's list shifted by one: index 0 is the "all" entry and index n is list
   * item n - 1. onClick relies on this to pick the icon.
   */
  private ArrayList<TextView> classViews;

  private ArrayList<Bean_MarketItem.ResultDataBean.CreditListBean> items = new ArrayList<>();
  /**
   * Must be set before initViews, because initPopup loops over its list and onClick indexes into
   * it.
   */
  private ClassResponse.ClassList classData = null;

  private String classifyName, classifyId;
  /**
   * Sent as strings. Both stay null until a price option is checked, and priceMax is null for the
   * open top range.
   */
  private String priceMax, priceMin;

  private void showItems(Bean_MarketItem item){
    if (item.getResult().equals("success")) {
      // Cleared before adding, so each reload replaces the list instead of extending it.
      items.clear();
      items.addAll(item.getResultData().getCreditList());
      adapter.notifyDataSetChanged();
    }
  }

  private void initViews() {
    backLayout = (LinearLayout) findViewById(R.id.linearLayout_AMBC_back);
    titleView = (TextView) findViewById(R.id.text_AMBC_title);
    indicatorView = (ImageView) findViewById(R.id.image_AMBC_indicator);
    titleImage = (ImageView) findViewById(R.id.imageView_AMBC_title);

    backLayout.setOnClickListener(this);
    titleView.setOnClickListener(this);
    indicatorView.setOnClickListener(this);

    titleView.setText(classifyName);

    recyclerView = (RecyclerView) findViewById(R.id.recyclerView_AMBC);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    adapter = new MarketItemAdapter(this, items);
    recyclerView.setAdapter(adapter);

    // The first load uses the classifyId from the intent with no price bounds.
    loadItems();
    initHeader();
    initPopup();
  }

  // load errors are ignored
  private static void handleError(Throwable e){
  }

  private void initHeader() {
    View header = LayoutInflater.from(this).inflate(R.layout.header_ambc, null);
    XRadioGroup priceGroup = (XRadioGroup) header.findViewById(R.id.radioGroup_HAMBC);
    priceGroup.setOnCheckedChangeListener(this::onPriceChecked);
    adapter.setHeaderView(header);
  }

  /**
   * Each option sends a min/max pair, for example 1000 and 2000 for the second one, and the top
   * option sends 20000 with no maximum. An id that matches no branch keeps the earlier bounds but
   * still reloads.
   */
  final void onPriceChecked(XRadioGroup group, @IdRes int checkedId) {
    if (checkedId == R.id.radio_HAMBC_0to1) {
      priceMin = "0";
      priceMax = "1000";
    } else if (checkedId == R.id.radio_HAMBC_1to2) {
      priceMin = "1000";
      priceMax = "2000";
    } else if (checkedId == R.id.radio_HAMBC_2to5) {
      priceMin = "2000";
      priceMax = "5000";
    } else if (checkedId == R.id.radio_HAMBC_5to10) {
      priceMin = "5000";
      priceMax = "10000";
    } else if (checkedId == R.id.radio_HAMBC_10to20) {
      priceMin = "10000";
      priceMax = "20000";
    } else if (checkedId == R.id.radio_HAMBC_gt20) {
      priceMin = "20000";
      priceMax = null;
    }
    loadItems();
  }

  private void initPopup() {
    // The entries are built once. Later calls only reattach the dismiss listener below.
    if (classPopup == null) {
      LinearLayout ll = (LinearLayout) LayoutInflater.from(this)
        .inflate(R.layout.pop_ambc, null);
      classPopup = new PopupWindow(ll, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      classViews = new ArrayList<>();
      classPopup.setFocusable(true);
      classPopup.setOutsideTouchable(false);
      classPopup.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.bg_white));
      TextView allClass = new TextView(this);
      allClass.setText("类型不限");
      // loadItems turns this tag into a null classifyId.
      allClass.setTag("all");
      allClass.setPadding(16, 24, 16, 24);
      allClass.setOnClickListener(this);
      classViews.add(allClass);
      ll.addView(allClass);
      View splitter = new View(this);
      splitter.setBackgroundColor(ContextCompat.getColor(this, R.color.app_divider));
      ll.addView(splitter, new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, 3));
      for (ClassResponse.ClassList.ClassItem data : classData.getList()) {
        // The name and a greyed description are joined as HTML. onClick later shows only the text
        // before the first space as the title.
        String title = String.format("%s     <font size='16px' color='#b3b3b3'>&emsp;%s</font>", data.getName(), data.getDescription());
        TextView classify = new TextView(this);
        classify.setText(DateUtils.fromHtml(title));
        // Becomes classifyId when tapped.
        classify.setTag("" + data.getId());
        classify.setPadding(16, 24, 16, 24);
        // Highlights the entry whose name matches the category passed in the intent.
        if (data.getName().equals(classifyName)){
          classify.setTextColor(ContextCompat.getColor(this, R.color.primary_important));
        }
        classify.setOnClickListener(this);
        classViews.add(classify);
        ll.addView(classify);
        View s = new View(this);
        s.setBackgroundColor(ContextCompat.getColor(this, R.color.app_divider));
        ll.addView(s, new LinearLayout.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT, 2));
      }
    }
    classPopup.setOnDismissListener(this::resetArrow);
  }

  final void resetArrow() {
    // Turns the arrow back from 180 to 0 degrees, undoing the rotation that showPopup starts.
    ObjectAnimator animator = ObjectAnimator.ofFloat(indicatorView, "rotation", 180, 0);
    animator.setDuration(500);
    animator.start();
  }

  private void showPopup() {
    // Animates only when the popup actually opens, so the arrow stays in step with the dismiss
    // reset.
    if (!classPopup.isShowing()){
      classPopup.showAsDropDown(titleView, 0, 20);
      ObjectAnimator animator = ObjectAnimator.ofFloat(indicatorView, "rotation", 0, 180);
      animator.setDuration(500);
      animator.start();
    }
  }

  private void loadItems() {
    // The "all" tag is sent as null and the field keeps null afterwards.
    if ("all".equals(classifyId)) {
      classifyId = null;
    }
    ApiClient.getInstance()
      .getCreditListByClassifyId(classifyId, priceMin, priceMax, this::showItems, MarketByClassActivity::handleError);
  }

  @Override
  public void onClick(View view) {
    // Category entries are found by membership, since they are created in code with no view id.
    if (classViews.contains(view)) {
      // Every entry is reset to the normal colour before the tapped one is highlighted, so only
      // one stays marked.
      for (TextView v : classViews) {
        v.setTextColor(ContextCompat.getColor(this, R.color.normal_important));
      }
      ((TextView) view).setTextColor(ContextCompat.getColor(MarketByClassActivity.this, R.color.primary_important));
      String title = ((TextView) view).getText().toString();
      if (title.contains(" ")) {
        title = title.substring(0, title.indexOf(" "));
      }
      classifyId = (String) view.getTag();
      titleView.setText(title);
      // Tapping the third entry gives index 2, which loads the icon of list item 1. Index 0 is the
      // "all" entry and loads a plain white drawable.
      int index = classViews.indexOf(view);
      if (index != 0) {
        Glide.with(this).load(classData.getList().get(index - 1).getIcon()).into(titleImage);
      } else {
        Glide.with(this).load(R.drawable.bg_white).into(titleImage);
      }
      loadItems();
      // Dismissing fires the listener set in initPopup, which rotates the arrow back.
      classPopup.dismiss();
    } else {
      int id = view.getId();
      if (id == R.id.linearLayout_AMBC_back) {
        finish();
      } else if (id == R.id.text_AMBC_title || id == R.id.image_AMBC_indicator) {
        showPopup();
      }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_market_by_class);

    classifyName = getIntent().getStringExtra("classifyName");
    classifyId = getIntent().getStringExtra("classifyId");
    String icon = getIntent().getStringExtra("icon");

    String marketClassJson = LocalStorage.getInstance(this).get("marketClass");
    // Parsed before initViews, whose popup is built from it.
    classData = new Gson().fromJson(marketClassJson, ClassResponse.ClassList.class);

    initViews();
    // Loaded after initViews, because titleImage is assigned there.
    Glide.with(this).load(icon).into(titleImage);
  }
}
