/*
 * Parses a binary vector map tile into Android Path objects keyed by style index and into label
 * buckets, and draws those paths onto a Canvas. load runs parseTile in one of two passes. The main
 * pass (auxHeader false) builds area paths from geometry 2 and line paths from geometry 1 while
 * holding lock. The auxiliary pass (auxHeader true) turns geometry 0 records into LabelItem
 * objects sorted into three primary and three secondary buckets, counted from the tile's own zoom.
 * Paints are built once per style in the shared PoiIconCache and reused by every tile, and the
 * draw methods take the same lock as the main pass; isValidTile walks the same block layout
 * without building anything.
 */
package com.ellaza.android.maps.vector;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.ellaza.android.maps.cache.MapConfig;
import com.ellaza.android.maps.cache.StringUtil;
import com.ellaza.android.maps.vector.styles.StyleManager;

import java.util.Vector;

/**
 * データタイル
 */
public final class VectorTile {
	/**
	 * Maps 0..63 to itself, except that 9..22 are reversed (9 maps to 22, 10 to 21, … 22 to 9);
	 * index 0 stays 0.
	 */
	public final static int[] layerOrder;
	/** 最小ズームレベル */
	public static int minLevel;
	/** 最大ズームレベル */
	public static int maxLevel;
	/** 拡張パスのバンド数 */
	public static int levelCount;
	/** 拡張パスのズームレベル数 */
	public static int subTileCount;
	/** スタイル種別数 */
	public static int pathCount;
	/** 描画順序 */
	public final static int[] drawLayers;
	/** アイコンキャッシュ */
	public static PoiIconCache paintCache;
	/**
	 * Number of buckets of each kind; bucketIndex clamps into 0..2 to match this, and bucketLimits
	 * holds one capacity per bucket.
	 */
	public static int bandCount;
	/**
	 * Raw y bytes are divided by this, so 0.8 stretches y by 1.25 while x is used as read.
	 */
	public static float coordScale;
	/**
	 * Sized when the instance is created, after the static block has set pathCount to 64, so it
	 * has 64 slots; it holds line paths for style indices outside 9..22.
	 */
	private Path[] zoomPaths = new Path[pathCount];
	private Path[] basePaths = new Path[pathCount];
	/**
	 * Indexed [band][styleIndex - minLevel]; line styles 9..22 are kept per band here instead of
	 * in zoomPaths.
	 */
	private Path[][] subTilePaths;
	public Vector[] primaryBuckets;
	public Vector[] secondaryBuckets;
	/**
	 * The tile's zoom, the origin for bucketIndex: labels at this level go to bucket 0.
	 */
	private int baseLevel;
	private Tile tileKey;
	/**
	 * Guards path building, bucket re-creation, release and drawing, so a draw never sees a
	 * half-built main pass.
	 */
	private Object lock;
	/**
	 * Set at the start of the matching parseTile pass and never cleared, so each pass runs at most
	 * once per tile, even if it failed.
	 */
	public boolean mainLoaded;
	public boolean auxLoaded;
	static {
		layerOrder = new int[64];
		layerOrder[1] = 1;
		layerOrder[2] = 2;
		layerOrder[3] = 3;
		layerOrder[4] = 4;
		layerOrder[5] = 5;
		layerOrder[6] = 6;
		layerOrder[7] = 7;
		layerOrder[8] = 8;
		layerOrder[9] = 22;
		layerOrder[10] = 21;
		layerOrder[11] = 20;
		layerOrder[12] = 19;
		layerOrder[13] = 18;
		layerOrder[14] = 17;
		layerOrder[15] = 16;
		layerOrder[16] = 15;
		layerOrder[17] = 14;
		layerOrder[18] = 13;
		layerOrder[19] = 12;
		layerOrder[20] = 11;
		layerOrder[21] = 10;
		layerOrder[22] = 9;
		layerOrder[23] = 23;
		layerOrder[24] = 24;
		layerOrder[25] = 25;
		layerOrder[26] = 26;
		layerOrder[27] = 27;
		layerOrder[28] = 28;
		layerOrder[29] = 29;
		layerOrder[30] = 30;
		layerOrder[31] = 31;
		layerOrder[32] = 32;
		layerOrder[33] = 33;
		layerOrder[34] = 34;
		layerOrder[35] = 35;
		layerOrder[36] = 36;
		layerOrder[37] = 37;
		layerOrder[38] = 38;
		layerOrder[39] = 39;
		layerOrder[40] = 40;
		layerOrder[41] = 41;
		layerOrder[42] = 42;
		layerOrder[43] = 43;
		layerOrder[44] = 44;
		layerOrder[45] = 45;
		layerOrder[46] = 46;
		layerOrder[47] = 47;
		layerOrder[48] = 48;
		layerOrder[49] = 49;
		layerOrder[50] = 50;
		layerOrder[51] = 51;
		layerOrder[52] = 52;
		layerOrder[53] = 53;
		layerOrder[54] = 54;
		layerOrder[55] = 55;
		layerOrder[56] = 56;
		layerOrder[57] = 57;
		layerOrder[58] = 58;
		layerOrder[59] = 59;
		layerOrder[60] = 60;
		layerOrder[61] = 61;
		layerOrder[62] = 62;
		layerOrder[63] = 63;

		// 9..22 gives 14 style indices, which matches subTileCount; levelCount is the number of
		// bands in subTilePaths.
		minLevel = 9;
		maxLevel = 22;
		levelCount = 12;
		subTileCount = 14;
		pathCount = 64;
		// Index 0 holds 0 and every other slot holds its own index, so drawAllLayers paints styles
		// 0 to 63 in ascending order.
		drawLayers = new int[pathCount];
		drawLayers[1] = 1;
		drawLayers[2] = 2;
		drawLayers[3] = 3;
		drawLayers[4] = 4;
		drawLayers[5] = 5;
		drawLayers[6] = 6;
		drawLayers[7] = 7;
		drawLayers[8] = 8;
		drawLayers[9] = 9;
		drawLayers[10] = 10;
		drawLayers[11] = 11;
		drawLayers[12] = 12;
		drawLayers[13] = 13;
		drawLayers[14] = 14;
		drawLayers[15] = 15;
		drawLayers[16] = 16;
		drawLayers[17] = 17;
		drawLayers[18] = 18;
		drawLayers[19] = 19;
		drawLayers[20] = 20;
		drawLayers[21] = 21;
		drawLayers[22] = 22;
		drawLayers[23] = 23;
		drawLayers[24] = 24;
		drawLayers[25] = 25;
		drawLayers[26] = 26;
		drawLayers[27] = 27;
		drawLayers[28] = 28;
		drawLayers[29] = 29;
		drawLayers[30] = 30;
		drawLayers[31] = 31;
		drawLayers[32] = 32;
		drawLayers[33] = 33;
		drawLayers[34] = 34;
		drawLayers[35] = 35;
		drawLayers[36] = 36;
		drawLayers[37] = 37;
		drawLayers[38] = 38;
		drawLayers[39] = 39;
		drawLayers[40] = 40;
		drawLayers[41] = 41;
		drawLayers[42] = 42;
		drawLayers[43] = 43;
		drawLayers[44] = 44;
		drawLayers[45] = 45;
		drawLayers[46] = 46;
		drawLayers[47] = 47;
		drawLayers[48] = 48;
		drawLayers[49] = 49;
		drawLayers[50] = 50;
		drawLayers[51] = 51;
		drawLayers[52] = 52;
		drawLayers[53] = 53;
		drawLayers[54] = 54;
		drawLayers[55] = 55;
		drawLayers[56] = 56;
		drawLayers[57] = 57;
		drawLayers[58] = 58;
		drawLayers[59] = 59;
		drawLayers[60] = 60;
		drawLayers[61] = 61;
		drawLayers[62] = 62;
		drawLayers[63] = 63;

		paintCache = PoiIconCache.getInstance();
		bandCount = 3;
		coordScale = 0.8F;
	}

	/**
	 * コンストラクタ
	 */
	public VectorTile(Tile tile) {
		// Every band array is created here, so the null checks in getZoomPath only matter after
		// release.
		subTilePaths = new Path[VectorTile.levelCount][VectorTile.subTileCount];
		primaryBuckets = new Vector[bandCount];
		secondaryBuckets = new Vector[bandCount];
		baseLevel = 0;
		tileKey = null;
		lock = new Object();
		mainLoaded = false;
		auxLoaded = false;
		tileKey = tile;
		baseLevel = tileKey.zoom;
		// Fills every one of the 64 slots with an empty Path, so the draw and peek methods find a
		// path for every style even before parsing.
		resetPaths(basePaths);
		resetPaths(zoomPaths);
		initBuckets();
	}
	
	/**
	 * 拡張パスを返す
	 * @param bandIndex バンドインデックス
	 * @param zoomLevel ズームレベル
	 * @param create 存在しなければ新規作成する
	 */
	private Path getZoomPath(int bandIndex, int zoomLevel, boolean create) {
		// Styles 9..22 use the banded table: style 12 in band 2 maps to subTilePaths[2][3]. Any
		// other index uses zoomPaths directly, ignoring the band, so it must be below 64 and
		// bandIndex must be below 12.
		Path result = null;
		if (zoomLevel >= minLevel && zoomLevel <= maxLevel) {
			int pathIndex = zoomLevel - minLevel;
			if (create) {
				if (subTilePaths[bandIndex] == null) {
					subTilePaths[bandIndex] = new Path[subTileCount];
				}
				if (subTilePaths[bandIndex][pathIndex] == null) {
					subTilePaths[bandIndex][pathIndex] = new Path();
				}
			}
			result = subTilePaths[bandIndex] == null
				? null : subTilePaths[bandIndex][pathIndex];
		} else {
			if (create == true && zoomPaths[zoomLevel] == null) {
				zoomPaths[zoomLevel] = new Path();
			}
			result = zoomPaths[zoomLevel];
		}
		return result;
	}
	
	/**
	 * 通常サイズのパスを返す
	 * @param styleIndex スタイルインデックス
	 * @param create 存在しなければ新規作成する
	 */
	private Path getBasePath(int styleIndex, boolean create) {
		// Creates the Path only on request; styleIndex must be 0..63.
		if (create && basePaths[styleIndex] == null) {
			basePaths[styleIndex] = new Path();
		}
		return basePaths[styleIndex];
	}
	
	/**
	 * バイト配列をダンプする
	 * @param buffer バイト配列
	 * @param increment 開始位置
	 * @param length バイト数
	 */
	private static String dumpBytes(byte[] buffer, int increment, int length) {
		// Writes the start offset in brackets, then each byte as lowercase hex followed by a
		// comma; bytes 0x0A,0xFF at offset 10 give "[10]a,ff,".
		StringBuffer result = new StringBuffer("[" + increment + "]");
		for (int i = 0; i < length; i++) {
			result.append(Integer.toHexString(buffer[i + increment] & 0xff) + ",");
		}
		return result.toString();
	}
	
	/**
	 * ラベルを一次ラベルバッファに追加する
	 * @param z ズームレベル
	 * @param item 追加ラベル
	 */
	private void addPrimary(int z, LabelItem item) {
		// The level is turned into one of the three bucket slots by bucketIndex; after release the
		// null check makes this a no-op.
		if (primaryBuckets != null) {
			primaryBuckets[bucketIndex(z)].addElement(item);
		}
	}
	
	/**
	 * パスをリセットする
	 * @param paths パス配列 
	 */
	private static void resetPaths(Path[] paths) {
		// Missing slots are filled before reset, so after the call every slot holds an empty Path;
		// any exception is printed, not thrown.
		try {
			for (int i = 0; i < paths.length; i++) {
				if (paths[i] == null) {
					paths[i] = new Path();
				}
				paths[i].reset();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * スタイルが 23 または 37 か判定する
	 * @param styleIndex スタイルインデックス
	 */
	public static boolean isHighlightLayer(int styleIndex) {
		return styleIndex == 23 || styleIndex == 37;
	}

	/**
	 * 地図データのフォーマットチェック
	 * @param buffer 地図データ
	 */
	public static boolean isValidTile(byte[] buffer) {
		// Each block has a 5-byte header: a style code, two bytes skipped here, and a
		// little-endian length. The next block starts 5 + length bytes later; header bytes
		// 0x10,0x01 give 16 + 256 = 272, so the next block starts 277 bytes on. The result is true
		// only when every block ends within the buffer and no record read runs past the array.
		boolean result = false;
		try {
			byte[] data = buffer;
			int position = 0;
			while (position < data.length) {
				int styleCode = data[position] & 0xff;
				int haslabel = styleCode & 0xf0;
				int geometric = styleCode & 0xf;
				// ブロック長（リトルエンディアン）
				int lengthIndex = position + 3;
				int i = lengthIndex + 2;
				position = (data[lengthIndex + 1] & 0xff) * 256 + (data[lengthIndex] & 0xff) + i;
				if (position > data.length) {
					return result;
				}
				int limit = position;
				int count;
				try {
				// Each record starts with one skipped byte. Geometry 2 then has two bytes, a point
				// count and two bytes per point. Geometry 1 has the same, plus a length-prefixed
				// text when the high nibble is set. Geometry 0 has four bytes, then
				// length-prefixed text. Any other geometry skips to the block end.
				while (i < limit && i < data.length) {
					i++;
					if (geometric == 2) {
						i += 2;
						count = ((data[i++] & 0xff)) << 1;
						i += count;
					} else if (geometric == 1) {
						i += 2;
						count = ((data[i++] & 0xff)) << 1;
						i += count;
						if (haslabel != 0) {
							count = (data[i++] & 0xff);
							i += count;
						}
					} else if (geometric == 0) {
						i += 4;
						count = (data[i++] & 0xff);
						i += count;
					} else {
						// Jumping to the block end ends the record loop, so a block of unknown
						// geometry is accepted without inspection.
						i = position;
					}
				}
				} catch (ArrayIndexOutOfBoundsException e) {
					return result;
				} catch (Exception e) {
					return result;
				}
			}
			return true;
		} catch (Exception e) {
			
		}
		return result;
	}
	
	/**
	 * バケットを初期化する
	 */
	private void initBuckets() {
		// Replaces the buckets rather than clearing them, so a Vector already returned by
		// getPrimaryBucket or getSecondaryBucket keeps its old contents.
		synchronized (lock) {
			for (int i = 0; i < primaryBuckets.length; i++) {
				primaryBuckets[i] = new Vector();
				secondaryBuckets[i] = new Vector();
			}
		}
	}
	
	/**
	 * ラベルを二次ラベルバッファに追加する
	 * @param bandIndex ズームレベル
	 * @param item ラベルアイテム
	 */
	private void addSecondary(int bandIndex, LabelItem item) {
		if (secondaryBuckets != null) {
			// As in addPrimary, bucketIndex clamps the level into 0..2 before the label is
			// appended.
			secondaryBuckets[bucketIndex(bandIndex)].addElement(item);
		}
	}
	
	/**
	 * Walks blocks in the layout that isValidTile checks. A pass handles only its own geometries:
	 * the main pass handles 2 and 1, the auxiliary pass handles 0. Blocks of other geometries are
	 * skipped whole by jumping to the block end.
	 */
	private void parseTile(byte[] buffer, boolean auxHeader) throws Exception {
		try {
			// The flag is set before parsing, so a second call for the same pass returns at once,
			// even when the first call failed.
			if (auxHeader) {
				if (auxLoaded) {
					return;
				}
				auxLoaded = true;
			} else {
				if (mainLoaded) {
					return;
				}
				mainLoaded = true;
			}
			long t0 = System.currentTimeMillis();
			VectorStyle vectorStyle = StyleManager.getCurrentStyle();
			byte[] data = buffer;
			int length = data.length;
			int blockStart = 0;
			while (blockStart < length) {
				int pos = blockStart;
				int styleCode = data[pos++] & 0xff;
				// 種別情報とレイヤ情報を取り出す
				int haslabel = styleCode & 0xf0;
				int geometric = styleCode & 0xf;
				int priority = data[pos++] & 0xff;
				int levelCode = data[pos++] & 0xff;
				// Block length is little-endian: low byte first, then high byte times 256.
				int blockLength = (data[pos] & 0xff) + (data[pos + 1] & 0xff) * 256;
				pos += 2;
				int position = pos + blockLength;
				// A block that runs past the buffer clears the paths and buckets. The thrown
				// exception is caught by the outer handler of this method, so the caller sees a
				// normal return.
				if (position > data.length) {
					try {
						resetPaths(basePaths);
						resetPaths(zoomPaths);
						initBuckets();
					} catch (Exception e) {
						e.printStackTrace();
					}
					throw new Exception("[Content Error]");
				}
				int i = pos;
				while (i < position && i < data.length) {
					int recordStart = i;
					try {
						i++;
						if (!auxHeader && geometric == 2) {
							// 面データ
							int styleIndex = data[i] & 0xff;
							i += 2;
							int pointCount = data[i++] & 0xff;
							// Style indices of 64 or more are drawn as style 8, so they always fit
							// basePaths.
							if (styleIndex >= 64) {
								styleIndex = 8;
							}
							Path path = getBasePath(styleIndex, true);
							for (int z = 0; z < pointCount; ++z) {
								// The y byte is flipped against Tile.cacheLimit and stretched by
								// 1/coordScale, while x is used as read (raw 200 gives x = 200).
								float y = (Tile.cacheLimit - (data[i++] & 0xff)) / VectorTile.coordScale;
								float x = data[i++] & 0xff;
								if (z == 0) {
									path.moveTo(x, y);
								} else {
									path.lineTo(x, y);
								}
							}
							path.close();
							// Only the first tile to meet a style builds its fill paint, coloured
							// from the current style; every later tile reuses the cached paint.
							// Its stroke width is later overwritten by drawAllLayers.
							if (paintCache.getStrokePaint(styleIndex) == null) {
								int color = vectorStyle.getColor(geometric, levelCode, styleIndex, true);
								Paint paint = new Paint();
								paint.setAntiAlias(true);
								paint.setColor(color);
								paint.setStyle(Paint.Style.FILL_AND_STROKE);
								paint.setStrokeWidth(1.0f);
								if (paintCache.getStrokePaint(styleIndex) == null) {
									paintCache.setStrokePaint(paint, styleIndex);
								}
							}
						} else if (!auxHeader && geometric == 1) {
							// 線データ
							int styleIndex = data[i++] & 0xff;
							// The second byte packs band (high nibble) and stroke width (low
							// nibble). Band nibbles 0..3 all become band 0 and higher nibbles drop
							// by 3, so 0x53 gives band 2 and width 3.
							int band = (data[i] & 0xf0) / 16;
							int count = data[i++] & 0xf;
							if (band < 4) {
								band = 0;
							} else {
								band -= 3;
							}
							int pointCount = data[i++] & 0xff;
							// This logs the tile position and six record bytes. The getZoomPath
							// call below then indexes past zoomPaths, and the
							// ArrayIndexOutOfBoundsException handler turns that into a content
							// error.
							if (styleIndex >= this.zoomPaths.length) {
								System.out.println("[OutOfBoundLines][" + tileKey.zoom + "," + tileKey.column + "," + tileKey.row + "," + styleIndex + "[" + blockStart + "]" + dumpBytes(data, recordStart, 6));
							}
							Path path = getZoomPath(band, styleIndex, true);
							for (int z = 0; z < pointCount; ++z) {
								float y = (Tile.cacheLimit - (data[i++] & 0xff)) / VectorTile.coordScale;
								float x = data[i++] & 0xff;
								if (z == 0) {
									path.moveTo(x, y);
								} else {
									path.lineTo(x, y);
								}
							}
							Paint p;
							// The first line record of a style fixes its stroke width for every
							// tile, since the paint is cached by style index.
							if (paintCache.getFillPaint(styleIndex) == null) {
								p = new Paint();
								p.setStrokeCap(Paint.Cap.ROUND);
								p.setStrokeJoin(Paint.Join.ROUND);
								p.setStyle(Paint.Style.STROKE);
								p.setAntiAlias(true);
								p.setStrokeWidth(count);
								if (paintCache.getFillPaint(styleIndex) == null) {
									paintCache.setFillPaint(p, styleIndex);
								}
								// Only style 23 gets this second paint of the same width, stored
								// in the cache's text-paint slot for that style.
								if (hasOutline(styleIndex)) {
									Paint r;
									if (paintCache.getTextPaint(styleIndex) == null) {
										r = new Paint();
										r.setStrokeCap(Paint.Cap.ROUND);
										r.setStrokeJoin(Paint.Join.ROUND);
										r.setStyle(Paint.Style.STROKE);
										r.setAntiAlias(true);
										r.setStrokeWidth(count);
										if (paintCache.getTextPaint(styleIndex) == null) {
											paintCache.setTextPaint(r, styleIndex);
										}
									}
								}
							}
							if (haslabel != 0) {
								int textCode = data[i++] & 0xff;
								if (textCode > 0) {
									String label = new String();
									try {
										label = new String(data, i, textCode,
												VectorStyleTable.charsetName);
									} catch (Exception e1) {
										e1.printStackTrace();
									}
								}
								// The cursor moves past the text bytes whether or not decoding
								// succeeded, so the next record is read from the right place.
								i += textCode;
							}
						} else if (auxHeader && geometric == 0) {
							// ラベル・アイコンデータ
							byte angleCode = data[i++];
							int angle = VectorTile.projectOffset(angleCode);
							int styleType = data[i++] & 0xff;
							int rawY = data[i++] & 0xff;
							int rawX = data[i++] & 0xff;
							float y = (Tile.cacheLimit - rawY) / VectorTile.coordScale;
							float x = rawX;
							// The length is in bytes, so each character of the UTF-16LE text takes
							// two of them.
							int textLength = data[i++] & 0xff;
							LabelItem item = null;
							if (textLength > 0) {
								int level = levelCode;
								try {
									String text = new String(data, i, textLength, "UTF-16LE");
									item = new LabelItem(x, y, angle, styleType, text);
									if (tileKey != null) {
										// The location is computed from x and the raw y byte, not
										// from the flipped and scaled y.
										tileKey.locate(item.location.point, x, rawY);
									}
									if (StringUtil.isValid(text)) {
										item.setPaint(vectorStyle.defaultPaints[0]);
										item.namedLabel = vectorStyle.hasLabelName(text);
										if (angle != 0) {
											// Rotated labels use the higher of the block's
											// priority and level bytes as their level.
											level = Math.max(priority, levelCode);
											// 回転ラベルの表示オフセット
											float width = item.width;
											// Moves the anchor along the text by its width and
											// sideways by 0.8 of the font size. At angle 90,
											// cos(-90)=0 and cos(-180)=-1 give offsetX =
											// -0.8·fontSize, and sin(-90)=-1 with sin(-180)=0 give
											// offsetY = -width.
											item.offsetX = (float) Math.cos(Math.toRadians(-item.angle)) * width
													+ (float) Math.cos(Math.toRadians(-item.angle - 90))
													* MapConfig.fontSize * 0.8F;
											item.offsetY = width * (float) Math.sin(Math.toRadians(-item.angle))
													+ (float) Math.sin(Math.toRadians(-item.angle - 90))
													* MapConfig.fontSize * 0.8F;
										}
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
								if (item != null) {
									if (item.angle == 0 && !vectorStyle.isSecondaryLabel(styleType)) {
										// Unrotated primary labels go into their bucket while it
										// holds fewer than its capacity (48, 24 or 12). When it is
										// full and the level is above the priority, the label goes
										// one level lower without checking that bucket's capacity;
										// otherwise it is dropped. With baseLevel 14, a full
										// level-15 bucket (index 1) sends the label to index 0.
										if (bucketSize(level) < bucketCapacity(level)) {
											addPrimary(level, item);
										} else if (level > priority) {
											level--;
											addPrimary(level, item);
										}
									} else {
										addSecondary(level, item);
									}
								}
							} else {
								// Records with no text are icons. They are added only when the
								// cache already holds the icon bitmap, with an unsigned angle of
								// twice the code (0x10 gives 32).
								int iconId = vectorStyle.mapIconId(255, styleType, null);
								if (paintCache.getIcon(iconId) != null) {
									String iconLabel = vectorStyle.getIconLabel(styleType);
									item = new LabelItem(x, y, (angleCode & 0xff) << 1, styleType, iconLabel);
									if (tileKey != null) {
										tileKey.locate(item.location.point, x, rawY);
									}
									addSecondary(levelCode, item);
								}
							}
							i += textLength;
						} else {
							// A geometry that does not belong to this pass jumps to the block end,
							// ending the record loop for this block.
							i = position;
						}
					} catch (ArrayIndexOutOfBoundsException e) {
						try {
							resetPaths(basePaths);
							resetPaths(zoomPaths);
							initBuckets();
						} catch (Exception e1) {
							e1.printStackTrace();
						}
						throw new Exception("[Content Error]");
					} catch (Exception e) {
						e.printStackTrace();
						break;
					}
				}
				blockStart = position;
			}
			if (!auxHeader) {
				mainLoaded = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static boolean hasOutline(int styleIndex) {
		return styleIndex == 23;
	}
	
	/**
	 * 通常パスを取得する（新規作成しない）
	 * @param styleIndex スタイルインデックス
	 * @return 通常パス
	 */
	private Path peekBasePath(int styleIndex) {
		// Read-only access: returns null rather than creating a path when the slot is empty, for
		// example after release.
		return getBasePath(styleIndex, false);
	}
	
	/**
	 * 拡張パスを取得する（新規作成しない）
	 * @param styleIndex スタイルインデックス
	 * @return 拡張パス
	 */
	private Path peekZoomPath(int styleIndex) {
		// Always reads band 0, so for styles 9..22 paths from other bands are only reachable
		// through drawSubPath.
		return getZoomPath(0, styleIndex, false);
	}
	
	/**
	 * ラベルを格納すべきバケットインデックスを返す
	 * @param z ズームレベル
	 * @return バケットインデックス
	 */
	private int bucketIndex(int z) {
		// Clamps the level relative to baseLevel into 0..2: with baseLevel 14, level 13 maps to 0,
		// 15 to 1, and 16 or 20 to 2.
		return Math.min(2, Math.max(0, z - baseLevel));
	}
	
	/**
	 * バケット要素数
	 * @param z ズームレベル
	 * @return バケット要素数
	 */
	private int bucketSize(int z) {
		int index = bucketIndex(z);
		return (primaryBuckets != null && primaryBuckets[index] != null)
			? primaryBuckets[index].size() : 0;
	}
	
	/**
	 * Capacity per bucket index, shrinking for levels further above the tile's zoom.
	 */
	private int[] bucketLimits = new int[] { 48, 24, 12 };
	
	/**
	 * バケット最大容量
	 * @param z ズームレベル
	 * @return バケット最大容量
	 */
	private int bucketCapacity(int z) {
		return bucketLimits[bucketIndex(z)];
	}
	
	/**
	 * 角度コードからラベル角度を算出する
	 * @param value 角度コード
	 */
	private final static int projectOffset(int value) {
		// Adds 6.3792·sin(2·value degrees) and rounds: 45 gives 51, -45 gives -51, and 90 stays 90
		// because sin(180°) = 0.
		return value == 0 ? 0 : (int)(Math.round(value + 6.3792 * Math.sin(Math.toRadians(value << 1))));
	}
	
	/**
	 * タイルを解放する
	 */
	public final void release() {
		try {
			// Every array is nulled under the lock, so a draw in progress finishes first.
			// Afterwards the bucket getters throw NullPointerException, while the draw methods
			// catch theirs and print it.
			synchronized (lock) {
				for (int i = 0; i < basePaths.length; i++) {
					zoomPaths[i] = null;
					basePaths[i] = null;
				}
				basePaths = null;
				zoomPaths = null;
				for (int i = 0; i < primaryBuckets.length; i++) {
					if (primaryBuckets[i] != null) {
						primaryBuckets[i].clear();
						primaryBuckets[i] = null;
					}
					if (secondaryBuckets[i] != null) {
						secondaryBuckets[i].clear();
						secondaryBuckets[i] = null;
					}
				}
				secondaryBuckets = null;
				primaryBuckets = null;
				for (int i = 0; i < subTilePaths.length; i++) {
					if (subTilePaths[i] != null) {
						for (int j = 0; j < subTilePaths[i].length; j++) {
							subTilePaths[i][j] = null;
						}
						subTilePaths[i] = null;
					}
				}
				subTilePaths = null;
				tileKey = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 全レイヤの通常パスを描画する
	 * @param canvas 描画対象キャンバス
	 * @param scale 画面拡縮率
	 */
	public final void drawAllLayers(Canvas canvas, float scale) {
		try {
			synchronized (lock) {
				for (int i = 0; i < drawLayers.length; i++) {
					int layerIndex = drawLayers[i];
					Path path = peekBasePath(layerIndex);
					Paint paint = paintCache.getStrokePaint(layerIndex);
					if (path != null && paint != null) {
						// This writes into the shared cached paint. If the canvas is scaled by the
						// same factor, the outline stays about one screen pixel wide: scale 2
						// gives a width of 0.5.
						paint.setStrokeWidth(1.0f / scale);
						canvas.drawPath(path, paint);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 指定レイヤの拡張パスを描画する
	 * @param canvas 描画キャンバス
	 * @param zoomSize 対象ズームレベル
	 * @param textPaint 描画ペイント
	 */
	public final void drawZoomPath(Canvas canvas, int zoomSize, Paint textPaint) {
		try {
			synchronized (lock) {
				// Draws only the band-0 path of the style, with a paint chosen by the caller.
				Path path = peekZoomPath(zoomSize);
				if (path != null && textPaint != null) {
					canvas.drawPath(path, textPaint);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 指定バンド・指定レイヤの拡張パスを描画する
	 * @param canvas 描画キャンバス
	 * @param zoomSize 対象ズームレベル
	 * @param textPaint 描画ペイント
	 * @param bandIndex バンドインデックス
	 */
	public final void drawSubPath(Canvas canvas, int zoomSize, Paint textPaint, int bandIndex) {
		try {
			synchronized (lock) {
				// Passing false means an empty slot is skipped instead of being created.
				Path path = getZoomPath(bandIndex, zoomSize, false);
				if (path != null && textPaint != null) {
					canvas.drawPath(path, textPaint);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * タイル情報を読み込む
	 * @param buffer タイルデータ
	 * @param auxHeader true ならラベル・アイコンを、false ならパスを解析する
	 */
	public final void load(byte[] buffer, boolean auxHeader) throws Exception {
		// The label pass runs without the lock and only appends to Vector buckets, whose methods
		// are individually synchronized. The path pass runs under the lock that the draw methods
		// also take.
		if (auxHeader) {
			parseTile(buffer, auxHeader);
		} else {
			synchronized (lock) {
				parseTile(buffer, auxHeader);
			}
		}
	}

	/**
	 * バケットを取得する
	 * @param z ズームレベル
	 * @return 指定ラベルバケット
	 */
	public final Vector getPrimaryBucket(int z) {
		// Returns the live bucket, not a copy; it is replaced whenever initBuckets runs.
		return primaryBuckets[bucketIndex(z)];
	}
	
	/**
	 * バケットを取得する
	 * @param z ズームレベル
	 * @return 指定ラベルバケット
	 */
	public final Vector getSecondaryBucket(int z) {
		return secondaryBuckets[bucketIndex(z)];
	}
	
}
