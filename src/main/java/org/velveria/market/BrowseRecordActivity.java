/*
 * Lists the credit items the user has browsed. onCreate reads the stored "phone" value. initViews
 * then wires the back control, attaches a MarketItemAdapter over creditList and requests the
 * browse list for that phone. showRecords appends the returned items only when the result string
 * is "success". Errors go to an empty handler.
 */
package org.velveria.market;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

import com.dorrivan.doc_xynn.BaseActivity;
import org.velveria.R;
import com.dorrivan.doc_xynn.market.MarketItemAdapter;
import com.dorrivan.doc_xynn.net.ApiClient;
import org.velveria.bean.Bean_MarketItem;

public class BrowseRecordActivity extends BaseActivity implements View.OnClickListener {

  private LinearLayout backLayout;
  private RecyclerView recordList;
  private MarketItemAdapter adapter;

  /**
   * The adapter is built over this list object, so items added here appear after
   * notifyDataSetChanged.
   */
  private ArrayList<Bean_MarketItem.ResultDataBean.CreditListBean> creditList = new ArrayList<>();

  private String phone;

  private void showRecords(Bean_MarketItem record) {
    if (record.getResult().equals("success")){
        // Items are appended, not replaced. Only initViews requests the list, so it is filled once
        // per screen.
        creditList.addAll(record.getResultData().getCreditList());
        adapter.notifyDataSetChanged();
    }
  }

  private void initViews() {
    backLayout = (LinearLayout) findViewById(R.id.linearLayout_marketRecord_back);
    recordList = (RecyclerView) findViewById(R.id.recyclerView_marketRecord);

    backLayout.setOnClickListener(this);

    recordList.setLayoutManager(new LinearLayoutManager(this));
    adapter = new MarketItemAdapter(this, creditList);
    recordList.setAdapter(adapter);

    ApiClient.getInstance()
      .getCreditListByBrowse(phone, this::showRecords, BrowseRecordActivity::handleError);
  }

  // load errors are ignored
  private static void handleError(Throwable e){
  }

  @Override
  public void onClick(View view) {
    if (view.getId() == R.id.linearLayout_marketRecord_back) {
      finish();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_browse_record);

    // Read before initViews, which sends it with the request.
    phone = getUserInfoValue("phone");
    initViews();
  }
}
