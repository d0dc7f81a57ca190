/*
 * Accepts an edit only if the whole resulting field text is one or more digits, returning an empty
 * string to drop it or null to keep it; an edit that would empty the field is refused.
 */
package com.lorretix.guessff;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

public class MyInputFilter implements InputFilter {
	
	@Override
	public CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int dstart, int dend) {

		String checkedText=dest.subSequence(0, dstart).toString()+source.subSequence(start, end)+dest.subSequence(dend, dest.length()).toString();
		String pattern = getPattern();
		
        if(!Pattern.matches(pattern, checkedText)) {
                return "";
        }
        return null;
	}
	
    private String getPattern() {
	    return "[0-9]+?";
    }
}
