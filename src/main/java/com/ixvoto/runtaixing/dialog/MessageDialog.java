/*
 * Builds a centred dialog in onCreate and binds its title and text views there. The dialog is four
 * fifths of the screen wide and ignores outside touches. setUrl fills the bound views afterwards.
 */
package com.ixvoto.runtaixing.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvoto.runtaixing.R;

/**
 * Shows a titled text (a task's description); closed with its close icon or the back key.
 */
public class MessageDialog extends Dialog {
    /**
     * This must be an Activity, because onCreate casts it to read the display size.
     */
    private Context context;
    private TextView tv_title, tv_content;

    public MessageDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_message_layout);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialog);
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        android.view.WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        // For example, a 1080 px wide screen gives 1080 - 216 = 864 px.
        p.width = d.getWidth() - d.getWidth() / 5; // 宽度设置为屏幕的4/5
        getWindow().setAttributes(p); // 设置生效
        setCanceledOnTouchOutside(false);

        tv_title = findViewById(R.id.tv_title);
        tv_content = findViewById(R.id.tv_content);
        // Only this icon dismisses the dialog from inside its layout.
        findViewById(R.id.iv_dismiss).setOnClickListener(v -> dismiss());
    }

    /**
     * Call after show(), since the views are bound in onCreate.
     */
    public void setUrl(String title, String content) {
        tv_title.setText(title);
        tv_content.setText(content);
    }
}
