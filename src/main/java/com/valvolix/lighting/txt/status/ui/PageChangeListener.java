/*
 * Keeps the store screen's tab icons in step with its pager: each newly selected page index goes
 * to the activity's updateTabIcons, and scroll callbacks are ignored.
 */
package com.valvolix.lighting.txt.status.ui;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final Lighting_Txt_Status_Palladium_StoreActivity activity;
    PageChangeListener(Lighting_Txt_Status_Palladium_StoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        this.activity.updateTabIcons(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
