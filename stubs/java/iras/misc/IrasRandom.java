/*
 * Stand-in for the private iras library (not available): random numbers and colours.
 */
package iras.misc;

import java.awt.Color;
import java.util.Random;

public class IrasRandom extends Random {

	private static final long serialVersionUID = 1L;

	public IrasRandom(long seed) {
		super(seed);
	}

	/**
	 * A colour whose red, green and blue each lie below the given value (at most 256).
	 */
	public Color randomColor(int value) {
		return new Color(nextInt(value), nextInt(value), nextInt(value));
	}
}
