/*
 * Hosts four tab fragments in R.id.container and switches between them from four image buttons or
 * from BugleEvent messages received over EventBus. initView creates the four tabs once, wires the
 * clicks, shows the party-history tab and registers for events; onDestroyView unregisters. Every
 * switch goes through loadFragment, which adds a tab on first use and afterwards only hides and
 * shows it, so each tab keeps its state, and which repaints the buttons so only the chosen one
 * uses its red image. mCurrentFragment tells loadFragment what to hide and lets onHiddenChanged
 * stop speech in the sentence tab.
 */
package com.ixvoto.runtaixing.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.ixvoto.runtaixing.R;
import com.ixvoto.runtaixing.base.ParentFragment;
import com.ixvoto.runtaixing.bean.BugleEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 红色号角
 */
public class BugleFragment extends ParentFragment implements View.OnClickListener{
    /**
     * The four ImageView fields are filled by BugleFragment_ViewBinding from the inflated layout
     * and nulled again by its unbind, so they can only be used while the view exists.
     */
    @BindView(R.id.story_tv)
    ImageView mStoryTv;
    @BindView(R.id.sentence_tv)
    ImageView mSentenceTv;
    @BindView(R.id.vanguard_tv)
    ImageView mVanguardTv;
    @BindView(R.id.red_taixing_tv)
    ImageView mRedTaiXingTv;

    /**
     * Starts as a plain Fragment that is never one of the four tabs, so the first loadFragment
     * call always passes the identity check and runs a transaction.
     */
    private Fragment mCurrentFragment = new Fragment();
    private PartyHistoryStoryFragment mPartyHisStoryFragment; //党史故事
    private EveryDaySentenceFragment mEverySentenceFragment; //每日一句
    private PartyVanguardFragment mPartyVanguardFragment; //党员先锋
    private RedTaiXingFragment mRedTaiXingFragment; //看红台兴

    @Override
    public int bindLayout() {
        return R.layout.fragment_bugle;
    }

    @Override
    public void initView() {
        // The tabs must exist before loadFragment runs, since loadFragment compares its argument
        // against these fields to choose the button images.
        initFragment();
        initClick();
        loadFragment(mPartyHisStoryFragment);
        // The guard keeps a repeated initView from registering the same subscriber twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    private void initClick(){
        mStoryTv.setOnClickListener(this);
        mSentenceTv.setOnClickListener(this);
        mVanguardTv.setOnClickListener(this);
        mRedTaiXingTv.setOnClickListener(this);
    }

    private void initFragment() {
        mPartyHisStoryFragment = new PartyHistoryStoryFragment();
        mEverySentenceFragment = new EveryDaySentenceFragment();
        mPartyVanguardFragment = new PartyVanguardFragment();
        mRedTaiXingFragment = new RedTaiXingFragment();
    }

    @Override
    public void initData() {
    }

    /**
     * Does nothing when the requested tab is already current, so repeated clicks or events cause
     * no transaction; otherwise it hides the current tab and either adds the new one, tagged with
     * its class name, or shows it if it was added before.
     */
    private void loadFragment(Fragment fragment) {
        //判断是否是当前的Fragment
        if (mCurrentFragment != fragment) {
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (!fragment.isAdded()) {
                transaction
                        .hide(mCurrentFragment)
                        .add(R.id.container, fragment, fragment.getClass().getName());
            } else {
                transaction.hide(mCurrentFragment).show(fragment);
            }
            // Exactly one button gets its red image; any fragment that is not one of the first
            // three falls into the last branch and lights the red_taixing button.
            if(fragment == mPartyHisStoryFragment){
                mStoryTv.setImageResource(R.drawable.listen_party_history_red);
                mSentenceTv.setImageResource(R.drawable.read_everyday_black);
                mVanguardTv.setImageResource(R.drawable.study_party_member_black);
                mRedTaiXingTv.setImageResource(R.drawable.see_red_taixing_black);
            }else if (fragment == mEverySentenceFragment){
                mStoryTv.setImageResource(R.drawable.listen_party_history_black);
                mSentenceTv.setImageResource(R.drawable.read_everyday_red);
                mVanguardTv.setImageResource(R.drawable.study_party_member_black);
                mRedTaiXingTv.setImageResource(R.drawable.see_red_taixing_black);
            }else if (fragment == mPartyVanguardFragment){
                mStoryTv.setImageResource(R.drawable.listen_party_history_black);
                mSentenceTv.setImageResource(R.drawable.read_everyday_black);
                mVanguardTv.setImageResource(R.drawable.study_party_member_red);
                mRedTaiXingTv.setImageResource(R.drawable.see_red_taixing_black);
            }else {
                mStoryTv.setImageResource(R.drawable.listen_party_history_black);
                mSentenceTv.setImageResource(R.drawable.read_everyday_black);
                mVanguardTv.setImageResource(R.drawable.study_party_member_black);
                mRedTaiXingTv.setImageResource(R.drawable.see_red_taixing_red);
            }
            // Updated before the commit so that a later click or event compares against the new
            // tab.
            mCurrentFragment = fragment;
            // commitAllowingStateLoss lets the switch go through even after the host's state has
            // been saved, at the cost that this switch may not be restored.
            transaction.commitAllowingStateLoss();
        }
    }


    /**
     * 切换出去暂停本地播放（每日一句里）
     *
     * @param hidden 切换状态
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding this fragment is not a hide of the tab it shows, so the sentence tab's own
        // onHiddenChanged would not fire; speech is stopped here instead.
        if (hidden && (mCurrentFragment == mEverySentenceFragment)) {
            mEverySentenceFragment.stopTTS();
        }
    }

    @Override
    public void onClick(View v) {
        // Each button id maps to one tab; any other id is ignored.
        switch (v.getId()){
            case R.id.story_tv:
                loadFragment(mPartyHisStoryFragment);
                break;
            case R.id.sentence_tv:
                loadFragment(mEverySentenceFragment);
                break;
            case R.id.vanguard_tv:
                loadFragment(mPartyVanguardFragment);
                break;
            case R.id.red_taixing_tv:
                loadFragment(mRedTaiXingFragment);
                break;
        }
    }

    /**
     * @param event 跳转事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBugleEvent(BugleEvent event) {
        // Ids "0" to "3" select the tabs in the same order as the buttons, and any other id,
        // including null, leaves the current tab unchanged; for example an event with id "2" loads
        // the vanguard tab and lights study_party_member_red.
        if("0".equals(event.getId())){
            loadFragment(mPartyHisStoryFragment);
        }else if("1".equals(event.getId())){
            loadFragment(mEverySentenceFragment);
        }else if("2".equals(event.getId())){
            loadFragment(mPartyVanguardFragment);
        }else if ("3".equals(event.getId())){
            loadFragment(mRedTaiXingFragment);
        }
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register in initView, so no event reaches this fragment after its views
        // and button fields are gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

}
