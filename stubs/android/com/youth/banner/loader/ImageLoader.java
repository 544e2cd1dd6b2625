/*
 * Stand-in for the youth banner library (com.youth.banner), which no registry serves: the loader
 * through which Banner makes and fills the view of each page. Only the members this app calls.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    /**
     * Shows the image at path (one entry of the list given to Banner.setImages) in imageView.
     */
    public abstract void displayImage(Context context, Object path, ImageView imageView);

    /**
     * Makes the view of one page; a plain ImageView unless overridden.
     */
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
