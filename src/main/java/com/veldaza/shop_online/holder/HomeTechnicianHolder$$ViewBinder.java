/*
 * Finds the seven views of a home technician card in the given source and stores each one in the
 * matching HomeTechnicianHolder field, and unbind clears them. The holder's constructor reaches
 * bind through ButterKnife.bind(this, itemView).
 */
package com.veldaza.shop_online.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

public class HomeTechnicianHolder$$ViewBinder<T extends HomeTechnicianHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id must exist in the source and hold a view of the field's type; otherwise
    // findRequiredView or castView throws with the quoted field name in the message.
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvJob, "field 'tvJob'");
    target.tvJob = finder.castView(view, R.id.tvJob, "field 'tvJob'");
    view = finder.findRequiredView(source, R.id.tvCount1, "field 'tvCount1'");
    target.tvCount1 = finder.castView(view, R.id.tvCount1, "field 'tvCount1'");
    view = finder.findRequiredView(source, R.id.tvCount2, "field 'tvCount2'");
    target.tvCount2 = finder.castView(view, R.id.tvCount2, "field 'tvCount2'");
    view = finder.findRequiredView(source, R.id.tvCount3, "field 'tvCount3'");
    target.tvCount3 = finder.castView(view, R.id.tvCount3, "field 'tvCount3'");
    view = finder.findRequiredView(source, R.id.rvBackground, "field 'rvBackground'");
    target.rvBackground = finder.castView(view, R.id.rvBackground, "field 'rvBackground'");
    view = finder.findRequiredView(source, R.id.ivPhoto, "field 'ivPhoto'");
    target.ivPhoto = finder.castView(view, R.id.ivPhoto, "field 'ivPhoto'");
  }

  /**
   * Once this runs every field is null, so nothing should read the card's views through this
   * holder afterwards.
   */
  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvJob = null;
    target.tvCount1 = null;
    target.tvCount2 = null;
    target.tvCount3 = null;
    target.rvBackground = null;
    target.ivPhoto = null;
  }
}
