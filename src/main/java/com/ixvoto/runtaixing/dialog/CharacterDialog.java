/*
 * Shows a centred dialog holding a grid and a next label that closes it. onCreate() sizes the
 * window to five sixths of the display width and blocks closing by an outside touch, then initUI()
 * binds the views and gives the grid whatever mAdapter holds at that moment. The context must be
 * an Activity, whose window manager supplies the display.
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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvoto.runtaixing.R;
import com.ixvoto.runtaixing.adapter.abslistview.CommonAdapter;

import javax.annotation.Nullable;

public class CharacterDialog extends Dialog {
    private Context context;
    private TextView tv_next;
    private ImageView iv_return;
    private TextView tv_integral;
    private CommonAdapter mAdapter;
    private GridView gridView;

    public CharacterDialog(@NonNull Context context) {
        super(context);
        // The context is kept for the display lookup in onCreate().
        this.context = context;
    }

    public CharacterDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected CharacterDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_character);

        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.CustomDialog);
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // Five sixths of the display width: 1080 px gives 1080 - 180 = 900 px.
        p.width = d.getWidth() - d.getWidth() / 6;//根据窗口宽度动态设置dialog宽度
        getWindow().setAttributes(p);
        setCanceledOnTouchOutside(false);
        initUI();
    }

    private void initUI() {
        tv_next = findViewById(R.id.tv_next);
        tv_integral = findViewById(R.id.tv_integral);
        gridView = findViewById(R.id.gv_content);

        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Called once during onCreate(), so the grid keeps the adapter referenced at this point.
        gridView.setAdapter(mAdapter);
    }

    private ItemOnClickInterface itemOnClickInterface;
    private interface ItemOnClickInterface {
        void onItemClick(View view);
    }

    public void setItemOnClickInterface(ItemOnClickInterface itemOnClickInterface) {
        this.itemOnClickInterface = itemOnClickInterface;
    }

}
