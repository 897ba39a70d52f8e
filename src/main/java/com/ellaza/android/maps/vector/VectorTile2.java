/*
 * Draws one map tile as a textured square with OpenGL ES 1.x. All instances share static vertex
 * and texture-coordinate buffers, which are built once when the class loads. Each instance keeps
 * its own texture id, tile indices with their bounds, and a translation. updatePosition writes the
 * translation and draw reads it, both while locked on the position array, so one thread can move a
 * tile while another renders it.
 */
package com.ellaza.android.maps.vector;

import android.graphics.Rect;

import com.ellaza.android.maps.cache.MapConfig;
import com.ellaza.geo.Tile;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * 矢量瓦片。
 */
public final class VectorTile2 {

    /**
     * Translation applied before drawing, already divided by scale. The array doubles as the lock
     * shared by draw and updatePosition.
     */
    public float[] position = new float[3];
    public int textureId = 0;
    public int zoom = 0;
    public int longitude = 0;
    public int latitude = 0;
    public Rect bounds = null;

    /**
     * 指定来源名称、纹理、位置指定矢量瓦片。
     */
    public VectorTile2(String sourceName, int zoom, int longitude,
            int textureId) {
        this.textureId = textureId;
        updatePosition(zoom, longitude);
    }

    /*
     * 指定等级、位置指定矢量瓦片。
     */
    public final void setTile(int zoom, int longitude, int latitude) {
        this.zoom = zoom;
        this.latitude = latitude;
        this.longitude = longitude;
        // Bounds are recomputed from the new zoom, longitude and latitude on every call.
        this.bounds = Tile.tileRectAt(this.zoom, this.longitude, this.latitude);
    }

    /**
     * Divisor from screen units to GL units; with a scale of 256, an x of 512 becomes 2.0, which
     * is two square widths.
     */
    public static float scale = MapConfig.tileSizeDpi;
    private static float halfSize = 0.5f;
    public static FloatBuffer vertexBuffer = null;
    /**
     * Corners of a unit square centred on the origin, ordered bottom-left, top-left, bottom-right,
     * top-right so a triangle strip covers it.
     */
    public static float vertices[] = new float[] { 
		                            -halfSize,-halfSize, 0.0f,
                                    -halfSize, halfSize, 0.0f, 
                                     halfSize,-halfSize, 0.0f, 
                                     halfSize, halfSize, 0.0f,
                           };

    public static FloatBuffer textureBuffer = null;
    /**
     * One (u, v) pair per vertex above, in the same order; u runs opposite to x and v runs
     * opposite to y.
     */
    private static float texCoords[] = { 
		                                   1.0f, 1.0f, 
		                                   1.0f, 0.0f, 
		                                   0.0f, 1.0f, 
		                                   0.0f, 0.0f, 
                              };

    static {
        // 创建顶点缓冲区
        try {
            if (vertexBuffer == null) {
                // Four bytes per float, so 12 floats take 48 bytes; GL pointer calls need direct,
                // native-order buffers.
                ByteBuffer vbb = ByteBuffer.allocateDirect(vertices.length * 4);
                vbb.order(ByteOrder.nativeOrder());
                vertexBuffer = vbb.asFloatBuffer();
                vertexBuffer.put(vertices);
                // Rewinds after put so GL reads from the first float.
                vertexBuffer.position(0);
            }

            // 创建纹理对应
            if (textureBuffer == null) {
                ByteBuffer byteBuf = ByteBuffer.allocateDirect(texCoords.length * 4);
                byteBuf.order(ByteOrder.nativeOrder());
                textureBuffer = byteBuf.asFloatBuffer();
                textureBuffer.put(texCoords);
                textureBuffer.position(0);
            }

        } catch (Exception e) {
            // The exception is printed and class loading continues.
            e.printStackTrace();
        }

    };


    /**
     * 绘制矢量瓦片。
     * 
     * @param gl
     *            gl 对象。
     */
    public final void draw(GL10 gl) {
        // Push and pop keep this tile's translation from affecting later draws.
        gl.glPushMatrix();
        synchronized (position) {
            gl.glTranslatef(position[0], position[1], position[2]);
            gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
            gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
            gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer);
            // 12 floats / 3 per vertex = 4 vertices, forming two triangles.
            gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, vertices.length / 3);
        }
        gl.glPopMatrix();
    }

    /**
     * 更新位置。
     * 
     * @param x
     *            位置x数值。
     * @param y
     *            位置y数值。
     */
    public final boolean updatePosition(float x, float y) {
        boolean isUpdate = false;
        // Compares the raw arguments with the stored scaled values, outside the lock.
        if (position[0] != x || position[1] != y) {
            isUpdate = true;
        }
        synchronized (position) {
            position[0] = x / scale;
            position[1] = y / scale;
            position[2] = 0;
        }
        return isUpdate;
    }

    /**
     * 取得矢量瓦片描述。
     * 
     * @return String 描述内容。
     */
    @Override
    public final String toString() {

        return "[zm]" + this.zoom + "[lon]" + this.longitude + "[lat]"
                + this.latitude + "@" + position[0] + "," + position[1];
    }
}
