package com.ixvoto.runtaixing.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Fragment driven by a presenter: the presenter set with setPresenter is started once the view
 * exists and destroyed together with the view.
 */
public abstract class BaseFragment<P extends BasePresenterInterface> extends Fragment {

    protected P mPresenter;

    public void setPresenter(P presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPresenter.start();
    }

    @Override
    public void onDestroyView() {
        mPresenter.destroy();
        super.onDestroyView();
    }
}
