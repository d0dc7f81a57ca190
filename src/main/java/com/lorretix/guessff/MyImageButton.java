/*
 * Sizes an image button as a fraction of its parent's width for rows of keyboard-like buttons,
 * where one cell is the parent width divided by btnsInRow. With the default sizes the button is
 * square; a size_w other than SIZE_SINGLE gives a block of size_w by size_h cells. setSize and
 * setBtnsInRow take effect at the next measure.
 */
package com.lorretix.guessff;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

public class MyImageButton extends ImageButton {
    private int size_h = SIZE_SINGLE, size_w=SIZE_KEYBOARD;
    public static final int SIZE_SINGLE=1, SIZE_KEYBOARD=1, SIZE_DOUBLE=2;
	private int btnsInRow=9;
	
	public MyImageButton(Context context) {
		super(context);
		
	}
	public MyImageButton(Context context, AttributeSet attrs){
		super(context, attrs);


	}
	public MyImageButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent must be a RelativeLayout or the cast throws. Its width is 0 until it has been
        // laid out, so the button is then measured again.
        int w=((RelativeLayout)getParent()).getWidth();
        if(w==0) {
            post(new Runnable() {
                @Override
                public void run() {
                    requestLayout();
                }
            });
        }
        // The limits are set before super.onMeasure, which applies them.
        setMaxWidth(w/btnsInRow) ;
        setMaxHeight(w/btnsInRow);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		int height = getMeasuredHeight();
		int width = getMeasuredWidth();

        // SIZE_SINGLE and SIZE_KEYBOARD are both 1, so either gives a square of the larger
        // measured side.
        if(size_w==SIZE_SINGLE) {
            setMeasuredDimension(Math.max(width, height), Math.max(width, height));
        } else {
                // UNSPECIFIED is mode 0, so each spec equals the plain size: a parent width of 900
                // with 9 per row and setSize(2, 1) gives 200 by 100.
                setMeasuredDimension(MeasureSpec.makeMeasureSpec(size_w*w/btnsInRow, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(size_h*w/btnsInRow, MeasureSpec.UNSPECIFIED));
		}
	}
	
	@Override
	public void setOnClickListener(OnClickListener l) {
		super.setOnClickListener(l);
	}
	
	public void setSize(int size_w, int size_h) {
		this.size_w=size_w;
		this.size_h=size_h;
	}

	public void setBtnsInRow(int btnsInRow) {
		this.btnsInRow=btnsInRow;
	}
}
