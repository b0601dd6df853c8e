/*
 * Owns a layout inflated from base_panel and lets subclasses add views to its top and bottom
 * containers; hosts take the root from getView and attach it themselves.
 */
package com.velrivio.board;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.velrivio.finddiff.R;

public abstract class BasePanel {
    private Context context;
    private LinearLayout layout;
    /**
     * Null until setListener is called; subclasses call it without a null check, so the host must
     * set it before a level ends.
     */
    protected PanelListener listener;

    protected BasePanel(Context context) {
        this.context = context;

        // The inflated root must be a LinearLayout for the cast; with a null root, its layout_
        // attributes are not applied here.
        this.layout = (LinearLayout) LayoutInflater.from(this.context).inflate(
                R.layout.base_panel, null);
    }

    protected void addToTopContainer(View child) {
        ViewGroup topContainer = (ViewGroup) this.layout.findViewById(R.id.topContainer);
        topContainer.addView(child);
    }

    protected void addToBottomContainer(View child) {
        ViewGroup bottomContainer = (ViewGroup) this.layout.findViewById(R.id.bottomContainer);
        bottomContainer.addView(child);
    }

    public View getView() {
        return this.layout;
    }

    public void setListener(PanelListener listener) {
        this.listener = listener;
    }
}
