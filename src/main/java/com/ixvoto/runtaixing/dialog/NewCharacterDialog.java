/*
 * Shows the character cards just earned from a task, with a points line and a single close button.
 * onCreate sets the layout, sizes the window to five sixths of the screen and calls initUI. initUI
 * finds the views, makes the next button close the dialog and builds a grid adapter over mData.
 * setList then fills mData and the points text, so it must follow show().
 */
package com.ixvoto.runtaixing.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixvoto.runtaixing.R;
import com.ixvoto.runtaixing.adapter.abslistview.CommonAdapter;
import com.ixvoto.runtaixing.adapter.abslistview.ViewHolder;
import com.ixvoto.runtaixing.bean.DoTaskGetLetterBean;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

public class NewCharacterDialog extends Dialog {
    private Context context;
    private CommonAdapter mAdapter;
    private GridView gridView;
    /**
     * The list handed to the grid adapter in initUI; it is refilled in place by setList, never
     * reassigned after creation.
     */
    private List<DoTaskGetLetterBean.MyCharListBean> mData;
    private TextView tv_next,tv_integral;
    private ImageView iv_return;
    private ItemOnClickInterface itemOnClickInterface;
    public void setItemOnClickInterface(ItemOnClickInterface itemOnClickInterface) {
        this.itemOnClickInterface = itemOnClickInterface;
    }
    private interface ItemOnClickInterface {
        void onItemClick(View v);
    }
    public NewCharacterDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_character);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.CustomDialog);
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        android.view.WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        // Integer division: on a 1080-pixel-wide display the width is 1080 - 180 = 900 pixels.
        p.width = d.getWidth() - d.getWidth() / 6; // 宽度设置为屏幕的5/6
        getWindow().setAttributes(p); // 设置生效
        // Outside touches do not close it; the next button or the back key does.
        setCanceledOnTouchOutside(false);

        initUI();
    }

    public NewCharacterDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected NewCharacterDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    private void initUI() {
        mData = new ArrayList<>();
        tv_next = findViewById(R.id.tv_next);
        tv_integral = findViewById(R.id.tv_integral);
        gridView = findViewById(R.id.gv_content);
        tv_next.setOnClickListener(v->{
            dismiss();

        });


        mAdapter = new CommonAdapter<DoTaskGetLetterBean.MyCharListBean>(context, R.layout.item_dialog_character, mData) {
            @Override
            protected void convert(ViewHolder holder, DoTaskGetLetterBean.MyCharListBean o, int position) {
                holder.setText(R.id.tv_thick, o.getCharName());
                // A null or empty count is styled like zero; a non-numeric count makes parseInt
                // throw NumberFormatException.
                if (TextUtils.isEmpty(o.getCount())){
                    holder.setVisible(R.id.tv_thick_number,false);
                    holder.setBackgroundColor(R.id.rl_bg, context.getResources().getColor(R.color.dialog_character_false));
                }else {
                    // Only a count above zero shows its number and the highlighted background
                    // colour from resources.
                    if (Integer.parseInt(o.getCount()) > 0){
                        holder.setVisible(R.id.tv_thick_number,true);
                        holder.setText(R.id.tv_thick_number,o.getCount());
                        holder.setBackgroundColor(R.id.rl_bg, context.getResources().getColor(R.color.dialog_character_true));
                    }else {
                        holder.setVisible(R.id.tv_thick_number,false);
                        holder.setBackgroundColor(R.id.rl_bg, context.getResources().getColor(R.color.dialog_character_false));
                    }
                }

            }
        };
        gridView.setAdapter(mAdapter);
    }

    /**
     * Requires initUI to have run: mData, tv_integral and mAdapter are all created there. str is
     * shown as given, with no suffix added.
     */
    public void setList(List<DoTaskGetLetterBean.MyCharListBean> data,String str){
        mData.clear();
        mData.addAll(data);
        tv_integral.setText(str);
        mAdapter.notifyDataSetChanged();
    }
}
