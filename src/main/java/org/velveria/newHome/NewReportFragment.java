/*
 * Report page fragment that inflates its layout and binds its progress, finished and unfinished
 * sections, estimate texts and report list to fields. Its factory gives it an empty arguments
 * bundle. The list is set up so it never scrolls vertically by itself.
 */
package org.velveria.newHome;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.velveria.R;

public class NewReportFragment extends NewHomeBaseFragment {
    private LinearLayout contentLayout;
    private TextView completionDegreeText;
    private ProgressBar completionProgress;
    private LinearLayout topLayout;
    private RelativeLayout unfinishLayout;
    private TextView lookUpText;
    private LinearLayout finishLayout;
    private TextView estimateHintText;
    private TextView estimateText;
    private RecyclerView reportList;
    private ImageView finishStateImage;
    private TextView contentText;
    private TextView promoteText;

    /**
     * Must run on the freshly inflated view before any field is used, since every field stays null
     * until it is looked up here.
     */
    private void bindViews(View view){
        contentLayout=view.findViewById(R.id.linearLayout2);
        completionDegreeText=view.findViewById(R.id.text_report_completionDegree);
        completionProgress=view.findViewById(R.id.progressBar_report_completionDegree);
        topLayout=view.findViewById(R.id.linearLayout);
        unfinishLayout=view.findViewById(R.id.relativeLayout_report_unfinish);
        lookUpText=view.findViewById(R.id.text_report_lookUp);
        finishLayout=view.findViewById(R.id.linearLayout_report_finish);
        estimateHintText=view.findViewById(R.id.text_report_estimateHint);
        estimateText=view.findViewById(R.id.text_report_estimate);
        reportList=view.findViewById(R.id.recyclerView_report);
        // Returning false from canScrollVertically keeps the list from scrolling vertically on its
        // own. getActivity is the same host that getHostActivity returns after attach.
        reportList.setLayoutManager(new LinearLayoutManager(getActivity()){
            @Override
            public boolean canScrollVertically(){
                return false;
            }
        });
        finishStateImage=view.findViewById(R.id.image_report_finishState);
        contentText=view.findViewById(R.id.text_report_content);
        promoteText=view.findViewById(R.id.text_report_promote);
    }

    public static NewReportFragment newInstance(){
        NewReportFragment instance=new NewReportFragment();
        Bundle bundle=new Bundle();
        // An empty bundle still makes getArguments non-null for this fragment.
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void loadData(){
        Log.e("VACK","lazyLoad");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        Log.e("VACK","onCreateView");
        // attachToRoot is false since the pager attaches the view itself.
        final View view=inflater.inflate(R.layout.fragment_new_report,container,false);
        bindViews(view);
        return view;
    }
}
