/*
 * Reads the stream to its end in 1024-byte chunks, closes it, and decodes the bytes as UTF-8.
 */
package com.elmerix.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a whole stream as UTF-8 text.
 */
public class StreamTextReader {

	public static String readText(InputStream in) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		try {
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			in.close();
			return out.toString("UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			// Any read or decode failure is printed and returned as an empty string, the same
			// result as an empty stream.
			return "";
		}
	}
}
