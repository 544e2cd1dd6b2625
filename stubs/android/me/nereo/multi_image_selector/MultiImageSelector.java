/*
 * Stand-in for the multi-image-selector library (me.nereo.multi_image_selector), which no registry
 * serves: starts MultiImageSelectorActivity (which the manifest must declare), whose result
 * carries the chosen file paths as an ArrayList<String> under "select_result". Only the members
 * this app calls.
 */
package me.nereo.multi_image_selector;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

public class MultiImageSelector {

    private final Context context;
    private boolean showCamera = true;
    private int count = 9;

    private MultiImageSelector(Context context) {
        this.context = context;
    }

    public static MultiImageSelector create(Context context) {
        return new MultiImageSelector(context);
    }

    /** Offers taking a new photo as well. */
    public MultiImageSelector showCamera(boolean show) {
        showCamera = show;
        return this;
    }

    /** At most this many pictures. */
    public MultiImageSelector count(int count) {
        this.count = count;
        return this;
    }

    /** Several pictures may be chosen (the only mode of this stand-in). */
    public MultiImageSelector multi() {
        return this;
    }

    public void start(Fragment fragment, int requestCode) {
        Context from = fragment.getActivity() != null ? fragment.getActivity() : context;
        Intent intent = new Intent(from, MultiImageSelectorActivity.class);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SHOW_CAMERA, showCamera);
        intent.putExtra(MultiImageSelectorActivity.EXTRA_SELECT_COUNT, count);
        fragment.startActivityForResult(intent, requestCode);
    }
}
