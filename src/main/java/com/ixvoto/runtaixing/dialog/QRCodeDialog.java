/*
 * Shows a QR code bitmap in a centred, fixed-width window that an outside touch closes. onCreate
 * builds the window and finds the image view, and setImage fills it afterwards.
 */
package com.ixvoto.runtaixing.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.ixvoto.runtaixing.R;

import javax.annotation.Nullable;

public class QRCodeDialog extends Dialog {
    private Context context;
    private ImageView imageView;
    public QRCodeDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_qr_code);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.CustomDialog);
        ((Activity) context).getWindowManager().getDefaultDisplay();
        android.view.WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        // A fixed pixel width, so the dialog takes a different share of the screen on each device,
        // unlike the screen-fraction widths of the other dialogs.
        p.width = 600; // 宽度固定为600像素
        getWindow().setAttributes(p); // 设置生效
        setCanceledOnTouchOutside(true);

        initUI();
    }

    public QRCodeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected QRCodeDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    private void initUI() {
        imageView = findViewById(R.id.iv_code);
    }

    /**
     * imageView is assigned only in initUI, so call this after show().
     */
    public void setImage(Bitmap bitmap){
        imageView.setImageBitmap(bitmap);
    }
}
