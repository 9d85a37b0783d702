// Stand-in for youth Banner 1.x (not served here): click on a banner page, position counted from 0
package com.youth.banner.listener;

public interface OnBannerListener {

    void OnBannerClick(int position);
}
