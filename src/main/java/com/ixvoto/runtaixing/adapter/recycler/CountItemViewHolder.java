/*
 * Shows one award row: render fills the name, score, price and stock from an AwardsListBean,
 * choosing between two caption views and two goods images.
 */
package com.ixvoto.runtaixing.adapter.recycler;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvoto.runtaixing.R;
import com.ixvoto.runtaixing.bean.FindGoodBean;

public class CountItemViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_word)
    TextView mWord;
    @BindView(R.id.tv_word2)
    TextView mWord2;
    @BindView(R.id.tv_name)
    TextView mNameTv;
    @BindView(R.id.tv_integral)
    TextView mIntegralTv;
    @BindView(R.id.tv_money)
    TextView mMoneyTv;
    @BindView(R.id.tv_state)
    TextView mStateTv;
    @BindView(R.id.iv_goods_bg)
    ImageView mGoodsTv;

    public CountItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void render(FindGoodBean.AwardsListBean item){
        mNameTv.setText(item.getAwardsName());
        mIntegralTv.setText("积分："+item.getAwardsScore());
        // A non-empty remark shows in mWord2 and hides mWord; otherwise mWord, the collect
        // caption, is shown.
        if (!TextUtils.isEmpty(item.getAwardsRemark())) {
            mWord2.setText(item.getAwardsRemark());
            mWord.setVisibility(View.GONE);
            mWord2.setVisibility(View.VISIBLE);
        } else {
            mWord2.setVisibility(View.GONE);
            mWord.setVisibility(View.VISIBLE);
        }
        // mWord is set even when hidden and cleared when the character list is empty, so a reused
        // holder keeps no old caption.
        if (!TextUtils.isEmpty(item.getCharListStr()))
            mWord.setText("集齐：" + item.getCharListStr());
        else {
            mWord.setText("");
        }
        mMoneyTv.setText(item.getPrice());
        // Only an isEmpty of exactly "0" counts as in stock and shows the stock count on a second
        // line; "1", null or anything else shows the exhausted label and image.
        if ("0".equals(item.getIsEmpty())) {
            mStateTv.setText("库存\n" + item.getAwardsRepertory());
            mGoodsTv.setImageResource(R.drawable.mine_jfsc);
        } else {
            mStateTv.setText("已兑完");
            mGoodsTv.setImageResource(R.drawable.mine_jfsc_flase);
        }
    }
}
