package com.veldaza.shop_online.bean;

/**
 * One tag in the evaluation tag flow: its label and whether the user has selected it.
 */
public class FlowBean {

    private String text;
    private boolean isselecte;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean getIsselecte() {
        return isselecte;
    }

    public void setIsselecte(boolean isselecte) {
        this.isselecte = isselecte;
    }
}
