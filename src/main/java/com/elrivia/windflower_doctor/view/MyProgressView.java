/*
 * Draws a horizontal progress bar over 40 weeks: a grey track, a yellow-to-red gradient fill up to
 * the current day, a knob at the end of the fill, week ticks with stage labels, and a red badge
 * under the knob showing the elapsed weeks and days. setDays turns a day count into the fill
 * length and the badge text, and onDraw reads both, together with dimension resources, on every
 * draw.
 */
package com.elrivia.windflower_doctor.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.util.Logger;
import com.elrivia.windflower_doctor.util.StringUtils;

public class MyProgressView extends View {
	/*
	 * 进度条宽度, 按280天折算
	 */
	private float progressWidth = 0;
	private int days;
	private String title;
	private Context context;

	public MyProgressView(Context context) {
		super(context);
		this.context = context;
		
	}
	public MyProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}
	/**
	 * Needs the view to be measured first. The fill is days/280 of the track width, which is the
	 * measured width less the badge width and the bar height, truncated to whole pixels: with a
	 * 700 px track, 140 days give 350. Nothing is invalidated here, so the new value appears on
	 * the next draw.
	 */
	public void setDays(int days) {
		this.days=days;
		float width=getResources().getDimension(R.dimen.myprogress_textbg_width);
		float heigth_button=getResources().getDimension(R.dimen.myprogress_height);
		progressWidth=(int)(days*(getMeasuredWidth()-width-heigth_button)/280f);
		Log.e("==w==",progressWidth+"==size=="+days);
		// Title in weeks and days: 5 gives 5天, 14 gives 2周, and 45 gives 6周3天.
		if(days < 7){
			title = days + "天";
		}else{
			if(days % 7 == 0){
				title = (days/7) + "周";
			}else{
				title = (days/7) + "周" + (days%7) + "天";
			} 
		}
		Logger.log("==title=="+title);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		Resources res = this.getResources();
		float w_textbg=res.getDimension(R.dimen.myprogress_textbg_width);
		float h_progress=res.getDimension(R.dimen.myprogress_height);
		float h_progress_ke=res.getDimension(R.dimen.myprogress_kedu_small_height);
		// The top of the bar is fixed at 100 px below the top of the view, and the labels go above
		// it.
		float y=100;
		float x_text_bg=w_textbg/2;
		float textsize=res.getDimension(R.dimen.myprogress_textsize);
		double width=getMeasuredWidth()-w_textbg-h_progress;
		// The track is split into 40 equal steps, one per tick, for ticks 0 to 40.
		double w_other=width/(20*2);
		Log.e("==eachWidth==", w_other+"");
		Paint paint1 = new Paint();
		paint1.setTextSize(textsize);
		paint1.setAntiAlias(true);
		paint1.setColor(Color.LTGRAY);
		paint1.setStyle(Paint.Style.FILL);
		Log.e("==width==", width+"");
		//进度条底色
		canvas.drawRoundRect(new RectF(x_text_bg,y,(float)width+x_text_bg+h_progress,y+h_progress), h_progress/2, h_progress/2, paint1);
		Paint paint = new Paint();
		// The gradient covers only the filled span, so its three colours squeeze together as the
		// fill gets shorter.
		paint.setShader(new LinearGradient(x_text_bg, y,progressWidth+x_text_bg+h_progress,y+h_progress,new int[]{Color.argb(255, 255,255, 0),Color.argb(255, 255, 109, 0),Color.argb(255,247,29,44)}, null, Shader.TileMode.REPEAT));		
		paint.setTextSize(20);
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		//圆角矩形
		canvas.drawRoundRect(new RectF(x_text_bg,y,progressWidth+x_text_bg+h_progress,y+h_progress), h_progress/2, h_progress/2, paint);//第二个参数是x半径，第三个参数是y半径
		Paint p = new Paint();
		p.setColor(Color.BLACK);
	    p.setAntiAlias(true);
	    p.setTextSize(res.getDimension(R.dimen.myprogress_textsize));
	    p.setStyle(Paint.Style.FILL);
	    // Stage labels start at ticks 4, 18 and 32, offset by the bar height plus one text size;
	    // they share a baseline one text size above the bar with the tick numbers.
	    canvas.drawText("孕早期", (float) (w_other*4)+h_progress+textsize, y-textsize, p);//默认是水平的
	    canvas.drawText("孕中期", (float) (w_other*18)+h_progress+textsize, y-textsize, p);
	    canvas.drawText("孕晚期",(float) (w_other*32)+h_progress+textsize, y-textsize, p);
	    for(int i=0;i<=40;i++){
	    	 // The colour goes back to grey each pass because a major tick leaves the paint black
	    	 // after drawing its number.
	    	 p.setColor(res.getColor(R.color.gray_bank));
		  // Ticks 0, 12, 28 and 40 are major: they rise half the bar height and get a number,
		  // while the others rise a quarter.
		  if(i==0||i==12||i==28||i==40){
		    //画刻度线
		    canvas.drawLine((float)(i*w_other)+x_text_bg+h_progress/2, y+h_progress, (float)(i*w_other)+x_text_bg+h_progress/2,y+h_progress/2, p);	
			p.setColor(Color.BLACK);
		    canvas.drawText(""+i, (float) (i*w_other)+h_progress+textsize, y-textsize, p);//默认是水平的
	    }else{
	    	//画小刻度线
		    canvas.drawLine((float)(i*w_other)+x_text_bg+h_progress/2, y+h_progress, (float)(i*w_other)+x_text_bg+h_progress/2,y+h_progress*3/4, p);
	    	}
	       }
	    Paint p1 = new Paint();
	    p1.setColor(Color.RED);//设置红色   
	    p1.setStyle(Paint.Style.STROKE);//设置空心   
	    p1.setStrokeWidth(10);//定义画笔的粗糙的程度     
	    p1.setAntiAlias(true);//设置抗拒锯齿
		// Knob: a red ring with stroke 10 centred on the end of the fill, then a white disc of the
		// same radius on top, which hides the inner half of the ring and leaves a 5 px red rim.
		canvas.drawCircle(progressWidth+x_text_bg+h_progress, y+h_progress/2, h_progress/2, p1);
		Paint p2 = new Paint();
		p2.setColor(Color.WHITE);
		p2.setAntiAlias(true);
		p2.setStyle(Paint.Style.FILL);//充满
		p2.setAntiAlias(true);
		canvas.drawCircle(x_text_bg+progressWidth+h_progress, y+h_progress/2, h_progress/2, p2);
		
		Paint p4 = new Paint();
		p4.setAntiAlias(true);
		p4.setColor(Color.RED);
		// The badge spans one to four text sizes below the bar and starts at the end of the fill,
		// so it moves along with the progress.
		canvas.drawRoundRect(new RectF(progressWidth+h_progress,y+h_progress+textsize,progressWidth+w_textbg+h_progress,y+h_progress+4*textsize), textsize, textsize, p4);
		p4.setColor(Color.WHITE);
		p4.setTextSize(textsize);
		if(!StringUtils.isBlank(title)){
		// Centring estimates the text width at one text size per character; a blank title leaves
		// the badge empty.
		canvas.drawText(title, (float) (progressWidth+(w_textbg-title.length()*textsize)/2+h_progress+textsize/2),y+h_progress+3*textsize-textsize/4 , p4);
	}
		super.onDraw(canvas);
	}
}
