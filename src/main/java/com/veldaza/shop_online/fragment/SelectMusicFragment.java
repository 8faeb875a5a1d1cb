/*
 * Loads the music templates for one album class and returns the user's choice to the calling
 * activity. newInstance stores the class id in the arguments, and initView reads it back.
 * onLazyLoad wires the adapter to mList and posts the request; onPostResponse then refills mList.
 * A choice reaches returnMusic by either of two routes: a row click, or the data observer spotting
 * a template whose isSelected became true.
 */
package com.veldaza.shop_online.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.adapter.SelectMusicRvAdapter;
import com.veldaza.shop_online.bean.TemplateBean;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.UIUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The music templates of one album class (an empty class id lists all). Choosing one, by tapping
 * its row or its select button, hands "musicStr" and "id" back to the activity that started the
 * picker and closes it.
 */
public class SelectMusicFragment extends BaseFragment {

    /**
     * Tags the template request so that onPostResponse can ignore responses to other codes.
     */
    private static final int CODE_REQUEST_DATA = 100;

    private RecyclerView rvSelectMusic;
    private String classesId;
    private ArrayList<TemplateBean.ResultInfoBean> mList = new ArrayList<>();
    private SelectMusicRvAdapter mAdapter;

    /**
     * Kept in the arguments rather than a field, so the class id survives when the framework
     * re-creates the fragment.
     */
    public static SelectMusicFragment newInstance(String classesId) {
        Bundle bundle = new Bundle();
        bundle.putString("classesId", classesId);
        SelectMusicFragment fragment = new SelectMusicFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View initView(Bundle savedInstanceState) {
        // With no arguments classesId stays null, and the request then sends "" for all classes.
        if (getArguments() != null) {
            classesId = getArguments().getString("classesId");
        }
        View view = UIUtils.inflate(R.layout.fragment_select_music_layout);
        rvSelectMusic = (RecyclerView) view.findViewById(R.id.rvSelectMusic);
        return view;
    }

    @Override
    protected void onLazyLoad() {
        rvSelectMusic.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter shares mList itself, so the clear and refill in onPostResponse change what
        // it shows. Click positions index straight into mList.
        mAdapter = new SelectMusicRvAdapter(mActivity, mList);
        mAdapter.setOnItemClickListener((v, position) -> returnMusic(mList.get(position)));
        // The adapter's select button only flips isSelected and redraws; a template that became
        // selected is the user's choice.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            // Also fires for the notifyDataSetChanged after loading, which is why onPostResponse
            // clears isSelected on every template first. Otherwise a template that arrived
            // selected would close the picker at once. The flag is reset before returning so a
            // later redraw cannot fire a second time, and only the first selected template counts.
            @Override
            public void onChanged() {
                for (TemplateBean.ResultInfoBean bean : mList) {
                    if (bean.isSelected) {
                        bean.isSelected = false;
                        returnMusic(bean);
                        return;
                    }
                }
            }
        });
        rvSelectMusic.setAdapter(mAdapter);
        showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "2");
        params.put("classes", classesId == null ? "" : classesId);
        post("https://api.shop.example/album/getTemplateList", params, CODE_REQUEST_DATA);
    }

    @Override
    protected void onPostResponse(String response, int requestCode) {
        super.onPostResponse(response, requestCode);
        dismissLoading();
        // Loading is dismissed even when the response is ignored. A bad response leaves the list
        // as it was.
        if (requestCode != CODE_REQUEST_DATA || !JsonUtils.isJsonRight(response)) return;
        TemplateBean bean = JsonParseUtil.parseObject(response, TemplateBean.class);
        // A null bean or null result_info leaves the list empty, and the notify below still runs.
        mList.clear();
        if (bean != null && bean.result_info != null) {
            for (TemplateBean.ResultInfoBean info : bean.result_info) {
                info.isSelected = false;
                mList.add(info);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    private void returnMusic(TemplateBean.ResultInfoBean bean) {
        // Both choice routes can fire close together; once the activity is finishing, a second
        // call does nothing.
        if (mActivity == null || mActivity.isFinishing()) return;
        Intent intent = new Intent();
        intent.putExtra("musicStr", bean.musicStr);
        intent.putExtra("id", bean.id);
        // RESULT_OK plus the two extras are what the starting activity reads back as the chosen
        // music.
        mActivity.setResult(Activity.RESULT_OK, intent);
        mActivity.finish();
    }
}
