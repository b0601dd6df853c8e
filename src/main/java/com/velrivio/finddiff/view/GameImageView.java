/*
 * One puzzle cell: an ImageView with a MarkView layered over it, both filling the frame. The cell
 * owns the Bitmap it shows and recycles it when a new one is set or recycleImage is called. Every
 * mark operation is passed straight to the MarkView, so this class adds no mark logic of its own.
 */
package com.velrivio.finddiff.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class GameImageView extends FrameLayout {

    @SuppressWarnings("unused")
    private static final String TAG = GameImageView.class.getSimpleName();
    private ImageView imageView;
    private MarkView markView;
    /**
     * Bitmap currently shown; it is recycled when replaced, and set to null once recycled so it is
     * not recycled a second time.
     */
    private Bitmap bitmap;

    public GameImageView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        // Opaque background colour, visible wherever the image does not cover the cell.
        setBackgroundColor(0xffaabbcc);
        imageView = new ImageView(getContext());
        markView = new MarkView(getContext());

        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(imageView, params);
        // Added after the image so the mark layer draws on top of it.
        addView(markView, params);
    }

    public void clearMarks() {
        markView.resetMarks();
    }

    public void setMarkState(int index) {
        markView.revealMark(index);
    }

    /**
     * Passes the source bitmap's pixel size to the mark layer, which then has the bitmap's scale
     * for its marks.
     */
    public void setMarkSize(int width, int height) {
        markView.setReferenceSize(width, height);
    }

    public void recycleImage() {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    public int getIndexOfUnshownMark() {
        return markView.getIndexOfUnshownMark();
    }

    public void setImage(Bitmap bitmap) {
        // The previous bitmap's pixel memory is freed before the reference moves to the new one.
        if (this.bitmap != null) {
            this.bitmap.recycle();
        }

        this.bitmap = bitmap;
        imageView.setImageBitmap(bitmap);
    }

    public void setMark(RectF[] marks) {
        markView.setMarks(marks);
    }

    public void setOnMarkStatusListener(MarkStatusListener listener) {
        markView.setOnMarkStatusListener(listener);
    }
}
