/*
 * Shows a grid of collectible character cards and lets the user exchange them when every card is
 * held. The constructor's pattern picks the layout in onCreate, which sizes the window and calls
 * initUI. initUI builds the grid adapter over mData and wires the buttons. setList must come after
 * the dialog is shown; it trims or reshapes the incoming list for the mode and refreshes the grid.
 * The next button checks every count before calling the registered listener.
 */
package com.ixvoto.runtaixing.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.ixvoto.runtaixing.R;
import com.ixvoto.runtaixing.adapter.abslistview.CommonAdapter;
import com.ixvoto.runtaixing.adapter.abslistview.ViewHolder;
import com.ixvoto.runtaixing.bean.FindMyCharListBean;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

public class CharacterExchangeDialog extends Dialog {
    private Context context;
    private CommonAdapter mAdapter;
    private GridView gridView;
    private List<FindMyCharListBean> mData;
    private TextView tv_next;
    /**
     * Mode from the three-argument constructor: "1" or "2" selects the single-row layout in
     * onCreate, and "-1" makes the next button only close the dialog.
     */
    private String pattern;
    public ItemOnClickInterface itemOnClickInterface;
    public void setItemOnClickInterface(ItemOnClickInterface itemOnClickInterface) {
        this.itemOnClickInterface = itemOnClickInterface;
    }
    public interface ItemOnClickInterface {
        void onItemClick(View v);
    }
    public CharacterExchangeDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if ("1".equals(pattern) || "2".equals(pattern)){
            setContentView(R.layout.dialog_character_exchange_single);
        }else {
            setContentView(R.layout.dialog_character_exchange);
        }
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.CustomDialog);
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        android.view.WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        // Integer division: on a 1080-pixel-wide display the width is 1080 - 135 = 945 pixels; the
        // cast means the context must be an Activity.
        p.width = d.getWidth() - d.getWidth() / 8; // 宽度设置为屏幕的7/8
        getWindow().setAttributes(p); // 设置生效
        setCanceledOnTouchOutside(true);

        initUI();
    }

    public CharacterExchangeDialog(@NonNull Context context, int themeResId,String pattern) {
        super(context, themeResId);
        this.pattern = pattern;
        this.context = context;
    }

    protected CharacterExchangeDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    private void initUI() {
        mData = new ArrayList<>();
        tv_next = findViewById(R.id.tv_next);
        gridView = findViewById(R.id.gv_content);
        tv_next.setOnClickListener(v->{
            // This reads the constructor's pattern field, not the pattern later passed to setList.
            if ("-1".equals(pattern)){
                dismiss();
            }else {
                boolean dhakaOfCardIsEnough = true;
                for (int i = 0; i < mData.size(); i++) {
                    String count = mData.get(i).getCount();
                    // Any blank or non-positive count clears the flag: counts "3" and "1" pass,
                    // but "3" and "0" fail; a non-numeric count makes parseInt throw
                    // NumberFormatException.
                    if (TextUtils.isEmpty(count) || Integer.parseInt(count)<=0) {
                        dhakaOfCardIsEnough = false;
                    }
                }
                // The listener runs only when every card is held and must be set beforehand; the
                // dialog closes in both branches.
                if (dhakaOfCardIsEnough){
                    itemOnClickInterface.onItemClick(v);
                }else {
                    ToastUtils.showShort("兑换字福卡不足");
                }
                dismiss();
            }

        });
        findViewById(R.id.iv_dismiss).setOnClickListener(v -> dismiss());

        mAdapter = new CommonAdapter<FindMyCharListBean>(context, R.layout.item_dialog_character, mData) {
            @Override
            protected void convert(ViewHolder holder, FindMyCharListBean o, int position) {
                holder.setText(R.id.tv_thick, o.getCharName());
                // Blank and zero counts share the same styling, with the number hidden; only a
                // positive count shows its number with the highlighted colour and background.
                if (TextUtils.isEmpty(o.getCount())){
                    holder.setVisible(R.id.tv_thick_number,false);
                    holder.setTextColor(R.id.tv_thick, Color.parseColor("#FCC8B0"));
                    holder.setBackgroundRes(R.id.rl_bg,R.drawable.single_word_false_bg);
                }else {
                    if (Integer.parseInt(o.getCount()) > 0){
                        holder.setVisible(R.id.tv_thick_number,true);
                        holder.setText(R.id.tv_thick_number,o.getCount());
                        holder.setTextColor(R.id.tv_thick,Color.parseColor("#FFD056"));
                        holder.setBackgroundRes(R.id.rl_bg,R.drawable.single_word_bg);
                    }else {
                        holder.setVisible(R.id.tv_thick_number,false);
                        holder.setTextColor(R.id.tv_thick,Color.parseColor("#FCC8B0"));
                        holder.setBackgroundRes(R.id.rl_bg,R.drawable.single_word_false_bg);
                    }
                }

            }
        };
        gridView.setAdapter(mAdapter);
    }

    /**
     * Call only after show(), since initUI creates mData, tv_next and mAdapter; the caller's list
     * is edited in place before being copied.
     */
    public void setList(List<FindMyCharListBean> data,String pattern){
        // With ten items 0..9, mode "1" keeps 5..9 and mode "2" keeps 0..4; "1" needs at least
        // five items and "2" at least ten, or remove throws IndexOutOfBoundsException.
        if ("1".equals(pattern)){
            for (int i = 0; i < 5; i++){
                data.remove(0);
            }
        }else if ("2".equals(pattern)){
            for (int i = 0; i < 5; i++){
                data.remove(5);
            }
        }else if ("-1".equals(pattern)){
            tv_next.setVisibility(View.GONE);
        }else {
            tv_next.setVisibility(View.VISIBLE);
        }

        // mData is the list given to the adapter when it was built, so it is refilled in place
        // instead of replaced.
        mData.clear();
        mData.addAll(data);
        mAdapter.notifyDataSetChanged();
    }
}
