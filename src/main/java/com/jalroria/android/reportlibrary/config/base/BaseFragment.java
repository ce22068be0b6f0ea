package com.jalroria.android.reportlibrary.config.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 *  基础报工Fragment（与BaseActivity相同：创建Presenter并绑定视图）
 */
public abstract class BaseFragment<V extends BaseUpdateView, T extends BasePresenter<V>> extends Fragment {

    public T presenter;

    /**
     * 初始化Presenter
     * @return presenter
     */
    protected abstract BasePresenter<V> createPresenter();

    /**
     * The presenter is created after super.onCreate and receives this fragment cast to V. A
     * subclass must therefore implement its own V.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = (T) createPresenter();
        presenter.attachView((V) this);
    }

    @Override
    public void onDestroy() {
        if(presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }
}
