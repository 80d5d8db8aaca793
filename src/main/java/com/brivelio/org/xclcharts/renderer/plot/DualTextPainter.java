/*
 * Draws up to two stacked lines of text, the primary above the secondary, inside a box, using the
 * texts, paints and alignment held by DualTextStyle. drawTexts takes each non-empty line's font
 * height from DrawHelper and picks the first baseline from the vertical alignment. It then picks x
 * and sets both paints' text alignment from the horizontal alignment, and draws the second line
 * one secondary height lower.
 */
package com.brivelio.org.xclcharts.renderer.plot;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.brivelio.org.xclcharts.common.DrawHelper;

/**
 * 双组文本绘制帮助类
 */

public class DualTextPainter  extends DualTextStyle 
{
	public void drawTexts(float left,float right,float top,float width,float bottom,Canvas canvas)
	{		
		String text1 = getPrimaryText();
		String text2 = getSecondaryText();
 
		float x = 0.0f;
		float y = 0.0f;
		// An empty text still reaches the drawing calls when the other line has text, but it
		// counts as zero height.
		if(text1.length() == 0 && text2.length() == 0) return;
		
		float dH1 = 0.0f;
		if(text1.length()>0)
			dH1 = DrawHelper.getInstance().getPaintFontHeight(getPrimaryPaint());
		
		float dH2 = 0.0f;
		if(text2.length()>0)
			dH2 = DrawHelper.getInstance().getPaintFontHeight(getSecondaryPaint());
		
		float dH = dH1+dH2;

		float h = Math.abs(bottom - top);
		
		float topY = 0.0f;
		
		switch(getVerticalAlign())
		{
			case BOTTOM:
				// When a secondary line exists, its baseline lands on bottom: with bottom 100 and
				// dH2 20, topY is 80 and the second line sits at 80 + 20 = 100.
				topY = (dH2 > 0.0f) ? bottom - dH2 : bottom - dH1;
				break;
			case MIDDLE:	
				// Centers the combined height in the box: with top 0, bottom 100, dH1 40 and dH2
				// 20, topY is 50 + 0 - 30 = 20.
				topY = Math.round(h/2 + top - (dH)/2.f);	
				break;
			case TOP:
				topY = top + dH1;
				break;				
		}
		
		switch (getHorizontalAlign()) 
		{
			case LEFT:
				float secondLineY = topY + dH2;
				x = left;
				y = topY;
				
				getPrimaryPaint().setTextAlign(Paint.Align.LEFT);	
				getSecondaryPaint().setTextAlign(Paint.Align.LEFT);	
				break;
			case CENTER:
				// The center comes from width, not from right - left, so callers must pass a width
				// that matches the box.
				x = Math.round(width / 2 + left);				
				y = topY;
				
				getPrimaryPaint().setTextAlign(Paint.Align.CENTER);	
				getSecondaryPaint().setTextAlign(Paint.Align.CENTER);	
				break;
			case RIGHT:
				x = right;
				y = topY;
				
				getPrimaryPaint().setTextAlign(Paint.Align.RIGHT);	
				getSecondaryPaint().setTextAlign(Paint.Align.RIGHT);	
				break;
		}
		
 		DrawHelper.getInstance().drawText(canvas,getPrimaryPaint(),text1,x,y);
 		DrawHelper.getInstance().drawText(canvas,getSecondaryPaint(),text2,x,y+dH2);
	}
	
}
