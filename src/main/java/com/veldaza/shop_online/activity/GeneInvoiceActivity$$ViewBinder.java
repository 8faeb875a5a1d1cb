/*
 * Connects the fifteen view fields of GeneInvoiceActivity to views in its layout and later clears
 * them again. bind looks each view up by its R.id in the given source through the Finder, casts it
 * to the field's type and stores it on the target. unbind sets the same fields back to null. Both
 * methods have to cover the same set of fields, so a view added in one needs a matching line in
 * the other.
 */
package com.veldaza.shop_online.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.veldaza.shop_online.R;

/**
 * The type parameter lets one binder serve GeneInvoiceActivity or any subclass of it, because it
 * only touches fields declared in that activity.
 */
public class GeneInvoiceActivity$$ViewBinder<T extends com.veldaza.shop_online.activity.GeneInvoiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each view is cast and stored before the next
    // lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.rbInvoiceNo, "field 'rbInvoiceNo'");
    target.rbInvoiceNo = finder.castView(view, R.id.rbInvoiceNo, "field 'rbInvoiceNo'");
    view = finder.findRequiredView(source, R.id.rbInvoiceYes, "field 'rbInvoiceYes'");
    target.rbInvoiceYes = finder.castView(view, R.id.rbInvoiceYes, "field 'rbInvoiceYes'");
    view = finder.findRequiredView(source, R.id.rgInvoice, "field 'rgInvoice'");
    target.rgInvoice = finder.castView(view, R.id.rgInvoice, "field 'rgInvoice'");
    view = finder.findRequiredView(source, R.id.rbPeople, "field 'rbPeople'");
    target.rbPeople = finder.castView(view, R.id.rbPeople, "field 'rbPeople'");
    view = finder.findRequiredView(source, R.id.rbCompany, "field 'rbCompany'");
    target.rbCompany = finder.castView(view, R.id.rbCompany, "field 'rbCompany'");
    view = finder.findRequiredView(source, R.id.rgType, "field 'rgType'");
    target.rgType = finder.castView(view, R.id.rgType, "field 'rgType'");
    view = finder.findRequiredView(source, R.id.etCompanyName, "field 'etCompanyName'");
    target.etCompanyName = finder.castView(view, R.id.etCompanyName, "field 'etCompanyName'");
    view = finder.findRequiredView(source, R.id.rbContent, "field 'rbContent'");
    target.rbContent = finder.castView(view, R.id.rbContent, "field 'rbContent'");
    view = finder.findRequiredView(source, R.id.tvCommit, "field 'tvCommit'");
    target.tvCommit = finder.castView(view, R.id.tvCommit, "field 'tvCommit'");
    view = finder.findRequiredView(source, R.id.etIdentificationNo, "field 'etIdentificationNo'");
    target.etIdentificationNo = finder.castView(view, R.id.etIdentificationNo, "field 'etIdentificationNo'");
    view = finder.findRequiredView(source, R.id.ivIdentification, "field 'ivIdentification'");
    target.ivIdentification = finder.castView(view, R.id.ivIdentification, "field 'ivIdentification'");
    view = finder.findRequiredView(source, R.id.llIdentificationNo, "field 'llIdentificationNo'");
    target.llIdentificationNo = finder.castView(view, R.id.llIdentificationNo, "field 'llIdentificationNo'");
    view = finder.findRequiredView(source, R.id.llRecInformation, "field 'llRecInformation'");
    target.llRecInformation = finder.castView(view, R.id.llRecInformation, "field 'llRecInformation'");
    view = finder.findRequiredView(source, R.id.etPhoneNumber, "field 'etPhoneNumber'");
    target.etPhoneNumber = finder.castView(view, R.id.etPhoneNumber, "field 'etPhoneNumber'");
    view = finder.findRequiredView(source, R.id.etMail, "field 'etMail'");
    target.etMail = finder.castView(view, R.id.etMail, "field 'etMail'");
  }

  @Override
  public void unbind(T target) {
    target.rbInvoiceNo = null;
    target.rbInvoiceYes = null;
    target.rgInvoice = null;
    target.rbPeople = null;
    target.rbCompany = null;
    target.rgType = null;
    target.etCompanyName = null;
    target.rbContent = null;
    target.tvCommit = null;
    target.etIdentificationNo = null;
    target.ivIdentification = null;
    target.llIdentificationNo = null;
    target.llRecInformation = null;
    target.etPhoneNumber = null;
    target.etMail = null;
  }
}
