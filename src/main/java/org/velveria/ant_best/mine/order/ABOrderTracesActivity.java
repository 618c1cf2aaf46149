/*
 * Shows the shipment tracking for one order. onCreate reads the order id from the intent, and
 * initViews then wires a RecyclerView to an adapter that shares this activity's traces list before
 * it asks ApiClient for the traces. When the result code is zero, showTraces fills in the shipper
 * name and logistic code, appends the trace entries to the shared list and refreshes the adapter;
 * any other code shows the server message in a toast. The copy view puts the last received
 * logistic code on the clipboard.
 */
package org.velveria.ant_best.mine.order;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import org.velveria.ant_best.R;
import org.velveria.ant_best.base.ABBaseActivity;
import org.velveria.ant_best.bean.Bean_ABOrderTraces;
import org.velveria.ant_best.network.ApiClient;

public class ABOrderTracesActivity extends ABBaseActivity {
    private TextView shipperNameView;
    private TextView numView;
    private TextView copyView;
    private RecyclerView tracesList;

    private long orderId;
    private String logisticCode;

    /**
     * Renders each trace as a row of accept time and accept station. The raw adapter callbacks
     * hand off to the typed helpers, so the cast to TraceViewHolder is done in one place.
     */
    class TracesAdapter extends RecyclerView.Adapter {
        private Context context;
        private ArrayList<Bean_ABOrderTraces.ResultDataBean.TracesBean> traces;

        class TraceViewHolder extends RecyclerView.ViewHolder {
            private TextView timeView;
            private TextView stationView;
            public TraceViewHolder(View itemView) {
                super(itemView);
                timeView = (TextView) itemView.findViewById(R.id.text_IOT_time);
                stationView = (TextView) itemView.findViewById(R.id.text_IOT_trace);
            }
        }

        public TracesAdapter(Context context, ArrayList<Bean_ABOrderTraces.ResultDataBean.TracesBean> traces) {
            this.context = context;
            // Keeps the caller's list reference, so entries that showTraces adds to the activity's
            // list appear here after notifyDataSetChanged.
            this.traces = traces;
        }

        public TraceViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row itself; parent is still
            // passed so the row gets the list's layout params.
            View view = LayoutInflater.from(context).inflate(R.layout.item_ab_order_traces, parent, false);
            return new TraceViewHolder(view);
        }

        public void bindViewHolder(TraceViewHolder holder, int position) {
            holder.timeView.setText(traces.get(position).getAcceptTime());
            holder.stationView.setText(traces.get(position).getAcceptStation());
        }

        @Override
        public int getItemCount() {
            return traces.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only ever returns a TraceViewHolder.
            bindViewHolder((TraceViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateViewHolder(parent, viewType);
        }
    }

    private TracesAdapter adapter;
    /**
     * Created when the field is initialized, so it already exists when initViews hands it to the
     * adapter; both objects hold this same list.
     */
    private ArrayList<Bean_ABOrderTraces.ResultDataBean.TracesBean> traces = new ArrayList<>();

    void copyLogisticCode(View view) {
        ClipboardManager manager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // logisticCode holds the value from the last successful showTraces, and is null before one
        // arrives.
        manager.setPrimaryClip(ClipData.newPlainText("Label", logisticCode));
        showLongToast("");
    }


    void showTraces(Bean_ABOrderTraces traces) {
        if (traces.getResultCode() == 0) {
            shipperNameView.setText(""+traces.getResultData().getShipperName());
            logisticCode = traces.getResultData().getLogisticCode();
            numView.setText(""+logisticCode);
            // addAll appends, so a second successful response would add its traces after the
            // earlier ones rather than replace them.
            this.traces.addAll(traces.getResultData().getTraces());
            adapter.notifyDataSetChanged();
        } else {
            showLongToast(traces.getResultMsg());
        }
    }

    /**
     * initialize view and data
     */
    private void initViews() {
        shipperNameView = (TextView) findViewById(R.id.text_ABOT_shipperName);
        numView = (TextView) findViewById(R.id.text_ABOT_num);
        copyView = (TextView) findViewById(R.id.text_ABOT_copy);
        // The copy handler is wired as a method reference because copyLogisticCode matches
        // OnClickListener's signature.
        copyView.setOnClickListener(this::copyLogisticCode);

        tracesList = (RecyclerView) findViewById(R.id.recyclerView_ABOT);
        tracesList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TracesAdapter(this, traces);
        tracesList.setAdapter(adapter);

        // The request is sent last, after the adapter is set, so showTraces always finds a
        // non-null adapter to notify.
        requestTraces();
    }

    void onTracesError(Throwable e) {
        handleError(e);
    }

    private void requestTraces() {
        // The success callback is showTraces and the failure callback is onTracesError, which
        // passes the error to the base activity's handleError.
        ApiClient.getInstance().getOrderTraces(getSession(),
                orderId,
                this::showTraces,
                this::onTracesError);
    }

    public void abOTBack(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aborder_traces);

        // Defaults to 0 when the extra is absent, and that value is sent to the request unchanged.
        orderId = getIntent().getLongExtra("orderId", 0);
        initViews();
    }

}
