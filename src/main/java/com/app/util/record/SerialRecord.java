package com.app.util.record;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import com.app.sprite.DataBuffer;
import com.b.c.a.IntCounter;
import com.b.c.a.LongCounter;
import com.b.d.Releasable;
import com.b.d.ReleasableList;

/**
 * Versioned save record. A record is written as a header (int version, int body size) and then its
 * fields; computeSize gives the body size that goes into the header.
 */
public abstract class SerialRecord extends Releasable {
	public abstract void read(DataBuffer in);

	public abstract void write(DataBuffer out);

	public abstract int computeSize();

	/**
	 * Field helpers for records. Sizes are summed between beginSize and endSize, and a record is read
	 * between readVersion and endRead. Both nest, so the records of a list are sized or read inside
	 * their owner. A list is an int count followed by each record with its own header.
	 */
	public static class Serializer {
		private static final int HEADER_SIZE = 8;
		/** Running totals, innermost last. */
		private static final ArrayList<int[]> sizes = new ArrayList<int[]>();
		/** {body start, body size} of the records being read, innermost last. */
		private static final ArrayList<int[]> reads = new ArrayList<int[]>();

		public static void writeHeader(DataBuffer out, int size, int version) {
			out.writeInt(version);
			out.writeInt(size);
		}

		/** Reads a header and returns its version; endRead must follow once the fields are read. */
		public static int readVersion(DataBuffer in) {
			int version = in.readInt();
			int size = in.readInt();
			reads.add(new int[] { in.readPos, size });
			return version;
		}

		/** Body size from the header of the record being read. */
		public static int getReadSize() {
			return reads.isEmpty() ? 0 : reads.get(reads.size() - 1)[1];
		}

		/** Moves past fields this reader does not know (written by a newer version). */
		public static void endRead(DataBuffer in) {
			if (reads.isEmpty())
				return;
			int[] read = reads.remove(reads.size() - 1);
			int end = read[0] + read[1];
			if (end > in.readPos && end <= in.size)
				in.readPos = end;
		}

		/* The second argument only picks the field type. */
		public static IntCounter read(DataBuffer in, IntCounter value) {
			return new IntCounter(in.readInt());
		}

		public static LongCounter read(DataBuffer in, LongCounter value) {
			return new LongCounter(in.readLong());
		}

		/** A null string is stored as length 0 and read back as null. */
		public static String read(DataBuffer in, String value) {
			return in.readString();
		}

		public static boolean read(DataBuffer in, boolean value) {
			return in.readBoolean();
		}

		public static int read(DataBuffer in, int value) {
			return in.readInt();
		}

		public static void write(DataBuffer out, IntCounter value) {
			out.writeInt(value != null ? value.getValue() : 0);
		}

		public static void write(DataBuffer out, LongCounter value) {
			out.writeLong(value != null ? value.getValue() : 0L);
		}

		public static void write(DataBuffer out, String value) {
			if (value != null)
				out.writeString(value);
			else
				out.writeInt(0);
		}

		public static void write(DataBuffer out, boolean value) {
			out.writeBoolean(value);
		}

		public static void write(DataBuffer out, int value) {
			out.writeInt(value);
		}

		/** Elements must be SerialRecords. */
		public static void write(DataBuffer out, ReleasableList list) {
			int count = list != null ? list.size() : 0;
			out.writeInt(count);
			for (int i = 0; i < count; i++)
				((SerialRecord) list.get(i)).write(out);
		}

		public static void beginSize() {
			sizes.add(new int[1]);
		}

		public static int endSize() {
			return sizes.isEmpty() ? 0 : sizes.remove(sizes.size() - 1)[0];
		}

		public static void addIntSize(int value) {
			add(4);
		}

		public static void addSize(IntCounter value) {
			add(4);
		}

		public static void addSize(LongCounter value) {
			add(8);
		}

		/** Length prefix, UTF-8 bytes and one more byte, as DataBuffer.writeString stores it. */
		public static void addSize(String value) {
			add(value != null ? 4 + value.getBytes(StandardCharsets.UTF_8).length + 1 : 4);
		}

		public static void addSize(boolean value) {
			add(1);
		}

		public static void addSize(ReleasableList list) {
			int size = 4;
			int count = list != null ? list.size() : 0;
			for (int i = 0; i < count; i++)
				size += HEADER_SIZE + ((SerialRecord) list.get(i)).computeSize();
			add(size);
		}

		private static void add(int n) {
			if (!sizes.isEmpty())
				sizes.get(sizes.size() - 1)[0] += n;
		}
	}
}
