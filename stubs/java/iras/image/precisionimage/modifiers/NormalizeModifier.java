/*
 * Stand-in for the private iras library (not available): stretches the values of an image
 * linearly, all channels together, so the smallest becomes 0 and the largest 1. An image of one
 * value only (for example all black) is left as it is.
 */
package iras.image.precisionimage.modifiers;

import iras.image.precisionimage.PrecisionImage;

public class NormalizeModifier implements ImageModifier {

	private static final long serialVersionUID = 1L;

	public void apply(PrecisionImage image) {
		float[] data = image.getData();
		float min = Float.POSITIVE_INFINITY;
		float max = Float.NEGATIVE_INFINITY;
		for (float v : data) {
			min = Math.min(min, v);
			max = Math.max(max, v);
		}
		if (!(max > min)) {
			return;
		}
		for (int i = 0; i < data.length; i++) {
			data[i] = (data[i] - min) / (max - min);
		}
	}
}
