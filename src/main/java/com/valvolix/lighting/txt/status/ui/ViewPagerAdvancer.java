package com.valvolix.lighting.txt.status.ui;

import com.valvolix.lighting.txt.status.ui.Class.ApiUrls;

/**
 * Posted by the slide timer to step the start screen pager once.
 */
class ViewPagerAdvancer implements Runnable {
    final Lighting_Txt_Status_Palladium_StartActivity.SlideTimerTask holder;
    ViewPagerAdvancer(Lighting_Txt_Status_Palladium_StartActivity.SlideTimerTask holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // Move to the next slide, wrapping back to the first after the last one
        this.holder.activity.viewPager.setCurrentItem(this.holder.activity.viewPager.getCurrentItem() < ApiUrls.sliderImages.length + -1 ? this.holder.activity.viewPager.getCurrentItem() + 1 : 0);
    }
}
