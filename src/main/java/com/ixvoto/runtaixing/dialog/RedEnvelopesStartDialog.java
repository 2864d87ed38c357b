package com.ixvoto.runtaixing.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;

import androidx.annotation.NonNull;

import com.ixvoto.runtaixing.R;

/**
 * Announces the red-packet rain; a tap on the packet closes it and starts the rain through
 * ItemOnClickInterface.
 */
public class RedEnvelopesStartDialog extends Dialog {
    private Context context;
    private ItemOnClickInterface itemOnClickInterface;

    public interface ItemOnClickInterface {
        void onItemClick();
    }

    public void setItemOnClickInterface(ItemOnClickInterface itemOnClickInterface) {
        this.itemOnClickInterface = itemOnClickInterface;
    }

    public RedEnvelopesStartDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_red_envelopes_start_layout);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialog);
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        android.view.WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = d.getWidth() - d.getWidth() / 5; // 宽度设置为屏幕的4/5
        getWindow().setAttributes(p); // 设置生效
        setCanceledOnTouchOutside(false);

        // Dismisses first, then calls the callback, which must be set before the user taps.
        findViewById(R.id.iv_open).setOnClickListener(v -> {
            dismiss();
            itemOnClickInterface.onItemClick();
        });
    }
}
