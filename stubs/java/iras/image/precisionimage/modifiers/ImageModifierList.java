/*
 * Stand-in for the private iras library (not available): image modifiers applied in the order
 * they were added.
 */
package iras.image.precisionimage.modifiers;

import iras.image.precisionimage.PrecisionImage;

import java.io.Serializable;
import java.util.ArrayList;

public class ImageModifierList implements Serializable {

	private static final long serialVersionUID = 1L;

	private final ArrayList<ImageModifier> modifiers = new ArrayList<ImageModifier>();

	public void clear() {
		modifiers.clear();
	}

	public void addModifier(ImageModifier modifier) {
		modifiers.add(modifier);
	}

	/**
	 * Adds the other list's modifiers after this list's own; the modifiers themselves are shared.
	 */
	public void copy(ImageModifierList other) {
		modifiers.addAll(other.modifiers);
	}

	public void apply(PrecisionImage image) {
		for (ImageModifier m : modifiers) {
			m.apply(image);
		}
	}
}
