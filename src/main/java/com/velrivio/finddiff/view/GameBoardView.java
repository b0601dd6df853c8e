/*
 * Shows two puzzle images stacked vertically in a pair of GameImageView cells, with a fixed-height
 * blank view between them. Each mark call is forwarded to both cells, so both images always carry
 * the same mark rectangles and reveal state. setImages records the first bitmap's pixel size, and
 * onMeasure uses that size to fit both cells into the available space without distorting the
 * image. Until setImages has run, onMeasure takes the full size it is offered and does not measure
 * any children.
 */
package com.velrivio.finddiff.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.velrivio.util.Logger;

public class GameBoardView extends LinearLayout {

    private static final String TAG = GameBoardView.class.getSimpleName();
    /**
     * Index 0 shows the first image and index 1 the second; both always receive the same marks.
     */
    private GameImageView[] cells;
    /**
     * Pixel size of the first bitmap; it stays 0 until setImages, and while it is 0 onMeasure
     * skips measuring children.
     */
    private int bitmapHeight;
    private int bitmapWidth;
    /**
     * Gap in pixels between the two cells, used as the spacer's height and subtracted in the
     * height math of onMeasure.
     */
    private int spacing;

    public GameBoardView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        spacing = 10;

        cells = new GameImageView[2];
        cells[0] = new GameImageView(getContext());
        cells[1] = new GameImageView(getContext());

        // Zero height with weight 1 makes the two cells split the leftover height equally; both
        // cells share this one params object.
        LayoutParams cellsParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0);
        cellsParams.weight = 1.0f;
        cells[0].setLayoutParams(cellsParams);
        cells[1].setLayoutParams(cellsParams);

        View space = new View(getContext());
        LayoutParams spaceParams = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                spacing);
        space.setLayoutParams(spaceParams);

        addView(cells[0]);
        addView(space);
        addView(cells[1]);
    }

    public void clearMarks() {
        cells[0].clearMarks();
        cells[1].clearMarks();
    }

    public void setMarkState(int index) {
        cells[0].setMarkState(index);
        cells[1].setMarkState(index);
    }

    public void setImages(Bitmap bitmap1, Bitmap bitmap2, RectF[] marks) {
        // Only bitmap1's size is read, so both cells scale their marks against the first image's
        // dimensions.
        bitmapWidth = bitmap1.getWidth();
        bitmapHeight = bitmap1.getHeight();

        cells[0].setImage(bitmap1);
        cells[1].setImage(bitmap2);
        cells[0].setMarkSize(bitmapWidth, bitmapHeight);
        cells[1].setMarkSize(bitmapWidth, bitmapHeight);
        cells[0].setMark(marks);
        cells[1].setMark(marks);
    }

    public void recycleImages() {
        cells[0].recycleImage();
        cells[1].recycleImage();
    }

    /**
     * Reads the first cell only, because every mark call reaches both cells alike.
     */
    public int getIndexOfUnshownMark() {
        return cells[0].getIndexOfUnshownMark();
    }

    // Stacks both images vertically, scaled to keep the bitmap aspect ratio.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Logger.logDebug(TAG, "onMeasure");
        Logger.logVerbose(TAG, "Width - "
                + MeasureSpec.toString(widthMeasureSpec) + ", Height - "
                + MeasureSpec.toString(heightMeasureSpec));

        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        if ((bitmapWidth != 0) && (bitmapHeight != 0)) {
            Logger.logVerbose(TAG, "bmpWidth: " + bitmapWidth + " bmpHeight: "
                    + bitmapHeight);
            int views_h;
            int views_w;

            // Height for full width at the bitmap's aspect ratio, doubled plus the gap. Example:
            // bitmap 400x300 and w 1080 give 810, so 810*2+10 = 1630.
            views_h = (int) ((float) bitmapHeight / (float) bitmapWidth * w);
            views_h = views_h * 2 + this.spacing;

            Logger.logDebug(TAG, "heightNeeded: " + views_h);
            // If 1630 fits in h 1920, h shrinks to 1630 and each cell is 1080x810. If h is 1500,
            // each cell is (1500-10)/2 = 745 tall and 400/300*745 = 993 wide.
            if (views_h < h) {
                h = views_h;
                views_w = w;
                views_h = (h - this.spacing) / 2;
            } else {
                views_h = (h - this.spacing) / 2;
                views_w = (int) ((float) bitmapWidth / (float) bitmapHeight * views_h);
            }

            for (int i = 0; i < getChildCount(); ++i) {
                View view = getChildAt(i);
                ViewGroup.LayoutParams params = view.getLayoutParams();

                int current_w, current_h;
                // Only the spacer has a positive fixed height, so it gets the full width and its
                // own height; the cells have height 0 and take the computed cell size.
                if (params.height > 0) {
                    current_w = MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);
                    current_h = MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY);
                } else {
                    current_w = MeasureSpec.makeMeasureSpec(views_w, MeasureSpec.EXACTLY);
                    current_h = MeasureSpec.makeMeasureSpec(views_h, MeasureSpec.EXACTLY);
                }

                view.measure(current_w, current_h);
            }
        }

        Logger.logVerbose(TAG, "w: " + w + " h: " + h);
        // Reports w and h either way; h has already shrunk when the images need less than the
        // space offered.
        setMeasuredDimension(w, h);
    }

    public void setOnMarkStatusListener(MarkStatusListener listener) {
        cells[0].setOnMarkStatusListener(listener);
        cells[1].setOnMarkStatusListener(listener);
    }
}
