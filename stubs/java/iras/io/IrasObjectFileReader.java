/*
 * Stand-in for the private iras library (not available): reads back, in order, the objects that
 * IrasObjectFileWriter wrote. The file is opened by the first read, so a missing or foreign file
 * is reported there.
 */
package iras.io;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;

public class IrasObjectFileReader {

	private String filename;
	private ObjectInputStream in;

	public void open(String filename) {
		this.filename = filename;
	}

	public Object readObject() throws IOException, ClassNotFoundException {
		if (in == null) {
			in = new ObjectInputStream(new BufferedInputStream(new FileInputStream(filename)));
		}
		return in.readObject();
	}

	public void close() {
		try {
			if (in != null) {
				in.close();
			}
		} catch (IOException e) {
			// The file was only read.
		}
		in = null;
	}
}
