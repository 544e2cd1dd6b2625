/*
 * Stand-in for the youth banner library (com.youth.banner), which no registry serves: the tap
 * callback of Banner. Only the member this app calls.
 */
package com.youth.banner.listener;

public interface OnBannerListener {

    /**
     * A page was tapped; position is its index in the list given to Banner.setImages.
     */
    void OnBannerClick(int position);
}
