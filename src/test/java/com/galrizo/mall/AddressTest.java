/*
 * Drives the address screens for two seeded members, each reaching the address list from an order
 * confirmation opened by buying p09. Rows are acted on through tap with a row index and a view id.
 * Screens opened by a press are caught with follow, and the chosen or changed list is brought back
 * with handBack. Every list change arrives through an asynchronous reload, so each step polls with
 * waitFor before it asserts.
 */
package com.galrizo.mall;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The delivery addresses, reached from the order confirmation: the list, the default, delete,
 * picking one for the order; adding one with the city picker and editing it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class AddressTest extends OrderFlowSupport {

    @Test
    public void listSetsTheDefaultDeletesAndPicksTheOrdersAddress() {
        // Member 13800000000 has two addresses with the first as default, so the confirmation
        // opens on 南京西路1266号.
        homeAs("13800000000");
        OrderConfirmActivity confirm = buyNow("p09");
        waitFor(() -> text(confirm, R.id.text_address_detail).equals("南京西路1266号"));

        press(confirm, "选择收货地址");
        final AddressListActivity addresses = follow(confirm, AddressListActivity.class);
        final RecyclerView list = (RecyclerView) addresses.findViewById(R.id.recyclerview);
        // The adapter fills only after a load, so the count is polled rather than read once.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("默认地址", text(row(list, 0), R.id.text_default_address));
        assertEquals("设为默认", text(row(list, 1), R.id.text_default_address));

        // the second address becomes the default
        tap(list, 1, R.id.layout_default_address);
        // The wait is on the reloaded list, where the label has moved to row 1, before row 0 is
        // checked for 设为默认.
        waitFor(() -> list.getAdapter().getItemCount() == 2
                && text(row(list, 1), R.id.text_default_address).equals("默认地址"));
        assertEquals("设为默认", text(row(list, 0), R.id.text_default_address));

        // the first one is deleted
        tap(list, 0, R.id.layout_del_address);
        // Delete asks for confirmation; only after the dialog is accepted does the toast appear
        // and the count drop from 2 to 1, leaving 文三路90号 in row 0.
        confirmDialog();
        waitFor(() -> "已删除地址".equals(lastToast()) && list.getAdapter().getItemCount() == 1);
        assertEquals("文三路90号", text(row(list, 0), R.id.text_receiver_detail_address));

        // a tap on a row picks it for the order
        tap(list, 0, R.id.rl_address_info);
        // Tapping the row picks it, and handBack passes that pick to the confirmation, which then
        // shows the picked street.
        handBack(confirm, addresses);
        assertEquals("文三路90号", text(confirm, R.id.text_address_detail));
    }

    @Test
    public void addressIsAddedWithTheCityPickerAndEdited() {
        // Member 13900000000 starts with one address, 建国路88号, so the added one lands at row 1.
        homeAs("13900000000");
        OrderConfirmActivity confirm = buyNow("p09");
        waitFor(() -> text(confirm, R.id.text_address_detail).equals("建国路88号"));
        press(confirm, "选择收货地址");
        final AddressListActivity addresses = follow(confirm, AddressListActivity.class);
        final RecyclerView list = (RecyclerView) addresses.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 1);

        press(addresses, "新增收货地址");
        AddressAddActivity add = follow(addresses, AddressAddActivity.class);
        // Save checks the fields in a fixed order: name, phone, detail address, then area. Each
        // fill below moves the toast on to the next missing field.
        press(add, "保存");
        assertEquals("请输入收货人姓名", lastToast());
        ((EditText) add.findViewById(R.id.edit_receiver_name)).setText("王芳");
        press(add, "保存");
        assertEquals("请输入收货人电话", lastToast());
        ((EditText) add.findViewById(R.id.edit_receiver_phone)).setText("13912345678");
        press(add, "保存");
        assertEquals("请输入收货人详细地址", lastToast());
        ((EditText) add.findViewById(R.id.edit_detail_address)).setText("天目山路18号");
        press(add, "保存");
        assertEquals("请选择收货人省市区", lastToast());
        // the picker opens on 浙江省 杭州市 西湖区
        press(add, "所在地区");
        // The area picker is a dialog; accepting its opening selection fills text_receiver_area
        // with the three names joined without spaces.
        Dialog picker = ShadowDialog.getLatestDialog();
        press(picker, "确定");
        assertEquals("浙江省杭州市西湖区", text(add, R.id.text_receiver_area));
        // The new address is made default before saving, so after the reload row 1 shows 默认地址 and
        // row 0 offers 设为默认.
        press(add, "设为默认地址");
        press(add, "保存");
        // The add screen finishes only once the save succeeds, so this wait comes before the
        // success toast is read.
        waitFor(() -> add.isFinishing());
        assertEquals("添加地址成功", lastToast());

        handBack(addresses, add);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("天目山路18号", text(row(list, 1), R.id.text_receiver_detail_address));
        assertEquals("默认地址", text(row(list, 1), R.id.text_default_address));
        assertEquals("设为默认", text(row(list, 0), R.id.text_default_address));

        // edit it: the form is filled from the row; an empty phone is refused
        tap(list, 1, R.id.layout_edit_address);
        AddressEditActivity edit = follow(addresses, AddressEditActivity.class);
        assertEquals("王芳", ((EditText) edit.findViewById(R.id.edit_receiver_name)).getText().toString());
        assertEquals("浙江省杭州市西湖区", text(edit, R.id.text_receiver_area));
        EditText phone = (EditText) edit.findViewById(R.id.edit_receiver_phone);
        // A cleared phone is refused with the same toast as on add, and the form stays open.
        phone.setText("");
        press(edit, "保存");
        assertEquals("请输入收货人电话", lastToast());
        phone.setText("13912345679");
        ((EditText) edit.findViewById(R.id.edit_detail_address)).setText("天目山路20号");
        press(edit, "保存");
        waitFor(() -> edit.isFinishing());
        assertEquals("地址修改成功", lastToast());

        handBack(addresses, edit);
        // Waiting on the detail text as well as the count makes sure the reload that carries the
        // edit has landed.
        waitFor(() -> list.getAdapter().getItemCount() == 2
                && text(row(list, 1), R.id.text_receiver_detail_address).equals("天目山路20号"));
        assertEquals("13912345679", text(row(list, 1), R.id.text_receiver_phone));

        // back on the order: the list changed, so it reloads and shows the new default
        press(addresses, "返回");
        // The confirmation reloads even though no row was picked, and shows the edited default
        // with its receiver, with the old 建国路88号 gone.
        handBack(confirm, addresses);
        waitFor(() -> text(confirm, R.id.text_address_detail).equals("天目山路20号"));
        List<String> texts = visibleTexts(confirm);
        assertTrue(texts.contains("王芳"));
        assertFalse(texts.contains("建国路88号"));
    }
}
