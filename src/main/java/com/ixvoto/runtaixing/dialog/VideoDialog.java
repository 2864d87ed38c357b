/*
 * Plays a video in a full-width dialog with two separate buttons. onCreate sets the layout and
 * window, then initUI finds the video view and wires the buttons. One button closes the dialog;
 * the other calls the dismiss listener and hides itself while the dialog stays open. start loads
 * and plays a path, so it must follow show().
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
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.ixvoto.runtaixing.R;
import com.ixvoto.runtaixing.util.CustomerVideoView;

import javax.annotation.Nullable;

public class VideoDialog extends Dialog {
    private Context context;
    private ItemOnClickDismiss itemOnClickDissmis;
    private ItemOnClickInterface itemOnClickInterface;
    public interface ItemOnClickInterface {
        void onItemClick();
    }
    public void setItemOnClickDismiss(ItemOnClickDismiss itemOnClickDissmis) {
        this.itemOnClickDissmis = itemOnClickDissmis;
    }
    public interface ItemOnClickDismiss {
        void onItemClick(View v);
    }
    public void setItemOnClickInterface(ItemOnClickInterface itemOnClickInterface) {
        this.itemOnClickInterface = itemOnClickInterface;
    }
    private CustomerVideoView video;
    public VideoDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_dialog_layout);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialog);
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        android.view.WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        // Full display width; only the height is left to the layout and theme.
        p.width = d.getWidth(); // 宽度设置为屏幕宽度
        getWindow().setAttributes(p); // 设置生效
        setCanceledOnTouchOutside(false);

        initUI();
    }

    public VideoDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected VideoDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    private void initUI() {
        video = findViewById(R.id.video);
        ImageView tv_dismiss = findViewById(R.id.tv_dismiss);
        // Closes the dialog without calling either listener.
        findViewById(R.id.iv_dismiss).setOnClickListener(v -> {
            dismiss();
        });
        tv_dismiss.setOnClickListener(v -> {
            // Calls the listener, then hides this button; the dialog stays open. The listener must
            // be set first, or a NullPointerException is thrown.
            itemOnClickDissmis.onItemClick(v);
            tv_dismiss.setVisibility(View.GONE);
        });
    }

    /**
     * video is found in initUI, so call after show(); the path is set before start() so playback
     * uses the new source.
     */
    public void start(String path){
        video.setVideoPath(path);
        video.start();
    }
}
