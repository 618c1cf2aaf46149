/*
 * Inflates the message-list layout and keeps its RecyclerView and PullToRefreshLayout in fields,
 * which initViews looks up after setContentView.
 */
package org.velveria.message;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import org.velveria.R;

public class MsgListActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private PullToRefreshLayout ptrLayout;

    /**
     * Must run after setContentView, because findViewById searches the inflated layout and returns
     * null before it exists.
     */
    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView_msgList);
        ptrLayout = (PullToRefreshLayout) findViewById(R.id.ptrLayout_msgList);
    }

    /**
     * Has the public View-parameter signature that an android:onClick attribute needs, and simply
     * closes this screen.
     */
    public void msgListBack(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_list);

        initViews();
    }
}
