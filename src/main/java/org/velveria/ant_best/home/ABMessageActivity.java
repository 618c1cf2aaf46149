/*
 * Shows the user's messages as a paged list in a pull-to-refresh RecyclerView. loadPage asks
 * ApiClient for one page, and the reply comes back either through MessageAction to
 * onMessagesLoaded or through MessageErrorAction to onError. The messages list is the same object
 * the adapter reads, so appending to it and notifying the adapter updates the screen. Pull-down
 * clears the list and reloads page 0, and load-more asks for the page after pageIndex.
 */
package org.velveria.ant_best.home;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.velveria.ant_best.R;
import org.velveria.ant_best.base.ABBaseActivity;
import org.velveria.ant_best.bean.Bean_ABMsg;
import org.velveria.ant_best.network.ApiClient;

public class ABMessageActivity extends ABBaseActivity {

    private RecyclerView recyclerView;
    private PullToRefreshLayout refreshLayout;
    private MessageAdapter adapter;
    /**
     * The adapter holds this same list object, so it must be changed in place (clear, addAll);
     * assigning a new list would leave the adapter showing the old one.
     */
    private ArrayList<Bean_ABMsg.ResultDataBean> messages = new ArrayList<>();
    /**
     * Last page that returned data; load-more requests pageIndex + 1, and refresh resets it to 0.
     */
    private int pageIndex = 0;

    private void loadPage(int page) {
        // The requested page number is stored in MessageAction, so the callback knows which page
        // the reply answers.
        ApiClient.getInstance().getMessages(getSession(), page,
                MessageAction.create(this, page),
                MessageErrorAction.create(this));
    }

    final void onMessagesLoaded(int page, Bean_ABMsg msg) {
        // A result code of 0 counts as success; any other code shows the server's message and
        // changes nothing.
        if (msg.getResultCode() == 0) {
            // An empty page leaves pageIndex unchanged, so the same page is requested again next
            // time; e.g. with pageIndex 2, load-more asks for page 3, gets nothing, and the next
            // load-more asks for page 3 again.
            if (msg.getResultData().size() > 0) {
                pageIndex = page;
                messages.addAll(msg.getResultData());
                adapter.notifyDataSetChanged();
            }
        } else {
            showLongToast(msg.getResultMsg());
        }
        // Both indicators are stopped whichever gesture started the request, so neither stays
        // spinning.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    /**
     * handleError comes from the base class; the indicators are stopped here too so a failed
     * request does not leave them running.
     */
    final void onError(Throwable throwable) {
        handleError(throwable);
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    private void initViews() {
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.ptrLayout_abMsg);
        refreshLayout.setCanLoadMore(true);
        refreshLayout.setCanRefresh(true);
        refreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // The list is emptied and the adapter told before the request is sent, so the old
                // items disappear at once, even if the reload later fails.
                pageIndex = 0;
                messages.clear();
                adapter.notifyDataSetChanged();
                loadPage(pageIndex);
            }

            @Override
            public void loadMore() {
                loadPage(pageIndex + 1);
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.recycler_abMsg);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MessageAdapter(this, messages);
        recyclerView.setAdapter(adapter);

        // Loads the first page after the adapter exists, since onMessagesLoaded calls
        // notifyDataSetChanged on it.
        loadPage(pageIndex);
    }

    public void abMsgBack(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abmessage);

        // Must follow setContentView, because initViews looks up views in the inflated layout.
        initViews();
    }

    /**
     * Reads the activity's message list directly, so getItemCount always matches its current size.
     */
    class MessageAdapter extends RecyclerView.Adapter {

        private Context context;
        private ArrayList<Bean_ABMsg.ResultDataBean> messages;

        public MessageAdapter(Context context, ArrayList<Bean_ABMsg.ResultDataBean> messages) {
            this.context = context;
            this.messages = messages;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MessageViewHolder viewHolder;
            View view = LayoutInflater.from(context).inflate(R.layout.item_ab_msg, parent, false);
            viewHolder = new MessageViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            MessageViewHolder holder = (MessageViewHolder) viewHolder;

            Bean_ABMsg.ResultDataBean message = messages.get(position);

            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            // getMessageTime is read as milliseconds since the epoch and shown as "yyyy-MM-dd
            // HH:mm" in the device's default time zone.
            holder.timeView.setText(format.format(new Date(message.getMessageTime())));
            holder.titleView.setText(message.getMessageName());
            holder.contentView.setText(message.getMessageContent());
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }

        /**
         * Looks up the three text views once per inflated row, so binding only sets their text.
         */
        class MessageViewHolder extends RecyclerView.ViewHolder {

            public TextView timeView, titleView, contentView;

            public MessageViewHolder(View view) {
                super(view);

                timeView = (TextView) view.findViewById(R.id.text_IMsg_time);
                titleView = (TextView) view.findViewById(R.id.text_IMsg_title);
                contentView = (TextView) view.findViewById(R.id.text_IMsg_content);
            }
        }

    }
}
