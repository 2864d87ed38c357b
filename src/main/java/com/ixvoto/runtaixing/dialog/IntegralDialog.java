/*
 * Shows a points-earned notice with a coloured hint line and the point amount. onCreate sets the
 * layout, sizes the window to four fifths of the screen and calls initUI. initUI finds the views,
 * makes both image buttons close the dialog and colours the hint. setContext fills in the amount
 * and needs initUI to have run.
 */
package com.ixvoto.runtaixing.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvoto.runtaixing.R;

import javax.annotation.Nullable;

public class IntegralDialog extends Dialog {
    private Context context;
    private TextView tv_tips,tv_integral;
    private ImageView iv_dismiss,iv_return;
    private ItemOnClickInterface itemOnClickInterface;
    private interface ItemOnClickInterface {
        void onItemClick();
    }
    public void setItemOnClickInterface(ItemOnClickInterface itemOnClickInterface) {
        this.itemOnClickInterface = itemOnClickInterface;
    }
    public IntegralDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_integral_layout);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialog);
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        android.view.WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        // Integer division: on a 1080-pixel-wide display the width is 1080 - 216 = 864 pixels.
        p.width = d.getWidth() - d.getWidth() / 5; // 宽度设置为屏幕的4/5
        getWindow().setAttributes(p); // 设置生效
        // Outside touches do not close it; the two image buttons do, and so does the back key
        // because cancelable is left at its default.
        setCanceledOnTouchOutside(false);

        initUI();
    }

    public IntegralDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected IntegralDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    private void initUI() {
        iv_dismiss = findViewById(R.id.iv_dismiss);
        iv_return = findViewById(R.id.iv_return);
        
        tv_tips = findViewById(R.id.tv_tips);
        tv_integral = findViewById(R.id.tv_integral);

        iv_dismiss.setOnClickListener(v-> dismiss());
        iv_return.setOnClickListener(v->dismiss());

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("可在我的积分中查看");
        // The three spans cover indices 0–4, 4–7 and 7–9 of the nine-character hint, so the middle
        // three characters get the second colour; change the indices if the text changes length.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#636363")),0,4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FC575A")),4,7,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#636363")),7,9,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_tips.setText(spannableStringBuilder);
    }

    /**
     * Appends the points suffix to str, so "50" is shown with the suffix after it; call only after
     * show().
     */
    public void setContext(String str){
        tv_integral.setText(str + "积分");

    }
}
