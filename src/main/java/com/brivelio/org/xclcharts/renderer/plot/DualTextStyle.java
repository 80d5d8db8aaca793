/*
 * Holds the settings that DualTextPainter reads: two texts that start empty, two paints that are
 * created on first access, and the alignment, which starts as CENTER horizontally and MIDDLE
 * vertically. The getters return the stored objects themselves, so a caller that changes a
 * returned paint changes what later draws use.
 */
package com.brivelio.org.xclcharts.renderer.plot;

import android.graphics.Color;
import android.graphics.Paint;

import com.brivelio.org.xclcharts.renderer.XEnum;

/**
 * 双组文本类
 */

public class DualTextStyle 
{
	//first text
	private String primaryText = "";
	//seconde text
	private String secondaryText = "";
	//first text paint
	private Paint primaryPaint = null;
	//second text paint
	private Paint secondaryPaint = null;
	//Horizontal
	private XEnum.HorizontalAlign horizontalAlign = XEnum.HorizontalAlign.CENTER;
	//Vertical
	private XEnum.VerticalAlign verticalAlign = XEnum.VerticalAlign.MIDDLE;
	
	
	
	public String getPrimaryText() {
		return primaryText;
	}
	/**
	 * 水平对齐
	 * @param align 水平对齐
	 */
	public void setHorizontalAlign(XEnum.HorizontalAlign align)
	{
		horizontalAlign = align;
	}
	
	/**
	 * 垂直对齐
	 * @param align 垂直对齐
	 */
	public void setVerticalAlign(XEnum.VerticalAlign align)
	{
		verticalAlign = align;
	}
	
	
	public void setPrimaryText(String primary) {
		this.primaryText = primary;
	}
	public String getSecondaryText() {
		return secondaryText;
	}
	public void setSecondaryText(String secondary) {
		this.secondaryText = secondary;
	}
	
	
	/**
	 * Builds the paint on the first call only, at text size 32, black and anti-aliased; later
	 * calls return that same object, with any changes made to it.
	 */
	public Paint getPrimaryPaint() {
		if(primaryPaint == null)
		{
			primaryPaint = new Paint();
			primaryPaint.setTextSize(32f);
			primaryPaint.setColor(Color.BLACK);
			primaryPaint.setAntiAlias(true);
		}
		return primaryPaint;
	}
	
	/**
	 * Same lazy setup as the primary paint but at size 22, so the second line comes out smaller by
	 * default.
	 */
	public Paint getSecondaryPaint() {
		if(secondaryPaint == null)
		{
			secondaryPaint = new Paint();
			secondaryPaint.setTextSize(22f);
			secondaryPaint.setColor(Color.BLACK);
			secondaryPaint.setAntiAlias(true);			
		}
		return secondaryPaint;
	}

	public XEnum.HorizontalAlign getHorizontalAlign()
	{
		return horizontalAlign;
	}
	
	public XEnum.VerticalAlign getVerticalAlign()
	{
		return verticalAlign;
	}
	
	
	
}
