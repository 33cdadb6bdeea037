/*
 * Stand-in for the private iras library (not available): deep copy through Java serialization.
 */
package iras.serialization;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Deep-copies by serializing to bytes and reading them back; any failure becomes an
 * IllegalStateException.
 */
public class ObjectSerializer {

	public static Object deepCopy(Object o) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			out.writeObject(o);
			out.close();
			ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
			return in.readObject();
		} catch (IOException | ClassNotFoundException e) {
			throw new IllegalStateException("Not copied: " + e.getMessage(), e);
		}
	}
}
