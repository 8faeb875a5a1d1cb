/*
 * Shows a local PDF file whose path comes from the "path" intent extra. It also turns the title
 * bar's settings icon into a share button that sends the file through the system chooser. An empty
 * path or a missing file shows a toast and closes the screen.
 */
package com.veldaza.shop_online.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.barteksc.pdfviewer.PDFView;
import com.veldaza.shop_online.R;
import com.veldaza.shop_online.utils.StringUtils;
import com.veldaza.shop_online.utils.ToastUtils;
import com.veldaza.shop_online.view.TitleView;

import java.io.File;

/**
 * pdf展示
 */
public class PdfActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.titleView)
    TitleView titleView;
    @Bind(R.id.pdfView)
    PDFView pdfView;

    private String mPath;
    /**
     * Set only when the path is not empty. The share handler reads it.
     */
    private File mFile;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pdf);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // The title bar's settings icon is reused as the share button, with its own image and
        // click handler.
        ImageView ivShare = titleView.findViewById(R.id.ivSetting);
        ivShare.setVisibility(View.VISIBLE);
        ivShare.setImageResource(R.drawable.share_file);
        ivShare.setOnClickListener(this);

        mPath = getIntent().getStringExtra("path");
        if (StringUtils.isEmpty(mPath)) {
            ToastUtils.show("文件路径为空");
            // finish() does not stop this method, but the else branch is skipped, so no load is
            // attempted.
            finish();
        } else {
            try {
                mFile = new File(mPath);
                if (mFile.exists()) {
                    pdfView.fromFile(mFile)
                            .load();
                } else {
                    ToastUtils.show("文件路径不存在");
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivSetting:
                Intent share = new Intent(Intent.ACTION_SEND);
                Uri uri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    share.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", mFile);
                } else {
                    uri = Uri.fromFile(mFile);
                }
                share.putExtra(Intent.EXTRA_STREAM, uri);
                share.setType("application/pdf");
                startActivity(Intent.createChooser(share, "分享"));
                break;
        }
    }
}
