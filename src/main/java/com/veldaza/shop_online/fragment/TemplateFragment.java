/*
 * Shows a three-column grid of album templates for one classes id and handles a tap in one of two
 * ways, chosen by the isChangeAlbum argument. newInstance packs both values into arguments, which
 * initView reads before inflating; onLazyLoad sets up the grid and posts one request, and
 * onPostResponse fills mList from the result. With isChangeAlbum set, a tap returns the template's
 * url, id and music fields to the host activity and closes it. Otherwise it opens
 * MakeAlbumActivity, and a RESULT_OK from there is passed on to the host activity, which then
 * closes too.
 */
package com.veldaza.shop_online.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.activity.MakeAlbumActivity;
import com.veldaza.shop_online.adapter.TemplateRvAdapter;
import com.veldaza.shop_online.base.BaseRvAdapter;
import com.veldaza.shop_online.bean.TemplateBean;
import com.veldaza.shop_online.utils.JsonParseUtil;
import com.veldaza.shop_online.utils.JsonUtils;
import com.veldaza.shop_online.utils.UIUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 模版
 */
public class TemplateFragment extends BaseFragment implements BaseRvAdapter.OnItemClickListener {


    /**
     * One code tags the template-list post; the other tags the MakeAlbumActivity launch so that
     * onActivityResult can recognise its result.
     */
    private static final int CODE_REQUEST_DATA = 10;
    private static final int CODE_START_PUBLISH_ALBUM = 11;
    @Bind(R.id.rvTemplate)
    RecyclerView rvTemplate;
    private String classesId;
    private TemplateRvAdapter mAdapter;
    private ArrayList<TemplateBean.ResultInfoBean> mList;
    /**
     * Stays false when the fragment has no arguments.
     */
    private boolean isChangeAlbum;

    @Override
    protected View initView(Bundle savedInstanceState) {

        Bundle bundle = getArguments();
        if (null != bundle) {
            classesId = bundle.getString("classesId");
            isChangeAlbum = bundle.getBoolean("isChangeAlbum");
        }
        View view = UIUtils.inflate(R.layout.fragment_template_layout);
        ButterKnife.bind(this, view);
        return view;
    }

    public static TemplateFragment newInstance(String classesId, boolean isChangeAlbum) {
        TemplateFragment templateFragment = new TemplateFragment();
        Bundle bundle = new Bundle();
        bundle.putString("classesId", classesId);
        bundle.putBoolean("isChangeAlbum", isChangeAlbum);
        templateFragment.setArguments(bundle);
        return templateFragment;
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        mList = new ArrayList<>();
        rvTemplate.setLayoutManager(new GridLayoutManager(mActivity, 3));
        mAdapter = new TemplateRvAdapter(mActivity, mList);
        mAdapter.setOnItemClickListener(this);
        rvTemplate.setAdapter(mAdapter);
        showLoading();
        requestData();
    }

    private void requestData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "1");
        // Concatenation sends the text "null" when classesId is null.
        params.put("classes", classesId + "");
        post("https://api.shop.example/album/getTemplateList", params, CODE_REQUEST_DATA);
    }

    @Override
    protected void onPostResponse(String result, int id) {
        super.onPostResponse(result, id);
        dismissLoading();
        // A response that fails the JSON check leaves the current list untouched.
        if (!JsonUtils.isJsonRight(result)) {
            return;
        }
        switch (id) {
            case CODE_REQUEST_DATA:
                TemplateBean bean = JsonParseUtil.parseObject(result, TemplateBean.class);
                // The list is replaced only when the result holds at least one template; an empty
                // or missing result keeps whatever is already shown.
                if (null != bean && null != bean.result_info && bean.result_info.size() > 0) {
                    mList.clear();
                    mList.addAll(bean.result_info);
                    mAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // The adapter was built over mList, so position indexes the same list.
        TemplateBean.ResultInfoBean bean = mList.get(position);
        if (isChangeAlbum) {
            Intent intent = new Intent();
            intent.putExtra("url", bean.url);
            intent.putExtra("id", bean.id);
            intent.putExtra("musicStr", bean.musicStr);
            intent.putExtra("musicTemplateId", bean.musicTemplateId);
            if (null != mActivity) {
                // When mActivity is null, nothing is returned and nothing is closed.
                mActivity.setResult(Activity.RESULT_OK, intent);
                mActivity.finish();
            }
        } else {
            Intent intent = new Intent(mActivity, MakeAlbumActivity.class);
            intent.putExtra("bean", bean);
            // Started from the fragment, so the result comes back to this fragment's
            // onActivityResult under CODE_START_PUBLISH_ALBUM.
            startActivityForResult(intent, CODE_START_PUBLISH_ALBUM);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or other results are ignored and the grid stays open. RESULT_OK is forwarded
        // unchanged, together with its data.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case CODE_START_PUBLISH_ALBUM:
                if (null != mActivity) {
                    mActivity.setResult(resultCode, data);
                    mActivity.finish();
                }
                break;
        }
    }
}
