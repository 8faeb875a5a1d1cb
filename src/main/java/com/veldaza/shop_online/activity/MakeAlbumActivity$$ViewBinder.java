/*
 * Connects a MakeAlbumActivity's view fields to the views in its layout. bind looks up each of
 * nine ids in source through the Finder, casts each view to its field's declared type and stores
 * it on target. unbind sets the same nine fields back to null so the activity no longer holds the
 * views. The description strings such as "field 'webView'" name the field when the Finder reports
 * a required view as missing or of the wrong type.
 */
package com.veldaza.shop_online.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.rainy.ytextviewlib.YTextView;
import com.veldaza.shop_online.R;

/**
 * ButterKnife 生成的视图绑定类
 */
public class MakeAlbumActivity$$ViewBinder<T extends MakeAlbumActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, T target, Object source) {
		target.webView = (WebView) finder.castView(
				(View) finder.findRequiredView(source, R.id.webView, "field 'webView'"),
				R.id.webView, "field 'webView'");
		// viewLine is declared as a plain View, so the result of findRequiredView is stored
		// without the castView step the other fields go through.
		target.viewLine = (View) finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
		target.ivAddPic = (ImageView) finder.castView(
				(View) finder.findRequiredView(source, R.id.ivAddPic, "field 'ivAddPic'"),
				R.id.ivAddPic, "field 'ivAddPic'");
		target.flMuBan = (FrameLayout) finder.castView(
				(View) finder.findRequiredView(source, R.id.flMuBan, "field 'flMuBan'"),
				R.id.flMuBan, "field 'flMuBan'");
		target.flYinYue = (FrameLayout) finder.castView(
				(View) finder.findRequiredView(source, R.id.flYinYue, "field 'flYinYue'"),
				R.id.flYinYue, "field 'flYinYue'");
		target.flZhaoPian = (FrameLayout) finder.castView(
				(View) finder.findRequiredView(source, R.id.flZhaoPian, "field 'flZhaoPian'"),
				R.id.flZhaoPian, "field 'flZhaoPian'");
		target.flWenZi = (FrameLayout) finder.castView(
				(View) finder.findRequiredView(source, R.id.flWenZi, "field 'flWenZi'"),
				R.id.flWenZi, "field 'flWenZi'");
		target.tvPublish = (YTextView) finder.castView(
				(View) finder.findRequiredView(source, R.id.tvPublish, "field 'tvPublish'"),
				R.id.tvPublish, "field 'tvPublish'");
		target.llEditGroup = (LinearLayout) finder.castView(
				(View) finder.findRequiredView(source, R.id.llEditGroup, "field 'llEditGroup'"),
				R.id.llEditGroup, "field 'llEditGroup'");
	}

	@Override
	public void unbind(T target) {
		// Clears every field that bind assigned, so a field added to or removed from one method
		// must be changed in the other too.
		target.webView = null;
		target.viewLine = null;
		target.ivAddPic = null;
		target.flMuBan = null;
		target.flYinYue = null;
		target.flZhaoPian = null;
		target.flWenZi = null;
		target.tvPublish = null;
		target.llEditGroup = null;
	}
}
