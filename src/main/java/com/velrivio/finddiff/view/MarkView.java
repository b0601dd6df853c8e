/*
 * Draws outlines over the shown difference areas of an image and turns taps into game events. Mark
 * rectangles arrive in reference-image coordinates through setMarks. They are scaled by measured
 * width over reference width, so drawing and hit tests use view pixels. A tap never reveals a mark
 * by itself; it reports the index to the listener, which calls revealMark.
 */
package com.velrivio.finddiff.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.velrivio.util.Logger;

public class MarkView extends View implements View.OnTouchListener {
	
	private static final String TAG = MarkView.class.getSimpleName();
	private Paint paint;
	private RectF[] markBounds;
	private Mark[] marks;
	private int refWidth;
	private int refHeight;
	/**
	 * Last measure specs seen; rescaling runs only when they change.
	 */
	private int lastWidthSpec;
	private int lastHeightSpec;
	/**
	 * Stays 1 until an exact width is measured while a reference width is set.
	 */
	private float scale = 1;
	private MarkStatusListener listener;
	private int clickCount = 0;
	private int maxClickCount = 7;
	private long lastClickTime = 0;
	private long doubleClickInterval = 500;

	/**
	 * Where marks overlap, the lowest index wins.
	 */
	private int indexAt(float x, float y) {
		for(int i = 0 ; i < marks.length ;i++) {
			if(marks[i].contains(x, y))  {
				return i;
			}
		}
		return -1;
	}
	
	/**
	 * E.g. reference width 400 measured at 800 gives scale 2, turning (10, 20, 30, 40) into (20,
	 * 40, 60, 80).
	 */
	private RectF scaleRect(RectF rect) {
		return new RectF(
				rect.left * scale,
				rect.top * scale,
				rect.right * scale,
				rect.bottom * scale);
	}
	
	private void setupTouchListener() {
		setOnTouchListener(this);
	}
	
	private void initPaint() {
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.SQUARE);
		paint.setStrokeWidth(2f);
		paint.setColor(0xFFFF0000);
	}
	
	public MarkView(Context context) {
		super(context);
		setupTouchListener();
		initPaint();
	}

	public void resetMarks() {
		for(Mark mark : marks) {
			mark.hide();
		}
		invalidate();
	}
	
	public void revealMark(int index) {
		marks[index].show();
		invalidate();
	}
	
	public void setReferenceSize(int w, int h) {
		refWidth = w;
		refHeight = h;
	}
	
	public boolean allMarksShown() {
		for(Mark mark : marks) {
			if(!mark.isShown())
				return false;
		}
		return true;
	}
	
	public int getIndexOfUnshownMark() {
		for(int i = 0;i < marks.length;i++) {
			if(!marks[i].isShown()) {
				return i;
			}
		}
		return -1;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(marks != null) {
			for(Mark mark : marks) {
				if(mark.isShown()) {
					canvas.drawRect(mark.getBounds(), paint);
				}
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if(lastWidthSpec != widthMeasureSpec || lastHeightSpec != heightMeasureSpec) {
			lastWidthSpec = widthMeasureSpec;
			lastHeightSpec = heightMeasureSpec;
			int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
			// rescale the marks from the reference width to the exact measured width
			if(refWidth != 0 && widthSpecMode == MeasureSpec.EXACTLY) {
				int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
				scale = (float)widthSpecSize / (float)refWidth;
				// Rebuilds marks from the unscaled rects; every Mark is created hidden, so the
				// shown ones are shown again.
				Mark[] old = marks;
				setMarks(markBounds);
				for(int i = 0; old != null && i < old.length; i++) {
					if(old[i].isShown()) {
						marks[i].show();
					}
				}
			}
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only down events count, so each tap is checked once.
		if(event.getAction() == MotionEvent.ACTION_DOWN) {
			long last = lastClickTime;
			lastClickTime = System.currentTimeMillis();
			// too many quick taps in a row are reported to the listener
			if((lastClickTime - last) > doubleClickInterval) {
				clickCount = 0;
			}else {
				Logger.logVerbose(TAG, "mess click");
				clickCount++;
				// E.g. after a pause of over 500 ms the count is 0. Each tap within 500 ms of the
				// last adds one, and the eighth such tap reaches 8 and fires the callback.
				if(clickCount > maxClickCount) {
					listener.onTooManyClicks();
					clickCount = 0;
				}
			}
			int index = indexAt(event.getX(), event.getY());
			if(index == -1) {
				listener.onMiss();
			}else {
				if(!marks[index].isShown()) {
					listener.onMarkFound(index);
					// This sees the tapped mark as shown only if the listener revealed it inside
					// onMarkFound.
					if(allMarksShown()) {
						listener.onAllMarksFound();
					}
				}
			}
		}
		// Consuming every event keeps the rest of each gesture coming to this view.
		return true;
	}
	
	/**
	 * Keeps the unscaled rects so onMeasure can rebuild the marks at a new scale. The new marks
	 * all start hidden.
	 */
	public void setMarks(RectF[] rects) {
		markBounds = rects;
		if(marks != null) {
			for(Mark mark : marks) {
				mark.release();
			}
			marks = null;
		}
		marks = new Mark[rects.length];
		for(int i = 0;i < rects.length;i++) {
			marks[i] = new Mark(scaleRect(rects[i]));
		}
		invalidate();
	}
	
	public void setOnMarkStatusListener(MarkStatusListener l) {
		listener = l;
	}
	
}
