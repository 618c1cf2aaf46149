/*
 * Main screen: a ViewPager of web and content pages with a custom tab bar, where the page list
 * depends on the stored phone, the cached user info and the state4 flag. The first onResume builds
 * the pages, either at once or after a user-info request whose results go to handleUserInfo or
 * handleError, and both of those end in setupFragments. Later Event_Login events only record a
 * state, and the next onResume applies it by rebuilding the list through the adapter's showReduced
 * or showAll. Page jumps arrive as characters from fragments or Event_HomeJump, and onChar maps
 * them to pager indexes.
 */
package com.dorrivan.doc_xynn.home;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.dorrivan.doc_xynn.R;
import com.dorrivan.doc_xynn.BaseActivity;
import com.dorrivan.doc_xynn.net.ApiClient;
import com.dorrivan.doc_xynn.net.LocalStorage;
import com.dorrivan.doc_xynn.net.PermissionHelper;
import com.dorrivan.doc_xynn.net.UrlBuilder;
import org.velveria.bean.Bean_UserInfo;
import org.velveria.bean.Event_HomeJump;
import org.velveria.bean.Event_Login;
import org.velveria.custom.HomeTabHost;
import com.dorrivan.doc_xynn.info.InformationFragment;
import com.dorrivan.doc_xynn.market.MarketFragment;
import com.dorrivan.doc_xynn.mine.LoginActivity;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends BaseActivity implements Listeners.CharListener {

    /**
     * Shared by the activity and HomePagerAdapter; the adapter's count and items come straight
     * from this list, so any change must be followed by notifyDataSetChanged.
     */
    private ArrayList<HomeBaseFragment> fragments = new ArrayList();
    private HomePagerAdapter pagerAdapter;
    private HomeTabHost tabHost;
    private ViewPager viewPager;
    private boolean stateFour;
    private boolean firstLoad = true;
    private String phone;
    private PermissionHelper permissionHelper;
    private Button testButton;

    /**
     * -1 means no login change is waiting; any other value is a state from Event_Login that the
     * next onResume applies.
     */
    private int pendingLoginState = -1;

    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.viewPager_home);
        // A limit of 4 keeps every page alive, so the WebViews are not destroyed when the user
        // swipes away from them.
        viewPager.setOffscreenPageLimit(4);
        tabHost = (HomeTabHost) findViewById(R.id.tab_home);
        testButton = (Button) findViewById(R.id.btn_home_test);
        testButton.setOnClickListener(HomeActivityClickListener.create(this));
    }

    /**
     * The tab is set from getCurrentItem after the move, so it follows the page the pager actually
     * shows.
     */
    void setPage(int i) {
        viewPager.setCurrentItem(i);
        tabHost.setCurrentPosition(viewPager.getCurrentItem());
    }

    void openLogin(View view) {
        Intent intent = new Intent(getApplicationContext(),
                LoginActivity.class);
        startActivity(intent);
    }

    final void selectPage(int index) {
        viewPager.setCurrentItem(index);
    }

    @Override
    public void onChar(char c) {
        // Any character other than h, m or n falls to index 1; for example 'm' gives 2, and if the
        // pager is on 0 the jump to page 2 is posted.
        int index = 1;
        switch (c) {
            case 'h':
                index = 0;
                break;
            case 'm':
                index = 2;
                break;
            case 'n':
                index = 3;
                break;
            default:
                break;
        }
        Log.e("VACK", "jumpTag:" + c + "/" + index);
        if (viewPager.getCurrentItem() != index) {
            // The jump is posted to the pager's queue rather than run at once, so it happens after
            // the current call finishes.
            viewPager.post(HomeActivityTabRunnable.create(this, index));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request and result code pair is forwarded, and it always goes to the first
        // page.
        if (requestCode == 10011
                && resultCode == 10012 &&
                fragments.get(0) != null) {
            fragments.get(0).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        stateFour = getIntent().getBooleanExtra("state4", false);
        permissionHelper = new PermissionHelper(this);
        permissionHelper.requestPermissions();
        phone = getUserInfoValue("phone");
        // Opens login straight away in state4 mode when no phone is stored; the pages are still
        // built later, on the first onResume.
        if (stateFour && TextUtils.isEmpty(phone)) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
        // This register is sticky-aware, so a saved Event_Login is delivered here and sets
        // pendingLoginState before the first onResume.
        EventBus.getDefault().register(this);
        Log.e("VACK", "home phone:" + phone);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The current page gets the back key first; only when it returns false does the default
        // back action run.
        if (keyCode == KeyEvent.KEYCODE_BACK && !fragments.isEmpty() &&
                fragments.get(viewPager.getCurrentItem()).handleBack()
                ) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onLoginStateChange(Event_Login event) {
        // Only records the state, because the adapter may not exist yet; onResume applies it.
        pendingLoginState = event.state;
        Log.e("VACK", "onLoginStateChange");
        phone = getUserInfoValue("phone");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageJump(Event_HomeJump event) {
        onChar(event.getJumpPage());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionHelper.onPermissionResult(requestCode);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("VACK", "home resume");
        // The first resume only builds the pages; a login state that is already waiting stays
        // until a later resume.
        if (firstLoad) {
            setFirstPhone();
            return;
        }
        Log.e("VACK", "!firstLoad");
        if (pendingLoginState >= 0) {
            // States 0 and 1 give the two-page layout and 2 gives the four-page one; other values
            // are cleared without any change.
            switch (pendingLoginState) {
                case 0:
                case 1:
                    pagerAdapter.showReduced();
                    break;
                case 2:
                    pagerAdapter.showAll();
                    break;
                default:
                    break;
            }
            pendingLoginState = -1;
        }
    }

    private void setFirstPhone() {
        Log.e("VACK", "firstLoad");
        if (!TextUtils.isEmpty(phone)) {
            Log.e("VACK", "phone not empty");
            // The request returns asynchronously, so the pages appear only when handleUserInfo or
            // handleError runs.
            ApiClient.getInstance()
                    .getUserInfoDetail(phone, HomeActivityEventAction.create(this),
                            HomeActivityErrorAction.create(this));
        } else {
            Log.e("VACK", "phone empty");
            setupFragments();
        }
        // Set before the request replies, so a resume that comes during the request takes the
        // pendingLoginState path.
        firstLoad = false;
    }

    void handleUserInfo(Bean_UserInfo event) {
        // On result code 0 the user info is cached as a string for setupFragments to parse;
        // otherwise the cached info and the saved phone preference are removed, but the phone
        // field keeps its value.
        if (event.getResultCode() == 0) {
            LocalStorage.getInstance(this).put("userInfo", event.getResultData().getUserInfo().toString());
            setupFragments();
        } else {
            LocalStorage.getInstance(this).remove("userInfo");
            SharedPreferences userInfo = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
            userInfo.edit().remove("phone").apply();
            setupFragments();
        }
    }

    void handleError(Throwable throwable) {
        // An error still builds the pages, so the screen is never left empty.
        setupFragments();
    }

    /**
     * Without a phone: [home, info or market]. With a phone and cached info that has a phone:
     * [home, report, info or market, loan]. With a phone but no such info, only the two-page list.
     */
    private void setupFragments() {
        if (TextUtils.isEmpty(phone)) {
            DefHomeFragment defHomeFragment = DefHomeFragment.newInstance(
                    UrlBuilder.getShareUrl(getApplicationContext(), stateFour), stateFour);
            fragments.add(defHomeFragment);
            if (stateFour) {
                InformationFragment informationFragment = InformationFragment.newInstance();
                fragments.add(informationFragment);
            } else {
                MarketFragment marketFragment = MarketFragment.newInstance();
                fragments.add(marketFragment);
            }
        } else {
            DefHomeFragment defHomeFragment = DefHomeFragment.newInstance(
                    UrlBuilder.getShareUrl(getApplicationContext(), stateFour), stateFour);
            fragments.add(defHomeFragment);
            String userInfo = LocalStorage.getInstance(this).get("userInfo");
            Bean_UserInfo.ResultDataBean.UserInfoBean info = null;
            if (!TextUtils.isEmpty(userInfo)) {
                info = new Gson().fromJson(userInfo, Bean_UserInfo.ResultDataBean.UserInfoBean.class);
            }
            if (info != null && !TextUtils.isEmpty(info.getPhone())) {
                DefHomeFragment defHomeFragment2 = DefHomeFragment.newInstance(
                        UrlBuilder.buildShareUrl(getApplicationContext(), false, stateFour) + "/report/result2", stateFour);
                fragments.add(defHomeFragment2);
            }
            if (stateFour) {
                InformationFragment informationFragment = InformationFragment.newInstance();
                fragments.add(informationFragment);
            } else {
                MarketFragment marketFragment = MarketFragment.newInstance();
                fragments.add(marketFragment);
            }
            if (info != null && !TextUtils.isEmpty(info.getPhone())) {
                DefHomeFragment defHomeFragment3 = DefHomeFragment.newInstance(
                        UrlBuilder.buildShareUrl(getApplicationContext(), false, stateFour) + "/loan/programme", stateFour);
                fragments.add(defHomeFragment3);
            }

        }
        pagerAdapter = new HomePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Tab mode 1 is used only for the four-page list; for example 4 pages gives mode 1 and 2
        // pages gives mode 0.
        tabHost.setMode(fragments.size() > 3 ? 1 : 0, stateFour);
        if (stateFour) {
            // In state4 mode both branches open the information page: index 2 in the four-page
            // list, index 1 in the two-page list.
            if (fragments.size() > 3) {
                viewPager.setCurrentItem(2);
                tabHost.setCurrentPosition(2);
            } else {
                viewPager.setCurrentItem(1);
                tabHost.setCurrentPosition(1);
            }
        }
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            boolean scrolling = false;

            @Override
            public void onPageScrolled(int i, float v, int i1) {
                scrolling = true;
            }

            @Override
            public void onPageSelected(int i) {
                // The tab moves only when onPageScrolled fired since the last selection; the flag
                // is reset after each move.
                if (scrolling) {
                    tabHost.setCurrentPosition(i);
                    scrolling = false;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        tabHost.setOnTabSelectListener(
                HomeActivityTabListener.create(this)
        );
    }

    /**
     * Because FragmentPagerAdapter reuses the fragment it already added at each position,
     * needsRefresh is used to swap in a new list entry after the list is rebuilt.
     */
    private class HomePagerAdapter extends FragmentPagerAdapter {
        private FragmentManager fragmentManager;
        // Positions whose cached fragment is swapped for the new list entry on next instantiation.
        private boolean[] needsRefresh = {false, false, false, false, false};

        public HomePagerAdapter(FragmentManager fm) {
            super(fm);
            fragmentManager = fm;
        }

        /**
         * Rebuilds the two-page list and flags positions 0 to 2 so the cached fragments there are
         * replaced; the tab bar switches to mode 0 before the pager refreshes.
         */
        private void showReduced() {
            Log.e("VACK", "showLess");
            needsRefresh[0] = true;
            needsRefresh[1] = true;
            fragments.clear();
            DefHomeFragment defHomeFragment = DefHomeFragment.newInstance(
                    UrlBuilder.getShareUrl(getApplicationContext(), stateFour), stateFour);
            fragments.add(defHomeFragment);
            if (stateFour) {
                needsRefresh[2] = true;
                InformationFragment informationFragment = InformationFragment.newInstance();
                fragments.add(informationFragment);
            } else {
                needsRefresh[2] = true;
                MarketFragment marketFragment = MarketFragment.newInstance();
                fragments.add(marketFragment);
            }
            tabHost.setMode(0, stateFour);
            notifyDataSetChanged();
            tabHost.setCurrentPosition(viewPager.getCurrentItem());
        }

        /**
         * Rebuilds the four-page list in home, report, info or market, loan order, but flags only
         * positions 0 and 1 for replacement.
         */
        private void showAll() {
            Log.e("VACK", "showAll");
            needsRefresh[0] = true;
            needsRefresh[1] = true;
            fragments.clear();
            DefHomeFragment defHomeFragment = DefHomeFragment.newInstance(
                    UrlBuilder.getShareUrl(getApplicationContext(), stateFour), stateFour);
            DefHomeFragment defHomeFragment2 = DefHomeFragment.newInstance(
                    UrlBuilder.buildShareUrl(getApplicationContext(), false, stateFour) + "/report/result2", stateFour);
            DefHomeFragment defHomeFragment3 = DefHomeFragment.newInstance(
                    UrlBuilder.buildShareUrl(getApplicationContext(), false, stateFour) + "/loan/programme", stateFour);
            fragments.add(defHomeFragment);
            fragments.add(defHomeFragment2);
            if (stateFour) {
                InformationFragment informationFragment = InformationFragment.newInstance();
                fragments.add(informationFragment);
            } else {
                MarketFragment marketFragment = MarketFragment.newInstance();
                fragments.add(marketFragment);
            }
            fragments.add(defHomeFragment3);
            tabHost.setMode(1, stateFour);
            notifyDataSetChanged();
            tabHost.setCurrentPosition(viewPager.getCurrentItem());
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            FragmentTransaction transaction;
            String tag = fragment.getTag();
            // The old fragment is removed and the new list entry is added under the same tag, so
            // later lookups by tag find the new one; the flag is then cleared so this happens
            // once.
            if (needsRefresh[position]) {
                Log.e("VACK", "instantiateItem:" + position);
                transaction = fragmentManager.beginTransaction();
                transaction.remove(fragment);
                fragment = fragments.get(position);
                transaction.add(container.getId(), fragment, tag);
                transaction.attach(fragment);
                transaction.commit();
                needsRefresh[position] = false;
            }
            return fragment;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged instantiate every page again, which is what
            // lets instantiateItem check the flags.
            return POSITION_NONE;
        }
    }
}
