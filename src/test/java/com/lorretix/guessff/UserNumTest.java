/*
 * Checks UserNum's scoring. Digits in the right place and digits present elsewhere are counted
 * apart. A repeated guess digit counts no more often than it occurs in the secret. A guess wins
 * only when every digit is in place.
 */
package com.lorretix.guessff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UserNumTest {

	private static void assertScore(String secret, String guess, int inPlace, int present) {
		UserNum u=new UserNum(secret, guess);
		assertEquals(guess+" in place", inPlace, u.getSigns_in_place());
		assertEquals(guess+" present", present, u.getSigns_exist());
	}

	@Test
	public void countsDigitsInPlaceAndPresentApart() {
		assertScore("1234", "1243", 2, 2);
		assertScore("1234", "4321", 0, 4);
		assertScore("1234", "5678", 0, 0);
		assertScore("0123", "3910", 0, 3);
		assertScore("908", "980", 1, 2);
		assertScore("1234", "1111", 1, 0);
		// Secret 1123 has two 1s, both in place, so the other two 1s of 1111 add nothing.
		assertScore("1123", "1111", 2, 0);
	}

	@Test
	public void guessedOnlyWhenAllDigitsAreInPlace() {
		assertTrue(new UserNum("01234", "01234").isGuessed());
		assertFalse(new UserNum("01234", "01243").isGuessed());
	}
}
