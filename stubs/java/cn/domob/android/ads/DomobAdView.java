/*
 * Stand-in for the ad network's banner view (no ad service is rebuilt): a plain grey strip of the
 * banner's height. No ad ever arrives, so a listener is told so once the view is attached.
 */
package cn.domob.android.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class DomobAdView extends View {
    /** Told when the banner has no ad to show. */
    public interface Listener {
        void onAdFailed(DomobAdView view);
    }

    private Listener listener;

    public DomobAdView(Context context, String publisherId, String size) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
        setMinimumHeight((int) (50 * context.getResources().getDisplayMetrics().density));
    }

    public void a(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (listener != null) {
            listener.onAdFailed(this);
        }
    }
}
