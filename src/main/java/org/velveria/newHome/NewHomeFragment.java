/*
 * Home page fragment that carries a boolean flag through its arguments and inflates a layout whose
 * list is laid out as a four-column grid.
 */
package org.velveria.newHome;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.velveria.R;
import org.velveria.custom.ScrollGridLayoutManager;

public class NewHomeFragment extends NewHomeBaseFragment {
    private boolean state;
    private TextView valuationHintText;
    private TextView valuationText;
    private TextView toBadNameText;
    private CardView badNameCard;
    private CardView operatorsReportCard;
    private TextView bannerText;
    private RecyclerView recyclerView;

    /**
     * The flag goes into the arguments bundle rather than a field, so the framework keeps it when
     * it recreates the fragment. onCreate reads it back under the same key.
     */
    public static NewHomeFragment newInstance(boolean state){
        NewHomeFragment instance=new NewHomeFragment();
        Bundle bundle=new Bundle();
        bundle.putBoolean("state4",state);
        instance.setArguments(bundle);
        return instance;
    }

    private void bindViews(View view){
        valuationHintText=view.findViewById(R.id.text_newHome_valuationHint);
        valuationText=view.findViewById(R.id.text_newHome_valuation);
        toBadNameText=view.findViewById(R.id.text_newHome_toBadName);
        badNameCard=view.findViewById(R.id.card_newHome_badName);
        operatorsReportCard=view.findViewById(R.id.card_newHome_operatorsReport);
        bannerText=view.findViewById(R.id.text_newHOme_textBanner);
        recyclerView=view.findViewById(R.id.recyclerView_newHome);

        // getHostActivity is already set here because onAttach runs before onCreateView; the 4 is
        // the span count.
        recyclerView.setLayoutManager(new ScrollGridLayoutManager(getHostActivity(),4));
    }

    @Override
    public void loadData(){

    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        Bundle bundle=getArguments();
        // Without arguments, as when the fragment is built by its constructor alone, state stays
        // false.
        if (bundle!=null){
            state=bundle.getBoolean("state4");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // attachToRoot is false because the pager adds the returned view to the container itself.
        final View view=inflater.inflate(R.layout.fragment_new_home,container,false);
        bindViews(view);
        return view;
    }
}
