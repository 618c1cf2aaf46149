/*
 * Shows the signed-in user's browse history of credit listings in a vertical list. onCreate reads
 * the stored phone value and then builds the views, and the last step of building them sends that
 * phone in the browse-history request. The success callback appends the returned items to the list
 * the adapter wraps and refreshes it, while any other result leaves the list empty.
 */
package com.dorrivan.doc_xynn.market;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.dorrivan.doc_xynn.R;
import com.dorrivan.doc_xynn.BaseActivity;
import com.dorrivan.doc_xynn.net.ApiClient;
import org.velveria.bean.Bean_MarketItem;

import java.util.ArrayList;

public class BrowseRecordActivity extends BaseActivity
        implements View.OnClickListener{

    private String phone;
    private LinearLayout backLayout;
    private RecyclerView recordList;
    private ArrayList<Bean_MarketItem.ResultDataBean.CreditListBean> records = new ArrayList<>();
    private MarketItemAdapter adapter;

    private void initViews(){
        backLayout = (LinearLayout) findViewById(R.id.linearLayout_marketRecord_back);
        recordList = (RecyclerView) findViewById(R.id.recyclerView_marketRecord);

        backLayout.setOnClickListener(this);
        recordList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MarketItemAdapter(this,records);
        recordList.setAdapter(adapter);
        // Sent only after the adapter is attached, so onRecordsLoaded always has an adapter to
        // notify.
        ApiClient.getInstance().getCreditListByBrowse(phone, BrowseRecordAction.create(this), BrowseRecordErrorAction.getInstance());
    }

    void onRecordsLoaded(Bean_MarketItem recordResp){
        if(recordResp.getResult().equals("success")){
            // Appends without clearing, and this is the only place rows are added.
            records.addAll(recordResp.getResultData().getCreditList());
            adapter.notifyDataSetChanged();
        }
    }

    static void onLoadError(Throwable e){

    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.linearLayout_marketRecord_back){
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse_record);
        // Must be read before initViews, which sends it with the request.
        phone = getUserInfoValue("phone");
        initViews();
    }
}
