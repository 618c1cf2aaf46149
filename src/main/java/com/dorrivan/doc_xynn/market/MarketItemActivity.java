/*
 * Activity that only inflates activity_market_item when created; it sets no listeners and loads no
 * data itself.
 */
package com.dorrivan.doc_xynn.market;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dorrivan.doc_xynn.R;

public class MarketItemActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_market_item);


    }





}
