package org.velveria.newHome;

/**
 * Market page of the new home screen; it has no content of its own yet.
 */
public class NewMarketFragment extends NewHomeBaseFragment {

    public static NewMarketFragment newInstance(){
        return new NewMarketFragment();
    }

    /**
     * There is nothing to load, so this does nothing.
     */
    @Override
    public void loadData(){
    }
}
