/*
 * Draws two layers of textured items, markers then labels, through two GlBatch instances that
 * buildMarkers rebuilds and drawMarkers renders, so buildMarkers must run with a live GL context
 * before the first drawMarkers call. Each batch gets two textures made from the same fill and
 * stroke paints, plus 40 screen positions laid out as 20 evenly spaced rows in two columns.
 * drawMarkers shifts every stored position by the given center point. setBitmap separately
 * prepares a quad centred on the origin, with vertex and texture coordinate buffers, whenever a
 * different bitmap is passed.
 */
package com.ellaza.android.maps.vector;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Typeface;

import com.ellaza.android.maps.MapLevelTable;
import com.ellaza.android.maps.cache.MapConfig;
import com.ellaza.android.maps.vector.render.VectorLayer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

public final class MarkerOverlay {

	public static Typeface typeface = Typeface.SANS_SERIF;

	private Bitmap bitmap = null;

	private GlBatch markerBatch;

	private GlBatch labelBatch;
	
	private FloatBuffer vertexBuffer = null, texCoordBuffer = null;
	
	private float[] vertices = null, texCoords = null;
	
	private Vector markers = new Vector(), labels = new Vector();
	
	public MarkerOverlay(VectorLayer layer) {
		
	}
	
	public final void setBitmap(Bitmap image, float originU, float originV, int level) {
		
		System.out.println("[setBitmap]" + image + "," + originU + "," + originV + "," + level);
		// Rebuilds only when a different Bitmap object is passed; the same reference leaves the
		// buffers untouched.
		if (bitmap != image) {
			
			bitmap = image;
			
			// the quad is centred on the origin, so each side spans half the size
			float halfU = originU / 2.0f;
			float halfV = originV / 2.0f;
			
			// Corners in order (-,-), (-,+), (+,-), (+,+) at z 0.1; e.g. originU 32 and originV 16
			// give x ±16 and y ±8.
			vertices = new float[] {
					-halfU, -halfV, 0.1f, -halfU, halfV, 0.1f, 
					halfU, -halfV, 0.1f, halfU, halfV, 0.1f
			};
			
			// Texture corners listed in the same order as the vertices, mapping the whole image
			// onto the quad.
			texCoords = new float[] {
				0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 1.0f, 1.0f
			};
	
			if (vertexBuffer == null) {
				// Allocated once at 4 bytes per float (12 floats, 48 bytes) in native byte order
				// as GL expects; later calls overwrite it in place.
				ByteBuffer vbb = ByteBuffer.allocateDirect(vertices.length << 2);
				vbb.order(ByteOrder.nativeOrder());
				vertexBuffer = vbb.asFloatBuffer();
			}
			
			vertexBuffer.put(vertices);
			// Rewinding after put lets readers start at the first coordinate.
			vertexBuffer.position(0);
			
			if (texCoordBuffer == null) {
				ByteBuffer tvbb = ByteBuffer.allocateDirect(texCoords.length << 2);
				tvbb.order(ByteOrder.nativeOrder());			
				texCoordBuffer = tvbb.asFloatBuffer();
			}
			
			texCoordBuffer.put(texCoords);
			texCoordBuffer.position(0);
	
		}
	}
	
	public final void buildMarkers(GL10 gl, MapLevelTable mapLevel) {
		
		markers.removeAllElements();
		labels.removeAllElements();
		
		int viewWidth = mapLevel.getViewWidth(), 
			viewHeight = mapLevel.getViewHeight()	;
		
		// An existing batch is shut down and reused rather than replaced, then initialized again
		// below.
		if (markerBatch != null) {
			markerBatch.shutdown(gl);
		} else {
			markerBatch = new GlBatch(true, 256, 64);
		}

		if (labelBatch != null) {
			labelBatch.shutdown(gl);
		} else {
			labelBatch = new GlBatch(true, 256, 64);
		}
		
		markerBatch.initialize(gl);
		markerBatch.beginAdding();
		
		// Fill and stroke share size, scale and typeface so the white 3-pixel outline lines up
		// with the black glyphs.
		Paint fill = new Paint();
		fill.setAntiAlias(true);
		fill.setColor(Color.BLACK);
		fill.setStyle(Paint.Style.FILL);
		fill.setTextSize(MapConfig.fontSize);
		fill.setTextScaleX(0.9f);
		fill.setTypeface(typeface);
		fill.setSubpixelText(true);
		
		Paint stroke = new Paint();
		stroke.setAntiAlias(true);
		stroke.setColor(Color.WHITE);
		stroke.setStyle(Paint.Style.STROKE);
		stroke.setStrokeWidth(3.0f);
		stroke.setTextSize(MapConfig.fontSize);
		stroke.setTextScaleX(0.9f);
		stroke.setTypeface(typeface);
		stroke.setSubpixelText(true);
		
		Paint[] paints = new Paint[] {
				fill, stroke
		};

		int texId1 = markerBatch.add(gl, "", paints);
		int texId2 = markerBatch.add(gl, "", paints);

		// Row i sits at viewHeight * i / 20, multiplying first to keep integer precision, e.g.
		// viewHeight 800 gives y 0, 40, ..., 760; marker columns are at one half and three
		// quarters of the width.
		for (int i = 0; i < 20; i++) {
			markers.addElement(new PointWithLevel(texId1, viewWidth / 2, viewHeight * i / 20));
			markers.addElement(new PointWithLevel(texId2, viewWidth * 3 / 4, viewHeight * i / 20));
		}
		
		markerBatch.endAdding(gl);
		
		labelBatch.initialize(gl);
		labelBatch.beginAdding();
		
		texId1 = labelBatch.add(gl, "", paints);
		texId2 = labelBatch.add(gl, "", paints);
		
		for (int i = 0; i < 20; i++) {
			// Label columns are at x 0 and one quarter of the width, with the same rows.
			labels.addElement(new PointWithLevel(texId1, 0, viewHeight * i / 20));
			labels.addElement(new PointWithLevel(texId2, viewWidth / 4, viewHeight * i / 20));
		}
		
		labelBatch.endAdding(gl);
		
	}

	public final void drawMarkers(GL10 gl, MapLevelTable mapLevel, Point center) {
		
		int viewWidth = mapLevel.getViewWidth(), 
			viewHeight = mapLevel.getViewHeight();
		
		markerBatch.beginDrawing(gl, viewWidth, viewHeight);
		
		for (int i = 0; i < markers.size(); i++) {
			
			PointWithLevel pt = ((PointWithLevel) markers.elementAt(i));
			// x is added and y subtracted, e.g. point (240, 40) with center (10, 5) draws at (250,
			// 35).
			markerBatch.draw(gl, pt.x + center.x, pt.y - center.y, pt.level);
		}
		
		markerBatch.endDrawing(gl);
		
		// Labels are drawn after all markers, in a separate begin/end pass.
		labelBatch.beginDrawing(gl, viewWidth, viewHeight);
		for (int i = 0; i < labels.size(); i++) {
			
			PointWithLevel pt = ((PointWithLevel) labels.elementAt(i));
			labelBatch.draw(gl, pt.x + center.x, pt.y - center.y, pt.level);
		}
		
		labelBatch.endDrawing(gl);

	}
}
