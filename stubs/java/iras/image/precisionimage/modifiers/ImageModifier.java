/*
 * Stand-in for the private iras library (not available): a change made to a PrecisionImage in
 * place, kept in an ImageModifierList.
 */
package iras.image.precisionimage.modifiers;

import iras.image.precisionimage.PrecisionImage;

import java.io.Serializable;

public interface ImageModifier extends Serializable {

	void apply(PrecisionImage image);
}
