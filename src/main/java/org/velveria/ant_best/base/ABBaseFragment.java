/*
 * Keeps the Context passed to onAttach and hands it back cast to ABBaseActivity.
 */
package org.velveria.ant_best.base;

import android.content.Context;
import android.support.v4.app.Fragment;

public abstract class ABBaseFragment extends Fragment {
    private Context context;

    /**
     * Returns null before onAttach; a host that is not an ABBaseActivity throws ClassCastException
     * here.
     */
    public ABBaseActivity getBaseActivity() {
        return (ABBaseActivity) context;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }
}
