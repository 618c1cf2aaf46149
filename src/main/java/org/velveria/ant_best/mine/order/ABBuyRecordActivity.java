/*
 * Shows the user's orders in five tabs, one ABMyOrderFragment per title, each built with its title
 * and with its tab index as the order state to query. onCreate reads the optional startIndex extra
 * before initViews, so the pager opens on that tab, or on the first tab when the extra is absent.
 * The inner pager adapter serves fragments and titles from the activity's two parallel
 * collections. initViews fills both collections before the adapter is attached.
 */
package org.velveria.ant_best.mine.order;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

import org.velveria.ant_best.R;
import org.velveria.ant_best.base.ABBaseActivity;
import org.velveria.ant_best.base.ABBaseFragment;

public class ABBuyRecordActivity extends ABBaseActivity {
   private TabLayout tabLayout;
   private ViewPager viewPager;
   private BuyRecordPagerAdapter pagerAdapter;
   private int startIndex = 0;
   private ArrayList<ABBaseFragment> fragments = new ArrayList<>();
   private String[] titles = new String[]{"全部", "待支付", "待发货", "待收货", "待评价"};

   private void initViews() {
      this.tabLayout = (TabLayout)this.findViewById(R.id.tabLayout_abbr);
      this.viewPager = (ViewPager)this.findViewById(R.id.viewPager_abbr);
      this.pagerAdapter = new BuyRecordPagerAdapter(this.getSupportFragmentManager());

      for(int index = 0; index < this.titles.length; ++index) {
         // The loop index doubles as the state argument, so the first tab queries state 0 and the
         // fifth queries state 4.
         this.fragments.add(ABMyOrderFragment.newInstance(this.titles[index], index));
      }

      this.viewPager.setAdapter(this.pagerAdapter);
      this.tabLayout.setupWithViewPager(this.viewPager);
      // This must run after setAdapter; ViewPager ignores setCurrentItem while it has no adapter.
      this.viewPager.setCurrentItem(this.startIndex);
   }

   public void abbrBack(View view) {
      this.finish();
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_ab_buy_record);
      this.startIndex = this.getIntent().getIntExtra("startIndex", 0);
      this.initViews();
   }

   class BuyRecordPagerAdapter extends FragmentPagerAdapter {
      public BuyRecordPagerAdapter(FragmentManager manager) {
         super(manager);
      }

      @Override
      public int getCount() {
         return ABBuyRecordActivity.this.fragments.size();
      }

      @Override
      public Fragment getItem(int position) {
         return ABBuyRecordActivity.this.fragments.get(position);
      }

      @Override
      public CharSequence getPageTitle(int position) {
         // Titles and fragments are built from the same array in the same order, so position
         // indexes both.
         return ABBuyRecordActivity.this.titles[position];
      }
   }
}
