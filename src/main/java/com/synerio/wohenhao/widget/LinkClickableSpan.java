package com.synerio.wohenhao.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.synerio.wohenhao.R;
import com.synerio.wohenhao.application.WhenhaoApplication;

/**
 * 1.TextView 链接响应点击事件
 */
public abstract class LinkClickableSpan extends ClickableSpan implements View.OnClickListener {


    /**
     * The Link color res.
     */
    private int linkColorRes = R.color.color_8290AF;
    /**
     * The Link color.
     */
    private int linkColor;

    /**
     * The colour is read from the application's resources, so the application instance must exist
     * first.
     */
    public LinkClickableSpan() {
        linkColor = WhenhaoApplication.getInstanceApplication().getResources().getColor(linkColorRes);
    }

    /**
     * Instantiates a new Link clickable span.有连接的颜色
     *
     * @param linkColor the link color
     */
    public LinkClickableSpan(int linkColor) {
        super();
        this.linkColor = linkColor;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Keeps the parent's paint setup, then sets the link colour and removes underline and
        // shadow.
        super.updateDrawState(ds);
        ds.setColor(linkColor);
        ds.setUnderlineText(false);
        ds.clearShadowLayer();
    }

}
