/*
 * Stand-in for the private iras library (not available): writes serialized objects to a file. The
 * file is created by the first write, so open() itself cannot fail.
 */
package iras.io;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

public class IrasObjectFileWriter {

	private String filename;
	private ObjectOutputStream out;

	public void open(String filename) {
		this.filename = filename;
	}

	public void writeObject(Object o) throws IOException {
		if (out == null) {
			out = new ObjectOutputStream(new BufferedOutputStream(new FileOutputStream(filename)));
		}
		out.writeObject(o);
	}

	public void close() {
		try {
			if (out != null) {
				out.close();
			}
		} catch (IOException e) {
			// Nothing more can be written.
		}
		out = null;
	}
}
