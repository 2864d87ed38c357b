/*
 * Shows a centred dialog listing address and phone pairs with a validity period, plus one button
 * that forwards clicks to a listener and one that dismisses. onCreate() sizes the window and calls
 * initUI(), which creates mList, the views and an adapter over mList. setContext() fills that list
 * and the time text, so it only works once the dialog has been created, for example after show().
 * The context must be an Activity, since its window manager supplies the display width.
 */
package com.ixvoto.runtaixing.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvoto.runtaixing.R;
import com.ixvoto.runtaixing.bean.AddressBean;

import java.util.ArrayList;
import java.util.List;

public class AddressDialog extends Dialog {
    private Context context;
    private TextView tvTime;
    private RecyclerView recycler;
    private Button btnNot;
    private Button btnPos;
    private BaseQuickAdapter baseQuickAdapter;
    private List<AddressBean> mList;

    public AddressDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public AddressDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected AddressDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_address);

        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.CustomDialog);
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // Keeps four fifths of the display width: 1080 px gives 1080 - 216 = 864 px.
        p.width = d.getWidth() - d.getWidth() / 5;//根据窗口宽度动态设置dialog宽度
        getWindow().setAttributes(p);
        setCanceledOnTouchOutside(false);
        initUI();
    }

    private void initUI() {
        mList = new ArrayList<>();
        tvTime = findViewById(R.id.tv_time);
        recycler = findViewById(R.id.recycler);
        btnNot = findViewById(R.id.btn_neg);
        btnPos = findViewById(R.id.btn_pos);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        btnNot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnPos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The dialog stays open here; whether it closes after a confirm is left to the
               // listener set with setItemOnClickInterface().
               itemOnClickInterface.onItemClick(v);
            }
        });
        baseQuickAdapter = new BaseQuickAdapter<AddressBean, BaseViewHolder>(R.layout.item_address,mList) {
            @Override
            protected void convert(BaseViewHolder helper, AddressBean item) {
                helper.setText(R.id.tv_address,item.getAddress());
                helper.setText(R.id.tv_phone,item.getPhone());
            }
        };
        recycler.setAdapter(baseQuickAdapter);
    }

    public void setContext(String address,String phone,String endTime,String startTime ){
        // Entries are paired by index and the count follows the address list: "A,B" with "1,2"
        // gives rows A/1 and B/2. String.split drops trailing empty pieces, so "A,B," also gives
        // two.
        String[] str_list = address.split(",");
        String[] str_list2 = phone.split(",");
        for(int i = 0; i< str_list.length; i++) {
            AddressBean addressBean = new AddressBean();
            addressBean.setAddress(str_list[i]);
            addressBean.setPhone(str_list2[i]);
            // Rows are appended, so a second call adds to the rows already shown.
            mList.add(addressBean);
        }

        tvTime.setText("有效时间：" + startTime + "至" + endTime);
        // The adapter was given mList in initUI(), so this refreshes its rows from the list just
        // filled.
        baseQuickAdapter.notifyDataSetChanged();
    }

    private ItemOnClickInterface itemOnClickInterface;

    public interface ItemOnClickInterface{
        public void onItemClick(View view);
    }

    public void setItemOnClickInterface(ItemOnClickInterface itemOnClickInterface) {
        this.itemOnClickInterface = itemOnClickInterface;
    }
}
