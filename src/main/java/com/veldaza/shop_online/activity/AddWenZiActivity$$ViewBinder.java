/*
 * Copies six views of AddWenZiActivity's layout into the activity's fields and clears them again.
 * bind must run before the activity touches any of those fields, and unbind reverses it.
 */
package com.veldaza.shop_online.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;
import com.veldaza.shop_online.view.TitleView;
import com.veldaza.shop_online.view.TopicEditText;

public class AddWenZiActivity$$ViewBinder<T extends AddWenZiActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView raises an error naming the quoted field when the id is absent from
        // source, so a missing view fails at bind time rather than as a later null. viewLine needs
        // no cast beyond View.
        target.viewLine = (View) finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        // castView also checks the found view against the declared type and reports the quoted
        // field if it does not match.
        target.etContent = (TopicEditText) finder.castView((View) finder.findRequiredView(source, R.id.etContent, "field 'etContent'"), R.id.etContent, "field 'etContent'");
        target.tvAddress = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'"), R.id.tvAddress, "field 'tvAddress'");
        target.tvAddTopic = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvAddTopic, "field 'tvAddTopic'"), R.id.tvAddTopic, "field 'tvAddTopic'");
        target.llZiMuGroup = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llZiMuGroup, "field 'llZiMuGroup'"), R.id.llZiMuGroup, "field 'llZiMuGroup'");
        target.titleView = (TitleView) finder.castView((View) finder.findRequiredView(source, R.id.titleView, "field 'titleView'"), R.id.titleView, "field 'titleView'");
    }

    @Override
    public void unbind(T target) {
        target.viewLine = null;
        target.etContent = null;
        target.tvAddress = null;
        target.tvAddTopic = null;
        target.llZiMuGroup = null;
        target.titleView = null;
    }
}
