/*
 * Draws a multi-series line chart: vertical lines at evenly spaced columns, dashed horizontal
 * rows, a label under each column, thick segments joining each series' points, ringed dots and
 * value popups. setBottomTextList must run before setDataList, because it sizes the columns and
 * fills the x positions that point placement reads, and setDataList rejects a series longer than
 * the label list. Both setDataList and onMeasure run layoutGrid, which derives the row count from
 * the data, then the top margin, the row y positions and the point objects reused across updates.
 * A tap on a dot selects it, and onDraw adds its popup on top.
 */
package com.elrivia.windflower_doctor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.listener.IntCallback;
import com.elrivia.windflower_doctor.util.ScreenUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

@SuppressWarnings("unused")
public class LineView extends View {
	/**
	 * Popup modes for setShowPopup: every dot, only dots equal to their series maximum, or none;
	 * onDraw tests only for the first two, so any other value draws no per-series popups.
	 */
	public static final int SHOW_POPUP_ALL = 1;
	public static final int SHOW_POPUP_MAX = 2;
	public static final int SHOW_POPUP_NONE = 3;
	/**
	 * Receives the canvas width from drawGrid on every draw until the first touch.
	 */
	private IntCallback positionCallback;
	/**
	 * Measured height, stored in onMeasure before layoutGrid reads it for the row positions.
	 */
	private int viewHeight;
	/* layout */
	private int topMargin;
	private int leftMargin;
	private int columnWidth;
	/* popup,dot */
	private DataPoint selectedPoint;
	/**
	 * Dot hit by the last ACTION_DOWN; on ACTION_UP it becomes selectedPoint and is cleared.
	 */
	private DataPoint pressedPoint;
	private final int popupGap = 12;
	private final int popupPaddingSmall = ScreenUtils.dpToPx(getContext(), 2);
	private final int popupPaddingLarge = ScreenUtils.dpToPx(getContext(), 5);
	private final int bottomMargin = ScreenUtils.spToPx(getContext(), 5);
	private final int bottomTextGap = ScreenUtils.spToPx(getContext(), 22);
	private final int dotInnerRadius = ScreenUtils.dpToPx(getContext(), 5);
	private final int dotOuterRadius = ScreenUtils.dpToPx(getContext(), 15);
	/* configs */
	private final int defaultTopMargin = ScreenUtils.dpToPx(getContext(), 12);
	private final int defaultGridNum = 4;
	private final int defaultGridStep = 1;
	private final int gridLineColor = Color.parseColor("#EEEEEE");
	private final int bottomTextColor = Color.parseColor("#9B9A9B");

	private boolean autoScaleMax = true;
	/**
	 * Only rows whose distance from the bottom row is a multiple of this step get a dashed line;
	 * setDataList resets it to 10.
	 */
	private int gridLineStep = 10;
	public boolean showSelectedPopup = true;
	private Boolean drawDotLine = false;
	private boolean fitBottomText = true;
	/* data */
	private int bottomTextHeight = 0;
	/**
	 * Deepest part of any label below its baseline, kept free at the bottom of the view so
	 * descenders are not clipped.
	 */
	private int bottomTextMaxBottom;
	private ArrayList<Integer> cachedPositions;
	/**
	 * One list of numeric strings per series; entry j belongs to column j and its integer part
	 * picks a grid row.
	 */
	private ArrayList<ArrayList<String>> dataList;
	private ArrayList<String> bottomTexts = new ArrayList<String>();
	private ArrayList<Integer> xPositions = new ArrayList<Integer>();
	private ArrayList<Integer> gridYPositions = new ArrayList<Integer>();
	/**
	 * Point objects per series, the same shape as dataList after updatePoints; they are updated in
	 * place rather than rebuilt.
	 */
	ArrayList<ArrayList<DataPoint>> pointGroups = new ArrayList<ArrayList<DataPoint>>();
	private ArrayList<DataPoint> pointsCache = new ArrayList<DataPoint>();
	/* used for drawing */
	private Paint bottomTextPaint = new Paint();
	private Paint popupPaint = new Paint();

	private int showPopupMode = SHOW_POPUP_NONE;
	private boolean hasTouched = false;
	/**
	 * Series colours and popup backgrounds are picked by series index mod 3, so a fourth series
	 * reuses the first colour.
	 */
	private String[] lineColors = new String[] { "#00FFFF", "#2980b9",
			"#1abc9c" };
	private int[] popupBackgrounds = new int[] { R.drawable.popup_blue,
			R.drawable.popup_blue, R.drawable.popup_blue };
	/**
	 * One Point object handed to every fillPoint call in onDraw.
	 */
	private final Point touchPoint = new Point();
	private Runnable refreshTask = new PopupRefreshTask(this);
	/**
	 * Orders numeric strings by value, not by text: "10" ranks above "9" here, while String order
	 * would put it below.
	 */
	private static final Comparator<String> BY_VALUE = new Comparator<String>() {
		@Override
		public int compare(String a, String b) {
			return Float.compare(Float.parseFloat(a), Float.parseFloat(b));
		}
	};

	public LineView(Context context) {
		this(context, null);
	}

	/**
	 * Columns start at 45dp and the left margin at two thirds of that, computed in integer steps;
	 * setBottomTextList can widen both.
	 */
	public LineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		columnWidth = ScreenUtils.dpToPx(getContext(), 45);
		leftMargin = ScreenUtils.dpToPx(getContext(), 45) / 3 * 2;
		topMargin = ScreenUtils.dpToPx(getContext(), 12);
		popupPaint.setAntiAlias(true);
		popupPaint.setColor(Color.WHITE);
		popupPaint.setTextSize(ScreenUtils.spToPx(getContext(), 13));
		popupPaint.setStrokeWidth(5);
		popupPaint.setTextAlign(Paint.Align.CENTER);
		// bottom text paint
		bottomTextPaint.setAntiAlias(true);
		bottomTextPaint.setTextSize(ScreenUtils.spToPx(getContext(), 12));
		bottomTextPaint.setTextAlign(Paint.Align.CENTER);
		bottomTextPaint.setStyle(Paint.Style.FILL);
		bottomTextPaint.setColor(bottomTextColor);
	}

	/**
	 * EXACTLY takes the parent's size, AT_MOST caps the default at it, and UNSPECIFIED keeps the
	 * default.
	 */
	private int measureSize(int measureSpec, int defaultSize) {
		int ret = defaultSize;
		int specSize = MeasureSpec.getSize(measureSpec);
		switch (MeasureSpec.getMode(measureSpec)) {
		case MeasureSpec.EXACTLY:
			ret = specSize;
			break;
		case MeasureSpec.AT_MOST:
			ret = Math.min(defaultSize, specSize);
			break;
		}
		return ret;
	}

	/**
	 * Order matters: the top margin must be final before the row y positions are computed, and the
	 * points read those positions.
	 */
	private void layoutGrid() {
		int gridNum = getVerticalGridlNum();
		computeTopMargin(gridNum);
		computeYPositions(gridNum);
		updatePoints(gridNum);
	}

	/**
	 * gridNum columns need gridNum + 1 boundaries: with 5 labels gridNum is 4, giving x =
	 * leftMargin, leftMargin + columnWidth, up to leftMargin + 4 * columnWidth.
	 */
	private void computeXPositions(int gridNum) {
		xPositions.clear();
		// arrange columns (x positions)
		for (int i = 0; i < gridNum + 1; i++) {
			xPositions.add(leftMargin + columnWidth * i);
		}
	}

	/**
	 * Each dot is a disc of the outer radius in the series colour with a white disc of the inner
	 * radius on top, leaving a coloured ring.
	 */
	private void drawDots(Canvas canvas) {
		Paint paint = new Paint();
		paint.setAntiAlias(true);

		Paint paint2 = new Paint(paint);
		paint2.setColor(Color.parseColor("#FFFFFF"));

		if (pointGroups == null || pointGroups.isEmpty())
			return;

		for (int i = 0; i < pointGroups.size(); i++) {
			paint.setColor(Color.parseColor(lineColors[i % 3]));
			for (DataPoint point : pointGroups.get(i)) {
				canvas.drawCircle(point.x, point.y, dotOuterRadius, paint);
				canvas.drawCircle(point.x, point.y, dotInnerRadius, paint2);
			}
		}
	}

	/**
	 * Sizes a nine-patch background around the text bounds, centred on the dot's x; a
	 * one-character value gets 8dp side padding instead of 5dp. The background is drawn before the
	 * text so the text stays visible.
	 */
	private void drawPopup(Canvas canvas, String text, Point point, int drawable) {
		boolean singleDigit = text.length() == 1;
		int paddingHorizontal = ScreenUtils.dpToPx(getContext(),
				singleDigit ? 8 : 5);
		int x = point.x;
		// Anchor 5dp above the dot: the box reaches from the text height plus gap and paddings
		// above this anchor down to the small plus large padding below it.
		int y = point.y - ScreenUtils.dpToPx(getContext(), 5);
		Rect rect = new Rect();
		this.popupPaint.getTextBounds(text, 0, text.length(), rect);
		rect = new Rect(x - rect.width() / 2 - paddingHorizontal, y
				- rect.height() - popupGap - popupPaddingSmall * 2
				- popupPaddingLarge, x + rect.width() / 2 + paddingHorizontal,
				y + popupPaddingSmall + popupPaddingLarge);
		NinePatchDrawable patch = (NinePatchDrawable) this.getResources()
				.getDrawable(drawable);
		patch.setBounds(rect);
		patch.draw(canvas);
		canvas.drawText(text, x, y - popupGap - popupPaddingLarge,
				this.popupPaint);
	}

	/**
	 * Hit test with a square of side columnWidth centred on each dot; series are scanned in order
	 * and the first square holding the touch wins, so where squares overlap the earlier series
	 * takes it. Returns null when there are no points or no hit.
	 */
	private DataPoint findPointAt(int x, int y) {
		if (this.pointGroups.isEmpty())
			return null;
		int d = this.columnWidth / 2;
		Region rgn = new Region();
		for (ArrayList<DataPoint> points : pointGroups) {
			for (DataPoint point : points) {
				int tmpX = point.x;
				int tmpY = point.y;
				rgn.set(tmpX - d, tmpY - d, tmpX + d, tmpY + d);
				if (rgn.contains(x, y))
					return point;
			}
		}
		return null;
	}

	/**
	 * Row i lies at topMargin plus i/gridNum of the plot height, so index 0 is the top row and
	 * index gridNum the bottom one. Multiplying before dividing keeps the rounding to one step: a
	 * plot height of 400 and gridNum 8 put row 3 at topMargin + 150.
	 */
	private void computeYPositions(int gridNum) {
		gridYPositions.clear();
		// arrange lines (y positions)
		// part between top and bottom margin lines
		for (int i = 0; i < gridNum + 1; i++) {
			this.gridYPositions.add(topMargin
					+ (viewHeight - topMargin - bottomTextHeight - bottomMargin
							- bottomTextGap - bottomTextMaxBottom) * i
					/ gridNum);
		}
	}

	/**
	 * Joins point j to point j + 1 within each series with a 20dp stroke in the series colour; a
	 * series with a single point draws no segment.
	 */
	private void drawLines(Canvas canvas) {
		// 点点的连接
		Paint paint = new Paint();
		paint.setAntiAlias(true);

		paint.setStrokeWidth(ScreenUtils.dpToPx(getContext(), 20));
		for (int i = 0; i < pointGroups.size(); i++) {
			paint.setColor(Color.parseColor(lineColors[i % 3]));
			for (int j = 0; j < pointGroups.get(i).size() - 1; j++) {
				canvas.drawLine(pointGroups.get(i).get(j).x,
						pointGroups.get(i).get(j).y,
						pointGroups.get(i).get(j + 1).x,
						pointGroups.get(i).get(j + 1).y, paint);
			}
		}

	}

	/**
	 * Gives pointGroups the shape of dataList: drops extra series, adds empty ones, updates the
	 * existing point in each slot or appends a new one, then trims points past the series length.
	 * A value v sits on row gridNum - (int) v, so with gridNum 8 the value 7.5 lands on row 1 near
	 * the top and 0 on row 8 at the bottom. The row index stays within the list only for values
	 * from 0 upward.
	 */
	private void updatePoints(int gridNum) {
		int groupCount = dataList == null ? 0 : dataList.size();
		while (this.pointGroups.size() > groupCount) {
			this.pointGroups.remove(this.pointGroups.size() - 1);
		}
		if (dataList != null && !dataList.isEmpty()) {
			while (this.pointGroups.size() < dataList.size()) {
				this.pointGroups.add(new ArrayList<DataPoint>());
			}
			for (int i = 0; i < dataList.size(); i++) {
				int cacheSize = pointGroups.get(i).isEmpty() ? 0 : pointGroups
						.get(i).size();
				for (int j = 0; j < dataList.get(i).size(); j++) {
					// setDataList has already checked that j stays below the label count, and
					// there are at least as many x positions as labels.
					int x = xPositions.get(j);
					int y = gridYPositions.get(gridNum
							- (int) Float.parseFloat((dataList.get(i).get(j))));
					// New points take 0 as an extra argument ahead of the real x and y; reused
					// points have update's return value stored back in their slot.
					if (j > cacheSize - 1) {
						this.pointGroups.get(i).add(
								new DataPoint(this, x, 0, x, y, Float
										.parseFloat((dataList.get(i).get(j))), i));
					} else {
						this.pointGroups.get(i)
								.set(j,
										this.pointGroups
												.get(i)
												.get(j)
												.update(x,
														y,
														Float.parseFloat((dataList
																.get(i).get(j))),
														i));
					}
				}
				int difference = pointGroups.get(i).size() - dataList.get(i).size();
				for (int j = 0; j < difference; j++) {
					pointGroups.get(i).remove(pointGroups.get(i).size() - 1);
				}
			}
		}

		// Removing any queued refreshTask before posting leaves at most one copy pending, however
		// often layout runs.
		this.removeCallbacks(refreshTask);
		this.post(refreshTask);
	}

	/**
	 * Draws solid column lines from the top down to the label area, dashed row lines, the labels,
	 * and, with drawDotLine set, the chosen rows a second time through drawLine using the dashed
	 * paint.
	 */
	private void drawGrid(Canvas canvas) {
		// lines
		Paint paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(ScreenUtils.dpToPx(getContext(), 1));
		paint.setColor(gridLineColor);
		// 虚线样式
		DashPathEffect pathEffect = new DashPathEffect(
				new float[] { 10, 5, 10, 5 }, 1);
		// vertical
		for (int i = 0; i < xPositions.size(); i++) {
			canvas.drawLine((int) xPositions.get(i), 0, (int) xPositions.get(i),
					viewHeight - bottomMargin - bottomTextHeight
							- bottomTextMaxBottom, paint);
		}
		// horizontal
		paint.setPathEffect(pathEffect);
		Path path = new Path();
		for (int i = 0; i < gridYPositions.size(); i++) {
			// Counts rows up from the bottom: with step 10 and 13 rows, only rows 12 and 2
			// qualify, being 0 and 10 rows from the bottom.
			if ((gridYPositions.size() - 1 - i) % gridLineStep != 0)
				continue;
			path.moveTo(0, gridYPositions.get(i));
			path.lineTo(getWidth(), gridYPositions.get(i));
			canvas.drawPath(path, paint);
		}
		// bottom text
		if (bottomTexts != null) {
			for (int i = 0; i < bottomTexts.size(); i++) {
				// Label i is centred on column i, and its baseline sits bottomTextMaxBottom above
				// the view's bottom edge.
				canvas.drawText(bottomTexts.get(i), leftMargin + columnWidth
						* i, viewHeight - bottomTextMaxBottom,
						bottomTextPaint);
			}
		}
		if (drawDotLine) {
			for (int i = 0; i < gridYPositions.size(); i++) {
				if ((gridYPositions.size() - 1 - i) % gridLineStep != 0)
					continue;
				canvas.drawLine(0, gridYPositions.get(i), getWidth(),
						gridYPositions.get(i), paint);
			}
		}

		// Until the first touch, every draw with a non-zero canvas width reports that width to the
		// callback.
		if (!hasTouched && canvas.getWidth() != 0 && positionCallback != null) {
			positionCallback.onIndex(canvas.getWidth());
		}
	}

	/**
	 * increase topMargin when one grid row is lower than the popup
	 *
	 * @param gridNum number of horizontal grid rows
	 */
	private void computeTopMargin(int gridNum) {
		// Starts from the current topMargin, so the result can depend on the previous call.
		// Dividing by gridNum + 2 gives the height of one row; if that is less than a popup, the
		// margin grows to the popup height plus both dot radii plus 2 px, otherwise it falls back
		// to 12dp.
		int availableHeight = viewHeight - topMargin - bottomTextHeight
				- bottomMargin;
		int topTextMaxHeight = getPopupHeight();
		int heightPerGrid = availableHeight / (gridNum + 2);
		if (heightPerGrid < topTextMaxHeight) {
			topMargin = topTextMaxHeight + dotOuterRadius + dotInnerRadius + 2;
		} else {
			topMargin = defaultTopMargin;
		}
	}

	private int measureWidth(int measureSpec) {
		// Natural width is one columnWidth per gap plus a left margin on each side: with 5 labels,
		// 4 * columnWidth + 2 * leftMargin.
		int ret = columnWidth * getHorizontalGridNum() + leftMargin * 2;
		return measureSize(measureSpec, ret);
	}

	private int measureHeight(int measureSpec) {
		// The default height is 0, so only an EXACTLY spec gives a non-zero height: AT_MOST yields
		// min(0, size) = 0 and UNSPECIFIED keeps 0.
		int ret = 0;
		return measureSize(measureSpec, ret);
	}

	private int getHorizontalGridNum() {
		// Gaps between labels, at least 1, so zero labels or one label still give one column.
		int ret = bottomTexts.size() - 1;
		if (ret < 1)
			return 1;
		else
			return ret;
	}

	/**
	 * get height of popup text rect
	 *
	 * @return height of the popup for a single digit
	 */
	private int getPopupHeight() {
		Rect rect = new Rect();
		// Same vertical arithmetic as drawPopup: text height plus gap, twice the small padding and
		// the large padding above the anchor, then small plus large padding below it.
		String value = "9";
		this.popupPaint.getTextBounds(value, 0, value.length(), rect);
		rect = new Rect(-rect.width() / 2, -rect.height()
				- popupGap - popupPaddingSmall * 2 - popupPaddingLarge,
				rect.width() / 2, popupPaddingSmall
						+ popupPaddingLarge);
		return rect.height();
	}

	/**
	 * At least 4 rows, otherwise the largest value plus 1, truncated: values 3 and 7.5 give 8,
	 * because 8.5 exceeds 4 and truncates to 8. A null or empty dataList gives 4.
	 */
	private int getVerticalGridlNum() {
		int ret = 4;

		if (dataList == null || dataList.isEmpty())
			return ret;

		int max = ret;
		for (ArrayList<String> data : dataList) {
			for (String string : data) {
				if (max < Float.parseFloat(string) + 1) {
					max = (int) (Float.parseFloat(string) + 1);
				}
			}
		}

		return max;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		this.drawGrid(canvas);
		this.drawLines(canvas);
		this.drawDots(canvas);
		for (int i = 0; i < pointGroups.size(); i++) {
			// Every series that has points needs a non-empty value list, because Collections.max
			// and Collections.min throw on an empty collection.
			String max = Collections.max(dataList.get(i), BY_VALUE);
			String min = Collections.min(dataList.get(i), BY_VALUE);
			for (DataPoint point : this.pointGroups.get(i)) {
				if (this.showPopupMode == SHOW_POPUP_ALL) {
					String value = String.valueOf(point.value);
					drawPopup(canvas, value, point.fillPoint(touchPoint),
							popupBackgrounds[i % 3]);
				} else if (this.showPopupMode == SHOW_POPUP_MAX) {
					// In max mode each point whose float equals the parsed series maximum gets a
					// popup.
					if (point.value == Float.parseFloat(max)) {
						String value = String.valueOf(point.value);
						drawPopup(canvas, value, point.fillPoint(touchPoint),
								popupBackgrounds[i % 3]);
					}
					if (point.value == Float.parseFloat(max)) {
						String value = String.valueOf(point.value);
						drawPopup(canvas, value, point.fillPoint(touchPoint),
								popupBackgrounds[i % 3]);
					}
				}
			}
		}

		// The tapped point's popup is drawn whenever showSelectedPopup is on, whatever the popup
		// mode.
		if (!this.showSelectedPopup || this.selectedPoint == null)
			return;

		String value = String.valueOf(this.selectedPoint.value);
		drawPopup(canvas, value, this.selectedPoint.fillPoint(touchPoint),
				this.popupBackgrounds[this.selectedPoint.index % 3]);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = measureWidth(widthMeasureSpec);
		// viewHeight has to be stored before layoutGrid, which places the rows by it.
		viewHeight = measureHeight(heightMeasureSpec);
		layoutGrid();
		this.setMeasuredDimension(width, viewHeight);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Marks the first touch, which stops the width reports in drawGrid. ACTION_DOWN picks a
		// dot, or null on empty space, and ACTION_UP makes that dot the selection wherever the
		// finger is lifted. Returning true keeps the rest of the gesture, including ACTION_UP,
		// coming to this view.
		hasTouched = true;
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			this.pressedPoint = this.findPointAt((int) event.getX(),
					(int) event.getY());
		} else if (event.getAction() == MotionEvent.ACTION_UP
				&& this.pressedPoint != null) {
			this.selectedPoint = this.pressedPoint;
			this.pressedPoint = null;
			this.postInvalidate();
		}
		return true;
	}

	/*
	 * properties
	 */
	/**
	 * set text list on bottom of grid
	 *
	 * @param bottomTextList texts below the columns
	 */
	public void setBottomTextList(ArrayList<String> bottomTextList) {
		// Scans the bounds of each label. bottomTextHeight keeps the tallest label seen, across
		// calls too, because it is not reset here; bottomTextMaxBottom keeps the deepest part
		// below the baseline; and with fitBottomText the widest label is recorded.
		cachedPositions = null;
		this.bottomTexts = bottomTextList;
		String maxWString = "";
		int maxW = 0;
		Rect rect = new Rect();
		bottomTextMaxBottom = 0;
		for (String string : bottomTextList) {
			bottomTextPaint.getTextBounds(string, 0, string.length(), rect);

			if (bottomTextHeight < rect.height()) {
				bottomTextHeight = rect.height();
			}
			if (fitBottomText && maxW < rect.width()) {
				maxW = rect.width();
				maxWString = string;
			}
			if (bottomTextMaxBottom < Math.abs(rect.bottom)) {
				bottomTextMaxBottom = Math.abs(rect.bottom);
			}
		}
		if (fitBottomText) {
			// A label wider than a column widens every column to that label's width plus the width
			// of its first character; the left margin grows to half that width so the first
			// centred label fits.
			if (columnWidth < maxW) {
				columnWidth = (int) bottomTextPaint.measureText(maxWString, 0, 1)
						+ maxW;
			}

			if (leftMargin < maxW / 2) {
				leftMargin = maxW / 2;
			}
		}
		// Refreshes the x positions that points placed later will read.
		this.computeXPositions(getHorizontalGridNum());
	}

	/**
	 * @param dataList
	 *            : turning points
	 */
	public void setDataList(ArrayList<ArrayList<String>> dataList) {
		// Clears the selection before the points are rebuilt.
		selectedPoint = null;
		this.dataList = dataList;
		// Rejects any series with more values than there are labels, since each value needs a
		// column; when this throws, dataList has already been replaced.
		for (ArrayList<String> arrayList : dataList) {
			if (arrayList.size() <= bottomTexts.size())
				continue;
			throw new RuntimeException(
					"jdoe.LineView error: dataList.size() > bottomTextList.size() !!!");
		}

		for (ArrayList<String> arrayList : dataList) {
			if (autoScaleMax) {
				int max = 0;
				for (String string : arrayList) {
					if (max < Float.parseFloat(string)) {
						max = (int) Float.parseFloat(string);
					}
				}
			}
			this.gridLineStep = 10;
		}

		// Recomputes the rows and points, turns the selected popup back on, and requests a redraw
		// through postInvalidate, which may be called from any thread.
		layoutGrid();
		showSelectedPopup = true;
		setMinimumWidth(0);
		postInvalidate();
	}

	public void setDrawDotLine(Boolean drawDotLine) {
		this.drawDotLine = drawDotLine;
	}

	public IntCallback getGetPositionDelegate() {
		return positionCallback;
	}

	public void setGetPositionDelegate(IntCallback positionCallback) {
		this.positionCallback = positionCallback;
	}

	/**
	 * which dots show a popup
	 *
	 * @param mode SHOW_POPUP_ALL, SHOW_POPUP_MAX or SHOW_POPUP_NONE
	 */
	public void setShowPopup(int mode) {
		this.showPopupMode = mode;
	}

}
