/*
 * Feeds an endlessly scrolling list of award-winner rows built from a ranking list. Each row reads
 * "恭喜" plus the phone number and "获得" plus the award name. The adapter claims Integer.MAX_VALUE
 * items and maps each position back into the data with a modulo, so the same entries repeat
 * without end. Rows alternate between two background colours by position parity.
 */
package com.ixvoto.runtaixing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvoto.runtaixing.R;
import com.ixvoto.runtaixing.bean.RankingListBean;

import java.util.List;

public class AutoPollAdapter extends RecyclerView.Adapter<AutoPollAdapter.BaseViewHolder> {
    private final Context mContext;
    private final List<RankingListBean> mData;

    public AutoPollAdapter(Context context, List<RankingListBean> data) {
        super();
        this.mContext = context;
        this.mData = data;
    }
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int itemType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_award_winning, viewGroup, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int position) {
        // The position wraps around the list: with 3 entries, position 7 shows entry 7 % 3 = 1.
        // The list must hold at least one entry whenever a row is bound, because its size is the
        // divisor.
        RankingListBean data = mData.get(position % mData.size());
        viewHolder.tv_phone.setText("恭喜" + data.getTelephoneNum() );
        viewHolder.content.setText("获得" + data.getAwardsName() );
        // isEven is true for even positions, so rows 0, 2, 4… get bg_auto and odd rows get white.
        if (isEven(position)) {
            viewHolder.rl_bg.setBackgroundColor(mContext.getResources().getColor(R.color.bg_auto));
        } else {
            viewHolder.rl_bg.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
    }

    @Override
    public int getItemCount() {
        // Reporting the largest int makes the list appear endless no matter how many entries mData
        // holds.
        return Integer.MAX_VALUE;
    }

    class BaseViewHolder extends RecyclerView.ViewHolder {
        TextView tv_phone, content;
        RelativeLayout rl_bg;
        public BaseViewHolder(View view) {
            super(view);
            tv_phone = view.findViewById(R.id.tv_phone);
            content = view.findViewById(R.id.tv_winning);
            rl_bg = view.findViewById(R.id.rl_bg);
        }
    }

    /**
     * 判断一个数字是奇数还是偶数
     * @param i
     * @return 偶数true
     */
    public boolean isEven(int i){
        // Tests the lowest bit. 6 is 110 in binary, so 6 & 1 = 0 and the result is true; 7 & 1 = 1
        // gives false.
        return (i&1)!=1;
    }
}
