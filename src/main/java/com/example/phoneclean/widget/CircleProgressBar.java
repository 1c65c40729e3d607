/*
 * Draws a square, ring-shaped progress indicator. It first draws a full track circle in
 * firstColor, then a rounded arc that starts at the top and sweeps clockwise by currentValue out
 * of maxValue, filled with a linear gradient. Colors and stroke width come from layout attributes
 * in the constructor or from the setters, and each setter triggers a redraw. setProgress turns a
 * percent into currentValue, either at once or through a 3-second animator that updates the value
 * and redraws on every frame.
 */
package com.example.phoneclean.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import com.example.phoneclean.R;

public class CircleProgressBar extends View {
	private int maxValue = 100;
	private int currentValue = 0;
	/**
	 * Sweep of the progress arc in degrees, recomputed on every draw.
	 */
	private float alphaAngle;
	private Paint circlePaint;
	private Paint textPaint;
	// Defaults, kept when the layout leaves an attribute out
	private int firstColor = getResources().getColor(R.color._50FFFFFF);
	private int secondColor = getResources().getColor(R.color.white);
	private int circleWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());

	/**
	 * Gradient colors for the progress arc; LinearGradient needs at least two entries when its
	 * positions argument is null.
	 */
	private int[] colorArray = {
			getResources().getColor(R.color._50FFFFFF),
			getResources().getColor(R.color.white)
	};

	public CircleProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CircleProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		Resources.Theme theme = context.getTheme();
		TypedArray attributes = theme.obtainStyledAttributes(attrs, R.styleable.circleProgressBar, defStyle, 0);
		int attrCounts = attributes.getIndexCount();
		// Only attributes actually set in the layout or style are visited, so any others keep the
		// field defaults above.
		for (int i = 0; i < attrCounts; i++) {
			int attr = attributes.getIndex(i);
			switch (attr) {
			case R.styleable.circleProgressBar_firstColor:
				firstColor = attributes.getColor(attr, firstColor);
				break;
			case R.styleable.circleProgressBar_circleWidth:
				circleWidth = attributes.getDimensionPixelSize(attr, circleWidth);
				break;
			case R.styleable.circleProgressBar_secondColor:
				secondColor = attributes.getColor(attr, secondColor);
				break;
			}
		}
		attributes.recycle();
		circlePaint = new Paint();
		circlePaint.setAntiAlias(true);
		circlePaint.setDither(true);
		circlePaint.setStrokeWidth(circleWidth);
		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setDither(true);
	}

	public CircleProgressBar(Context context) {
		this(context, null);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		// Both sides take the smaller spec size so the view is square; the spec mode is not
		// consulted.
		int minContentSize = Math.min(widthSize, heightSize);
		setMeasuredDimension(minContentSize, minContentSize);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int center = getWidth() / 2;
		// Insetting by half the stroke keeps the whole stroke inside the view; e.g. width 300 and
		// stroke 40 give center 150 and radius 130.
		int radius = center - circleWidth / 2;
		drawCircle(canvas, center, radius);
		drawText(canvas, center, radius);
	}

	private void drawText(Canvas canvas, int center, int radius) {

	}

	private void drawCircle(Canvas canvas, int center, int radius) {
		// The previous draw left the gradient on the paint, so it is cleared here so that the
		// track shows in flat firstColor.
		circlePaint.setShader(null);
		circlePaint.setColor(firstColor);
		circlePaint.setStyle(Paint.Style.STROKE);
		canvas.drawCircle(center,center,radius,circlePaint);
		RectF rectF = new RectF(center - radius, center - radius, center + radius, center + radius);
		// The gradient runs diagonally across the measured box, inset by the stroke width, and
		// mirrors beyond its ends.
		LinearGradient sweepGradient = new LinearGradient(circleWidth, circleWidth, getMeasuredWidth() - circleWidth, getMeasuredHeight() - circleWidth, colorArray, null, Shader.TileMode.MIRROR);
		circlePaint.setShader(sweepGradient);
		//绘制扇形阴影
		circlePaint.setShadowLayer(10, 10, 10, Color.RED);
		circlePaint.setColor(secondColor);
		circlePaint.setStrokeCap(Paint.Cap.ROUND);
		// e.g. currentValue 25 of maxValue 100 gives a 90° sweep; the -90 start angle below puts
		// the arc's start at twelve o'clock.
		alphaAngle = currentValue * 360f / maxValue * 1.0f;
		canvas.drawArc(rectF, -90, alphaAngle, false, circlePaint);
	}

	public void setCircleWidth(int width){
		// The argument is in dp and is converted to pixels for this display.
		this.circleWidth =(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, getResources().getDisplayMetrics());
		circlePaint.setStrokeWidth(circleWidth);
		invalidate();
	}
	public void setFirstColor(int color){
		this.firstColor = color;
		// drawCircle sets the paint color itself on each draw, so the stored field is what takes
		// effect.
		this.circlePaint.setColor(firstColor);
		invalidate();
	}
	public void setSecondColor(int color){
		this.secondColor = color;
		this.circlePaint.setColor(secondColor);
		invalidate();
	}
	public void setColorArray(int[] array){
		this.colorArray = array;
		invalidate();
	}
	public void setMaxValue(int value){
		this.maxValue = value;
		invalidate();
	}
	public int getCurrentValue(){
		return currentValue;
	}
	public void setProgress(int progress){
		// Progress is a percent of maxValue, with integer truncation, and the result is clamped to
		// 0..maxValue; e.g. maxValue 200 and progress 30 give 60.
		int temp = maxValue * progress / 100;
		if (temp < 0) {
			temp = 0;
		}
		if (temp > maxValue) {
			temp = maxValue;
		}
		currentValue = temp;
		invalidate();
	}
	public void setProgress(int progress,boolean flag){
		// Same percent-to-value conversion and clamping as setProgress(int).
		int temp = maxValue * progress / 100;
		if(temp < 0 ) {
			temp = 0;
		}
		if (temp > maxValue) {
			temp = maxValue;
		}
		if(flag){
			// The animation always starts from 0, not from the current value. With the overshoot
			// interpolator, the value briefly passes the target before settling on it.
			ValueAnimator animator = ValueAnimator.ofInt(0, temp);
			animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					currentValue = (int) animation.getAnimatedValue();
					invalidate();
				}
			});
			animator.setInterpolator(new OvershootInterpolator());
			animator.setDuration(3000);
			animator.start();
		}else {
			// Recomputes the same clamped value and sets it without animation.
			setProgress(progress);
		}

	}
}
