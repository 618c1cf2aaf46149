/*
 * Base for home pages: it keeps the hosting BaseActivity and its Listeners.CharListener from
 * onAttach, and drops the listener in onDestroy.
 */
package org.velveria.home;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.dorrivan.doc_xynn.BaseActivity;
import com.dorrivan.doc_xynn.custom.BaseFragmentCallback;
import com.dorrivan.doc_xynn.home.Listeners;

public abstract class HomeBaseFragment extends Fragment implements BaseFragmentCallback {
    private Listeners.CharListener activityListener;
    private BaseActivity baseActivity;

    public BaseActivity getBaseActivity() {
        return baseActivity;
    }

    /**
     * The context must be a BaseActivity that implements Listeners.CharListener, otherwise the
     * casts throw.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.baseActivity = (BaseActivity) context;
        this.activityListener = (Listeners.CharListener) context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        activityListener = null;
    }


}
