/*
 * Fragment base class that runs loadData at most once per instance, and only after onViewCreated;
 * the loaded flag keeps later onStart or setUserVisibleHint calls from loading again.
 */
package org.velveria.custom;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

public abstract class LazyLoadFragment extends Fragment {
    private boolean viewCreated=false;
    private boolean loaded=false;
    public abstract void loadData();
    @Override
    public void onStart() {
        super.onStart();
        // At onStart the fragment must also carry a visible hint, so a page that is not showing
        // waits for setUserVisibleHint.
        if(getUserVisibleHint()&&!loaded&&viewCreated){
            loadData();
            loaded=true;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated=true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(viewCreated&&!loaded){
            loadData();
            loaded=true;
        }
    }
}
