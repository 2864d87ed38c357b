/*
 * Shows a text notice that can only be closed with its own button. onCreate sets the layout, sizes
 * the window to three quarters of the screen, blocks other ways of closing and calls initUI.
 * initUI wires the close button. setContext sets the message after the dialog is shown.
 */
package com.ixvoto.runtaixing.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvoto.runtaixing.R;

import javax.annotation.Nullable;

public class NoticeDialog extends Dialog {
    private Context context;
    private TextView tv_tips;
    private ItemOnClickInterface itemOnClickInterface;
    public interface ItemOnClickInterface {
        void onItemClick();
    }
    public void setItemOnClickInterface(ItemOnClickInterface itemOnClickInterface) {
        this.itemOnClickInterface = itemOnClickInterface;
    }

    public NoticeDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_notice_layout);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialog);
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        android.view.WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        // Integer division: on a 1080-pixel-wide display the width is 1080 - 270 = 810 pixels.
        p.width = d.getWidth() - d.getWidth() / 4; // 宽度设置为屏幕的3/4
        getWindow().setAttributes(p); // 设置生效
        setCanceledOnTouchOutside(false);
        // With both flags false, neither an outside touch nor the back key closes it, so
        // iv_dismiss is the only exit.
        setCancelable(false);

        initUI();
    }

    public NoticeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected NoticeDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    private void initUI() {
        findViewById(R.id.iv_dismiss).setOnClickListener(v -> {
            // Dismisses before notifying; a listener must be set before the tap, or the call
            // throws NullPointerException.
            dismiss();
            itemOnClickInterface.onItemClick();
        });
        tv_tips = findViewById(R.id.tv_tips);
    }

    /**
     * tv_tips is found in initUI, so call this after show().
     */
    public void setContext(String msg){
        tv_tips.setText(msg);
    }
}
