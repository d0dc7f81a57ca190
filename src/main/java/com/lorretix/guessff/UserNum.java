package com.lorretix.guessff;

import android.graphics.Rect;

public class UserNum {
	
	final CharSequence android_number;
	final CharSequence user_number;
	Rect[] positions;
	int number[];
	int and_number[];
	private int signs_in_place = 0;
	private int signs_exist = 0;
	private boolean guessed = false;
	
	private Rect sign_exist_Rect = new Rect();
	private Rect signs_in_place_Rect = new Rect();
	
	int length;
	
	//конструктор
	public UserNum(CharSequence android_num, CharSequence user_num) {
		// The secret number's length sets the length of every array. Each character must be a
		// decimal digit, or parseInt throws. The user number must be at least this long.
		this.length = android_num.length();
		number = new int[this.length];
		and_number = new int[this.length];
		positions = new Rect[this.length];
		
		this.android_number = android_num;
		this.user_number =  user_num;
		
		for (int i = 0; i < this.length; i++) {
			this.number[i] = Integer.parseInt(String.valueOf(user_num.charAt(i)));
			this.and_number[i] = Integer.parseInt(String.valueOf(android_num.charAt(i)));
		}
		calc_res();
	}
	
	//считает совпадение и совпадение на своих местах
	private void calc_res() {
		// A digit is present as many times as it stands in both numbers, at most; those in the
		// same position also go into signs_in_place. Subtracting leaves only the wrong-position
		// matches. With secret 1234 and guess 1243, the result is 2 in place and 2 existing; with
		// secret 1234 and guess 1111, 1 in place and 0 existing.
		int[] in_android = new int[10];
		int[] in_user = new int[10];
		for (int i = 0; i < length; i++) {
			in_android[and_number[i]]++;
			in_user[number[i]]++;
			if (number[i] == and_number[i])
				signs_in_place++;
		}
		for (int d = 0; d < 10; d++)
			signs_exist += Math.min(in_android[d], in_user[d]);
		signs_exist -= signs_in_place;
		if (signs_in_place == length) 
			guessed = true; 
	}
	
	// геттеры и сетеры
	public int getNumber(int i) {
		return number[i];
	}

	public void setNumber(int i, int number) {
		// The counts are computed only once, in the constructor, so they do not change after this
		// call.
		this.number[i] = number;
	}

	public Rect getPositions(int i) {
		return positions[i];
	}

	public void setPositions(Rect rects, int i) {
		this.positions[i] = rects;
	}

	public int getSigns_in_place() {
		return signs_in_place;
	}

	public int getSigns_exist() {
		return signs_exist;
	}
	
	public Rect getSigns_in_place_Rect() {
		return signs_in_place_Rect;
	}

	public void setSigns_in_place_Rect(Rect signs_in_place_Rect) {
		this.signs_in_place_Rect = signs_in_place_Rect;
	}

	public Rect getSign_exist_Rect() {
		return sign_exist_Rect;
	}

	public void setSign_exist_Rect(Rect sign_exist_Rect) {
		this.sign_exist_Rect = sign_exist_Rect;
	}
	
	public boolean isGuessed() {
		return guessed;
	}

}
