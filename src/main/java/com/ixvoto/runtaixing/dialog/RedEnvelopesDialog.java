/*
 * Announces a red-envelope reward with a title picked by reward type and the reward text below it.
 * onCreate sets the layout, sizes the window to four fifths of the screen and calls initUI. initUI
 * finds the views and makes both the close icon and the button dismiss. setContext then fills the
 * title and reward text, so it must follow show().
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvoto.runtaixing.R;

import javax.annotation.Nullable;

public class RedEnvelopesDialog extends Dialog {
    private Context context;
    private TextView tv_title,tv_tips,tv_integral;
    private ImageView iv_dismiss;
    private Button iv_return;
    private ItemOnClickInterface itemOnClickInterface;
    private interface ItemOnClickInterface {
        void onItemClick();
    }
    public void setItemOnClickInterface(ItemOnClickInterface itemOnClickInterface) {
        this.itemOnClickInterface = itemOnClickInterface;
    }
    public RedEnvelopesDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_red_envelopes_layout);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialog);
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        android.view.WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        // Integer division: on a 1080-pixel-wide display the width is 1080 - 216 = 864 pixels.
        p.width = d.getWidth() - d.getWidth() / 5; // 宽度设置为屏幕的4/5
        getWindow().setAttributes(p); // 设置生效
        // Outside touches do not close it; the close icon, the button or the back key does.
        setCanceledOnTouchOutside(false);

        initUI();
    }

    public RedEnvelopesDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected RedEnvelopesDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    private void initUI() {
        iv_dismiss = findViewById(R.id.iv_dismiss);
        iv_return = findViewById(R.id.iv_return);

        tv_title = findViewById(R.id.tv_title);
        tv_integral = findViewById(R.id.tv_integral);

        iv_dismiss.setOnClickListener(v-> dismiss());
        iv_return.setOnClickListener(v->dismiss());
    }

    /**
     * 根据类型设置标题，并在 tv_integral 中显示奖励内容
     * @param msg1 奖励内容
     * @param str 奖励类型
     */
    public void setContext(String msg1,String str){

        // Codes "0" to "3" pick one of four titles; any other value, null included, leaves the
        // layout's title unchanged. msg1 is shown in every case.
        if ("0".equals(str)){
            tv_title.setText("恭喜您获得积分红包");
        }else if ("1".equals(str)){
            tv_title.setText("恭喜您获得福卡红包");
        }else if ("2".equals(str)){
            tv_title.setText("恭喜您获得优惠券");
        }else if ("3".equals(str)){
            tv_title.setText("恭喜您获得实物奖励");
        }
        tv_integral.setText(msg1);

    }
}
