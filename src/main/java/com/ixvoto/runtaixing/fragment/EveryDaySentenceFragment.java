/*
 * Shows a list of sentences fetched from the server for the current user and reads a tapped
 * sentence aloud with TextToSpeech. Tapping an item also marks it watched, which hides its read
 * marker, and requests points through addScore, which shows a dialog when the server returns text.
 * The TextToSpeech engine created in initView is shared by the click handler, stopTTS and
 * onDestroyView; stopTTS is public so the hosting BugleFragment can silence it when that fragment
 * is hidden.
 */
package com.ixvoto.runtaixing.fragment;

import android.annotation.SuppressLint;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvoto.runtaixing.R;
import com.ixvoto.runtaixing.base.ParentFragment;
import com.ixvoto.runtaixing.bean.QueryGoldenSentence;
import com.ixvoto.runtaixing.dialog.IntegralDialog;
import com.ixvoto.runtaixing.http.BaseObserver;
import com.ixvoto.runtaixing.http.HttpNetClient;
import com.ixvoto.runtaixing.http.ResponseException;
import com.ixvoto.runtaixing.util.MyDecoration;
import com.ixvoto.runtaixing.util.UserManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * @Description: 每日一句
 */
public class EveryDaySentenceFragment extends ParentFragment {

    @BindView(R.id.sentence_rv)
    RecyclerView mSentenceRv;

    /**
     * Backing list handed to the adapter; it is refilled in place so the adapter keeps seeing the
     * same list object.
     */
    private List<QueryGoldenSentence> mList = new ArrayList<>();
    private BaseQuickAdapter baseQuickAdapter;
    /**
     * Created at the end of initView and nulled in onDestroyView; its language is set only once
     * the engine reports a successful init.
     */
    private TextToSpeech textToSpeech;

    @Override
    public int bindLayout() {
        return R.layout.fragment_every_day_sentence;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void initView() {
        mSentenceRv.setNestedScrollingEnabled(false); // 不滑动
        //添加具有厚度的分割线
        mSentenceRv.addItemDecoration(new MyDecoration(getActivity(), RecyclerView.VERTICAL));

        mSentenceRv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        baseQuickAdapter = new BaseQuickAdapter<QueryGoldenSentence, BaseViewHolder>(R.layout.item_bugle_sentence_layout, mList) {
            @Override
            protected void convert(BaseViewHolder helper, QueryGoldenSentence item) {
                helper.setText(R.id.tv_sentence_title, item.getSentenceName());

                // Items with isWatch "0" show the read marker; any other value, including null,
                // hides it.
                if("0".equals(item.getIsWatch())){
                    helper.setVisible(R.id.iv_read,true);
                }else {
                    helper.setVisible(R.id.iv_read, false);
                }
            }
        };
        mSentenceRv.setAdapter(baseQuickAdapter);
        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Marks the item locally so the redraw below hides its marker without reloading
                // from the server.
                mList.get(position).setIsWatch("1");
                // A new sentence is queued after any speech still playing.
                textToSpeech.speak(mList.get(position).getSentenceName(), TextToSpeech.QUEUE_ADD, null);
                baseQuickAdapter.notifyDataSetChanged();
                addScore( mList.get(position).getId());
            }
        });

        // The user id comes from UserManager; on success the list is replaced whole, while errors
        // and failures leave the current list unchanged.
        HttpNetClient.getInstance().queryGoldenSentence(UserManager.getUserManager(getActivity()).getUser().getId(), new BaseObserver<List<QueryGoldenSentence>>(getActivity()) {
            @Override
            public void onSuccess(List<QueryGoldenSentence> data) {
                Log.d(TAG, "onSuccess: ");
                mList.clear();
                mList.addAll(data);
                baseQuickAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(ResponseException e) {

            }

            @Override
            public void onFail() {

            }
        });
        //文字转语音
        textToSpeech = new TextToSpeech(getActivity(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // On failure the language is left unset, and later taps still call speak on this
                // engine.
                if (status == TextToSpeech.SUCCESS) {
                    textToSpeech.setLanguage(Locale.CHINA);
                }
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check keeps a second onDestroyView from touching an engine already released.
        if (textToSpeech != null) {
            textToSpeech.shutdown();
            textToSpeech.stop();
            textToSpeech = null;
        }
    }

    /**
     * 切换Fragment时调用
     *
     * @param hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            stopTTS();
        }
    }

    public void stopTTS() {
        // Only a speaking engine is stopped, so calling this before the engine exists or after it
        // is released does nothing.
        if ((textToSpeech != null) && textToSpeech.isSpeaking()) {
            textToSpeech.stop();
        }
    }

    /**
     * 加积分
     */
    private void addScore(String id) {
        // The loading indicator is closed in all three callbacks, so every outcome of the request
        // ends it.
        showLoading();
        HttpNetClient.getInstance().addScore(id, UserManager.getUserManager(getActivity()).getUser().getId(), "2",
                new BaseObserver<String>(getActivity()) {
                    @Override
                    public void onSuccess(String data) {
                        // An empty or null reply shows no dialog; otherwise the returned text is
                        // placed into an IntegralDialog after it is shown.
                        if (!TextUtils.isEmpty(data)) {
                           IntegralDialog dialog = new IntegralDialog(getActivity(), R.style.CustomDialog);
                           dialog.show();
                           dialog.setContext(data);
                        }
                        finishLoading();
                    }

                    @Override
                    public void onError(ResponseException e) {
                        finishLoading();
                    }

                    @Override
                    public void onFail() {
                        finishLoading();
                    }
                });
    }
}
