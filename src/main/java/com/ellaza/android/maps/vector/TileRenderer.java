/*
 * Renders map tiles as OpenGL textures with a marker overlay on top. onSurfaceCreated generates 32
 * texture ids, reserves the first for the overlay bitmap and puts the rest in a sorted free pool.
 * Each frame, drawTiles asks TileProvider for the tiles matching the snapshot, uploads new bitmaps
 * into pooled textures and records which tiles were used. The loop in onDrawFrame then draws those
 * tiles and evicts others when the pool runs low, returning their ids. tiles, drawnTiles and
 * offset carry state from one frame to the next, and the pool is guarded by this object's lock.
 */
package com.ellaza.android.maps.vector;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;
import android.opengl.GLUtils;

import com.ellaza.android.maps.MapLevelTable;
import com.ellaza.android.maps.MapSettings;
import com.ellaza.android.maps.TileInfo;
import com.ellaza.android.maps.vector.render.VectorLayer;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.TreeSet;
import java.util.Vector;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * 渲染器实现，真正处理渲染数据的地方
 */
public final class TileRenderer implements GLSurfaceView.Renderer, TileFilter {

	/**
	 * 缓存纹理总数
	 */
	private static int textureCount = 32;

	/**
	 * 主数据模型
	 */
	private MapLevelTable mapView = null;

	/**
	 * 主数据模型的快照数据模型
	 */
	private MapLevelTable snapshot = null;

	/**
	 * 每个 Renderer 对应一个 GL10 context
	 */
	private GL10 gl = null;

	/**
	 * 瓦片图绘制使用的的纹理索引池
	 */
	private int[] textureIds = new int[textureCount];

	/**
	 * 空闲的纹理索引，TreeSet 保证有序且不重复
	 */
	private TreeSet freeTextures = new TreeSet();


	/**
	 * 已经加载的瓦片集合
	 */
	private Hashtable tiles = new Hashtable();

    /**
     * 核心矩阵整体旋转X轴的角度
     */
	public float angle = 0.0f;
	
    /**
     * 测试动画的速度
     */
	public float angleSpeed = 0.0f;

	/**
	 * 起始时间
	 */
	private long startTime = 0;

	/**
	 * FPS 的帧计数
	 */
	private long frameCount = 0;

	/**
	 * Marker覆盖模型
	 */
	private MarkerOverlay overlay = null;

	/**
	 * 作为Overlay的Bitmap
	 */
	private Bitmap buffer = null;

	/**
	 * 作为Overlay的Textrue ID
	 */
	private int baseTexture = 0;

	/**
	 * 跨帧变量
	 */
	private Point offset = new Point();

	/**
	 * 跨帧变量
	 */
	private Hashtable drawnTiles = new Hashtable();

	// 用于存储配置文件参数类
	private MapSettings config = null;

	// 用于存储加载瓦片类
	private TileProvider tileLoader = null;
	/**
	 * Defaults used until onSurfaceChanged reports the real surface size.
	 */
	private int width = 480;
	private int height = 800;
	/**
	 * 构造
	 * @param _mapData
	 * @param _view
	 * @param _layer
	 */
	public TileRenderer(MapLevelTable _mapData, GLSurfaceView _view,
			VectorLayer _layer) {
		new TreeSet();
		mapView = _mapData;
		// The snapshot is taken once here. Tile matching, rotation and clipping read it, while
		// projection, tile placement and markers read mapView.
		snapshot = mapView.snapshot();
		overlay = new MarkerOverlay(_layer);
		config = _layer.getMapConfig();		
		tileLoader = new TileProvider(_layer.host, mapView, this);
	}

	/**
	 * 释放资源
	 */
	public final void release() {
		try {
			// The provider is stopped first. Textures are deleted only if a GL context has been
			// seen by one of the callbacks.
			tileLoader.stop();
			
			if (buffer != null) {
				buffer.recycle();
				buffer = null;
			}

			if (gl != null)
				gl.glDeleteTextures(textureCount, textureIds, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 某一瓦片是否已经加载到纹理
	 * @param url
	 * @return
	 */
	public final boolean isTileLoaded(String url) {
		return tiles.containsKey(url);
	}

	/**
	 * 绘制帧回调
	 * gl 每个 Renderer 对应一个 GL10 context
	 */
	@Override
	public final void onDrawFrame(GL10 gl) {
		gl.glEnable(GL10.GL_TEXTURE_2D);
		// drawTiles uploads new tile textures and refreshes positions before the matrices are
		// reset and the buffer cleared. The tiles are drawn in the enumeration loop below.
		drawTiles(gl);
		setupProjection(gl);

		if (startTime == 0)
			startTime = System.currentTimeMillis();

		frameCount++;
		this.gl = gl;
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		// A background alpha of 255 clears to opaque white, and any other value clears to
		// transparent black.
		if (config.getBackgroundAlpha() == 255) {
			gl.glClearColor(1.0f, 1.0f, 1.0f, 1.0f);
		} else {
			gl.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
		}
		gl.glEnable(GL10.GL_BLEND);
		// ONE / ONE_MINUS_SRC_ALPHA composites premultiplied-alpha colors.
		gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);

		GLU.gluLookAt(gl, 0, 0, -1.732f, //
				0.0f, 0, 0.0f, //
				0.0f, 1.0f, 0.0f);
		checkGlError(gl);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glPushMatrix();
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		checkGlError(gl);
		checkGlError(gl);

		// Compute rotation
		if (snapshot.isPerspective()) {
			// Tilt is measured from the vertical, so a tilt of 30 rotates the scene 60 degrees
			// about x, after which the map rotation is applied about z.
			gl.glRotatef(90 - snapshot.getTilt(), 1, 0, 0);
			gl.glRotatef(-snapshot.getRotation(), 0, 0, 1);
		}

		checkGlError(gl);
		int scale = snapshot.getZoomLevel();
		Rect clip = snapshot.getBounds();
		int pad_x = clip.width();
		int pad_y = clip.height();
		// The clip grows by a full width and height on each side. For example, bounds 0,0,100,50
		// become -100,-50,200,100.
		clip = new Rect(clip.left - pad_x, clip.top - pad_y, clip.right + pad_x,
				clip.bottom + pad_y);

		for (Enumeration e = tiles.keys(); e.hasMoreElements();) {
			String sTileUrl = (String) e.nextElement();
			VectorTile2 tile = (VectorTile2) tiles.get(sTileUrl);
			// Tiles used this frame are drawn. Others are evicted only while more than half the 32
			// textures are loaded (over 16 tiles), and only if they fall outside the clip or are
			// more than one zoom level away.
			if (drawnTiles.containsKey(sTileUrl)) {
				if (tile != null)
					tile.draw(gl);				
			} else if (tile != null
					&& tiles.size() > textureCount / 2
					&& (!Rect.intersects(tile.bounds, clip) || 
					    Math.abs(tile.zoom - scale) > 1)) {				
				tiles.remove(sTileUrl);
				// The id returns to the pool. Its texture is not deleted and is overwritten by the
				// next upload that reuses the id.
				releaseTexture(tile.textureId);
			}
		}
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

		angle += angleSpeed;
		drawDebugOverlay(gl);

		gl.glPopMatrix();

		gl.glPushMatrix();
		// Markers are drawn in their own push/pop, after the tile matrix is popped, using the
		// offset that drawTiles filled.
		overlay.drawMarkers(gl, mapView, offset);
		gl.glPopMatrix();
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glDisable(GL10.GL_BLEND);
		// Every 100 frames this logs the average rate. Elapsed milliseconds are divided by the
		// frame count as longs, so 5000 ms over 100 frames gives 50 ms and prints 20 fps.
		if (frameCount % 100 == 0) {
			System.out.print("[fps]"
					+ 1000.0f / ((System.currentTimeMillis() - startTime) / frameCount));
		}
	}

	/**
	 * 设备当前窗口变化回调
	 * width 当前程序被渲染的窗口宽度
	 * height 当前程序被渲染的窗口高度
	 */
	@Override
	public final void onSurfaceChanged(GL10 gl, int width, int height) {
		this.gl = gl;
		// A zero height becomes 1 so the aspect ratio in setupProjection has no zero divisor.
		if (height == 0) {
			height = 1;
		}
		this.width = width;
		this.height = height;
		new Viewport(this.width, this.height);
		// The overlay bitmap is rebuilt at mapView's size on every change and bound to the
		// reserved base texture.
		if (buffer != null) {
			buffer.recycle();
			buffer = null;
		}
		if (buffer == null) {
			buffer = Bitmap.createBitmap(mapView.getWidth(), mapView.getHeight(),
					Bitmap.Config.ARGB_4444);
			overlay.setBitmap(buffer, width, height, baseTexture);
		}
		// Markers are rebuilt on every surface change.
		overlay.buildMarkers(gl, mapView);
	}

	/**
	 * 窗口创建时的回调
	 * config 当前的GL配置，渲染窗口的配置参数
	 */
	@Override
	public final void onSurfaceCreated(GL10 gl, EGLConfig config) {
		this.gl = gl;
		gl.glDisable(GL10.GL_DITHER);
		/*
		 * Some one-time OpenGL initialization can be made here probably based
		 * on features of this particular context
		 */
		gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);
		gl.glClearColor(1.0f, 1.0f, 1.0f, 1.0f);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glShadeModel(GL10.GL_SMOOTH);
		gl.glEnable(GL10.GL_ALPHA_TEST);
		gl.glDisable(GL10.GL_DEPTH_TEST);
		// Of the 32 ids, index 0 is kept for the overlay and the other 31 go into the tile pool.
		// On a recreated surface the loaded tiles and the pool are cleared first.
		tiles.clear();
		// Cleared under this object's lock, which acquireTexture and releaseTexture also use,
		// because ids from a lost context are invalid.
		synchronized (this) {
			freeTextures.clear();
		}
		gl.glGenTextures(textureCount, textureIds, 0);
		for (int i = 0; i < textureIds.length; i++) {
			if (i == 0) {
				// base texture
				baseTexture = textureIds[0];
			} else {
				// Ids are boxed into the TreeSet, so acquireTexture always hands out the smallest
				// free id.
				freeTextures.add(new Integer(textureIds[i]));
			}
		}
	}

	/**
	 * 释放指定TileId的纹理
	 * @param textureId
	 */
	private synchronized void releaseTexture(int textureId) {
		// A TreeSet ignores duplicates, so releasing an id twice leaves a single entry.
		Integer id = new Integer(textureId);
		freeTextures.add(id);
	}

	/**
	 * 逐次加载Tile到Texture和绘制
	 * @param gl
	 */
	private void drawTiles(GL10 gl) {
		try {
			Vector matches = new Vector();			
			// fillTiles fills matches and updates offset, which drawTile and the markers both
			// read.
			tileLoader.fillTiles(snapshot, matches, offset);

			// drawnTiles is cleared only when matches arrive. An empty result keeps last frame's
			// set, so those tiles are still drawn.
			if (!matches.isEmpty()) {
				drawnTiles.clear();
				for (int f = matches.size() - 1; f >= 0; f--) {
					TileInfo info = (TileInfo) matches.elementAt(f);					
					// Only tiles with pass <= 0 that are not overlapped are loaded, walking the
					// list from last to first.
					if (info.pass <= 0 && !info.overlapped) {
						drawTile(gl, info);
					}
				}
			}else{
		        System.out.println("[ERROR][snap]"+snapshot+"[cam]"+mapView);
			}
		} catch (Exception err) {
			err.printStackTrace();
		}
	}

	/**
	 * 缓存优化加载并渲染一个Tile到Texture的方法
	 * @param gl
	 * @param info
	 */
	private void drawTile(GL10 gl, TileInfo info) {
		if (info != null) {
			try {
				// 直接用 URL 字符串作为 key
				String sTileUrl = info.key;
				// The key is recorded before the upload. If no texture is available, the draw loop
				// finds no tile for it and draws nothing.
				drawnTiles.put(sTileUrl, info);
				// 校正用于居中Map,像素修正
				float x = mapView.getWidth() / 2
						- com.ellaza.android.maps.cache.MapConfig.tileSizeDpi / 2
						- (info.screenRect.left + offset.x);
				// The tile position is half the view minus half a tile minus the tile's offset
				// screen edge. For example, width 480, tileSizeDpi 256, left 100 and offset.x 20
				// give x = 240 - 128 - 120 = -8. y uses currentDpi instead of tileSizeDpi.
				float y = mapView.getHeight() / 2
						- com.ellaza.android.maps.cache.MapConfig.currentDpi / 2
						- (info.screenRect.top + offset.y);

				// An already loaded tile gets a null bitmap, so loadTile only repositions it.
				if (tiles.containsKey(sTileUrl)) {
					// 已加载的瓦片只更新位置
					loadTile(gl, null, sTileUrl, x, y, info.zoom,
							info.bounds.centerX(),
							info.bounds.centerY());
				} else {
					Bitmap bitmap = info.bitmap;
					// A missing or recycled bitmap is skipped, and the tile is tried again on a
					// later frame.
					if (bitmap != null && !bitmap.isRecycled()) {
						loadTile(gl, bitmap, sTileUrl, x, y, info.zoom,
								info.bounds.centerX(),
								info.bounds.centerY());						
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 纹理加入渲染队列，将Tile加载到GPU
	 * @param gl
	 * @param bitmap
	 * @param ptileurl
	 * @param cx
	 * @param cy
	 * @param renderDensity
	 * @param px
	 * @param py
	 * @return
	 */
	private boolean loadTile(GL10 gl, Bitmap bitmap, String ptileurl,
			float cx, float cy, int renderDensity, int px, int py) {
		boolean clip;
		// 缓存池确认是否存在
		VectorTile2 tile = (VectorTile2) tiles.get(ptileurl);
		if (tile == null) {
			if (bitmap != null && !bitmap.isRecycled()) {
				// The bitmap is locked while it is uploaded. When the pool is empty, no tile is
				// made and it is retried next frame.
				synchronized (bitmap) {
					// 重用textureId
					Integer textureId = acquireTexture();
					if (textureId != null) {
						System.out.println("[newTile][" + freeTextures.size()
								+ "/" + tiles.size() + "]" + cx + "," + cy
								+ "[zm]" + renderDensity + "," + px + "," + py
								+ "[text]" + textureId + "[url]" + ptileurl +"[code]"+ptileurl.hashCode());
						try {
							gl.glBindTexture(GL10.GL_TEXTURE_2D,
									textureId.intValue());
							checkGlError(gl);
							gl.glTexParameterf(GL10.GL_TEXTURE_2D,
									GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
							gl.glTexParameterf(GL10.GL_TEXTURE_2D,
									GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);

							checkGlError(gl);
							gl.glTexEnvf(
									GL10.GL_TEXTURE_ENV,
									GL10.GL_TEXTURE_ENV_MODE,
									GL10.GL_REPLACE);
							// Uploads the bitmap into the bound texture as mip level 0.
							GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
							checkGlError(gl);
						} catch (Exception err) {
							err.printStackTrace();
						}
						// The tile is registered even if the upload threw, so it keeps that
						// texture id until it is evicted.
						tile = new VectorTile2(ptileurl, Math.round(cx),
								Math.round(cy), textureId.intValue());
						tiles.put(ptileurl, tile);
					}
				}
			}
		}

		if (tile != null) {
			// Returns the result of updatePosition, or false when no tile exists.
			clip = tile.updatePosition(cx, cy);
			tile.setTile(renderDensity, px, py);
		} else {
			clip = false;
		}
		return clip;
	}

	/**
	 * 获取一块纹理索引，纹理索引池有序且不重复
	 * @return
	 */
	private synchronized Integer acquireTexture() {
		Integer retval = null;
		if (!freeTextures.isEmpty()) {
			// first() yields the smallest free id, and removing it keeps ids from being handed out
			// twice.
			retval = (Integer) freeTextures.first();
			freeTextures.remove(retval);
		}
		return retval;
	}

	/**
	 * 设置投影矩阵
	 * @param gl
	 */
	private void setupProjection(GL10 gl) {
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
		// Both matrices are reset every frame. Projection is left as the current mode, so the
		// camera and rotations applied in onDrawFrame go into the projection matrix.
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		// 设定视口与设备窗口一致
		gl.glViewport(0, 0, width, height);

		// 设定录像四棱台半径
		if (mapView.isPerspective()) {
			// A 45-degree vertical field of view with the surface's aspect ratio.
			GLU.gluPerspective(gl, 45.0f, width / (float) height,
					0.1f, //			
					1000f);
		} else {
			// The orthographic volume is measured in tile units. A 480-pixel width with
			// tileSizeDpi 256 spans ±0.9375.
			gl.glOrthof(-width / 2.0f
					/ com.ellaza.android.maps.cache.MapConfig.tileSizeDpi,
					width / 2.0f
							/ com.ellaza.android.maps.cache.MapConfig.tileSizeDpi,
					-height / 2.0f
							/ com.ellaza.android.maps.cache.MapConfig.tileSizeDpi,
					height / 2.0f
							/ com.ellaza.android.maps.cache.MapConfig.tileSizeDpi, -1.0f,
					1000.0f);
		}
	}

	/**
	 * 调试用，绘制 VectorTile2 顶点缓冲中的形状
	 * @param gl
	 */
	private static void drawDebugOverlay(GL10 gl) {
		try {
			if (VectorTile2.vertexBuffer != null
					&& VectorTile2.vertices != null) {

				// Disable Texturing:
				gl.glDisable(GL10.GL_TEXTURE_2D);

				gl.glPushMatrix();
				// The shape is drawn at one fifth scale in translucent red. The color is reset to
				// white afterwards, and texturing stays off until the next frame enables it.
				gl.glScalef(0.2f, 0.2f, 0.2f);
				gl.glColor4f(1.0f, 0.0f, 0.0f, 0.2f);
				gl.glVertexPointer(3, GL10.GL_FLOAT, 0, VectorTile2.vertexBuffer);
				gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, VectorTile2.vertices.length / 3);
				gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);

				gl.glPopMatrix();

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * 判断GL的错误
     * @param gl
     */
	private static void checkGlError(GL10 gl) {
		// Only the error flag returned by this call is read, and it is only logged.
		int error = gl.glGetError();
		if (error != GL10.GL_NO_ERROR) {
			System.out.println("GLError 0x" + Integer.toHexString(error));
		}
	}
}
