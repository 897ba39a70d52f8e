/*
 * Packs label images into one bitmap in rows, uploads it as a single texture, then draws each
 * label as a quad that samples its region. Calls must run in order on the GL thread. initialize
 * runs once; each layout uses beginAdding, add and endAdding, and each frame uses beginDrawing,
 * draw and endDrawing. shutdown frees the texture and the bitmap. Ids returned by add index the
 * regions list and stay valid only until the next beginAdding or shutdown.
 */
package com.ellaza.android.maps.vector;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

/**
 * Draws many small text labels with one GL texture: labels are rendered into an atlas bitmap
 * between beginAdding and endAdding, then drawn as textured quads in screen pixels between
 * beginDrawing and endDrawing.
 */
public final class GlBatch {
	private final boolean linearFilter;
	private final int atlasWidth;
	private final int atlasHeight;
	private final int[] texture = new int[1];
	private boolean hasTexture = false;
	private Bitmap atlas = null;
	private Canvas atlasCanvas = null;
	/** per label: u, v, width, height in atlas pixels */
	private final Vector regions = new Vector();
	/**
	 * Row-packing state: the next free x in the current row, the top of that row, and the tallest
	 * label placed in it.
	 */
	private int cursorX = 0;
	private int cursorY = 0;
	private int rowHeight = 0;
	private final FloatBuffer vertexBuffer;
	private final FloatBuffer texBuffer;

	/**
	 * @param linearFilter smooth texture filtering
	 * @param atlasWidth atlas width in pixels
	 * @param atlasHeight atlas height in pixels
	 */
	public GlBatch(boolean linearFilter, int atlasWidth, int atlasHeight) {
		this.linearFilter = linearFilter;
		this.atlasWidth = atlasWidth;
		this.atlasHeight = atlasHeight;
		// Four vertices of two floats at four bytes each; GL reads them through direct buffers in
		// native byte order.
		vertexBuffer = ByteBuffer.allocateDirect(8 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		texBuffer = ByteBuffer.allocateDirect(8 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
	}

	public void initialize(GL10 gl) {
		gl.glGenTextures(1, texture, 0);
		hasTexture = true;
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texture[0]);
		int filter = linearFilter ? GL10.GL_LINEAR : GL10.GL_NEAREST;
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, filter);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, filter);
		// Clamping keeps filtering at a region's edge from pulling in pixels from the opposite
		// side of the atlas.
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
	}

	public void shutdown(GL10 gl) {
		if (hasTexture) {
			gl.glDeleteTextures(1, texture, 0);
			hasTexture = false;
		}
		if (atlas != null) {
			atlas.recycle();
			atlas = null;
		}
		// Clearing regions makes every old id fall outside the list, so draw ignores it.
		regions.clear();
	}

	public void beginAdding() {
		if (atlas == null) {
			atlas = Bitmap.createBitmap(atlasWidth, atlasHeight, Bitmap.Config.ARGB_8888);
		}
		// The bitmap is reused between passes; erasing it to transparent leaves no old labels to
		// show through.
		atlas.eraseColor(0);
		atlasCanvas = new Canvas(atlas);
		regions.clear();
		cursorX = 0;
		cursorY = 0;
		rowHeight = 0;
	}

	/**
	 * Renders text into the atlas with the paints, the last paint first so paints[0] ends on top.
	 *
	 * @return id for draw, or -1 when the atlas is full
	 */
	public int add(GL10 gl, String text, Paint[] paints) {
		if (atlasCanvas == null || paints == null || paints.length == 0 || paints[0] == null) {
			return -1;
		}
		String t = text == null ? "" : text;
		// Metrics come from paints[0] only, so it must be non-null; later entries may be null and
		// are skipped.
		Paint.FontMetrics fm = paints[0].getFontMetrics();
		float stroke = 0;
		for (int i = 0; i < paints.length; i++) {
			if (paints[i] != null) {
				stroke = Math.max(stroke, paints[i].getStrokeWidth());
			}
		}
		// Padding is the widest stroke on each side plus 1 pixel each side. For example, text 40.3
		// wide with stroke 2 gives ceil(44.3) + 2 = 47. Ascent -14 and descent 4 give ceil(22) + 2
		// = 24 high.
		int w = (int) Math.ceil(paints[0].measureText(t) + stroke * 2) + 2;
		int h = (int) Math.ceil(fm.descent - fm.ascent + stroke * 2) + 2;
		// The label does not fit the rest of the row, so a new row starts below the tallest label
		// of this one.
		if (cursorX + w > atlasWidth) {
			cursorX = 0;
			cursorY += rowHeight;
			rowHeight = 0;
		}
		if (w > atlasWidth || cursorY + h > atlasHeight) {
			return -1;
		}
		float baseX = cursorX + stroke + 1;
		// Subtracting the negative ascent puts the glyph tops just inside the padding.
		float baseY = cursorY + stroke + 1 - fm.ascent;
		for (int i = paints.length - 1; i >= 0; i--) {
			if (paints[i] != null) {
				atlasCanvas.drawText(t, baseX, baseY, paints[i]);
			}
		}
		regions.addElement(new int[] { cursorX, cursorY, w, h });
		cursorX += w;
		rowHeight = Math.max(rowHeight, h);
		return regions.size() - 1;
	}

	public void endAdding(GL10 gl) {
		// Uploads only if initialize created a texture. Clearing atlasCanvas makes add return -1
		// until the next beginAdding.
		if (atlas != null && hasTexture) {
			gl.glBindTexture(GL10.GL_TEXTURE_2D, texture[0]);
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, atlas, 0);
		}
		atlasCanvas = null;
	}

	/**
	 * Switches to a pixel projection of width x height with y growing downward.
	 */
	public void beginDrawing(GL10 gl, int width, int height) {
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnable(GL10.GL_BLEND);
		// Blends with premultiplied alpha, which matches how Android bitmaps store their pixels.
		gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, texture[0]);
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glPushMatrix();
		gl.glLoadIdentity();
		// Top 0 and bottom height make y grow downward, in the same direction as the atlas rows,
		// so no texture flip is needed.
		gl.glOrthof(0, width, height, 0, -1, 1);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		// Both matrices are pushed here and popped in endDrawing, so the two calls must pair.
		gl.glPushMatrix();
		gl.glLoadIdentity();
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
	}

	/**
	 * Draws label id with its top-left corner at (x, y) pixels.
	 */
	public void draw(GL10 gl, float x, float y, int id) {
		if (id < 0 || id >= regions.size()) {
			return;
		}
		int[] r = (int[]) regions.elementAt(id);
		// For example, region {64, 24, 47, 24} in a 256 by 256 atlas gives u0 0.25, v0 0.09375, u1
		// 0.43359375 and v1 0.1875.
		float u0 = (float) r[0] / atlasWidth;
		float v0 = (float) r[1] / atlasHeight;
		float u1 = (float) (r[0] + r[2]) / atlasWidth;
		float v1 = (float) (r[1] + r[3]) / atlasHeight;
		vertexBuffer.clear();
		// The order top-left, bottom-left, top-right, bottom-right forms the quad as a
		// two-triangle strip; both buffers are refilled on every call.
		vertexBuffer.put(new float[] { x, y, x, y + r[3], x + r[2], y, x + r[2], y + r[3] });
		vertexBuffer.position(0);
		texBuffer.clear();
		texBuffer.put(new float[] { u0, v0, u0, v1, u1, v0, u1, v1 });
		texBuffer.position(0);
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertexBuffer);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texBuffer);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
	}

	public void endDrawing(GL10 gl) {
		// Texturing, blending and the vertex array stay enabled after this; only the
		// texture-coordinate array is switched off.
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glPopMatrix();
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glPopMatrix();
	}
}
