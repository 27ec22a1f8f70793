/*
 * Gathers one request packet's bytes in memory; getData returns all bytes written so far as a
 * single array.
 */
package PublicFunction.gameNetwork;

import java.io.ByteArrayOutputStream;

/**
 * Collects the bytes of one request packet, numbers big-endian.
 */
public class ArrayByte {
	private ByteArrayOutputStream out = new ByteArrayOutputStream();

	public void writeShort(int v) {
		// High byte first: 0x1234 is written as 0x12, then 0x34.
		out.write((v >>> 8) & 0xff);
		out.write(v & 0xff);
	}

	public void writeByte(int v) {
		out.write(v & 0xff);
	}

	public void write(byte[] b) {
		out.write(b, 0, b.length);
	}

	public byte[] getData() {
		return out.toByteArray();
	}
}
