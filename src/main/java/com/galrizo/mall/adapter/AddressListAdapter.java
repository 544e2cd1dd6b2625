/*
 * Binds a list of address beans to RecyclerView rows showing the receiver name, phone and detailed
 * address, with a default-address marker. Each row has four tap areas: the row body, the default
 * toggle, edit and delete. Each area reports the bound position to its own listener interface,
 * which is set through a matching setter. The adapter only reports taps; changing the list and
 * refreshing the view are left to the caller.
 */
package com.galrizo.mall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrizo.mall.R;
import com.galrizo.mall.bean.AddressListBean;

import java.util.List;

public class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference rather than copied, so after a notify call getItemCount and
     * onBindViewHolder see the caller's edits to this list.
     */
    private List<AddressListBean.AddressBaseBean> addressList;

    /**
     * None of the four listeners is null-checked on click, so each setter must be called before
     * rows can be tapped.
     */
    private OnDefaultAddressSelectListener onDefaultAddressSelectListener;
    private OnDeleteAddressListener onDeleteAddressListener;
    private OnEditAddressListener onEditAddressListener;
    private OnItemClickListener onItemClickListener;

    public AddressListAdapter(Context context, List<AddressListBean.AddressBaseBean> addressList) {
        this.context = context;
        this.addressList = addressList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.recycler_address_item, parent, false);
        AddressListAdapter.ViewHolder viewHolder = new AddressListAdapter.ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The position is captured when the row is bound, so a callback reports the index from the
        // last bind. After inserting or removing items, the caller must notify the adapter so rows
        // rebind with current indexes.
        final int currentPosition = position;
        final AddressListBean.AddressBaseBean bean = addressList.get(position);
        holder.text_receiver.setText(bean.getXM());
        holder.text_receiver_phone.setText(bean.getSJHM());
        holder.text_receiver_detail_address.setText(bean.getXXDZ());
        // A PX of "1" marks the default address: the checkbox is checked and the label switches
        // text and color. Any other value shows the set-as-default state. A null PX would throw
        // here.
        if (bean.getPX().equals("1")) {   //默认地址
            holder.cb_default_address.setChecked(true);
            holder.text_default_address.setText("默认地址");
            holder.text_default_address.setTextColor(0xFFFB7E00);
        } else {
            // Both branches set the checkbox and label explicitly because a recycled holder keeps
            // whatever the previous item left.
            holder.cb_default_address.setChecked(false);
            holder.text_default_address.setText("设为默认");
            holder.text_default_address.setTextColor(0xFF323232);
        }
        // Listeners are replaced on every bind, so a recycled row never reports a position from an
        // earlier item.
        holder.rl_address_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(currentPosition);
            }
        });
        holder.layout_default_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDefaultAddressSelectListener.onDeaultSelect(currentPosition);
            }
        });
        holder.layout_edit_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEditAddressListener.onEdit(currentPosition);
            }
        });
        holder.layout_del_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDeleteAddressListener.onDelete(currentPosition);
            }
        });

    }

    public void setOnDefaultAddressSelectListener(OnDefaultAddressSelectListener onDefaultAddressSelectListener) {
        this.onDefaultAddressSelectListener = onDefaultAddressSelectListener;
    }

    public void setOnEditAddressListener(OnEditAddressListener onEditAddressListener) {
        this.onEditAddressListener = onEditAddressListener;
    }

    public void setOnDeleteAddressListener(OnDeleteAddressListener onDeleteAddressListener) {
        this.onDeleteAddressListener = onDeleteAddressListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return addressList.size();
    }

    /**
     * Looks up each child view once, when the row is inflated, so binding only sets values.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout rl_address_info;
        public LinearLayout layout_default_address, layout_edit_address, layout_del_address;
        public TextView text_receiver, text_receiver_phone, text_receiver_detail_address;
        public TextView text_default_address;
        public CheckBox cb_default_address;


        public ViewHolder(View viewItem) {
            super(viewItem);
            rl_address_info = (LinearLayout) viewItem.findViewById(R.id.rl_address_info);
            layout_default_address = (LinearLayout) viewItem.findViewById(R.id.layout_default_address);
            layout_edit_address = (LinearLayout) viewItem.findViewById(R.id.layout_edit_address);
            layout_del_address = (LinearLayout) viewItem.findViewById(R.id.layout_del_address);
            text_receiver = (TextView) viewItem.findViewById(R.id.text_receiver);
            text_receiver_phone = (TextView) viewItem.findViewById(R.id.text_receiver_phone);
            text_receiver_detail_address = (TextView) viewItem.findViewById(R.id.text_receiver_detail_address);
            text_default_address = (TextView) viewItem.findViewById(R.id.text_default_address);
            cb_default_address = (CheckBox) viewItem.findViewById(R.id.cb_default_address);


        }
    }


    /**
     * Each callback receives only the adapter position, so the receiver must index the same list
     * that was passed to the constructor.
     */
    public interface OnDefaultAddressSelectListener {
        void onDeaultSelect(int position);
    }

    public interface OnDeleteAddressListener {
        void onDelete(int position);
    }

    public interface OnEditAddressListener {
        void onEdit(int position);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
