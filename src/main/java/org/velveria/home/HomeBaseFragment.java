package org.velveria.home;

import android.content.Context;
import android.support.v4.app.Fragment;

import org.velveria.BaseActivity;
import org.velveria.custom.BackHandler;

public abstract class HomeBaseFragment extends Fragment implements BackHandler {
    private HomeNavigator activityListener;
    private BaseActivity baseActivity;

    public BaseActivity getBaseActivity() {
        return baseActivity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.baseActivity = (BaseActivity) context;
        this.activityListener = (HomeNavigator) context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        activityListener = null;
    }


}
