/*
 * Shows one order-form item (name, number, photo and selected state) in the bottom pane of a
 * PairActivity, and reports taps on it back to that activity by position. create packs the item
 * and its position into the argument Bundle. onAttach stores the host activity, and onCreateView
 * inflates the layout and looks up the views. onActivityCreated then reads the arguments, binds
 * the views and installs the tap handler. Binding has to wait until then because it needs both the
 * views and the host reference.
 */
package com.galrizo.mall.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.galrizo.mall.PairActivity;
import com.galrizo.mall.R;
import com.galrizo.mall.bean.OrderFormReadyListBean;

public class PairBottomFragment extends Fragment {

    /**
     * Host activity, set in onAttach. The tap handler calls into it, so it must be set before any
     * click can arrive.
     */
    public PairActivity activity;
    private RelativeLayout rl_top;
    private TextView text_name;
    private TextView text_code;
    private TextView text_exchange;
    private CheckBox cb_sel;
    private ImageView ivPhoto;
    private OrderFormReadyListBean.OrderFormReadyBaseBean baseBean;
    private DisplayImageOptions defaultDisplayImageOptions;
    private int position;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is not a PairActivity, so this fragment
        // can only be attached to that activity.
        activity = (PairActivity) context;
    }

    /**
     * Build instances through this factory rather than the constructor. The framework restores
     * arguments set here when it recreates the fragment, but plain fields would be lost.
     */
    public static PairBottomFragment create(OrderFormReadyListBean.OrderFormReadyBaseBean tasks, int position) {
        PairBottomFragment fragment = new PairBottomFragment();
        Bundle args = new Bundle();
        args.putSerializable("baseBean", tasks);
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pair_bottom, container, false);
        text_name = (TextView) view.findViewById(R.id.text_name);
        text_code = (TextView) view.findViewById(R.id.text_code);
        text_exchange = (TextView) view.findViewById(R.id.text_exchange);
        cb_sel = (CheckBox) view.findViewById(R.id.cb_sel);
        ivPhoto = (ImageView) view.findViewById(R.id.iv_photo);
        rl_top = (RelativeLayout) view.findViewById(R.id.rl_top);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            baseBean = (OrderFormReadyListBean.OrderFormReadyBaseBean) args.getSerializable("baseBean");
            // getInt returns 0 when the key is absent, so a fragment built without create reports
            // position 0.
            position = args.getInt("position");

            // The options are rebuilt on every bind: full-colour ARGB_8888 bitmaps, cached on disk
            // but not in memory, with a placeholder shown while the photo downloads.
            defaultDisplayImageOptions = new DisplayImageOptions.Builder()
                    .bitmapConfig(Bitmap.Config.ARGB_8888)
                    .cacheOnDisk(true)
                    .cacheInMemory(false)
                    .showImageOnLoading(R.mipmap.img_default_new)
                    .build();

            // With a null item the labels keep their layout defaults, but the click handler below
            // is still installed.
            if(baseBean != null){
                text_name.setText(baseBean.getPNAME());
                text_code.setText(baseBean.getPNUM());
                ImageLoader.getInstance().displayImage("http://img.example:80/" + baseBean.getCPTX(), ivPhoto, defaultDisplayImageOptions);

                // The checkbox reflects isSel once, at bind time. Nothing here writes a later
                // change back to the item.
                if (baseBean.isSel()) {
                    cb_sel.setChecked(true);
                } else {
                    cb_sel.setChecked(false);
                }
            }

            // A tap on the row sends this fragment's position, not the item itself, to the host's
            // bottomToDetail.
            rl_top.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.bottomToDetail(position);
                }
            });
        }
    }

}
