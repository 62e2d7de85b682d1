package com.dallavex.frame.mylibrary.base;

import android.os.Bundle;

/**
 * BaseActivity for screens whose setUpData() needs no saved state.
 */
public abstract class BaseUiActivity<T extends BasePresenter> extends BaseActivity<T> {

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        // The saved state is dropped here.
        setUpData();
    }

    protected abstract void setUpData();
}
