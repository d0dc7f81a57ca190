/*
 * Runs and draws one round of a number-guessing game. new_game picks a secret of num_size distinct
 * digits, newUserTry stores each guess as a UserNum until one is guessed or difficulty tries are
 * used, and onDraw paints the secret row and all guesses from drawable resources. Every draw first
 * recomputes the layout in calc_Rects, which fills rect_Xs and each guess's rectangles, and
 * draw_users reads those rectangles back. new_game must run before the first draw, since number
 * and rect_Xs are created there.
 */
package com.lorretix.guessff;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Iterator;

public class MainView extends View {
    static final int NUM_SIZE_3 = 3;
    static final int NUM_SIZE_4 = 4;
    static final int NUM_SIZE_5 = 5;
    /**
     * Each DIFF value is the number of tries allowed.
     */
    static final int DIFF_EASY = 6;
    static final int DIFF_NORMAL = 5;
    static final int DIFF_HARD = 4;
    static final int DIFF_IMMORTAL = 12;
    static final int STYLE_CHILD = 0;
    static final int STYLE_STRONG = 1;
	static final int STYLE_BLACK = 2;
    private int[] number;
    private CharSequence char_number;
    private Rect[] rect_Xs;
    private Rect tmp1;
    private boolean isOldStyle=false;
    private boolean show_hint = true;
    private boolean show_try_N = true;
    private int difficulty = DIFF_NORMAL;
    private int[] numbers_green={R.drawable.g0, R.drawable.g1, R.drawable.g2, R.drawable.g3, R.drawable.g4, R.drawable.g5, R.drawable.g6, R.drawable.g7, R.drawable.g8, R.drawable.g9};
    private int[] numbers_blue={R.drawable.b0, R.drawable.b1, R.drawable.b2, R.drawable.b3, R.drawable.b4, R.drawable.b5, R.drawable.b6, R.drawable.b7, R.drawable.b8, R.drawable.b9};
    /**
     * Rows follow the STYLE values; columns 0 to 9 are digits and column 10 is the placeholder
     * covering the hidden secret.
     */
    public int[][] numbers_image_ids={
    		{R.drawable.s0, R.drawable.s1, R.drawable.s2, R.drawable.s3, R.drawable.s4, R.drawable.s5, R.drawable.s6, R.drawable.s7, R.drawable.s8, R.drawable.s9, R.drawable.sx},
    		{R.drawable.b0, R.drawable.b1, R.drawable.b2, R.drawable.b3, R.drawable.b4, R.drawable.b5, R.drawable.b6, R.drawable.b7, R.drawable.b8, R.drawable.b9, R.drawable.sx2},
    		{R.drawable.bl0, R.drawable.bl1, R.drawable.bl2, R.drawable.bl3, R.drawable.bl4, R.drawable.bl5, R.drawable.bl6, R.drawable.bl7, R.drawable.bl8, R.drawable.bl9, R.drawable.sx4}
    };
    private int style=STYLE_CHILD;
	
    private Paint paint, text_paint;
    private int num_size;
    private ArrayList<UserNum> users;
    
	/**
	 * Fractions of the view size: the secret row starts at 30% of the width, and guess rows start
	 * at 35% of the width and 5% of the height below the secret row.
	 */
	private static final float NUM_Y_PAD = 0.01f, NUM_X_PAD = 0.3f, US_X_PAD = 0.35f, US_Y_PAD = 0.05f;

	public MainView(Context context, Bitmap back) {
		super(context);
		paint = new Paint();
    	paint.setStyle(Paint.Style.STROKE);
    	paint.setStrokeWidth(1);
    	text_paint = new Paint();
    	text_paint .setStyle(Paint.Style.STROKE);
    	text_paint.setStrokeWidth(0);
    	LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        setLayoutParams(params);        
        num_size=NUM_SIZE_4;
        users=new ArrayList<UserNum>();
	}

	/**
	 * Redraws each digit until it differs from all earlier ones, so a num_size above 10 would
	 * never finish.
	 */
	void new_game(int vNumSize) {
		num_size=vNumSize;
		number=new int[num_size];
		rect_Xs=new Rect[num_size];
		number[0]=(int)(Math.random()*10);
		for(int i=1; i<num_size; i++) {
			boolean exit=false;
			while (!exit) {
				exit=true;
				number[i]=(int)(Math.random()*10);
				for(int j=0; j<i; j++) {
					if(number[i]==number[j]) {
						exit=false;
					}
				}
			}
		}

		char_number="";
		for(int i=0; i<num_size; i++)
			char_number=char_number+String.valueOf(number[i]);
		set_Number(char_number);
	}
	
	/**
	 * Rebuilds number from the text digit by digit and clears earlier guesses, so the board starts
	 * empty.
	 */
	private void set_Number(CharSequence n) {
		for(int i=0; i<n.length(); i++) {
			number[i]=Integer.parseInt(String.valueOf(n.charAt(i)));
		}
		users.clear();
		invalidate();
	}

	void newUserTry(CharSequence n) {
		// Tries beyond difficulty are ignored. A win is checked first, so a correct guess on the
		// last allowed try still wins; with difficulty 5 a wrong fifth guess shows the loss
		// dialog.
		if (users.size()<difficulty) {
			UserNum t_u=new UserNum(char_number, n);
			users.add(t_u);
			if (t_u.isGuessed()) {
				show_win();
			} else 
				if (users.size()==difficulty) {show_loose(); }			
		}
		invalidate();
	}
	
	/**
	 * Needs the context to be a MainClass, whose fragment manager shows the dialog.
	 */
	private void show_win() {
		((MainClass)getContext()).set_visibility(View.INVISIBLE);
		DialogWinLoose dlg=DialogWinLoose.newInstance(getResources().getString(R.string.tv_win_text));
		dlg.show(((MainClass)getContext()).getSupportFragmentManager(), "win loose dialog");
	}
	private void show_loose() {
		((MainClass)getContext()).set_visibility(View.INVISIBLE);
		DialogWinLoose dlg=DialogWinLoose.newInstance(getResources().getString(R.string.tv_win_loosetext));
		dlg.show(((MainClass)getContext()).getSupportFragmentManager(), "win loose dialog");
	}
	

	/**
	 * The layout is rebuilt from the current view size on every draw. The secret row splits about
	 * 40% of the width into num_size slots, each losing a tenth as a gap: width 1000 with four
	 * digits gives slots of about 100 px. Guess rows split 30% of the width into num_size+1 slots,
	 * and the extra slot holds the two count rectangles in halves.
	 */
	private void calc_Rects() {	
		int t_x, t_y, t_dx, t_dy;
		int h=getHeight(), w=getWidth(); 
		int y_koeff=0;
		
		t_x=(int)(w*(1-0.6f)/num_size);
		t_dx=t_x/10;
		// Integer ratio of a digit image's height to its width: an image 150 high and 100 wide
		// gives 1, so boxes come out as tall as they are wide.
		y_koeff=BitmapFactory.decodeResource(getResources(), R.drawable.b0).getHeight()/BitmapFactory.decodeResource(getResources(), R.drawable.b0).getWidth();
		t_y=(t_x-t_dx)*y_koeff;
		for(int i=0; i<num_size; i++) {
			rect_Xs[i]=new Rect((int)(w*NUM_X_PAD+i*t_x), (int)(h*NUM_Y_PAD), (int)(w*NUM_X_PAD+(i+1)*t_x-t_dx), (int)(h*NUM_Y_PAD+t_y));
		}

		Iterator<UserNum> iter=users.iterator();//calc user numbers rects
		UserNum tmp_user;
		t_x=(int)(w*(1-0.7f)/(num_size+1));
		t_dx=(int)(0.1f*t_x);
		
		t_y=(t_x-t_dx)*y_koeff;
		t_dy=t_y/10;
		int inx=0;
		while (iter.hasNext()) {
			tmp_user=iter.next();
			for(int i=0; i<tmp_user.length; i++) {
				// Row inx sits inx row-heights under the secret row; t_dx and t_dy trim each cell
				// for spacing.
				tmp1=new Rect((int)(w*US_X_PAD+i*t_x),
						(int)(rect_Xs[0].bottom+h*US_Y_PAD+t_y*inx),
						(int)(w*US_X_PAD+(i+1)*t_x-t_dx),
						(int)(rect_Xs[0].bottom+h*US_Y_PAD+(inx+1)*t_y-t_dy));
				tmp_user.setPositions(tmp1, i);
			}
			// The top half of the extra slot holds getSigns_exist, and the bottom half below holds
			// getSigns_in_place.
			tmp1=new Rect((int)(w*US_X_PAD+tmp_user.length*t_x), 
					(int)(rect_Xs[0].bottom+h*US_Y_PAD+t_y*inx),
					(int)(w*US_X_PAD+(tmp_user.length+1)*t_x-t_dx),
					(int)(rect_Xs[0].bottom+h*US_Y_PAD+t_y*(inx+0.5f)-t_dy));
			tmp_user.setSign_exist_Rect(tmp1);
			tmp1=new Rect((int)(w*US_X_PAD+tmp_user.length*t_x), 
					(int)(rect_Xs[0].bottom+h*US_Y_PAD+t_y*(inx+0.5f)),
					(int)(w*US_X_PAD+(tmp_user.length+1)*t_x-t_dx),
					(int)(rect_Xs[0].bottom+h*US_Y_PAD+(inx+1)*t_y-t_dy));
			tmp_user.setSigns_in_place_Rect(tmp1);
			inx++;
		}
	}

	
	@Override
	protected void onDraw(Canvas canvas) {
		if (users.size()>0) {
			// The secret is shown once the tries are used up or the last guess is correct;
			// otherwise placeholders cover it.
			if ((users.size()==difficulty) || (users.get(users.size()-1).isGuessed()) ) {
				draw_Xs(canvas);
			} else {
				draw_Xs_X(canvas);
			}
		} else {
			draw_Xs_X(canvas);
		}
		// Comes after the calls above because calc_Rects, run there, sets the rectangles each
		// guess is drawn into.
		draw_users(canvas);
		super.onDraw(canvas);
	}

	void draw_Xs (Canvas c) {
		calc_Rects();
		for(int i=0; i<num_size; i++) {
			c.drawBitmap(BitmapFactory.decodeResource(getResources(), numbers_image_ids[style][number[i]]), null, rect_Xs[i], paint) ;
		}
	}

	void draw_Xs_X (Canvas c) {
		calc_Rects();
		for(int i=0; i<num_size; i++) {
			c.drawBitmap(BitmapFactory.decodeResource(getResources(), numbers_image_ids[style][10]), null, rect_Xs[i], paint);
		}
	}

	/**
	 * The old layout draws the counts as coloured digit images, which limits them to 0 to 9; the
	 * other layout writes them as text beside the row and stretches the hr image under it.
	 */
	private void draw_users(Canvas c) {
		Iterator<UserNum> iter=users.iterator();
		UserNum tmp_user;
		while(iter.hasNext()){
			tmp_user=iter.next();
			for(int i=0; i<tmp_user.length; i++) {
				c.drawBitmap(BitmapFactory.decodeResource(getResources(), numbers_image_ids[style][tmp_user.getNumber(i)]), null, tmp_user.getPositions(i), paint);
			}
			
			// Height of the upper count rectangle, used as the unit for text offsets.
			int l=tmp_user.getSign_exist_Rect().bottom-tmp_user.getSign_exist_Rect().top;
			if (isOldStyle) {
				c.drawBitmap(BitmapFactory.decodeResource(getResources(), numbers_blue[tmp_user.getSigns_exist()]), null, tmp_user.getSign_exist_Rect(), paint);
				c.drawBitmap(BitmapFactory.decodeResource(getResources(), numbers_green[tmp_user.getSigns_in_place()]), null, tmp_user.getSigns_in_place_Rect(), paint);
				if (show_hint) {
					text_paint.setColor(Color.BLUE);
					c.drawText(getResources().getString(R.string.res_help_signs_existOld), tmp_user.getSign_exist_Rect().right+0.2f*l,  tmp_user.getSign_exist_Rect().top+l*4/5, text_paint);
					text_paint .setColor(Color.rgb(0, 180, 0));
					c.drawText(getResources().getString(R.string.res_help_signs_in_placeOld), tmp_user.getSigns_in_place_Rect().right+0.2f*l, tmp_user.getSigns_in_place_Rect().top+l*4/5, text_paint);
				}
				c.drawLine(tmp_user.getSign_exist_Rect().left, tmp_user.getSign_exist_Rect().top, tmp_user.getSign_exist_Rect().left, tmp_user.getSigns_in_place_Rect().bottom, paint );
				if (show_try_N) {
					text_paint.setColor(Color.BLACK);
					// Tries count down from difficulty: with difficulty 5 the first guess is
					// labelled 5. and the fifth 1.
					int n=difficulty-users.indexOf(tmp_user);
					c.drawText(String.valueOf(n)+".", tmp_user.getPositions(0).left-tmp_user.getPositions(0).width(), tmp_user.getPositions(0).bottom-l, text_paint);
				}
			} else {
				text_paint.setColor(Color.BLUE);
				Rect r_rigth=new Rect();
				String s=String.valueOf(tmp_user.getSigns_exist())+" "+getResources().getString(R.string.res_help_signs_exist);
				// Measured text widths place the exists text right of the last cell and the
				// in-place text left of the first.
				text_paint.getTextBounds(s, 0, s.length(), r_rigth);
				c.drawText(
						s,
						tmp_user.getPositions(tmp_user.length-1).right+r_rigth.width()*0.3f,
						tmp_user.getPositions(0).bottom-l/2, 
						text_paint);
				text_paint.setColor(Color.rgb(0, 190, 0));
				Rect r=new Rect();
				s=String.valueOf(tmp_user.getSigns_in_place())+" "+getResources().getString(R.string.res_help_signs_in_place);
				text_paint.getTextBounds(s, 0, s.length(), r);
				c.drawText(
						s,
						tmp_user.getPositions(0).left-r.width()*1.1f, 
						tmp_user.getPositions(0).bottom-l/2, 
						text_paint);
				// Spans from just left of the left text to just past the right text, and from a
				// third of a cell above the row's bottom to a twelfth of a cell below it.
				Rect tR=new Rect((int)(tmp_user.getPositions(0).left-r.width()*1.2f), tmp_user.getPositions(0).bottom-tmp_user.getPositions(0).height()/3, (int)(tmp_user.getPositions(tmp_user.length-1).right+r_rigth.width()*1.4f), tmp_user.getPositions(0).bottom+tmp_user.getPositions(0).height()/12); 
				c.drawBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.hr), null, tR, paint);
				if (show_try_N) {
					text_paint.setColor(Color.BLACK);
					int n=difficulty-users.indexOf(tmp_user);
					c.drawText(String.valueOf(n)+".", tR.left-r.width()*0.2f, tmp_user.getPositions(0).bottom-l/2, text_paint);
				}
			}
		}
	}
	
	public int getStyle() {
		return style;
	}

	public void setStyle(int style) {
		this.style = style;
	}

	public void setDifficulty(int difficulty) {
		this.difficulty = difficulty;
	}

	public void setShow_hint(boolean show_hint) {
		this.show_hint = show_hint;
	}
	
	public int getUserScore() {
		return users.size();
	}

	public void setShow_try_N(boolean show_try_N) {
		this.show_try_N = show_try_N;
	}

	public int getNum_size() {
		return num_size;
	}

	public boolean isOldStyle() {
		return isOldStyle;
	}

	public void setOldStyle(boolean isOldStyle) {
		this.isOldStyle = isOldStyle;
	}


}
