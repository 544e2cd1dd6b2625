/*
 * Stand-in for the city picker library (com.lljjcoder.city_20170724), which no registry serves:
 * a dialog at the bottom of the screen with a title bar (取消 / title / 确定) and three wheels
 * (province, city, district) over a small table of provinces held below; 确定 hands the chosen
 * three to OnCityItemClickListener.onSelected. Built in code. Only the members this app calls.
 */
package com.lljjcoder.city_20170724;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lljjcoder.city_20170724.bean.CityBean;
import com.lljjcoder.city_20170724.bean.DistrictBean;
import com.lljjcoder.city_20170724.bean.ProvinceBean;

import java.util.ArrayList;
import java.util.List;

public class CityPickerView {

    /**
     * Each row: the province, then one "city:district,district,..." entry per city.
     */
    private static final String[][] AREAS = {
            {"北京市", "北京市:东城区,西城区,朝阳区,海淀区,丰台区"},
            {"上海市", "上海市:黄浦区,徐汇区,长宁区,静安区,浦东新区"},
            {"浙江省", "杭州市:上城区,拱墅区,西湖区,滨江区,萧山区,余杭区",
                    "宁波市:海曙区,江北区,北仑区,鄞州区",
                    "温州市:鹿城区,龙湾区,瓯海区",
                    "嘉兴市:南湖区,秀洲区"},
            {"江苏省", "南京市:玄武区,秦淮区,鼓楼区,建邺区",
                    "苏州市:姑苏区,虎丘区,吴中区,相城区",
                    "无锡市:梁溪区,滨湖区,新吴区"},
            {"广东省", "广州市:越秀区,海珠区,天河区,白云区",
                    "深圳市:罗湖区,福田区,南山区,宝安区",
                    "东莞市:莞城街道,南城街道,东城街道"},
            {"四川省", "成都市:锦江区,青羊区,金牛区,武侯区,成华区",
                    "绵阳市:涪城区,游仙区"}
    };

    private final Builder config;
    /**
     * Provinces come only from the small fixed table in this stub, so a name outside it (for
     * example a province not listed) cannot be chosen or preselected, unlike the library, which
     * ships area data for the whole country.
     */
    private final List<ProvinceBean> provinces = buildProvinces();
    private OnCityItemClickListener listener;
    private AlertDialog dialog;

    private CityPickerView(Builder config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void show() {
        final Context context = config.context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(parseColor(config.titleBackgroundColor, Color.parseColor("#E9E9E9")));
        int pad = dp(context, 12);
        TextView cancel = titleText(context, "取消", parseColor(config.cancelTextColor, Color.parseColor("#585858")), pad);
        TextView title = titleText(context, config.title == null ? "" : config.title,
                parseColor(config.titleTextColor, Color.BLACK), pad);
        title.setGravity(Gravity.CENTER);
        TextView confirm = titleText(context, "确定", parseColor(config.confirTextColor, Color.parseColor("#0A6BFF")), pad);
        titleBar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        titleBar.addView(confirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        final NumberPicker provincePicker = wheel(context);
        final NumberPicker cityPicker = wheel(context);
        final NumberPicker districtPicker = wheel(context);
        wheels.addView(provincePicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        wheels.addView(cityPicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        wheels.addView(districtPicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        if (config.onlyShowProvinceAndCity) {
            districtPicker.setVisibility(View.GONE);
        }
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Start on the configured names, or on the first entry where a name is not in the table.
        int p = indexOf(provinces, config.province);
        List<CityBean> cities = provinces.get(p).getCityList();
        int c = indexOf(cities, config.city);
        int d = indexOf(cities.get(c).getDistrictList(), config.district);
        fill(provincePicker, provinces, p, config.provinceCyclic);
        fill(cityPicker, cities, c, config.cityCyclic);
        fill(districtPicker, cities.get(c).getDistrictList(), d, config.districtCyclic);

        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                List<CityBean> cityList = provinces.get(newVal).getCityList();
                fill(cityPicker, cityList, 0, config.cityCyclic);
                fill(districtPicker, cityList.get(0).getDistrictList(), 0, config.districtCyclic);
            }
        });
        cityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                CityBean city = provinces.get(provincePicker.getValue()).getCityList().get(newVal);
                fill(districtPicker, city.getDistrictList(), 0, config.districtCyclic);
            }
        });

        dialog = new AlertDialog.Builder(context).setView(root).create();
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProvinceBean province = provinces.get(provincePicker.getValue());
                CityBean city = province.getCityList().get(cityPicker.getValue());
                DistrictBean district = config.onlyShowProvinceAndCity ? null
                        : city.getDistrictList().get(districtPicker.getValue());
                dialog.dismiss();
                if (listener != null) {
                    listener.onSelected(province, city, district);
                }
            }
        });
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            // backgroundPop is the colour over the screen behind the picker; 0 leaves it clear.
            float dim = Color.alpha(config.backgroundPop) / 255f;
            if (dim <= 0f) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            } else {
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.setDimAmount(dim);
            }
        }
    }

    private TextView titleText(Context context, String text, int color, int pad) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    private NumberPicker wheel(Context context) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        int pad = dp(context, config.itemPadding);
        picker.setPadding(pad, 0, pad, 0);
        // NumberPicker always shows three rows; visibleItemsCount only sets the wheel's height.
        int rowHeight = dp(context, config.textSize + 2 * config.itemPadding);
        picker.setMinimumHeight(rowHeight * Math.max(3, config.visibleItemsCount));
        // textColor and textSize reach the wheels only from Android 10 on, because NumberPicker
        // gains setTextColor and setTextSize at that level; on older versions the wheels keep the
        // platform's text style, unlike the library, whose own wheel view applies both on every
        // version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            picker.setTextColor(config.textColor);
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, config.textSize,
                    context.getResources().getDisplayMetrics()));
        }
        return picker;
    }

    private static void fill(NumberPicker picker, List<?> items, int selected, boolean cyclic) {
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = items.get(i).toString();
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(selected);
        picker.setWrapSelectorWheel(cyclic);
    }

    private static int indexOf(List<?> items, String name) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).toString().equals(name)) {
                return i;
            }
        }
        return 0;
    }

    private static int parseColor(String color, int fallback) {
        if (color == null) {
            return fallback;
        }
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    private static int dp(Context context, float value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private static List<ProvinceBean> buildProvinces() {
        List<ProvinceBean> list = new ArrayList<>();
        for (String[] row : AREAS) {
            List<CityBean> cities = new ArrayList<>();
            for (int i = 1; i < row.length; i++) {
                String[] parts = row[i].split(":");
                List<DistrictBean> districts = new ArrayList<>();
                for (String district : parts[1].split(",")) {
                    districts.add(new DistrictBean(district));
                }
                cities.add(new CityBean(parts[0], districts));
            }
            list.add(new ProvinceBean(row[0], cities));
        }
        return list;
    }

    public interface OnCityItemClickListener {

        /** 确定 was tapped; district is null when only province and city are shown. */
        void onSelected(ProvinceBean province, CityBean city, DistrictBean district);

        /** 取消 was tapped or the dialog was dismissed. */
        void onCancel();
    }

    public static class Builder {
        private final Context context;
        private int textSize = 18;
        private String title;
        private int backgroundPop = 0xa0000000;
        private String titleBackgroundColor;
        private String titleTextColor;
        private String confirTextColor;
        private String cancelTextColor;
        private String province;
        private String city;
        private String district;
        private int textColor = Color.BLACK;
        private boolean provinceCyclic = true;
        private boolean cityCyclic = true;
        private boolean districtCyclic = true;
        private int visibleItemsCount = 5;
        private int itemPadding = 5;
        private boolean onlyShowProvinceAndCity;

        public Builder(Context context) {
            this.context = context;
        }

        /** Wheel text size in sp. */
        public Builder textSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        /** The colour laid over the screen behind the picker (its alpha sets the dimming). */
        public Builder backgroundPop(int backgroundPop) {
            this.backgroundPop = backgroundPop;
            return this;
        }

        public Builder titleBackgroundColor(String color) {
            this.titleBackgroundColor = color;
            return this;
        }

        public Builder titleTextColor(String color) {
            this.titleTextColor = color;
            return this;
        }

        public Builder confirTextColor(String color) {
            this.confirTextColor = color;
            return this;
        }

        public Builder cancelTextColor(String color) {
            this.cancelTextColor = color;
            return this;
        }

        /** The province shown first. */
        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder district(String district) {
            this.district = district;
            return this;
        }

        public Builder textColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            this.provinceCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            this.cityCyclic = cyclic;
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            this.districtCyclic = cyclic;
            return this;
        }

        public Builder visibleItemsCount(int count) {
            this.visibleItemsCount = count;
            return this;
        }

        /** Space around each wheel row, in dp. */
        public Builder itemPadding(int padding) {
            this.itemPadding = padding;
            return this;
        }

        public Builder onlyShowProvinceAndCity(boolean only) {
            this.onlyShowProvinceAndCity = only;
            return this;
        }

        public CityPickerView build() {
            return new CityPickerView(this);
        }
    }
}
