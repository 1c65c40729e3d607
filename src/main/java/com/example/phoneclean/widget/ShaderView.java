/*
 * Draws a full-screen cleaning panel with a colored background, a large size figure with its unit
 * and captions, and a rounded button. The button's label follows a four-state cycle: idle,
 * scanning, scanned and cleaning. A tap on the button moves idle to scanning, or scanned to
 * cleaning, and starts drawRunnable. That runnable reposts itself every 5 ms, moves a small size
 * label across the view, and adds to or subtracts from gabageSize. It ends scanning once
 * gabageSize passes 500, adding it to allGabages, and ends cleaning once gabageSize drops below 0,
 * returning to idle. Width and height are cached on the first draw and shared by the drawing,
 * touch and animation code.
 */
package com.example.phoneclean.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.text.DecimalFormat;
import java.util.Random;

public class ShaderView extends View {

	/**
	 * Current state, one of the STATE_DRAW_ constants; only onTouchEvent and drawRunnable change
	 * it.
	 */
	private int mState = 1;
	private Paint paint;
	private RectF rectF;
	private Rect rect;
	private DecimalFormat decimalFormat;
	private boolean isInit;
	private float width;
	private float height;
	private Random random = new Random();
	private static final float DEFAULT_WIDTH_PADDING = 15.0f;
	private static final float DEFAULT_HEIGHT_PADDING = 5.0f;
	private static final int STATE_DRAW_INIT = 1;
	private static final int STATE_DRAW_COLLECTING_GABAGE = 2;
	private static final int STATE_DRAW_COLLECTED_GABAGE = 3;
	private static final int STATE_DRAW_RELEASE_GABAGE = 4;
	private float density;
	private int bgColor;
	/**
	 * Running total of all completed scans, shown in the idle state.
	 */
	private float allGabages;
	/**
	 * Size of the current floating chunk: positive while scanning, negative while cleaning.
	 */
	private float tempgabage;
	private float littleGabageX;
	private float littleGabageY;
	/**
	 * Size of the current scan in MB, as displayed.
	 */
	private float gabageSize = 0.0f;
	/**
	 * Set to true by the start methods; drawRunnable stops at once while it is false.
	 */
	private boolean isRun;


	public ShaderView(Context context) {
		this(context, null);
	}

	public ShaderView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ShaderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
		bgColor = Color.parseColor("#29A600");
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		String gabageValue;
		String title;
		String actionMsg;
		String bottomTitle;
		String sizeUnit;
		float displaySize;
		resetPaint();
		switch (mState) {
			case STATE_DRAW_INIT:
				// Entering idle resets the background that the runnable recolored.
				bgColor = Color.parseColor("#29A600");
				displaySize = allGabages;
				title = "累计清理 : ";
				bottomTitle = "垃圾文件";
				actionMsg = "开始扫描";
				break;
			case STATE_DRAW_COLLECTING_GABAGE:
				displaySize = gabageSize;
				title = "";
				bottomTitle = "建议清理";
				actionMsg = "正在扫描...";
				break;
			case STATE_DRAW_COLLECTED_GABAGE:
				displaySize = gabageSize;
				title = "";
				bottomTitle = "建议清理";
				actionMsg = "一键清理";
				break;
			case STATE_DRAW_RELEASE_GABAGE:
				displaySize = gabageSize;
				title = "";
				bottomTitle = "建议清理";
				actionMsg = "正在清理...";
				break;
			default:
				displaySize = 0.0f;
				title = "";
				bottomTitle = "";
				actionMsg = "";
				break;
		}
		// Sizes of 1000 and up switch to GB with at most two fraction digits, e.g. 1536 shows as
		// 1.5 GB; smaller values show the raw float, e.g. 42.0 MB.
		if (displaySize >= 1000) {
			sizeUnit = "GB";
			gabageValue = decimalFormat.format(displaySize / 1024);
		} else {
			sizeUnit = "MB";
			gabageValue = String.valueOf(displaySize);
		}
		drawBackground(canvas);
		drawNotFixChildren(canvas);
		drawStationaryChildren(canvas, gabageValue, title, bottomTitle, sizeUnit, actionMsg);
	}

	private void init(Context context) {
		density = context.getResources().getDisplayMetrics().density;
		paint = new Paint();
		rectF = new RectF();
		rect = new Rect();
		decimalFormat = new DecimalFormat();
		decimalFormat.setMaximumFractionDigits(2);
	}

	private void drawBackground(Canvas canvas) {
		// Size is captured once, on the first draw, so later size changes are not picked up;
		// before that draw, width and height are 0.
		if (!isInit) {
			isInit = !isInit;
			width = getWidth();
			height = getHeight();
		}
		paint.setColor(bgColor);
		canvas.drawRect(0, 0, width, height, paint);
	}

	private void drawStationaryChildren(Canvas canvas, String gabageValue, String title, String bottomTitle, String sizeUnit, String actionMsg) {
		resetPaint();
		paint.setColor(Color.WHITE);
		paint.setTextSize(density * DEFAULT_WIDTH_PADDING);
		canvas.drawText(title, width / 5, height / 3, paint);
		paint.setTextSize(density * 75);
		paint.setTypeface(Typeface.create("System", Typeface.BOLD));
		paint.getTextBounds(gabageValue, 0, gabageValue.length(), rect);
		// The value sits two text heights below the title line; the unit and caption are placed to
		// the right of its measured bounds.
		canvas.drawText(gabageValue, width / 4, height / 3 + rect.height() * 2, paint);
		paint.setTextSize(density * 18);
		paint.setTypeface(Typeface.create("System", Typeface.NORMAL));
		canvas.drawText(sizeUnit, width / 4 + rect.width() + density * 3, height / 3 + rect.height(), paint);
		canvas.drawText(bottomTitle, width / 4 + rect.width() + density * 3, height / 3 + rect.height() * 2 + density * 5, paint);
		//draw button
		paint.setColor(Color.parseColor("#50B62E"));
		// Button rectangle; onTouchEvent tests taps against the same bounds.
		rectF.set(width / 4, height - 120 * density, width - width / 4, height - 75 * density);
		canvas.drawRoundRect(rectF, 55f, 55f, paint);
		paint.setColor(Color.WHITE);
		paint.setTextSize(25 * density);
		paint.getTextBounds(actionMsg, 0, actionMsg.length(), rect);
		// Centers the label horizontally using its measured width.
		canvas.drawText(actionMsg, width / 2 - rect.width() / 2, height - 75 * density - rect.height() / 2, paint);

	}

	private void drawNotFixChildren(Canvas canvas) {
		// The floating chunk label is drawn only while scanning or cleaning.
		if (mState == STATE_DRAW_COLLECTING_GABAGE || mState == STATE_DRAW_RELEASE_GABAGE) {
			resetPaint();
			String collectingValue = tempgabage + "MB";
			Rect drawRect = new Rect();
			paint.setColor(bgColor);
			paint.setTextSize(16 * density);
			paint.getTextBounds(collectingValue, 0, collectingValue.length(), drawRect);
			// Background-colored box behind the label, two text heights tall.
			canvas.drawRoundRect(new RectF(littleGabageX, littleGabageY - drawRect.height() * 2, littleGabageX + drawRect.width(), littleGabageY), 2, 2, paint);
			paint.setColor(Color.WHITE);
			canvas.drawText(collectingValue, littleGabageX, littleGabageY, paint);
		}
	}

	private void resetPaint() {
		paint.reset();
		paint.setAntiAlias(true);
	}

	private void dealCollectGabage() {
		// Once the chunk is within 50 px of the center on both axes, it is absorbed and a new one
		// spawns, which adds to gabageSize.
		if (littleGabageX >= width / 2 - 50 && littleGabageX <= width / 2 + 50 && littleGabageY >= height / 2 - 50 && littleGabageY <= height / 2 + 50) {
			resetCollectDatas();
		} else {
			if (littleGabageX > width / 2) {
				// Steps toward the center are 43 px from the right but 33 px from the left, and 33
				// px vertically; an axis already exactly at the center stays put.
				littleGabageX -= 43.000024;
			} else if (littleGabageX < width / 2) {
				littleGabageX += 33.000024;
			}
			if (littleGabageY > height / 2) {
				littleGabageY -= 33.000024;
			} else if (littleGabageY < height / 2) {
				littleGabageY += 33.000024;
			}
		}
	}

	private void dealRelaseGabage() {
		// The chunk keeps moving outward while either axis is still more than 50 px from both
		// edges. Only when both axes are near an edge does a new chunk spawn at the center.
		if (littleGabageX > 50 && littleGabageX < width - 50 || littleGabageY > 50 && littleGabageY < height - 50) {
			if (littleGabageX > width / 2) {
				littleGabageX += 63.000024;
			} else if (littleGabageX < width / 2) {
				littleGabageX -= 63.000024;
			}
			if (littleGabageY > height / 2) {
				littleGabageY += 63.000024;
			} else if (littleGabageY < height / 2) {
				littleGabageY -= 63.000024;
			}
		} else {
			resetReleaseDatas();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			float x = event.getX();
			float y = event.getY();
			// Same bounds as the button drawn in drawStationaryChildren; taps during scanning or
			// cleaning change nothing.
			if (x >= width / 4 && x <= width - width / 4 && y <= height - 75 * density && y >= height - 120 * density) {
				switch (mState) {
					case STATE_DRAW_INIT:
						mState = STATE_DRAW_COLLECTING_GABAGE;
						startCollectGabage();
						break;
					case STATE_DRAW_COLLECTING_GABAGE:
						break;
					case STATE_DRAW_COLLECTED_GABAGE:
						mState = STATE_DRAW_RELEASE_GABAGE;
						startReleaseGabage();
						break;
					case STATE_DRAW_RELEASE_GABAGE:
						break;
				}
			}
		}
		return super.onTouchEvent(event);
	}

	private void startCollectGabage() {
		// Each scan starts from zero, and resetCollectDatas adds the first chunk.
		gabageSize =0.0f;
		resetCollectDatas();
		// The runnable first runs 10 ms later, after isRun is set below.
		postDelayed(drawRunnable, 10);
		if (!isRun) {
			isRun = true;
		}
	}

	private void startReleaseGabage() {
		// Cleaning keeps the scanned gabageSize and subtracts chunks from it until it falls below
		// 0.
		resetReleaseDatas();
		postDelayed(drawRunnable, 10);
		if (!isRun) {
			isRun = true;
		}
	}

	private void resetReleaseDatas() {
		// Spawns the chunk 5 px diagonally from the center in one of four directions, so
		// dealRelaseGabage always has a direction to move on both axes.
		switch (random.nextInt(4)) {
			case 0:
				littleGabageX = width / 2 + 5;
				littleGabageY = height / 2 + 5;
				break;
			case 1:
				littleGabageX = width / 2 - 5;
				littleGabageY = height / 2 - 5;
				break;
			case 2:
				littleGabageX = width / 2 + 5;
				littleGabageY = height / 2 - 5;
				break;
			case 3:
				littleGabageX = width / 2 - 5;
				littleGabageY = height / 2 + 5;
				break;
		}
		// Chunk of -5 to -19 MB, since nextInt(15) returns 0 to 14.
		tempgabage = -(5.0f + random.nextInt(15));
		gabageSize += tempgabage;
	}

	private void resetCollectDatas() {
		// nextInt needs a positive bound, so the cached width and height must exceed 200 px; the
		// chunk lands at least 100 px inside each edge.
		littleGabageX = 100.0f + random.nextInt((int) width - 200);
		littleGabageY = 100.0f + random.nextInt((int) height - 200);
		// Chunk of 5 to 19 MB.
		tempgabage = 5.0f + random.nextInt(15);
		gabageSize += tempgabage;
	}

	private Runnable drawRunnable = new Runnable() {
		@Override
		public void run() {
			// Stop conditions are: not running, a scan past 500, or a clean below 0. Each
			// finishing state moves to the next one and redraws once without reposting.
			if (!isRun || mState == STATE_DRAW_COLLECTING_GABAGE && gabageSize > 500
					|| mState == STATE_DRAW_RELEASE_GABAGE && gabageSize < 0) {
				if (mState == STATE_DRAW_COLLECTING_GABAGE) {
					mState = STATE_DRAW_COLLECTED_GABAGE;
					allGabages += gabageSize;
				} else if (mState == STATE_DRAW_RELEASE_GABAGE) {
					mState = STATE_DRAW_INIT;
				}
				postInvalidate();
				return;
			}
			switch (mState) {
				case STATE_DRAW_COLLECTING_GABAGE:
					dealCollectGabage();
					break;
				case STATE_DRAW_RELEASE_GABAGE:
					dealRelaseGabage();
					break;
			}
			// Background follows the current size: up to 100 is green, up to 300 is magenta, and
			// above that is red; e.g. 250 gives magenta.
			if (gabageSize <= 100) {
				bgColor = Color.GREEN;
			} else if (gabageSize > 100 && gabageSize <= 300) {
				bgColor = Color.MAGENTA;
			} else {
				bgColor = Color.RED;
			}
			postInvalidate();
			// Reposts itself every 5 ms until one of the stop conditions above is met.
			postDelayed(this, 5);
		}
	};


}
