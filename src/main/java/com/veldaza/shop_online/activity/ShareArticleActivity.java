/*
 * Hosts a BeautifulFragment in the rlContent container: initView inflates the layout and binds the
 * fields, then initData puts a new fragment into that container.
 */
package com.veldaza.shop_online.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.fragment.BeautifulFragment;

public class ShareArticleActivity extends BaseActivity {
    @Bind(R.id.view_line)
    View viewLine;
    @Bind(R.id.rlContent)
    FrameLayout rlContent;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_share_article);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // replace removes any fragment already in rlContent before adding the new one, and commit
        // schedules the transaction rather than running it immediately.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.rlContent, new BeautifulFragment());
        ft.commit();

    }
}
