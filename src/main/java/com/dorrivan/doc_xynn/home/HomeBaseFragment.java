/*
 * Common base for the home pages: on attach it keeps the host as a BaseActivity and a
 * CharListener, so a host that is not both throws ClassCastException.
 */
package com.dorrivan.doc_xynn.home;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.dorrivan.doc_xynn.BaseActivity;
import com.dorrivan.doc_xynn.custom.BaseFragmentCallback;

public abstract class HomeBaseFragment extends Fragment implements BaseFragmentCallback{
    private BaseActivity baseActivity;
    private Listeners.CharListener callback;

    public HomeBaseFragment() {

    }

    public BaseActivity getBaseActivity() {
        return baseActivity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // baseActivity stays null until this runs, which is why callers check getBaseActivity for
        // null.
        baseActivity = (BaseActivity) context;
        callback = (Listeners.CharListener) context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        callback=null;
    }


}
