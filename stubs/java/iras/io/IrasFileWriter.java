/*
 * Stand-in for the private iras library (not available): writes a text file line by line.
 */
package iras.io;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;

public class IrasFileWriter {

	private BufferedWriter writer;

	public void open(String filename) throws IOException {
		writer = new BufferedWriter(new FileWriter(filename));
	}

	public void writeLine(String line) throws IOException {
		writer.write(line);
		writer.newLine();
	}

	public void close() {
		try {
			if (writer != null) {
				writer.close();
			}
		} catch (IOException e) {
			// Nothing more can be written.
		}
		writer = null;
	}
}
