/*
 * Gives random access to the tiles packed in one block of an offline map, held either in a byte
 * array or in a region of a file. Both constructors parse only the header and the length table,
 * through readIndex, into tileOffsets. A block that fails any check keeps scale at -1 and reports
 * isInvalid. writeTo copies the bytes of one tile, straight from the array or by a fresh file
 * read, and release drops everything.
 */
package com.ellaza.android.maps.vector;

import com.ellaza.android.maps.vector.styles.ScaleTables;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;

/**
 * One block of an offline vector map file: the tiles of one scale over a rectangle of tile
 * indices. Layout (big-endian ints, as the file index):
 * <pre>
 * scale, minX, minY, maxX, maxY,
 * one data length per tile (row by row, y from minY, x from minX),
 * the tile data, in the same order, in the VectorTile format.
 * </pre>
 * x counts longitude tiles and y latitude tiles of that scale.
 */
public final class VectorBlock {
	/**
	 * Five four-byte ints: scale, minX, minY, maxX, maxY.
	 */
	private static final int HEADER_SIZE = 20;

	/** scale index (see ScaleTables) of the tiles in this block; -1 when invalid */
	public int scale = -1;

	private final int type;
	private byte[] data;
	private File file;
	private final int offset;
	private final int size;
	private int minX, minY, maxX, maxY;
	/** offset of each tile's data from the block start, plus one entry for the end */
	private int[] tileOffsets;

	/**
	 * Block held in memory: data[offset .. offset + size).
	 */
	public VectorBlock(byte[] data, String filePath, int type, int offset, int size) {
		this.type = type;
		this.data = data;
		this.offset = offset;
		this.size = size;
		this.file = filePath != null ? new File(filePath) : null;
		try {
			// The whole range is checked against the array before parsing, so the stream never
			// reads past the block.
			if (data != null && offset >= 0 && size >= HEADER_SIZE && offset + size <= data.length) {
				readIndex(new DataInputStream(new ByteArrayInputStream(data, offset, size)));
			}
		} catch (Exception e) {
			e.printStackTrace();
			scale = -1;
		}
	}

	/**
	 * Block read from file on demand; only its index is loaded here.
	 */
	public VectorBlock(File file, int type, int offset, int size) {
		this.type = type;
		this.file = file;
		this.offset = offset;
		this.size = size;
		RandomAccessFile raf = null;
		try {
			if (file != null && size >= HEADER_SIZE && offset + (long) size <= file.length()) {
				raf = new RandomAccessFile(file, "r");
				raf.seek(offset);
				byte[] head = new byte[HEADER_SIZE];
				raf.readFully(head);
				DataInputStream in = new DataInputStream(new ByteArrayInputStream(head));
				int s = in.readInt();
				int x0 = in.readInt(), y0 = in.readInt(), x1 = in.readInt(), y1 = in.readInt();
				// Computed as a long so a huge rectangle cannot wrap around before the size check
				// that guards the allocation.
				long count = (long) (x1 - x0 + 1) * (y1 - y0 + 1);
				if (count > 0 && HEADER_SIZE + count * 4 <= size) {
					byte[] index = new byte[(int) (HEADER_SIZE + count * 4)];
					System.arraycopy(head, 0, index, 0, HEADER_SIZE);
					// Only the header and the length table are read here; the tile data stays in
					// the file until writeTo.
					raf.readFully(index, HEADER_SIZE, (int) (count * 4));
					readIndex(new DataInputStream(new ByteArrayInputStream(index)));
				}
				// When readIndex rejected the index, scale is still -1 and differs from s, so the
				// block stays invalid.
				if (s != scale) {
					scale = -1;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			scale = -1;
		} finally {
			if (raf != null) {
				try {
					raf.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * Turns the length of each tile into a running offset. Example: a 2 by 1 block with lengths 10
	 * and 0 gives count 2 and data starting at 20 + 8 = 28, so the offsets are 28, 38 and 38; the
	 * second tile is empty.
	 */
	private void readIndex(DataInputStream in) throws IOException {
		int s = in.readInt();
		minX = in.readInt();
		minY = in.readInt();
		maxX = in.readInt();
		maxY = in.readInt();
		int count = (maxX - minX + 1) * (maxY - minY + 1);
		if (count <= 0 || s < 0 || s >= ScaleTables.tileLevels.length) {
			return;
		}
		tileOffsets = new int[count + 1];
		int pos = HEADER_SIZE + count * 4;
		for (int i = 0; i < count; i++) {
			tileOffsets[i] = pos;
			pos += in.readInt();
		}
		tileOffsets[count] = pos;
		// The block is accepted only when the last tile ends within size; otherwise scale stays
		// -1.
		if (pos <= size) {
			scale = s;
		}
	}

	public boolean isInvalid() {
		return scale < 0 || tileOffsets == null;
	}

	public boolean contains(int x, int y) {
		return !isInvalid() && x >= minX && x <= maxX && y >= minY && y <= maxY;
	}

	/**
	 * True when this block holds data of the same tile level as scale.
	 */
	public boolean supportsScale(int scale) {
		// Different scale indices match when they map to the same tile level.
		return !isInvalid() && scale >= 0 && scale < ScaleTables.tileLevels.length
				&& ScaleTables.tileLevels[scale] == ScaleTables.tileLevels[this.scale];
	}

	/**
	 * Writes the data of tile (x, y) to out; nothing when the block does not cover it.
	 */
	public void writeTo(OutputStream out, int x, int y) throws IOException {
		if (!contains(x, y)) {
			return;
		}
		// Row-major index. Example: with minX 10 and maxX 12 the width is 3, so tile x 11 one row
		// below minY gives 1 × 3 + 1 = 4.
		int i = (y - minY) * (maxX - minX + 1) + (x - minX);
		int start = tileOffsets[i];
		int len = tileOffsets[i + 1] - start;
		// An empty tile writes nothing.
		if (len <= 0) {
			return;
		}
		if (data != null) {
			out.write(data, offset + start, len);
		} else if (file != null) {
			// The file is opened and closed again on each call.
			RandomAccessFile raf = new RandomAccessFile(file, "r");
			try {
				byte[] buf = new byte[len];
				raf.seek(offset + (long) start);
				raf.readFully(buf);
				out.write(buf);
			} finally {
				raf.close();
			}
		}
	}

	public void release() {
		// Afterwards isInvalid is true and writeTo writes nothing.
		data = null;
		file = null;
		tileOffsets = null;
		scale = -1;
	}

	@Override
	public String toString() {
		return "[type]" + type + "[scale]" + scale + "[" + minX + "," + minY + "-" + maxX + "," + maxY + "]";
	}
}
