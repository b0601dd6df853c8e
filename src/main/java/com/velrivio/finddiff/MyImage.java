/*
 * An ImageView that shows a level bitmap scaled to fit a given box through its image matrix. It
 * keeps the level's difference rectangles converted into view coordinates, outlines the found ones
 * and turns touch-downs into listener callbacks. setupImage must run before the view draws or is
 * touched, because onDraw and onTouchEvent rely on the regions array it builds.
 */
package com.velrivio.finddiff;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velrivio.util.Logger;

public class MyImage extends ImageView {
    private static final String TAG = MyImage.class.getSimpleName();

    /**
     * Stroke-only, 2 px wide, so found regions are drawn as outlines; it is created in setupImage.
     */
    Paint paint;

    private DiffRegion[] regions;
    ImageListener touchListener;

    float offsetX;
    float offsetY;
    /**
     * Single scale factor for both axes, chosen in setupImage so the bitmap fits the given box.
     */
    float imageScale;
    float fitScale;

    public MyImage(Context context) {
        super(context);
    }

    public MyImage(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public MyImage(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    /**
     * Redraws after marking; an index outside the regions array throws.
     */
    public final void markRegionFound(int index) {
        this.regions[index].found = true;
        invalidate();
    }

    /**
     * For example, a 320x240 bitmap in a 480x316 box gives width ratio 1.5 and height ratio about
     * 1.317. The smaller ratio wins, so width shrinks to (int)(1.317*320) = 421 while height stays
     * 316. At density 1.5, fitScale is 1, so a rect left of 100 maps to about 131.7.
     */
    public final void setupImage(Bitmap bitmap, float density, int width, int height, RectF[] diffareas) {
        this.paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.SQUARE);
        paint.setStrokeWidth(2.0F);
        paint.setColor(Color.RED);
        setScaleType(ImageView.ScaleType.MATRIX);
        setImageBitmap(bitmap);

        // Density divided by 1.5, so it equals 1 at density 1.5; the rectangles are multiplied by
        // this as well as by imageScale.
        fitScale = (float) (density / 1.5);
        float bitmapWidth = bitmap.getWidth();
        float bitmapHeight = bitmap.getHeight();

        // fit the bitmap into the given size, keeping its aspect ratio
        float widthRatio = width / bitmapWidth;
        float heightRatio = height / bitmapHeight;
        if (widthRatio < heightRatio) {
            imageScale = widthRatio;
            height = (int) (imageScale * bitmapHeight);
        } else {
            imageScale = heightRatio;
            width = (int) (imageScale * bitmapWidth);
        }

        // Both offsets are zero, so the rectangles are only scaled, not shifted.
        offsetX = 0.0F;
        offsetY = 0.0F;

        Matrix matrix = new Matrix();
        matrix.setScale(imageScale, imageScale);
        setImageMatrix(matrix);
        // The view is sized to the scaled bitmap, so touch coordinates and the scaled rectangles
        // share one space.
        setLayoutParams(new LinearLayout.LayoutParams(width, height));

        this.regions = new DiffRegion[diffareas.length];
        for (int i = 0; i < diffareas.length; i++) {
            regions[i] = new DiffRegion();
            DiffRegion region = regions[i];
            RectF originRect = diffareas[i];
            float scale = fitScale * imageScale;
            RectF transRect = new RectF((originRect.left + offsetX) * scale,
                    (originRect.top + offsetY) * scale,
                    (originRect.right + offsetX) * scale,
                    (originRect.bottom + offsetY) * scale);
            Logger.log(TAG, "transed = " + transRect);
            region.rect = transRect;

            // A fresh setup always starts with nothing found.
            regions[i].found = false;
        }
    }


    public final void setTouchListener(ImageListener listener) {
        this.touchListener = listener;
    }

    public final DiffRegion[] getRegions() {
        return this.regions;
    }

    public final void resetRegions() {
        for (DiffRegion region : this.regions)
            region.found = false;
        invalidate();
    }


    /**
     * Outlines each found region. When the found count equals the region count, onAllFound is
     * called, and it is called on every redraw from then on, including when there are no regions
     * at all.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int foundCount = 0;
        for (DiffRegion region : this.regions) {
            if (region.found) {
                canvas.drawRect(region.rect, this.paint);
                foundCount++;
            }
        }
        if ((foundCount == this.regions.length) && (this.touchListener != null))
            this.touchListener.onAllFound();
    }

    /**
     * A touch-down inside an unfound region reports its index. One inside an already found region
     * does nothing. One outside every region reports onMissed. The first matching region in array
     * order wins, and it always returns true so later events of the gesture are still delivered.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            int i = 0;
            while (true) {
                if (i < this.regions.length) {

                    if (this.regions[i].rect.contains(event.getX(), event.getY())) {
                        if (!this.regions[i].found) {
                            this.touchListener.onRegionTouched(i);
                        }
                        break;
                    }

                    i++;
                } else {
                    this.touchListener.onMissed();
                    break;
                }
            }
        }

        return true;
    }
}
