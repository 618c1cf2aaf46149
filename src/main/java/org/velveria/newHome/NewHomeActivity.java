/*
 * Hosts a three-page home screen: a ViewPager filled with a home, report and market fragment, a
 * tab bar kept in step with it, and a side drawer. Tab selections move the pager through
 * switchPage. Page selections move the tab bar back once the pager has scrolled. Tapping the
 * avatar opens either a login screen or the drawer, depending on whether the stored user phone
 * value is empty. onCreate must set the layout before initViews, since every view is looked up
 * from it.
 */
package org.velveria.newHome;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import com.dorrivan.doc_xynn.BaseActivity;
import org.velveria.R;
import org.velveria.custom.HomeTabHost2;
import org.velveria.mine.LoginRegisterSmallActivity;

public class NewHomeActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener,View.OnClickListener{

    private boolean homeState;
    private ImageView avatar;
    private TextView nameText;
    private ImageView msgIcon;
    private ViewPager viewPager;
    private HomeTabHost2 tabHost;
    private DrawerLayout drawerLayout;
    private NavigationView navigationView;

    /**
     * Pages in tab order. An index in this list equals the position the tab bar reports and the
     * pager shows, so adding or reordering entries must match the tab host.
     */
    private ArrayList<NewHomeBaseFragment>fragments=new ArrayList<>();
    private HomePagerAdapter pagerAdapter;

    private void switchPage(int position){
        viewPager.setCurrentItem(position);
    }

    /**
     * Serves the prebuilt fragment list. FragmentPagerAdapter asks getItem only for positions
     * whose fragment the fragment manager does not already hold.
     */
    class HomePagerAdapter extends FragmentPagerAdapter{
        public HomePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    private void initViews(){
        avatar=findViewById(R.id.avatar_newHome);
        avatar.setOnClickListener(this);
        nameText=findViewById(R.id.text_newHome_name);
        msgIcon=findViewById(R.id.image_newHome_msg);

        viewPager=findViewById(R.id.viewPager_newHome);
        tabHost=findViewById(R.id.tab_newHome);
        tabHost.setCurMode(false);
        tabHost.setOnTabSelectListener(this::switchPage);

        drawerLayout=findViewById(R.id.drawer_newHome);

        navigationView=findViewById(R.id.navigation_newHome);
        navigationView.setNavigationItemSelectedListener(this);

        // homeState is read once here, so later changes to the field do not reach the home
        // fragment.
        fragments.add(NewHomeFragment.newInstance(homeState));
        fragments.add(NewReportFragment.newInstance());
        fragments.add(NewMarketFragment.newInstance());

        pagerAdapter=new HomePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // set once the pager has scrolled; from then on the tab bar follows the selected page
            private boolean scrolled;
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                scrolled=true;
            }

            @Override
            public void onPageSelected(int position) {
                // Until onPageScrolled has fired once, selections do not move the tab bar, and the
                // flag is never reset.
                if (scrolled){
                    tabHost.setCurPosition(position);
                }
            }
        });
    }

    @Override
    public void onClick(View v){
        switch (v.getId()){
            case R.id.image_newHome_msg:

                break;
            case R.id.avatar_newHome:
                // TextUtils.isEmpty treats null and empty alike, so a missing phone value also
                // opens the login screen instead of the drawer.
                if(TextUtils.isEmpty(getUserInfoValue("phone"))) {
                    startActivity(new Intent(this, LoginRegisterSmallActivity.class));
                }else {
                    drawerLayout.openDrawer(Gravity.START);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_home);
        initViews();
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item){
        return false;
    }
}
