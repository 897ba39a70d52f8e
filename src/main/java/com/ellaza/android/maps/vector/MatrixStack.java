/*
 * Keeps a stack of 4x4 float matrices in one flat array, in the column-major layout
 * android.opengl.Matrix works on, with offset marking the top matrix. Every transform call changes
 * the top matrix in place. push duplicates the top into the next slot and pop steps back, so a
 * transform made between a push and a pop is undone by the pop. The fixed-point variants convert
 * 16.16 ints to floats and delegate to the float versions, and scratch holds two temporary
 * matrices for the multiplications.
 */
package com.ellaza.android.maps.vector;

import android.opengl.Matrix;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;

public final class MatrixStack {
	private float[] stack;
	/**
	 * Float index of the top matrix, always a multiple of 16.
	 */
	private int offset;
	private float[] scratch;

	public MatrixStack(String arg) {
		// Allocates 32 matrices, 512 floats, and sets the first slot to identity.
		allocate(32);
	}

	// 16.16 fixed point to float
	private static float fixedToFloat(int value) {
		// Example: 98304 (0x18000) becomes 1.5 and -65536 becomes -1.0.
		return ((value) * (1f / (1 << 16)));
	}

	private void allocate(int depth) {
		stack = new float[(depth << 4)];
		scratch = new float[32];
		loadIdentity();
	}

	private void checkBounds(int count) {
		// Example: at offset 496, the last of 32 slots, a push gives 512, and 512 + 16 exceeds
		// 512, so it overflows; a pop at offset 0 gives -16 and underflows.
		int marker = offset + (count << 4);
		if (marker < 0) {
			throw new IllegalArgumentException("stack underflow");
		} else if ((marker + 16) > stack.length) {
			throw new IllegalArgumentException("stack overflow");
		}
	}

	private void advance(int amount) {
		offset += (amount << 4);
	}

	public final void loadIdentity() {
		Matrix.setIdentityM(stack, offset);
	}

	public final void scale(float sx, float sy, float sz) {
		Matrix.scaleM(stack, offset, sx, sy, sz);
	}

	public final void rotate(float angle, float ax, float ay, float az) {
		// The top is copied out first because multiplyMM must not write into the region it reads.
		// The result is top times rotation, so the rotation applies before the existing transform.
		Matrix.setRotateM(scratch, 0, angle, ax, ay, az);

		System.arraycopy(stack, offset, scratch, 16, 16);

		Matrix.multiplyMM(stack, offset, scratch, 16, scratch, 0);
	}

	public final void frustum(float left, float right, float bottom, float top, float n, float f) {
		Matrix.frustumM(stack, offset, left, right, bottom, top, n, f);
	}

	public final void scaleFixed(int sx, int sy, int fz) {
		scale(fixedToFloat(sx), fixedToFloat(sy), fixedToFloat(fz));
	}

	public final void rotateFixed(int angle, int ax, int ay, int az) {
		rotate(fixedToFloat(angle), fixedToFloat(ax), fixedToFloat(ay), fixedToFloat(az));
	}

	public final void frustumFixed(int left, int right, int bottom, int top,
			int n, int f) {
		frustum(fixedToFloat(left), fixedToFloat(right), fixedToFloat(bottom),
				fixedToFloat(top), fixedToFloat(n), fixedToFloat(f));
	}

	public final void readFrom(FloatBuffer src) {
		// Reads 16 floats from the buffer's position and advances it; if fewer remain,
		// BufferUnderflowException is thrown.
		src.get(stack, offset, 16);
	}

	public final void readFixed(IntBuffer src) {
		int i = 0;
		while (i < 16) {
			stack[(offset + i)] = fixedToFloat(src.get());
			++i;
		}
	}

	public final void loadFrom(float[] src, int offs) {
		System.arraycopy(src, offs, stack, offset, 16);
	}

	public final void loadFixed(int[] src, int offs) {
		int i = 0;
		while (i < 16) {
			stack[(offset + i)] = fixedToFloat(src[(offs + i)]);
			++i;
		}
	}

	public final void pop() {
		checkBounds(-1);
		// The popped slot is not cleared; the next push overwrites it.
		advance(-1);
	}

	public final void translate(float dx, float dy, float dz) {
		Matrix.translateM(stack, offset, dx, dy, dz);
	}

	public final void ortho(float left, float right, float bottom, float top,
			float n, float f) {
		Matrix.orthoM(stack, offset, left, right, bottom, top, n, f);
	}

	public final void translateFixed(int fx, int fy, int fz) {
		translate(fixedToFloat(fx), fixedToFloat(fy), fixedToFloat(fz));
	}

	public final void orthoFixed(int left, int right, int bottom, int top,
			int n, int f) {
		ortho(fixedToFloat(left), fixedToFloat(right), fixedToFloat(bottom),
				fixedToFloat(top), fixedToFloat(n), fixedToFloat(f));
	}

	public final void multiplyFrom(FloatBuffer src) {
		// The incoming matrix goes into the upper half of scratch because multiplyBy copies the
		// top into the lower half.
		src.get(scratch, 16, 16);

		multiplyBy(scratch, 16);
	}

	public final void multiplyFixed(IntBuffer src) {
		int i = 0;
		while (i < 16) {
			scratch[(16 + i)] = fixedToFloat(src.get());
			++i;
		}

		multiplyBy(scratch, 16);
	}

	public final void multiplyBy(float[] src, int offs) {
		// Copying the top out lets src be any array, including the upper half of scratch, while
		// the product is written back over the top.
		System.arraycopy(stack, offset, scratch, 0, 16);

		Matrix.multiplyMM(stack, offset, scratch, 0, src, offs);
	}

	public final void multiplyFixedBy(int[] src, int offs) {
		int i = 0;
		while (i < 16) {
			scratch[(16 + i)] = fixedToFloat(src[(offs + i)]);
			++i;
		}

		multiplyBy(scratch, 16);
	}

	public final void push() {
		checkBounds(1);

		// Copying before advancing makes the new top start equal to the matrix below it.
		System.arraycopy(stack, offset, stack, offset + 16, 16);

		advance(1);
	}
}
