/*
 * Base for the home pages that records the hosting activity on attach.
 */
package org.velveria.newHome;

import android.content.Context;

import com.dorrivan.doc_xynn.BaseActivity;
import org.velveria.custom.LazyLoadFragment;

public abstract class NewHomeBaseFragment extends LazyLoadFragment {
    private BaseActivity hostActivity;

    public BaseActivity getHostActivity() {
        return hostActivity;
    }

    @Override
    public void onAttach(Context context){
        super.onAttach(context);
        // Throws ClassCastException unless the host is a BaseActivity; getHostActivity is null
        // before attach.
        hostActivity=(BaseActivity)context;
    }
}
