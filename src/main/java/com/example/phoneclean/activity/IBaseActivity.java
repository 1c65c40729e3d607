/*
 * Fixes the page setup order for every subclass, so each hook can rely on the work done by the
 * hooks before it.
 */
package com.example.phoneclean.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/**
 * 所有页面的基类：onCreate 里设置布局，再依次调用 getIntentWord、initView、initData、initListener、
 * initOther。点击事件由子类重写 onClick 处理。
 */
public abstract class IBaseActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before initView so that findViewById there finds the layout's views.
        setContentView(getLayoutId());
        // Comes before initView and initData so that values read from the Intent are ready for
        // them.
        getIntentWord();
        initView();
        initData();
        initListener();
        initOther(savedInstanceState);
    }

    public abstract int getLayoutId();

    //读取 Intent 传来的参数，默认没有
    protected void getIntentWord() {
    }

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    protected abstract void initOther(Bundle savedInstanceState);

    /**
     * Subclasses register this activity as the listener in initListener and override this method
     * to react; the default ignores every click.
     */
    @Override
    public void onClick(View v) {
    }
}
