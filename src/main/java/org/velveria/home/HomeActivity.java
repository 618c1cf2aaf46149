/*
 * Hosts the home screen: a ViewPager whose pages come from a shared fragment list, with a
 * HomeTabHost tab bar kept in step with it. On the first resume, setupFragments builds the list
 * right away when no phone is stored, or after the user-info request returns. Later resumes
 * rebuild the list through the adapter's showAll or showLess, according to the last login state
 * delivered by EventBus. Page jumps arrive as characters, from fragments through onChar or from
 * Event_HomeJump, and are mapped to pager indexes. Back presses go first to the current page, then
 * to a two-press exit check.
 */
package org.velveria.home;

import android.content.Intent;
import android.content.pm.PackageManager;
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
import android.widget.Toast;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.velveria.R;
import com.dorrivan.doc_xynn.BaseActivity;
import com.dorrivan.doc_xynn.custom.BaseFragmentCallback;
import com.dorrivan.doc_xynn.home.Listeners;
import com.dorrivan.doc_xynn.net.ApiClient;
import com.dorrivan.doc_xynn.net.LocalStorage;
import com.dorrivan.doc_xynn.net.PermissionHelper;
import com.dorrivan.doc_xynn.net.UrlBuilder;
import org.velveria.bean.Bean_UserInfo;
import org.velveria.bean.Event_HomeJump;
import org.velveria.bean.Event_Login;
import org.velveria.custom.HomeTabHost;
import org.velveria.info.InformationFragment;
import com.dorrivan.doc_xynn.market.MarketFragment;
import org.velveria.mine.LoginActivity;

/**
 * 首页
 */
public class HomeActivity extends BaseActivity implements Listeners.CharListener {
    private HomeTabHost tabHost;
    private ViewPager viewPager;

    /**
     * True until the first onResume has built the fragment list; later resumes take the
     * login-state path instead.
     */
    private boolean firstLoad = true;
    /**
     * Last Event_Login state, or -1 when none is pending; onResume applies it and then resets it
     * to -1.
     */
    private int loginState = -1;
    /**
     * Read from the "state4" intent extra; it selects InformationFragment over MarketFragment and
     * is passed to every URL builder and DefHomeFragment.
     */
    private boolean useInformation;
    /**
     * Set by the first back press and cleared by the second press, or by delayExitReset after 500
     * ms; it is written from both the UI thread and the reset thread.
     */
    private boolean exitPending = false;
    /**
     * Stored phone from getUserInfoValue; an empty or null value gives the two-page layout.
     */
    private String phone;
    private PermissionHelper permissionHelper;
    private Button testButton;

    private HomePagerAdapter pagerAdapter;
    /**
     * Backing list for HomePagerAdapter; its order is the page order, so indexes here match pager
     * and tab positions.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * The tab is synced to the item the pager actually selected, since ViewPager clamps an
     * out-of-range page to the last index.
     */
    private void setPage(int page) {
        viewPager.setCurrentItem(page);
        tabHost.setCurrentPosition(viewPager.getCurrentItem());
    }

    private void openLogin(View view) {
        startActivity(new Intent(getApplicationContext(), LoginActivity.class));
    }

    /**
     * A failed request still builds the pages, using whatever user info is already cached.
     */
    private void onUserInfoError(Throwable e) {
        setupFragments();
    }

    /**
     * A result code of 0 caches the user info for setupFragments, which parses it back with Gson,
     * so the cached string must be JSON of UserInfoBean. Any other code drops the cache and the
     * stored phone. Both paths then build the pages.
     */
    private void onUserInfoLoaded(Bean_UserInfo bean_userInfo) {
        if (bean_userInfo.getResultCode() == 0) {
            LocalStorage.getInstance(this).put("userInfo", bean_userInfo.getResultData().getUserInfo().toString());
            setupFragments();
        } else {
            LocalStorage.getInstance(this).remove("userInfo");
            getSharedPreferences("userInfo", MODE_PRIVATE).edit().remove("phone").apply();
            setupFragments();
        }
    }

    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.viewPager_home);
        // Keeps up to four pages on each side alive, so with at most four pages every visited page
        // stays created.
        viewPager.setOffscreenPageLimit(4);
        tabHost = (HomeTabHost) findViewById(R.id.tab_home);
        testButton = (Button) findViewById(R.id.btn_home_test);
        testButton.setOnClickListener(this::openLogin);
    }

    private void setViewPagerItem(int page) {
        viewPager.setCurrentItem(page);
    }

    /**
     * Appends to fragments without clearing it, so it is meant to run once, on the first resume.
     * Without a phone the list is home plus info or market. With a phone and a cached user whose
     * debt is non-empty, a report page is inserted at index 1 and a loan page is appended, giving
     * four pages.
     */
    private void setupFragments() {
        if (TextUtils.isEmpty(phone)) {
            DefHomeFragment defHomeFragment = DefHomeFragment.newInstance(UrlBuilder.getShareUrl(getApplicationContext(), useInformation), useInformation);
            fragments.add(defHomeFragment);
            if (useInformation) {
                InformationFragment fragment = InformationFragment.newInstance();
                fragments.add(fragment);
            } else {
                MarketFragment marketFragment = MarketFragment.newInstance();
                fragments.add(marketFragment);
            }
        } else {
            DefHomeFragment defHomeFragment = DefHomeFragment.newInstance(UrlBuilder.getShareUrl(getApplicationContext(), useInformation), useInformation);
            fragments.add(defHomeFragment);
            String userInfoCache = LocalStorage.getInstance(this).get("userInfo");
            Bean_UserInfo.ResultDataBean.UserInfoBean userInfoBean = null;
            if (!TextUtils.isEmpty(userInfoCache))
                userInfoBean = new Gson().fromJson(userInfoCache, Bean_UserInfo.ResultDataBean.UserInfoBean.class);
            // Report path example: recordId 42 gives "/zxRecord/creditReportSms/42", while a
            // recordId of 0 or below falls back to "/zxRecord/infoSms".
            if (userInfoBean != null && !TextUtils.isEmpty(userInfoBean.getDebt())) {
                String swiperPath;
                if (userInfoBean.getRecordId() > 0) {
                    swiperPath = "/zxRecord/creditReportSms/" + userInfoBean.getRecordId();
                } else {
                    swiperPath = "/zxRecord/infoSms";
                }
                DefHomeFragment reportFragment = DefHomeFragment.newInstance(UrlBuilder.buildShareUrl(getApplicationContext(), false, useInformation) + swiperPath, useInformation);
                fragments.add(reportFragment);
            }

            if (useInformation) {
                InformationFragment fragment = InformationFragment.newInstance();
                fragments.add(fragment);
            } else {
                MarketFragment marketFragment = MarketFragment.newInstance();
                fragments.add(marketFragment);
            }

            if (userInfoBean != null && !TextUtils.isEmpty(userInfoBean.getDebt())) {
                DefHomeFragment tab4Fragment = DefHomeFragment.newInstance(UrlBuilder.buildShareUrl(getApplicationContext(), false, useInformation) + "/loan/programme", useInformation);
                fragments.add(tab4Fragment);
            }
        }
        pagerAdapter = new HomePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Mode 1 is the four-tab layout and mode 0 the two-tab one.
        tabHost.setMode(fragments.size() > 3 ? 1 : 0, useInformation);
        // With information enabled the pager opens on the info page: index 2 in the four-page list
        // and index 1 in the two-page list.
        if (useInformation)
            if (fragments.size() > 3) {
                viewPager.setCurrentItem(2);
                tabHost.setCurrentPosition(2);
            } else {
                viewPager.setCurrentItem(1);
                tabHost.setCurrentPosition(1);
            }
        // The tab host follows a selection only when onPageScrolled has fired since the last
        // update; the flag is cleared after each update.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            boolean scrolled = false;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                scrolled = true;
            }

            @Override
            public void onPageSelected(int position) {
                if (scrolled) {
                    tabHost.setCurrentPosition(position);
                    scrolled = false;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Tab positions 0 to 3 select the same pager index; any other position is ignored.
        tabHost.setOnTabSelectListener(position -> {
            switch (position) {
                case 0:
                    setViewPagerItem(0);
                    break;
                case 1:
                    setViewPagerItem(1);
                    break;
                case 2:
                    setViewPagerItem(2);
                    break;
                case 3:
                    setViewPagerItem(3);
                    break;
            }
        });
    }

    /**
     * Runs on a worker thread started by onKeyDown. If exitPending is still set after 500 ms,
     * meaning no second back press came, the toast is posted to the UI thread through the pager.
     * The flag is then reset either way, so the next press starts a new window.
     */
    final void delayExitReset() {
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (exitPending) viewPager.post(() -> showExitToast());
        exitPending = false;
    }

    final void showExitToast() {
        Toast.makeText(this, "双击退出" + getString(R.string.app_name), Toast.LENGTH_LONG).show();
    }

    /**
     * Maps 'h', 'r', 'm' and 'n' to pages 0 to 3, and any other character to 1. In the two-page
     * layout index 1 is the info or market page, so a request for page 1, for example 'r', opens
     * the info SMS page in NormalWebActivity instead. Otherwise the page change is posted to the
     * UI thread, and skipped when that page is already current.
     */
    @Override
    public void onChar(char page) {
        int targetPage;
        switch (page) {
            case 'h':
                targetPage = 0;
                break;
            case 'r':
                targetPage = 1;
                break;
            case 'm':
                targetPage = 2;
                break;
            case 'n':
                targetPage = 3;
                break;
            default:
                targetPage = 1;
                break;
        }
        Log.e("VACK", "jumpTag:" + page + "/" + targetPage);
        if (fragments.size() == 2 && targetPage == 1) {
            Intent intent = new Intent(this, NormalWebActivity.class);
            intent.putExtra("loadUrl", UrlBuilder.buildShareUrl(getApplicationContext(), false, useInformation) + "/zxRecord/infoSms");
            startActivity(intent);
        } else if (viewPager.getCurrentItem() != targetPage) {
            viewPager.post(() -> setPage(targetPage));
        }
    }

    /**
     * Results with request 10011 and result 10012 are forwarded to the first page; all others
     * reach only the base class.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10011 && resultCode == 10012) {
            if (fragments.get(0) != null) {
                fragments.get(0).onActivityResult(requestCode, resultCode, data);

            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        useInformation = getIntent().getBooleanExtra("state4", false);
        permissionHelper = new PermissionHelper(this);
        permissionHelper.requestPermissions();

        phone = getUserInfoValue("phone");
        // The login subscriber is sticky, so an Event_Login posted earlier is delivered on
        // registration and may replace the phone read just above.
        EventBus.getDefault().register(this);
        Log.e("VACK", "home phone:" + phone);
        initViews();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Every page must implement BaseFragmentCallback, because the current page is cast to it. If
     * the page consumes back, nothing else happens. Otherwise the first press arms exitPending and
     * starts the reset thread, and a second press within 500 ms finishes the activity. Back is
     * consumed in every case.
     */
    @Override
    public boolean onKeyDown(int keyCode, final KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!fragments.isEmpty() && ((BaseFragmentCallback) fragments.get(viewPager.getCurrentItem())).handleBack()) {
                return true;
            } else {
                if (!exitPending) {
                    exitPending = true;
                    new Thread(() -> {
                        delayExitReset();
                    }).start();
                } else {
                    exitPending = false;
                    finish();
                }
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs on the main thread, including for a sticky event posted before registration. It only
     * records the state and rereads the phone; onResume does the rebuild.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onLoginStateChange(Event_Login event) {
        loginState = event.state;
        Log.e("VACK", "onLoginStateChange");
        phone = getUserInfoValue("phone");
    }

    /**
     * Jump requests from other screens, such as NormalWebActivity, go through the same mapping as
     * onChar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageJump(Event_HomeJump event) {
        onChar(event.getJumpPage());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionHelper.onPermissionResult(requestCode);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("VACK", "home resume phone state:" + loginState);
        // Only the first resume builds pages; when a phone is stored, the build waits for the
        // user-info response.
        if (firstLoad) {
            Log.e("VACK", "firstLoad");
            if (!TextUtils.isEmpty(phone)) {
                String channel = getString(R.string.channel);
                String cv = "";
                try {
                    cv = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                String deviceToken = getSharedPreferences("deviceToken", MODE_PRIVATE).getString("deviceToken", "");
                // The callbacks build the pages when the request finishes, so until then fragments
                // is empty and pagerAdapter is null.
                ApiClient.getInstance().getUserInfoDetail(phone, this::onUserInfoLoaded, this::onUserInfoError);
            } else {
                Log.e("VACK", "phone empty");
                setupFragments();
            }
            firstLoad = false;
        } else {
            Log.e("VACK", "!firstLoad phoneState" + loginState);
            // Until the fragments are set up the state is kept for a later resume.
            if (loginState >= 0 && pagerAdapter != null) {
                // States 2 and 10 switch to the four-page layout, and 0 and 1 to the two-page one;
                // any other state is dropped with no change.
                switch (loginState) {
                    case 2:
                    case 10:
                        pagerAdapter.showAll();
                        break;
                    case 0:
                    case 1:
                        pagerAdapter.showLess();
                        break;
                }
                loginState = -1;
            }
        }
    }

    /**
     * Pages come from the activity's fragments list. getItemPosition always returns POSITION_NONE,
     * so each notifyDataSetChanged makes the pager instantiate every page again.
     */
    private class HomePagerAdapter extends FragmentPagerAdapter {
        private FragmentManager fm;
        /**
         * One flag per position, up to index 4. A set flag makes instantiateItem replace the
         * fragment the manager still holds for that position with the current list entry.
         */
        private boolean[] reloadFlags = new boolean[]{false, false, false, false, false};

        public HomePagerAdapter(FragmentManager fm) {
            super(fm);
            this.fm = fm;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        /**
         * Rebuilds the two-page layout, home then info or market, and flags positions 0, 1 and 2
         * for replacement.
         */
        private void showLess() {
            Log.e("VACK", "showLess");
            reloadFlags[0] = true;
            reloadFlags[1] = true;
            fragments.clear();
            DefHomeFragment defHomeFragment = DefHomeFragment.newInstance(UrlBuilder.getShareUrl(getApplicationContext(), useInformation), useInformation);
            fragments.add(defHomeFragment);
            if (useInformation) {
                reloadFlags[2] = true;
                InformationFragment fragment = InformationFragment.newInstance();
                fragments.add(fragment);
            } else {
                reloadFlags[2] = true;
                MarketFragment marketFragment = MarketFragment.newInstance();
                fragments.add(marketFragment);
            }
            tabHost.setMode(0, useInformation);
            notifyDataSetChanged();
            tabHost.setCurrentPosition(viewPager.getCurrentItem());
        }

        /**
         * Rebuilds the four-page layout: home, report, info or market, then loan. Unlike
         * setupFragments it does not check the debt field. The report path depends on recordId
         * alone and defaults to the info SMS path when the cache is empty or recordId is not
         * positive. Positions 0 and 1 are flagged for replacement.
         */
        private void showAll() {
            Log.e("VACK", "showAll");
            reloadFlags[0] = true;
            reloadFlags[1] = true;
            fragments.clear();
            DefHomeFragment defHomeFragment = DefHomeFragment.newInstance(UrlBuilder.getShareUrl(getApplicationContext(), useInformation), useInformation);

            String swiperPath = "/zxRecord/infoSms";
            String userInfoCache = LocalStorage.getInstance(HomeActivity.this).get("userInfo");
            if (!TextUtils.isEmpty(userInfoCache)) {
                Bean_UserInfo.ResultDataBean.UserInfoBean userInfoBean = new Gson().fromJson(userInfoCache, Bean_UserInfo.ResultDataBean.UserInfoBean.class);
                if (userInfoBean != null) {
                    if (userInfoBean.getRecordId() > 0) {
                        swiperPath = "/zxRecord/creditReportSms/" + userInfoBean.getRecordId();
                    }
                }
            }
            DefHomeFragment reportFragment = DefHomeFragment.newInstance(UrlBuilder.buildShareUrl(getApplicationContext(), false, useInformation) + swiperPath, useInformation);
            DefHomeFragment tab4Fragment = DefHomeFragment.newInstance(UrlBuilder.buildShareUrl(getApplicationContext(), false, useInformation) + "/loan/programme", useInformation);
            fragments.add(defHomeFragment);
            fragments.add(reportFragment);
            if (useInformation) {
                InformationFragment fragment = InformationFragment.newInstance();
                fragments.add(fragment);
            } else {
                MarketFragment marketFragment = MarketFragment.newInstance();
                fragments.add(marketFragment);
            }
            fragments.add(tab4Fragment);
            tabHost.setMode(1, useInformation);
            notifyDataSetChanged();
            tabHost.setCurrentPosition(viewPager.getCurrentItem());
        }

        /**
         * super returns the fragment the FragmentManager already holds under this position's tag,
         * or one from getItem. For a flagged position that fragment is removed and the list entry
         * is added under the same tag, so later lookups find the new one. The flag is then
         * cleared, so the swap happens once per refresh.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            String tag = fragment.getTag();
            if (reloadFlags[position]) {
                Log.e("VACK", "instantiateItem:" + position);
                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                fragmentTransaction.remove(fragment);
                fragment = fragments.get(position);
                fragmentTransaction.add(container.getId(), fragment, tag);
                fragmentTransaction.attach(fragment);
                fragmentTransaction.commit();
                reloadFlags[position] = false;
            }
            return fragment;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
