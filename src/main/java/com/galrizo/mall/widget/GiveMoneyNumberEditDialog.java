/*
 * Dialog for entering an amount with the dialog_give_money_number layout. The field starts with
 * the text given to the three-argument constructor, the plus and minus areas raise or lower the
 * parsed value by one, and confirm passes the field's text to OnNumberEditListener and dismisses.
 * Cancel dismisses with no callback. Each handler re-reads the field, so hand-typed text is what
 * it steps from.
 */
package com.galrizo.mall.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.galrizo.mall.R;

public class GiveMoneyNumberEditDialog extends Dialog implements View.OnClickListener{

    public GiveMoneyNumberEditDialog(Context context) {
        super(context);
    }

    public GiveMoneyNumberEditDialog(Context context, String number, int theme) {
        super(context, theme);
        this.number = number;
    }

    protected GiveMoneyNumberEditDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancel_listener) {
        super(context, cancelable, cancel_listener);
    }

    private Button btn_cancel;
    private Button btn_confirm;
    private RelativeLayout rl_reduce;
    private RelativeLayout rl_add;
    private EditText edit_number;
    /**
     * Only the constructor taking a number fills this; it is copied into the field once, in
     * onCreate, and not updated afterwards.
     */
    private String number;
    private OnNumberEditListener onNumberEditListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_give_money_number);
        // The ids looked up here must exist in dialog_give_money_number, or the casts and click
        // setters below fail.
        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        btn_confirm = (Button) findViewById(R.id.btn_confirm);
        rl_reduce = (RelativeLayout) findViewById(R.id.rl_reduce);
        rl_add = (RelativeLayout) findViewById(R.id.rl_add);
        edit_number = (EditText) findViewById(R.id.edit_number);
        edit_number.setText(number);
        String content = edit_number.getText().toString();
        // Places the cursor after the last character; the add and reduce handlers repeat this
        // after each rewrite of the text.
        edit_number.setSelection(content.length());
        edit_number.requestFocus();

        rl_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Parses whatever is in the field. Empty or non-numeric text leaves the click
                // ignored, and so does Integer.MAX_VALUE, which plus would wrap to a negative.
                int number;
                try {
                    number = Integer.parseInt(edit_number.getText().toString());
                } catch (NumberFormatException e) {
                    return;
                }
                if (number == Integer.MAX_VALUE) {
                    return;
                }
                // Because the parsed int is written back, the text is normalised as well: "+09"
                // becomes "10".
                number++;
                edit_number.setText(String.valueOf(number));
                String content = edit_number.getText().toString();
                edit_number.setSelection(content.length());
            }
        });

        rl_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int number;
                try {
                    number = Integer.parseInt(edit_number.getText().toString());
                } catch (NumberFormatException e) {
                    return;
                }
                // Lower bound of 1: "5" becomes "4" and "1" stays "1"; a value already at 0 or
                // below is not changed.
                if (number > 1) {
                    number--;
                    edit_number.setText(String.valueOf(number));
                    String content = edit_number.getText().toString();
                    edit_number.setSelection(content.length());
                }
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the text exactly as it stands, with no parsing or range
                // check, and must be registered beforehand because it is called without a null
                // check.
                onNumberEditListener.onNumberEdit(edit_number.getText().toString());
                dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    public interface OnNumberEditListener {
        void onNumberEdit(String number);
    }

    public void setOnNumberEditListener(OnNumberEditListener onNumberEditListener) {
        this.onNumberEditListener = onNumberEditListener;
    }
}
