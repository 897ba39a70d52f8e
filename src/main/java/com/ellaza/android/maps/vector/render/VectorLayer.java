/*
 * Renders vector map tiles into bitmaps and lays out the icons and text labels drawn over the map.
 * updateVisibleTiles works out the tile grid under the view and stores it in centerTile, clipRect,
 * offsetX/offsetY and visibleTiles. layoutLabels calls it first, decides which labels fit via
 * labelPlacer, then calls layoutItems, which turns those decisions into ImageMarker and TextMarker
 * items. drawItems paints the latest items over the canvas, while drawTile separately composes one
 * output tile from loaded source tiles and times itself to set the static busy flag. release stops
 * the background helpers and drops the tile source.
 */
package com.ellaza.android.maps.vector.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;

import com.ellaza.android.maps.MapConfig;
import com.ellaza.android.maps.MapCoordinate;
import com.ellaza.android.maps.MapLevelTable;
import com.ellaza.android.maps.MapView2;
import com.ellaza.android.maps.util.DisplayConfig;
import com.ellaza.android.maps.cache.StringUtil;
import com.ellaza.android.maps.vector.GridLabelParser;
import com.ellaza.android.maps.vector.ImageMarker;
import com.ellaza.android.maps.vector.LabelItem;
import com.ellaza.android.maps.vector.LabelPlacer;
import com.ellaza.android.maps.vector.Overlay;
import com.ellaza.android.maps.vector.PoiIconCache;
import com.ellaza.android.maps.vector.RectIndex;
import com.ellaza.android.maps.vector.TextMarker;
import com.ellaza.android.maps.vector.Tile;
import com.ellaza.android.maps.vector.TileListener;
import com.ellaza.android.maps.vector.TileSource;
import com.ellaza.android.maps.vector.VectorStyle;
import com.ellaza.android.maps.vector.VectorTile;
import com.ellaza.android.maps.vector.styles.ScaleTables;
import com.ellaza.android.maps.vector.styles.StyleManager;
import com.ellaza.android.common.ParseListener;

import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.TreeSet;
import java.util.Vector;

public class VectorLayer {

    /**
     * Static switch shared by every instance: when false, draw returns false without painting
     * anything.
     */
    public static boolean drawEnabled = true;

    /**
     * Read in the constructor to decide whether a TileListener is created and registered, and in
     * draw, where only the true branch paints the laid-out items.
     */
    public static boolean listenerEnabled = true;

    /**
     * 平均绘制时间低于 targetFrameMillis 时为 true
     */
    private static boolean busy = false;

    /**
     * 单帧绘制时间阈值(毫秒)
     */
    private static long targetFrameMillis = 200L;

    /**
     * 计算帧率取多少帧的平均值
     */
    private static int frameSamples = 32;

    /**
     * Moving average of drawTile's drawing time in milliseconds. Its starting value is one above
     * targetFrameMillis, but the first measurement replaces it outright, because frameCount is
     * then 1 and the old average gets weight zero.
     */
    private long avgFrameMillis = targetFrameMillis + 1L;

    /**
     * Number of frames folded into avgFrameMillis, capped at frameSamples; once it reaches 32,
     * each new frame contributes one thirty-second of the average.
     */
    private int frameCount = 0;

    /**
     * Monitor held while drawTile updates avgFrameMillis, frameCount and busy together.
     */
    private Object lock = new Object();

    /**
     * 地图属性集合、当前地图的中心点、缩放级别等
     */
    private MapLevelTable map = null;

    /**
     * 当前可视区域覆盖的瓦片行列范围
     */
    private Rect clipRect = new Rect();

    /**
     * 可视区域底边、左边相对所在瓦片边界的偏移量
     */
    private float offsetX = 0, offsetY = 0;

    /**
     * Column (x) and row (y) of the source tile containing the view-rect centre, set by
     * updateVisibleTiles. visibleTiles stores tile positions relative to this point, and the
     * layout methods add it back to get absolute grid positions, so both must come from the same
     * updateVisibleTiles call.
     */
    private Point centerTile = new Point();

    /**
     * 画笔
     */
    private Paint fillPaint = null;

    private Paint labelPaint = null;

    /**
     * View that supplies the context, the pixel width and height, and the MapConfig.
     */
    public MapView2 host = null;

    /**
     * Set once by release and never cleared; drawTile, updateVisibleTiles, draw, layoutItems and
     * layoutLabels return early while it is true.
     */
    private boolean released = false;

    /**
     * Becomes true the first time layoutLabels runs; until then draw skips drawItems even when
     * listenerEnabled is set.
     */
    private boolean ready = false;

    private Paint strokePaint = null;

    private Context context = null;

    /**
     * Label texts already placed in the current layoutLabels pass, used as a set (key and value
     * are the same string). It is cleared at the start of each placement pass, so a second label
     * with the same text anywhere on screen gets placement -1.
     */
    private Hashtable labelCache = new Hashtable();

    /**
     * Visible tile positions relative to centerTile. Writers and readers synchronize on the set
     * itself, and the layout methods copy it into a local set before iterating, so the lock is
     * held only briefly.
     */
    private TreeSet visibleTiles = new TreeSet();

    /**
     * Scratch set that updateVisibleTiles fills first and then copies into visibleTiles under the
     * lock, so readers never see a half-built set.
     */
    private TreeSet pendingTiles = new TreeSet();

    /**
     * 用于判断文字标注是否需要绘制
     */
    private LabelPlacer labelPlacer = null;

    /**
     * Index of the screen rectangles of icons and labels emitted by the latest layoutItems run; it
     * is reset at the start of each run and queried by getItemsAt for hit tests.
     */
    private RectIndex iconPlacer = null;

    /**
     * When false, no source tile counts as inner in drawTile, so nothing is added to missing or
     * innerTiles, and outside the redrawAll case the output is just the background colour.
     */
    private boolean tileCaching = true;

    /**
     * Created only when listenerEnabled was true at construction; the same instance is registered
     * with tileSource and dispatcher and stopped by release.
     */
    private TileListener tileListener = null;

    /**
     * Set at the end of layoutLabels to true when any visible tile was not loaded yet or was
     * handed to dispatcher, so callers can tell the last layout was built from incomplete tiles.
     */
    private boolean labelsPending = false;

    /**
     * Supplies and loads source tiles; release sets it to null, which is why each use checks for
     * null.
     */
    private TileSource tileSource;

    /**
     * Style taken from StyleManager once, at construction, and used for colours, widths, icon ids
     * and label paints.
     */
    private VectorStyle styleLookup;

    /**
     * Label parser that layoutLabels hands loaded tiles to via enqueue; stopped by release.
     */
    private GridLabelParser dispatcher;

    static {
        int[] levelLimits = new int[8];
        levelLimits[3] = Tile.cacheLimit;
        levelLimits[4] = Tile.cacheLimit;
        levelLimits[5] = Tile.cacheLimit;
        levelLimits[6] = Tile.cacheLimit;
        int[] steps = { 10, 20, 30 };
    }

    /**
     * Builds the paints, placers and tile source for a host view and map state. labelPlacer and
     * iconPlacer get the same map table object the layer keeps, and lastMap starts as
     * map.snapshot(), the state that drawItems compares the current level against.
     */
    public VectorLayer(MapView2 host, MapLevelTable map) {

        // Called only for its side effect; the returned instance is discarded.
        PoiIconCache.getInstance();

        tileSource = null;
        styleLookup = null;
        dispatcher = null;
        items = new Vector();
        lastMap = null;
        this.host = host;
        this.map = map;
        lastMap = map.snapshot();
        labelPlacer = new LabelPlacer(this.map);
        iconPlacer = new RectIndex(this.map);
        context = host.getContext();
        strokePaint = new Paint();
        strokePaint.setColor(0xFF000000);
        strokePaint.setStyle(Paint.Style.STROKE);
        // fillPaint is shared by every ImageMarker and by the text drawn on top of icons in
        // layoutItems, which recolours it per label; the text settings here apply to that icon
        // text.
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setFilterBitmap(true);
        fillPaint.setColor(0xFFFFFFFF);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setTextSize(DisplayConfig.fontSize);
        fillPaint.setTextScaleX(0.9F);
        fillPaint.setTypeface(Typeface.SANS_SERIF);
        fillPaint.setSubpixelText(true);
        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setFilterBitmap(true);
        labelPaint.setColor(0xFFFFFFFF);
        // The tile source and parser are created before the listener below, so it can be attached
        // to both; with listenerEnabled false neither gets a listener.
        tileSource = new TileSource(context, this.host);
        dispatcher = new GridLabelParser();
        styleLookup = StyleManager.getCurrentStyle();
        if (listenerEnabled) {
            tileListener = new TileListener(this, host, map);
            tileSource.setTileListener(tileListener);
            dispatcher.addListener(tileListener);
        }
    }

    /**
     * Folds any int into 0..35999999. The first remainder lies strictly between -36000000 and
     * 36000000, adding 36000000 makes it non-negative without overflowing, and the second
     * remainder brings it back into range. For example, -1 becomes 35999999 and 36000001 becomes
     * 1.
     */
    public static int wrapLongitude(int lon) {
        return (lon % 36000000 + 36000000) % 36000000;
    }

    /**
     * Converts a map coordinate into a pixel offset from the current map centre. x uses
     * tileSizeDpi and getScaleDistance for the level, y uses currentDpi and getScaleBarWidth, and
     * latitude is negated because screen y grows downward. A longitude difference of 1000 with
     * tileSizeDpi 256 and scale distance 100 gives round(100 * 256 / 100) = 256. If a lookup
     * throws, the point built so far, starting at (0,0), is returned.
     */
    private Point toScreenPoint(MapCoordinate pos) {
        Point pt = new Point();
        try {
            int level = map.getLevel();
            MapCoordinate mapCenter = map.getCenter();
            int scaleDistance = DisplayConfig.getScaleDistance(level);
            int scaleBarWidth = DisplayConfig.getScaleBarWidth(level);
            pt.x = Math.round(((pos.getLongitude() - mapCenter.getLongitude()) / 10F * DisplayConfig.tileSizeDpi)
                    / scaleDistance);
            pt.y = Math.round((-(pos.getLatitude() - mapCenter.getLatitude()) / 10F * DisplayConfig.currentDpi)
                    / scaleBarWidth);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pt;
    }

    /**
     * Always saves the canvas, even when screenScale is 1 and no scale is applied, so the single
     * restore in restoreScaled stays balanced.
     */
    private static void saveScaled(Canvas g) {
        g.save();
        if (DisplayConfig.screenScale != 1.0F)
            g.scale(DisplayConfig.screenScale, DisplayConfig.screenScale);
    }

    private static void restoreScaled(Canvas g) {
        g.restore();
    }

    private static boolean needsRedraw() {
        return false;
    }

    /**
     * 瓦片绘制到Bitmap上
     */
    public final Bitmap drawTile(Bitmap reuseBitmap, Bitmap placeholder, Hashtable drawnCounts,
            String key, int level, int x, int y) {
        // Composes one output tile from the grid of source tiles that overlap it and returns
        // reuseBitmap when it drew, or null when it did not. drawnCounts maps each key to the
        // number of inner source tiles used the last time it was drawn, which lets repeated calls
        // skip tiles that cannot improve. When inner tiles are missing they are queued for loading
        // and null is returned, so a later call can draw the tile.
        Bitmap resultBitmap = null;
        if (released)
            return null;
        if (reuseBitmap == null || reuseBitmap.isRecycled())
            return null;
        int currLevel = 0;
        Rect currRect = null;
        int tileSize = 0;
        int leftCol = 0;
        int bottomRow = 0;
        float rowOffset = 0.0F;
        float colOffset = 0.0F;
        Vector computed = null;
        Vector innerTiles = null;
        Vector missing = null;
        boolean redrawAll = false;
        boolean drawNeeded = false;
        int priority = 0;
        long startTime = 0L;
        try {
            // busy is true while the average frame time is under targetFrameMillis. When it is
            // false, a key already in drawnCounts is not drawn again, so with slow drawing each
            // output tile is drawn at most once until its entry is removed.
            if (!busy && drawnCounts.containsKey(key))
                return null;
            // x is folded into wrapLongitude's range before the tile rectangle is looked up, so
            // values past either end map to the same output tile.
            int correctedX = wrapLongitude(x);
            currLevel = ScaleTables.indexToValue(level);
            currRect = com.ellaza.geo.Tile.tileRectAt(level, (float) correctedX, (float) y);
            tileSize = Tile.unitsPerPixel(currLevel);
            // The outer range is widened by margin (tileSize / 25) on each side, so source tiles
            // lying just outside the output rectangle are included; the inner range below uses a
            // one-unit inset instead. With tileSize 1000 and a rectangle from 2000 to 3000, the
            // outer columns run from floor(1960/1000) = 1 to floor(3040/1000) = 3, while the inner
            // columns run from floor(2001/1000) = 2 to floor(2999/1000) = 2.
            int margin = tileSize / 25;
            int topRow = (int) Math.floor(((float) currRect.top - margin) / tileSize);
            leftCol = (int) Math.floor(((float) currRect.left - margin) / tileSize);
            bottomRow = (int) Math.floor(((float) currRect.bottom + margin) / tileSize);
            int rightCol = (int) Math.floor(((float) margin + currRect.right) / tileSize);
            int innerLeft = (int) Math.floor((currRect.left + 1.0F) / tileSize);
            int innerTop = (int) Math.floor((currRect.top + 1.0F) / tileSize);
            int innerRight = (int) Math.floor((currRect.right - 1.0F) / tileSize);
            int innerBottom = (int) Math.floor((currRect.bottom - 1.0F) / tileSize);
            // Position of the rectangle's bottom and left edges inside their source tiles,
            // rescaled to cacheLimit units. The expression is evaluated in int arithmetic, so the
            // fraction is dropped before the float assignment: bottom 3500, bottomRow 3, tileSize
            // 1000 and cacheLimit 256 give 500 * 256 / 1000 = 128.
            rowOffset = (currRect.bottom - bottomRow * tileSize) * Tile.cacheLimit / tileSize;
            colOffset = (currRect.left - leftCol * tileSize) * Tile.cacheLimit / tileSize;
            Vector created = new Vector();
            boolean allLoaded = true;
            computed = new Vector();
            int innerLoaded = 0;
            int innerMissing = 0;
            innerTiles = new Vector();
            missing = new Vector();
            // Rows are scanned from one above topRow down to bottomRow. A source tile counts as
            // loaded when it exists and layer 0 is present; loaded tiles go to computed, and inner
            // ones also go to innerTiles. Unloaded inner tiles go to missing, with a placeholder
            // Tile created when getTile returned null, while unloaded tiles in the outer ring only
            // clear allLoaded.
            for (int currRow = topRow - 1; currRow <= bottomRow; currRow++) {
                for (int currColumn = leftCol; currColumn <= rightCol; currColumn++) {
                    System.currentTimeMillis();
                    if (tileSource == null)
                        continue;
                    boolean inner = tileCaching && innerLeft <= currColumn && innerTop <= currRow
                            && innerRight >= currColumn && innerBottom >= currRow;
                    Tile currTile = tileSource.getTile(currLevel, currRow, currColumn);
                    if (currTile != null && !currTile.isLayerMissing(0)) {
                        if (inner) {
                            innerLoaded++;
                            innerTiles.addElement(currTile);
                        }
                        computed.addElement(currTile);
                    } else {
                        if (currTile == null) {
                            currTile = new Tile(currLevel, currRow, currColumn);
                            created.addElement(currTile);
                        }
                        allLoaded = false;
                        if (!inner)
                            continue;
                        innerMissing++;
                        missing.addElement(currTile);
                    }
                }
            }
            // Any missing inner tile aborts the draw: the list is queued with the tile source and
            // null is returned, so no partly filled output is produced.
            if (!missing.isEmpty()) {
                if (!missing.isEmpty() && tileSource != null)
                    tileSource.requestLoad(missing);
                return null;
            }
            // 全部瓦片已载入且该瓦片绘制过时，低优先级重绘全部瓦片
            redrawAll = allLoaded && drawnCounts.containsKey(key) && busy;
            // After the early return above, innerMissing is always zero, so this is always true at
            // this point.
            boolean noneMissing = innerMissing == 0;
            // For a normal draw, the key's entry records how many inner tiles were used. If an
            // earlier draw already used as many or more, null is returned; otherwise the new count
            // is stored. An entry of 2 with innerLoaded 4 lets the draw proceed and stores 4.
            if (!redrawAll && !computed.isEmpty() && noneMissing) {
                if (drawnCounts.containsKey(key)
                        && ((Integer) drawnCounts.get(key)).intValue() >= innerLoaded)
                    return null;
                drawnCounts.put(key, new Integer(innerLoaded));
            }
            // After a full redraw that needed no placeholders, the key's entry is removed, so the
            // next normal call for this key is not stopped by the count check.
            if (created.isEmpty() && !computed.isEmpty() && redrawAll)
                drawnCounts.remove(key);
            // Drawing is committed only here; the thread priority and start time are saved, so the
            // priority can be restored and the frame time measured afterwards.
            if (!computed.isEmpty() && (noneMissing || redrawAll)) {
                drawNeeded = true;
                priority = Thread.currentThread().getPriority();
                startTime = System.currentTimeMillis();
            }
        } catch (Exception e) {
            // A failure while selecting tiles returns null, since resultBitmap is still unset.
            e.printStackTrace();
            return resultBitmap;
        }
        if (drawNeeded) {
            try {
                // A normal draw uses only the inner tiles; the full redraw keeps every loaded
                // tile, including the margin ring.
                if (!redrawAll)
                    computed = innerTiles;
                if (reuseBitmap == null || reuseBitmap.isRecycled())
                    return null;
                // Drawing holds the bitmap's monitor, so it does not interleave with other code
                // that locks the same bitmap.
                synchronized (reuseBitmap) {
                    // A full redraw runs at thread priority 1; the saved priority is restored once
                    // drawing ends.
                    if (redrawAll)
                        Thread.currentThread().setPriority(1);
                    reuseBitmap.eraseColor(VectorStyle.getBackgroundColor(currLevel));
                    Canvas cc = new Canvas(reuseBitmap);
                    if (!computed.isEmpty()) {
                        // Scale from source-tile units (cacheLimit per tile) to output pixels.
                        // With tileSizeDpi 256, a rectangle 1000 units wide, tileSize 1000 and
                        // cacheLimit 256, this is 256 / 1000 * 1000 / 256 = 1; the divisions run
                        // in float because of the first cast.
                        float zoom = (float) DisplayConfig.tileSizeDpi / currRect.width() * tileSize
                                / Tile.cacheLimit;
                        cc.scale(zoom, zoom);
                        // Per-tile translations are stored by index into computed. Empty tiles are
                        // removed from computed in this loop rather than skipped, so every later
                        // pass can walk computed with the same indices.
                        float translates[] = new float[computed.size()];
                        float translates2[] = new float[computed.size()];
                        for (int index = 0; index < computed.size(); index++) {
                            Tile t = (Tile) computed.elementAt(index);
                            if (t != null && !t.isReady())
                                t.fetch();
                            // Removing an element shifts the rest down, so index is decremented to
                            // examine the element that moved into this slot.
                            if (t.isEmpty()) {
                                computed.remove(index);
                                index--;
                            } else {
                                // The x offset is counted in columns from leftCol, less the
                                // left-edge offset. Map rows grow upward, so the y offset is
                                // counted from bottomRow. For example, cacheLimit 256, rowOffset
                                // 128 and row == bottomRow give ty = 0 - (256 - 128) = -128,
                                // before dividing by coordScale.
                                // vector.Tile counts longitude in row and latitude in column (Tile.locate)
                                float tx = Tile.cacheLimit * (t.row - leftCol) - colOffset;
                                int cell = Tile.cacheLimit;
                                float ty = (bottomRow - t.column) * cell - (Tile.cacheLimit - rowOffset);
                                translates[index] = tx;
                                translates2[index] = ty / VectorTile.coordScale;
                            }
                        }
                        // First pass: each tile draws all its layers at its own translation. The
                        // styled passes below redraw selected layers on top of this base.
                        for (int index = 0; index < computed.size(); index++) {
                            Tile tmpTile = (Tile) computed.elementAt(index);
                            if (tmpTile != null && !tmpTile.isReady())
                                tmpTile.fetch();
                            if (!tmpTile.isEmpty()) {
                                VectorTile vectorTile = tmpTile.loader;
                                if (vectorTile != null) {
                                    cc.save();
                                    cc.translate(translates[index], translates2[index]);
                                    vectorTile.drawAllLayers(cc, zoom);
                                    cc.restore();
                                }
                            }
                        }
                        try {
                            // Layers in layerOrder[0 .. minLevel-1], one at a time. A casing
                            // stroke is drawn with the layer's text paint when its interpolated
                            // width exceeds two output pixels (2 / zoom in tile units), then the
                            // fill paint. When the casing was drawn the fill is narrowed by 2 /
                            // zoom, so with zoom 1 and width 6 the casing is 6 and the fill 4,
                            // leaving one pixel of casing on each side.
                            for (int zoomLevel = 0; zoomLevel < VectorTile.minLevel; zoomLevel++) {
                                int layer = VectorTile.layerOrder[zoomLevel];
                                Paint textPaint = VectorTile.paintCache.getTextPaint(layer);
                                boolean hasOutline;
                                if (textPaint != null) {
                                    // Paints come from the static paintCache, so each is locked
                                    // while its colour and width are changed. The original stroke
                                    // width is put back afterwards; the colour is left as last
                                    // set.
                                    synchronized (textPaint) {
                                        float fgStroke = textPaint.getStrokeWidth();
                                        float adjustedStroke = VectorStyle.interpolate(level, layer, fgStroke) / zoom;
                                        hasOutline = adjustedStroke > 2.0F / zoom;
                                        textPaint.setColor(styleLookup.getColor(1, level, layer, false));
                                        textPaint.setStrokeWidth(adjustedStroke);
                                        for (int index = 0; hasOutline && index < computed.size(); index++) {
                                            Tile currTile = (Tile) computed.elementAt(index);
                                            if (currTile != null && !currTile.isReady())
                                                currTile.fetch();
                                            if (!currTile.isEmpty()) {
                                                VectorTile vecTmp = currTile.loader;
                                                if (vecTmp != null) {
                                                    cc.save();
                                                    cc.translate(translates[index], translates2[index]);
                                                    vecTmp.drawZoomPath(cc, layer, textPaint);
                                                    cc.restore();
                                                }
                                            }
                                        }
                                        textPaint.setStrokeWidth(fgStroke);
                                    }
                                } else {
                                    hasOutline = false;
                                }
                                Paint linePaint = VectorTile.paintCache.getFillPaint(layer);
                                if (linePaint != null) {
                                    synchronized (linePaint) {
                                        float fgStroke = linePaint.getStrokeWidth();
                                        float fadjustedStroke = VectorStyle.interpolate(level, layer, fgStroke) / zoom;
                                        int fcolor = styleLookup.getColor(1, level, layer, true);
                                        // Highlight layers get a dash pattern of 8 on and 12 off
                                        // in output pixels (divided by zoom). The effect is set on
                                        // the shared paint and this method does not remove it, so
                                        // the getPathEffect() == null test in the next pass skips
                                        // such paints once they have been dashed here.
                                        boolean fisDashed = VectorTile.isHighlightLayer(layer);
                                        if (hasOutline && !(fadjustedStroke <= 2.0F / zoom))
                                            fadjustedStroke -= 2.0F / zoom;
                                        if (!(fadjustedStroke <= 0.0F)) {
                                            linePaint.setColor(fcolor);
                                            linePaint.setStrokeWidth(fadjustedStroke);
                                            for (int index = 0; index < computed.size(); index++) {
                                                Tile currTile = (Tile) computed.elementAt(index);
                                                if (currTile != null && !currTile.isReady())
                                                    currTile.fetch();
                                                if (!currTile.isEmpty()) {
                                                    VectorTile vecTmp = currTile.loader;
                                                    if (vecTmp != null) {
                                                        cc.save();
                                                        cc.translate(translates[index], translates2[index]);
                                                        if (fisDashed)
                                                            linePaint.setPathEffect(new DashPathEffect(
                                                                    new float[] { 8F / zoom, 12F / zoom }, 0.0F));
                                                        vecTmp.drawZoomPath(cc, layer, linePaint);
                                                        cc.restore();
                                                    }
                                                }
                                            }
                                            linePaint.setStrokeWidth(fgStroke);
                                        } else {
                                            // A width of zero or less draws nothing for this
                                            // layer; the value is only logged.
                                            System.out.println("[drawMapTile.FgStroke]" + fadjustedStroke);
                                        }
                                    }
                                }
                            }

                            // Casing pass for layerOrder[minLevel .. maxLevel], repeated for each
                            // sublevel 0 .. levelCount-1 and drawn with drawSubPath. Paints
                            // carrying a path effect are skipped. Layers 9 to 22 take their width
                            // from the style size, are skipped when it is not positive, use the
                            // non-fill colour, and from layer 19 up use one fixed colour when
                            // wider than two pixels. Only strokes wider than 2 / zoom are drawn.
                            for (int zoomLevel = 0; zoomLevel < VectorTile.levelCount; zoomLevel++) {
                                for (int fLevel = VectorTile.minLevel; fLevel <= VectorTile.maxLevel; fLevel++) {
                                    int layer = VectorTile.layerOrder[fLevel];
                                    Paint linePaint = VectorTile.paintCache.getFillPaint(layer);
                                    if (linePaint != null) {
                                        synchronized (linePaint) {
                                            if (linePaint.getPathEffect() == null) {
                                                float fgStroke = linePaint.getStrokeWidth();
                                                float fadjustedStroke = VectorStyle.interpolate(level, layer, fgStroke)
                                                        / zoom;
                                                int fcolor = styleLookup.getColor(1, level, layer, true);
                                                if (layer >= 9 && layer <= 22) {
                                                    fadjustedStroke = styleLookup.getSize(1, level, layer, true) / zoom;
                                                    if (fadjustedStroke <= 0.0F)
                                                        continue;
                                                    fcolor = styleLookup.getColor(1, level, layer, false);
                                                    if (layer >= 19 && fadjustedStroke > 2.0F / zoom)
                                                        fcolor = -3355444;
                                                }
                                                if (!(fadjustedStroke <= 2.0F / zoom)) {
                                                    linePaint.setColor(fcolor);
                                                    linePaint.setStrokeWidth(fadjustedStroke);
                                                    for (int bIndex1 = 0; bIndex1 < computed.size(); bIndex1++) {
                                                        Tile currTile = (Tile) computed.elementAt(bIndex1);
                                                        if (currTile != null && !currTile.isReady())
                                                            currTile.fetch();
                                                        if (!currTile.isEmpty()) {
                                                            VectorTile vecTmp = currTile.loader;
                                                            if (vecTmp != null) {
                                                                cc.save();
                                                                cc.translate(translates[bIndex1], translates2[bIndex1]);
                                                                vecTmp.drawSubPath(cc, layer, linePaint, zoomLevel);
                                                                cc.restore();
                                                            }
                                                        }
                                                    }
                                                    linePaint.setStrokeWidth(fgStroke);
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            // Fill pass over the same layers and sublevels, run after every casing
                            // is down, so no casing covers a fill. Widths above 2 / zoom are
                            // narrowed by 2 / zoom, except on dashed highlight layers, which keep
                            // their full width. Layers 9 to 22 that are thin enough to have no
                            // casing use the non-fill colour.
                            for (int zoomLevel = 0; zoomLevel < VectorTile.levelCount; zoomLevel++) {
                                for (int fLevel = VectorTile.minLevel; fLevel <= VectorTile.maxLevel; fLevel++) {
                                    int layer = VectorTile.layerOrder[fLevel];
                                    Paint linePaint = VectorTile.paintCache.getFillPaint(layer);
                                    if (linePaint != null) {
                                        synchronized (linePaint) {
                                            float fgStroke = linePaint.getStrokeWidth();
                                            float fadjustedStroke = VectorStyle.interpolate(level, layer, fgStroke) / zoom;
                                            int fcolor = styleLookup.getColor(1, level, layer, true);
                                            if (layer >= 9 && layer <= 22) {
                                                fadjustedStroke = styleLookup.getSize(1, level, layer, true) / zoom;
                                                // continue moves to the next layer before the stroke
                                                // width has been changed, so nothing needs
                                                // restoring.
                                                if (fadjustedStroke <= 0.0F)
                                                    continue;
                                                if (fadjustedStroke <= 2.0F / zoom)
                                                    fcolor = styleLookup.getColor(1, level, layer, false);
                                            }
                                            boolean fisDashed = VectorTile.isHighlightLayer(layer);
                                            float innerStroke = fadjustedStroke <= 2.0F / zoom ? fadjustedStroke
                                                    : fadjustedStroke - 2.0F / zoom;
                                            if (!fisDashed)
                                                fadjustedStroke = innerStroke;
                                            if (!(fadjustedStroke <= 0.0F)) {
                                                linePaint.setColor(fcolor);
                                                linePaint.setStrokeWidth(fadjustedStroke);
                                                for (int tIndex = 0; tIndex < computed.size(); tIndex++) {
                                                    Tile currTile = (Tile) computed.elementAt(tIndex);
                                                    if (currTile != null && !currTile.isReady())
                                                        currTile.fetch();
                                                    if (!currTile.isEmpty()) {
                                                        VectorTile vecTmp = currTile.loader;
                                                        if (vecTmp != null) {
                                                            cc.save();
                                                            cc.translate(translates[tIndex], translates2[tIndex]);
                                                            if (fisDashed)
                                                                linePaint.setPathEffect(new DashPathEffect(
                                                                        new float[] { 8F / zoom, 12F / zoom }, 0.0F));
                                                            vecTmp.drawSubPath(cc, layer, linePaint, zoomLevel);
                                                            cc.restore();
                                                        }
                                                    }
                                                }
                                                linePaint.setStrokeWidth(fgStroke);
                                            } else {
                                                System.out.println("[drawMapTile.FgStroke]" + fadjustedStroke);
                                            }
                                        }
                                    }
                                }
                            }

                            // Layers after maxLevel are drawn like the first loop: an optional
                            // casing with the text paint, then a fill narrowed when the casing
                            // exists. Here the fill colour lookup passes hasOutline as its last
                            // argument instead of a constant.
                            for (int loop = VectorTile.maxLevel + 1; loop < VectorTile.layerOrder.length; loop++) {
                                int layer = VectorTile.layerOrder[loop];
                                Paint textPaint = VectorTile.paintCache.getTextPaint(layer);
                                boolean hasOutline;
                                if (textPaint != null) {
                                    synchronized (textPaint) {
                                        float fgStroke = textPaint.getStrokeWidth();
                                        float adjustedStroke = VectorStyle.interpolate(level, layer, fgStroke) / zoom;
                                        hasOutline = adjustedStroke > 2.0F / zoom;
                                        textPaint.setColor(styleLookup.getColor(1, level, layer, false));
                                        textPaint.setStrokeWidth(adjustedStroke);
                                        for (int index = 0; hasOutline && index < computed.size(); index++) {
                                            Tile currTile = (Tile) computed.elementAt(index);
                                            if (currTile != null && !currTile.isReady())
                                                currTile.fetch();
                                            if (!currTile.isEmpty()) {
                                                VectorTile vecTmp = currTile.loader;
                                                if (vecTmp != null) {
                                                    cc.save();
                                                    cc.translate(translates[index], translates2[index]);
                                                    vecTmp.drawZoomPath(cc, layer, textPaint);
                                                    cc.restore();
                                                }
                                            }
                                        }
                                        textPaint.setStrokeWidth(fgStroke);
                                    }
                                } else {
                                    hasOutline = false;
                                }
                                Paint linePaint = VectorTile.paintCache.getFillPaint(layer);
                                if (linePaint != null) {
                                    synchronized (linePaint) {
                                        float fgStroke = linePaint.getStrokeWidth();
                                        float fadjustedStroke = VectorStyle.interpolate(level, layer, fgStroke) / zoom;
                                        int iColor = styleLookup.getColor(1, level, layer, hasOutline);
                                        boolean jIsDashed = VectorTile.isHighlightLayer(layer);
                                        if (hasOutline && !(fadjustedStroke <= 2.0F / zoom))
                                            fadjustedStroke -= 2.0F / zoom;
                                        if (!(fadjustedStroke <= 0.0F)) {
                                            linePaint.setColor(iColor);
                                            linePaint.setStrokeWidth(fadjustedStroke);
                                            for (int index = 0; index < computed.size(); index++) {
                                                Tile currTile = (Tile) computed.elementAt(index);
                                                if (currTile != null && !currTile.isReady())
                                                    currTile.fetch();
                                                if (!currTile.isEmpty()) {
                                                    VectorTile vecTmp = currTile.loader;
                                                    if (vecTmp != null) {
                                                        cc.save();
                                                        cc.translate(translates[index], translates2[index]);
                                                        if (jIsDashed)
                                                            linePaint.setPathEffect(new DashPathEffect(
                                                                    new float[] { 8F / zoom, 12F / zoom }, 0.0F));
                                                        vecTmp.drawZoomPath(cc, layer, linePaint);
                                                        cc.restore();
                                                    }
                                                }
                                            }
                                            linePaint.setStrokeWidth(fgStroke);
                                        } else {
                                            System.out.println("[drawMapTile.FgStroke]" + fadjustedStroke);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Restores the priority saved before drawing, undoing the drop to 1 for a full
                // redraw.
                Thread.currentThread().setPriority(priority);
                // 更新平均绘制时间
                synchronized (lock) {
                    // Running average over at most frameSamples frames in long arithmetic. With
                    // frameCount 3 after the increment, an average of 150 and this frame taking 90
                    // ms, the new average is (90 + 150 * 2) / 3 = 130, and busy becomes true
                    // because 130 is under 200.
                    long elapsed = System.currentTimeMillis() - startTime;
                    frameCount = Math.min(frameCount + 1, frameSamples);
                    avgFrameMillis = (elapsed + avgFrameMillis * (frameCount - 1)) / frameCount;
                    busy = avgFrameMillis < targetFrameMillis;
                    resultBitmap = reuseBitmap;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A failure during drawing still returns the bitmap, possibly only partly drawn
                // and without the timing update.
                return reuseBitmap;
            }
        }
        try {
            if (!missing.isEmpty() && tileSource != null)
                tileSource.requestLoad(missing);
            return resultBitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultBitmap;
    }

    public final MapConfig getMapConfig() {
        return host.getMapConfig();
    }

    /**
     * Hit test against the rectangles the latest layoutItems run inserted into iconPlacer; those
     * are in view pixels, because layoutItems multiplies by screenScale.
     */
    public Vector getItemsAt(float x, float y) {
        return iconPlacer.findAt(x, y);
    }

    public final void setTileListener(ParseListener listener) {
        tileSource.setListener(listener);
    }

    /**
     * Recomputes the source-tile grid under the view for the given map state and publishes it
     * through clipRect, offsetX, offsetY, centerTile and visibleTiles. Without rotation, every
     * tile in the view rectangle's range is visible. With rotation, a centred box is used and each
     * tile's projected rectangle is tested against the screen. If an exception occurs before the
     * final swap, visibleTiles keeps its previous contents.
     */
    public final void updateVisibleTiles(MapLevelTable map) {
        if (released)
            return;
        try {
            pendingTiles.clear();
            RectF screen = new RectF(0.0F, 0.0F, host.getWidth(), host.getHeight());
            Rect viewRect = map.getViewRect();
            int level = map.getLevel();
            int tileSize = Tile.unitsPerPixel(ScaleTables.indexToValue(level));
            Matrix matrix = map.getMatrix();
            int xCenter = viewRect.centerX();
            int yCenter = viewRect.centerY();
            // Tile indices use floor, so negative coordinates round down: a centre x of -500 with
            // tileSize 1000 gives column -1, not 0.
            int cLeft = (int) Math.floor((float) xCenter / tileSize);
            int rTop = (int) Math.floor((float) yCenter / tileSize);
            centerTile.x = cLeft;
            centerTile.y = rTop;
            int top = (int) Math.floor((float) viewRect.top / tileSize);
            int left = (int) Math.floor((float) viewRect.left / tileSize);
            int bottom = (int) Math.floor((viewRect.bottom + 0.0F) / tileSize);
            int right = (int) Math.floor((viewRect.right + 0.0F) / tileSize);
            boolean rotated;
            // For a rotated map, the range becomes a box centred on the view centre, sized from
            // the screen rectangle mapped back through the inverse matrix and capped at the view
            // diagonal. With w 1000 and h 600, a 1000 by 600 screen that maps to 1200 by 900 gives
            // diag 1166, iw = min(1166, 1200) = 1166 and ih = min(1166, 900) = 900.
            if (map != null && map.isRotated()) {
                int w = viewRect.width();
                int h = viewRect.height();
                RectF inner = new RectF(0.0F, 0.0F, screen.width(), screen.height());
                map.getInverseMatrix().mapRect(inner);
                float diag = (float) Math.sqrt((double) w * w + (double) h * h);
                int iw = (int) Math.min(diag, w * inner.width() / screen.width());
                int ih = (int) Math.min(diag, h * inner.height() / screen.height());
                top = (int) Math.floor(((float) yCenter - ih / 2) / tileSize);
                left = (int) Math.floor(((float) xCenter - iw / 2) / tileSize);
                bottom = (int) Math.floor(((float) (ih / 2) + yCenter + 0.0F) / tileSize);
                right = (int) Math.floor(((float) (iw / 2) + xCenter + 0.0F) / tileSize);
                rotated = true;
            } else {
                rotated = false;
            }
            // clipRect holds tile indices, not coordinates: top and bottom are rows, left and
            // right are columns. The layout methods read clipRect.left and clipRect.bottom to
            // place each tile's origin.
            clipRect.top = top;
            clipRect.left = left;
            clipRect.bottom = bottom;
            clipRect.right = right;
            // offsetX is the view's bottom edge offset inside its row, and offsetY is the left
            // edge offset inside its column, both in cacheLimit units. The division happens in
            // float, so bottom 3500 with row 3, tileSize 1000 and cacheLimit 256 gives 128.0.
            offsetX = (float) ((viewRect.bottom - bottom * tileSize) * Tile.cacheLimit) / tileSize;
            offsetY = (float) ((viewRect.left - left * tileSize) * Tile.cacheLimit) / tileSize;
            // xbase and ybase place the centre tile's origin in the same units as drawTile's
            // translations, ziAxis is one row's height in those y units, and scaleX converts them
            // to screen pixels; they are used only for the rotated visibility test.
            float xbase = Tile.cacheLimit * (cLeft - left) - offsetY;
            float ybase = (Tile.cacheLimit * (bottom - rTop) - (Tile.cacheLimit - offsetX)) / VectorTile.coordScale;
            float ziAxis = Tile.cacheLimit / VectorTile.coordScale;
            float scaleX = (float) DisplayConfig.tileSizeDpi / DisplayConfig.getScaleDistance(level) * tileSize
                    / Tile.cacheLimit;
            RectF tilePaintRect = new RectF(0.0F, 0.0F, 0.0F, 0.0F);
            // Each candidate is stored as an offset from the centre tile, so the layout code adds
            // centerTile back. Under rotation, a tile is kept only if its rectangle, mapped
            // through the map matrix, intersects the screen.
            for (int row = top; row <= bottom; row++) {
                for (int col = left; col <= right; col++) {
                    boolean isVisible = true;
                    if (rotated) {
                        int dx = col - cLeft;
                        int dy = row - rTop;
                        isVisible = false;
                        tilePaintRect.set((Tile.cacheLimit * dx + xbase) * scaleX, (ybase - dy * ziAxis) * scaleX,
                                ((dx + 1) * Tile.cacheLimit + xbase) * scaleX, (ybase - (dy - 1) * ziAxis) * scaleX);
                        matrix.mapRect(tilePaintRect);
                        if (RectF.intersects(screen, tilePaintRect))
                            isVisible = true;
                    }
                    if (isVisible)
                        pendingTiles.add(new com.ellaza.geo.Tile(col - cLeft, row - rTop));
                }
            }
            // visibleTiles is replaced in one locked step, so readers copying it see either the
            // old set or the new one.
            synchronized (visibleTiles) {
                visibleTiles.clear();
                visibleTiles.addAll(pendingTiles);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when overlay items were drawn, which happens only with listenerEnabled set and
     * after layoutLabels has run; a released or disabled layer returns false immediately.
     */
    public boolean draw(Canvas canvas) {
        boolean redrawMap = false;
        if (released || !drawEnabled) {
            return false;
        }
        if (needsRedraw())
            redrawMap = true;
        if (listenerEnabled) {
            if (ready) {
                drawItems(canvas);
                redrawMap = true;
            }
        } else {
            try {
                int defaultPriority = Thread.currentThread().getPriority();
                Thread.currentThread().setPriority(10);
                Thread.currentThread().setPriority(defaultPriority);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return redrawMap;
    }

    /**
     * Markers from the latest layoutItems run, in drawing order. layoutItems builds a fresh Vector
     * and swaps the reference under lastMap's lock instead of editing this one, so drawItems can
     * iterate its own reference while a new layout is built.
     */
    private Vector items = new Vector();

    /**
     * Map state the current items were laid out for, updated with setTo when items is swapped. Its
     * monitor guards the pair, so drawItems reads a matching items list and layout centre.
     */
    private MapLevelTable lastMap = null;

    /**
     * Paints the laid-out markers over the canvas. The layout centre's pixel offset from the
     * current centre, divided by screenScale to match the scaled canvas, is passed to each Overlay
     * together with the map matrix. Items that are not Overlay instances are ignored, and a
     * failure in one item does not stop the others.
     */
    public final void drawItems(Canvas g) {
        try {
            if (items == null || items.isEmpty())
                return;
            Matrix matrix = map.getMatrix();
            Vector items = null;
            Point pt = null;
            // The list reference and layout centre are read under the lock, so a concurrent swap
            // in layoutItems cannot mix an old list with a new centre.
            synchronized (lastMap) {
                if (lastMap.getLevel() != map.getLevel())
                    return;// 当前的级别已经变化了,不需要做 后续的工作
                items = this.items;
                pt = toScreenPoint(lastMap.getCenter());
            }
            if (items == null || items.isEmpty() || pt == null)
                return;
            float currpt[] = { pt.x / DisplayConfig.screenScale, pt.y / DisplayConfig.screenScale };
            saveScaled(g);
            for (int i = 0; i < items.size(); i++) {
                Object item = items.elementAt(i);
                try {
                    if (item instanceof Overlay)
                        ((Overlay) item).draw(g, matrix, currpt, map);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            restoreScaled(g);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean getLabelsPending() {
        return labelsPending;
    }

    /**
     * Builds the new marker list from the placement recorded by layoutLabels and publishes it.
     * Returns true when the passed state differs from the layer's map table or the item count
     * changed. It reads centerTile, clipRect and the offsets from the last updateVisibleTiles
     * call, so that call must have run for the same state first, as layoutLabels ensures.
     */
    public final boolean layoutItems(MapLevelTable map) {
        if (released)
            return false;
        Vector items;
        try {
            System.currentTimeMillis();
            items = new Vector();
            Vector labels = new Vector();
            try {
                Matrix matrix = map.getMatrix();
                boolean rotated = map.isRotated();
                // Coordinates here are view pixels divided by screenScale, the units of the scaled
                // canvas drawItems uses. The screen rectangle also reaches below the bottom edge
                // by the font height, so labels anchored just below it still count.
                int h = (int) (DisplayConfig.fontSize / DisplayConfig.screenScale);
                Rect screenRect = new Rect(0, 0, (int) (host.getWidth() / DisplayConfig.screenScale),
                        (int) ((h + host.getHeight()) / DisplayConfig.screenScale));
                // For a tilted map, the top of the accepted area moves down by (1 - sin(tilt)) of
                // the view height. With tilt 30 and height 800 at screenScale 1, only labels below
                // y = 400 are kept; a tilt of 90 keeps the full height.
                if (rotated) {
                    int offset = (int) ((1.0 - Math.sin(Math.toRadians(map.getTilt()))) * host.getHeight()
                            / DisplayConfig.screenScale);
                    screenRect.set(screenRect.left, offset, screenRect.right, screenRect.bottom);
                }
                Rect viewRect = map.getViewRect();
                int level = map.getLevel();
                // The first label bucket comes from primaryTop, indexed by the value from
                // indexToValue, while minze below comes from primaryBottom, indexed by level
                // directly; the bucket loops run from the first down to minze.
                int zi = ScaleTables.indexToValue(level);
                int minZi = ScaleTables.primaryTop[zi];
                int tileSize = Tile.unitsPerPixel(zi);
                int left = centerTile.x;
                int top = centerTile.y;
                try {
                    // scale converts tile units to scaled pixels: width 1000, a view rect 4000
                    // wide, tileSize 1000, cacheLimit 256 and screenScale 2 give 1000 / 4000 *
                    // 1000 / 256 / 2, about 0.49.
                    float scale = (float) host.getWidth() / viewRect.width() * tileSize / Tile.cacheLimit
                            / DisplayConfig.screenScale;
                    TreeSet mainTiles = new TreeSet();
                    TreeSet subTiles = new TreeSet();
                    Vector loadable = new Vector();
                    TreeSet sets = new TreeSet();
                    synchronized (visibleTiles) {
                        sets.addAll(visibleTiles);
                    }
                    // Visible tiles are split into loaded ones (layer 0 present), which supply
                    // labels, and the rest, which are queued for loading below in reverse of the
                    // set's order.
                    for (Iterator iter = sets.iterator(); iter.hasNext();) {
                        com.ellaza.geo.Tile vt = (com.ellaza.geo.Tile) iter.next();
                        int col = vt.column + centerTile.x;
                        int row = vt.row + centerTile.y;
                        if (tileSource == null)
                            continue;
                        Tile tile = tileSource.getTile(zi, row, col);
                        if (tile != null && !tile.isLayerMissing(0)) {
                            mainTiles.add(vt);
                            continue;
                        }
                        subTiles.add(vt);
                    }

                    if (!subTiles.isEmpty()) {
                        for (Iterator iter = subTiles.iterator(); iter.hasNext();) {
                            com.ellaza.geo.Tile ct = (com.ellaza.geo.Tile) iter.next();
                            if (tileSource != null) {
                                Tile tile = tileSource.getTile(zi, ct.row + top, ct.column + left);
                                loadable.addElement(tile == null ? new Tile(zi, ct.row + top, ct.column + left) : tile);
                            }
                        }
                        Collections.reverse(loadable);
                        if (tileSource != null)
                            tileSource.requestLoad(loadable);
                    }
                    // tileJumpX/Y hold each loaded tile's origin offset, indexed by its position
                    // in mainTiles. They are filled only on the first bucket pass (ze == minZi)
                    // and reused by later passes and the primary loop. This relies on the TreeSet
                    // iterating in the same order each time and on mIdx advancing for every tile,
                    // skipped ones included.
                    float tileJumpX[] = new float[mainTiles.size()];
                    float tileJumpY[] = new float[mainTiles.size()];
                    float mapO[] = new float[2];
                    float texts[] = new float[2];
                    iconPlacer.reset();
                    int minze = ScaleTables.primaryBottom[level];
                    // Secondary buckets, from the first down to minze, are emitted before primary
                    // ones, so their markers are drawn underneath.
                    for (int ze = minZi; ze >= minze; ze--) {
                        int mIdx = 0;
                        for (Iterator iter = mainTiles.iterator(); iter.hasNext();) {
                            com.ellaza.geo.Tile ct = (com.ellaza.geo.Tile) iter.next();
                            if (tileSource != null) {
                                Tile tile = tileSource.getTile(zi, ct.row + top, ct.column + left);
                                if (tile != null && !tile.isIconMissing()) {
                                    if (ze == minZi) {
                                        float x = Tile.cacheLimit * (tile.row - clipRect.left) - offsetY;
                                        float y = Tile.cacheLimit * (clipRect.bottom - tile.column)
                                                - (Tile.cacheLimit - offsetX);
                                        tileJumpX[mIdx] = x;
                                        tileJumpY[mIdx] = y / VectorTile.coordScale;
                                    }
                                    VectorTile vectorTile = tile.loader;
                                    if (vectorTile != null) {
                                        Vector currLabels = vectorTile.getSecondaryBucket(ze);
                                        if (!currLabels.isEmpty()) {
                                            for (int i = 0; i < currLabels.size(); i++) {
                                                LabelItem currLabel = (LabelItem) currLabels.elementAt(i);
                                                int type = styleLookup.mapIconId(level, currLabel.kind, null);
                                                float x = scale * (currLabel.anchorX + tileJumpX[mIdx]);
                                                float y = scale * (currLabel.anchorY + tileJumpY[mIdx]);
                                                float px;
                                                float py;
                                                if (rotated) {
                                                    mapO[0] = DisplayConfig.screenScale * x;
                                                    mapO[1] = DisplayConfig.screenScale * y;
                                                    matrix.mapPoints(texts, mapO);
                                                    px = texts[0] / DisplayConfig.screenScale;
                                                    py = texts[1] / DisplayConfig.screenScale;
                                                } else {
                                                    py = y;
                                                    px = x;
                                                }
                                                // Unrotated secondary labels become icons only. An
                                                // icon is emitted when its anchor, or the point
                                                // width to its right, is on screen. If the style
                                                // shows the kind at this level, a box of a quarter
                                                // icon height around the anchor (20 by 20 for a
                                                // 40-pixel icon) is registered in iconPlacer in view
                                                // pixels; otherwise the icon is drawn at 0.7 scale
                                                // and not registered.
                                                if (currLabel.angle == 0) {
                                                    if (screenRect.contains((int) px, (int) py)
                                                            || screenRect.contains((int) (currLabel.width + px),
                                                                    (int) py)) {
                                                        Bitmap icon = VectorTile.paintCache.getIcon(type);
                                                        if (icon != null) {
                                                            ImageMarker im = new ImageMarker();
                                                            im.x = x;
                                                            im.y = y;
                                                            im.bitmap = icon;
                                                            im.rotation = -currLabel.angle;
                                                            im.paint = fillPaint;
                                                            items.addElement(im);
                                                            if (styleLookup.isVisibleAtLevel(level, currLabel.kind)) {
                                                                int range = icon.getHeight() / 4;
                                                                currLabel.bounds.set(
                                                                        (px - range) * DisplayConfig.screenScale,
                                                                        (py - range) * DisplayConfig.screenScale,
                                                                        (px + range) * DisplayConfig.screenScale,
                                                                        (py + range) * DisplayConfig.screenScale);
                                                                iconPlacer.insert(currLabel.bounds);
                                                            } else {
                                                                im.scale = 0.7F;
                                                            }
                                                        }
                                                    }
                                                } else {
                                                    Object label;
                                                    // For rotated labels, icon-only kinds need their
                                                    // anchor on screen. Text labels need the anchor, or
                                                    // the point offset by width in both axes, on screen,
                                                    // plus non-blank text and a placement other than -1,
                                                    // the value layoutLabels gives a rejected label.
                                                    if (styleLookup.isIconOnly(currLabel.kind)) {
                                                        if (!screenRect.contains((int) px, (int) py))
                                                            continue;
                                                        Bitmap icon = VectorTile.paintCache.getIcon(type);
                                                        if (icon == null)
                                                            continue;
                                                        ImageMarker im = new ImageMarker();
                                                        im.x = x;
                                                        im.y = y;
                                                        im.bitmap = icon;
                                                        im.rotation = -currLabel.angle;
                                                        im.paint = fillPaint;
                                                        items.addElement(im);
                                                        label = im;
                                                    } else {
                                                        if (!screenRect.contains((int) px, (int) py)
                                                                && !screenRect.contains((int) (px + currLabel.width),
                                                                        (int) (py + currLabel.width))
                                                                || !StringUtil.hasText(currLabel.text)
                                                                || currLabel.placement == -1)
                                                            continue;
                                                        // Direction of the label relative to the rotated
                                                        // map, folded into 0..359: an angle of 30 with map
                                                        // rotation 0 gives (-30 % 360 + 360) % 360 = 330.
                                                        // Path labels within 45 degrees of 90 (inclusive) or
                                                        // of 270 (exclusive) are marked vertical; all others
                                                        // are not.
                                                        float amt = ((-currLabel.angle - this.map.getRotation()) % 360
                                                                + 360) % 360;
                                                        Paint paints[];
                                                        TextMarker tm;
                                                        boolean vertical;
                                                        if (currLabel.alongPath && Math.abs(amt - 90F) <= 45F) {
                                                            paints = styleLookup.getLabelPaints(level, currLabel);
                                                            if (paints == null)
                                                                continue;
                                                            tm = new TextMarker();
                                                            tm.x = x;
                                                            tm.y = y;
                                                            tm.offsetX = currLabel.offsetX;
                                                            tm.offsetY = currLabel.offsetY;
                                                            vertical = true;
                                                        } else if (currLabel.alongPath && Math.abs(amt - 270F) < 45F) {
                                                            paints = styleLookup.getLabelPaints(level, currLabel);
                                                            if (paints == null)
                                                                continue;
                                                            tm = new TextMarker();
                                                            tm.x = x;
                                                            tm.y = y;
                                                            tm.offsetX = currLabel.offsetX;
                                                            tm.offsetY = currLabel.offsetY;
                                                            vertical = true;
                                                        } else {
                                                            paints = styleLookup.getLabelPaints(level, currLabel);
                                                            if (paints == null)
                                                                continue;
                                                            tm = new TextMarker();
                                                            tm.x = x;
                                                            tm.y = y;
                                                            tm.offsetX = currLabel.offsetX;
                                                            tm.offsetY = currLabel.offsetY;
                                                            vertical = false;
                                                        }
                                                        tm.vertical = vertical;
                                                        tm.rotation = currLabel.angle;
                                                        tm.text = currLabel.text;
                                                        tm.paints = paints;
                                                        tm.visible = true;
                                                        items.addElement(tm);
                                                        label = tm;
                                                    }
                                                    labels.addElement(label);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            mIdx++;
                        }
                    }

                    // Primary buckets reuse minZi as the loop counter, counting down to minze. At
                    // most labelLimits[level] labels are taken from each bucket of each tile,
                    // rejected and off-screen ones included.
                    for (; minZi >= minze; minZi--) {
                        int mIdx = 0;
                        for (Iterator iter = mainTiles.iterator(); iter.hasNext();) {
                            com.ellaza.geo.Tile ct = (com.ellaza.geo.Tile) iter.next();
                            if (tileSource != null) {
                                Tile tile = tileSource.getTile(zi, ct.row + top, ct.column + left);
                                if (tile != null && !tile.isIconMissing()) {
                                    VectorTile vectorTile = tile.loader;
                                    if (vectorTile != null) {
                                        Vector currLabels = vectorTile.getPrimaryBucket(minZi);
                                        if (!currLabels.isEmpty()) {
                                            for (int i = 0; i < currLabels.size()
                                                    && i < ScaleTables.labelLimits[level]; i++) {
                                                LabelItem currLabel = (LabelItem) currLabels.elementAt(i);
                                                if (currLabel.placement == -1)
                                                    continue;
                                                float x = scale * (currLabel.anchorX + tileJumpX[mIdx]);
                                                float y = scale * (currLabel.anchorY + tileJumpY[mIdx]);
                                                float px;
                                                float py;
                                                if (rotated) {
                                                    mapO[0] = DisplayConfig.screenScale * x;
                                                    mapO[1] = DisplayConfig.screenScale * y;
                                                    matrix.mapPoints(texts, mapO);
                                                    px = texts[0] / DisplayConfig.screenScale;
                                                    py = texts[1] / DisplayConfig.screenScale;
                                                } else {
                                                    py = y;
                                                    px = x;
                                                }
                                                if (!screenRect.contains((int) px, (int) py)
                                                        && !screenRect.contains((int) (px + currLabel.width), (int) py))
                                                    continue;
                                                int type = styleLookup.mapIconId(level, currLabel.kind, currLabel.text);
                                                Bitmap icon = VectorTile.paintCache.getIcon(type);
                                                // Rotated primary labels are skipped here, after the
                                                // icon lookup; only unrotated ones produce markers
                                                // in this loop.
                                                if (currLabel.angle != 0)
                                                    continue;
                                                // 带图标的地名文字直接画在图标上
                                                boolean iconLabel = false;
                                                if (icon != null) {
                                                    ImageMarker im = new ImageMarker();
                                                    im.x = x;
                                                    im.y = y;
                                                    im.bitmap = icon;
                                                    im.rotation = -currLabel.angle;
                                                    im.paint = fillPaint;
                                                    items.addElement(im);
                                                    // Kinds above 64 put their text centred on the icon,
                                                    // in white for odd kinds (65) and black for even
                                                    // ones (66). fillPaint is one shared object
                                                    // recoloured for each such label, so each marker's
                                                    // colour is also stored in tm.color.
                                                    if (currLabel.kind > 64) {
                                                        int color = 0xFF000000;
                                                        if (currLabel.kind % 2 == 1)
                                                            color = 0xFFFFFFFF;
                                                        fillPaint.setColor(color);
                                                        TextMarker tm = new TextMarker();
                                                        tm.x = x;
                                                        tm.y = y;
                                                        tm.offsetX = -currLabel.width / 2.0F;
                                                        tm.offsetY = DisplayConfig.fontSize / 2.0F;
                                                        tm.vertical = true;
                                                        tm.rotation = 0.0F;
                                                        tm.text = currLabel.text;
                                                        tm.paint = fillPaint;
                                                        tm.color = color;
                                                        items.addElement(tm);
                                                        iconLabel = true;
                                                    }
                                                } else if (currLabel.kind < 64) {
                                                    ImageMarker im = new ImageMarker();
                                                    im.x = x;
                                                    im.y = y;
                                                    im.color = 0xFF444444;
                                                    im.paint = fillPaint;
                                                    items.addElement(im);
                                                }
                                                if (!iconLabel) {
                                                    float dx;
                                                    // Text beside a small marker is shifted by
                                                    // placement: 0 puts it 4 pixels to the right, and 1
                                                    // puts it width + 4 to the left (width 50 gives
                                                    // -54). Any other value leaves it on the anchor, and
                                                    // kinds of 64 and above get no horizontal shift.
                                                    if (currLabel.kind < 64) {
                                                        if (currLabel.placement == 0)
                                                            dx = 4.0F;
                                                        else if (currLabel.placement == 1)
                                                            dx = -currLabel.width - 4.0F;
                                                        else
                                                            dx = 0.0F;
                                                    } else {
                                                        dx = 0.0F;
                                                    }
                                                    Paint paints[] = styleLookup.getLabelPaints(level, currLabel);
                                                    if (paints == null)
                                                        continue;
                                                    int lines;
                                                    if (currLabel.twoLines)
                                                        lines = 2;
                                                    else
                                                        lines = 1;
                                                    // Line j sits ascent / 3 + j * ascent below the
                                                    // anchor, ascent being paints[1]'s text size, so
                                                    // size 24 gives offsets 8 and 32. Every line is
                                                    // emitted with paints[1] before any line with
                                                    // paints[0], so the paints[0] text is drawn over it.
                                                    float ascent = paints[1].getTextSize();
                                                    for (int j = 0; j < lines; j++) {
                                                        TextMarker tm = new TextMarker();
                                                        tm.x = x;
                                                        tm.y = y;
                                                        tm.offsetX = dx;
                                                        tm.offsetY = ascent / 3.0F + j * ascent;
                                                        tm.vertical = true;
                                                        tm.rotation = 0.0F;
                                                        tm.text = currLabel.lines[j];
                                                        tm.paint = paints[1];
                                                        tm.color = tm.paint.getColor();
                                                        items.addElement(tm);
                                                    }
                                                    for (int j = 0; j < lines; j++) {
                                                        TextMarker tm = new TextMarker();
                                                        tm.x = x;
                                                        tm.y = y;
                                                        tm.offsetX = dx;
                                                        tm.offsetY = ascent / 3.0F + j * ascent;
                                                        tm.vertical = true;
                                                        tm.rotation = 0.0F;
                                                        tm.text = currLabel.lines[j];
                                                        tm.paint = paints[0];
                                                        tm.color = tm.paint.getColor();
                                                        items.addElement(tm);
                                                    }
                                                }
                                                // Every label that gets this far registers its
                                                // bounds, as they stand, in iconPlacer for
                                                // getItemsAt.
                                                iconPlacer.insert(currLabel.bounds);
                                            }
                                        }
                                    }
                                }
                            }
                            mIdx++;
                        }
                    }

                    mainTiles.clear();
                    subTiles.clear();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Error e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // diff is false only when the layer's map table equals the passed state and the item count
        // is unchanged; the new list is published in either case.
        boolean diff = false;
        try {
            if (this.map.equals(map) && this.items.size() == items.size())
                diff = false;
            else
                diff = true;
            // items and lastMap change together under lastMap's lock, matching the read in
            // drawItems.
            synchronized (lastMap) {
                this.items = items;
                lastMap.setTo(map);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return diff;
    }

    /**
     * Shuts the layer down for good. released is set first, so the drawing and layout entry points
     * return early; then the listener and parser are stopped, and the tile source is released and
     * dropped.
     */
    public final void release() {
        released = true;
        if (tileListener != null)
            tileListener.stop();
        if (dispatcher != null)
            dispatcher.stop();
        if (tileSource != null) {
            tileSource.release();
            tileSource = null;
        }
    }

    /**
     * Refreshes the visible tile grid, decides placement for the labels of loaded tiles, then
     * builds the marker list with layoutItems and returns its result. labelsPending is set
     * afterwards to record whether any tile was unloaded or handed to the parser.
     */
    public final boolean layoutLabels(MapLevelTable map) {
        if (released)
            return false;
        boolean loaded = true;
        try {
            // Must run first: the placement below and layoutItems both read the centerTile,
            // clipRect, offsets and visibleTiles set here.
            updateVisibleTiles(map);
            try {
                // ready is set before placement, so draw starts painting items from its next call
                // even if this pass fails.
                ready = true;
                // labelPlacer starts empty each pass, so placements from an earlier pass never
                // block new ones.
                labelPlacer.reset();
                Matrix matrix = map.getMatrix();
                boolean rotated = map.isRotated();
                // Unlike layoutItems, these coordinates are in view pixels: the rectangle uses the
                // full width and height, the font height is multiplied by screenScale, and scale
                // below is not divided by screenScale. These are the units labelPlacer receives.
                int h = (int) (DisplayConfig.fontSize * DisplayConfig.screenScale);
                Rect screenRect = new Rect(0, 0, host.getWidth(), h + host.getHeight());
                if (rotated) {
                    int offset = (int) ((1.0 - Math.sin(Math.toRadians(map.getTilt()))) * host.getHeight()
                            / DisplayConfig.screenScale);
                    screenRect.set(screenRect.left, offset, screenRect.right, screenRect.bottom);
                }
                Rect viewRect = map.getViewRect();
                int level = map.getLevel();
                int zi = ScaleTables.indexToValue(level);
                int minZi = ScaleTables.primaryTop[zi];
                int tileSize = Tile.unitsPerPixel(zi);
                int left = centerTile.x;
                int top = centerTile.y;
                try {
                    float scale = (float) host.getWidth() / viewRect.width() * tileSize / Tile.cacheLimit;
                    TreeSet mainTiles = new TreeSet();
                    TreeSet subTiles = new TreeSet();
                    Vector loadable = new Vector();
                    TreeSet sets = new TreeSet();
                    synchronized (visibleTiles) {
                        sets.addAll(visibleTiles);
                    }
                    for (Iterator iter = sets.iterator(); iter.hasNext();) {
                        com.ellaza.geo.Tile vt = (com.ellaza.geo.Tile) iter.next();
                        int col = vt.column + centerTile.x;
                        int row = vt.row + centerTile.y;
                        if (tileSource == null)
                            continue;
                        Tile tile = tileSource.getTile(zi, row, col);
                        if (tile != null && !tile.isLayerMissing(0)) {
                            mainTiles.add(vt);
                        } else {
                            subTiles.add(vt);
                            loaded = false;
                        }
                    }

                    if (!subTiles.isEmpty()) {
                        for (Iterator iter = subTiles.iterator(); iter.hasNext();) {
                            com.ellaza.geo.Tile ct = (com.ellaza.geo.Tile) iter.next();
                            if (tileSource != null) {
                                Tile tile = tileSource.getTile(zi, ct.row + top, ct.column + left);
                                loadable.addElement(tile == null ? new Tile(zi, ct.row + top, ct.column + left) : tile);
                            }
                        }
                        Collections.reverse(loadable);
                        if (tileSource != null)
                            tileSource.requestLoad(loadable);
                    }
                    // Local list, separate from the pendingTiles field. Loaded tiles whose
                    // isDownloading() returns true are laid out now; the others are queued with
                    // the dispatcher and mark the layout as incomplete. Null, icon-less and empty
                    // tiles are skipped.
                    Vector pendingTiles = new Vector();
                    if (!mainTiles.isEmpty()) {
                        for (Iterator iter = mainTiles.iterator(); iter.hasNext();) {
                            com.ellaza.geo.Tile ct = (com.ellaza.geo.Tile) iter.next();
                            if (tileSource != null) {
                                Tile tile = tileSource.getTile(zi, ct.row + top, ct.column + left);
                                if (tile == null || tile.isIconMissing() || tile.isEmpty())
                                    continue;
                                if (tile.isDownloading()) {
                                    pendingTiles.addElement(tile);
                                } else {
                                    dispatcher.enqueue(tile);
                                    loaded = false;
                                }
                            }
                        }
                    }
                    if (!pendingTiles.isEmpty()) {
                        float tileJumpX[] = new float[pendingTiles.size()];
                        float tileJumpY[] = new float[pendingTiles.size()];
                        float mapO[] = new float[2];
                        float texts[] = new float[2];
                        // labelCache is emptied once per pass and shared by both loops, so angled
                        // labels, handled first, claim their text before primary labels do.
                        labelCache.clear();
                        int minze = ScaleTables.primaryBottom[level];
                        for (int ze = minZi; ze >= minze; ze--) {
                            for (int mIdx = 0; mIdx < pendingTiles.size(); mIdx++) {
                                Tile tile = (Tile) pendingTiles.elementAt(mIdx);
                                if (ze == minZi) {
                                    float x = Tile.cacheLimit * (tile.row - clipRect.left) - offsetY;
                                    float y = Tile.cacheLimit * (clipRect.bottom - tile.column)
                                            - (Tile.cacheLimit - offsetX);
                                    tileJumpX[mIdx] = x;
                                    tileJumpY[mIdx] = y / VectorTile.coordScale;
                                }
                                VectorTile vectorTile = tile.loader;
                                if (vectorTile != null) {
                                    Vector currLabels = vectorTile.getSecondaryBucket(ze);
                                    if (!currLabels.isEmpty()) {
                                        for (int i = 0; i < currLabels.size(); i++) {
                                            LabelItem currLabel = (LabelItem) currLabels.elementAt(i);
                                            float x = scale * (currLabel.anchorX + tileJumpX[mIdx]);
                                            float y = (currLabel.anchorY + tileJumpY[mIdx]) * scale;
                                            float width = currLabel.width * DisplayConfig.screenScale;
                                            if (rotated) {
                                                mapO[0] = x;
                                                mapO[1] = y;
                                                matrix.mapPoints(texts, mapO);
                                                x = texts[0];
                                                y = texts[1];
                                            }
                                            // Only rotated labels with lines and non-blank text
                                            // are placed here, when the anchor or the point offset
                                            // by width in both axes is on screen. A repeated text
                                            // or a refused tryPlace sets placement to -1. An
                                            // accepted label keeps its placement, or gets 0 if it
                                            // was -1 from an earlier pass. Labels off screen keep
                                            // the placement they had.
                                            if (currLabel.angle != 0
                                                    && (screenRect.contains((int) x, (int) y)
                                                            || screenRect.contains((int) (x + width),
                                                                    (int) (width + y)))
                                                    && currLabel.lines != null
                                                    && StringUtil.hasText(currLabel.text)) {
                                                if (labelCache.containsKey(currLabel.text)) {
                                                    currLabel.placement = -1;
                                                } else if (labelPlacer.tryPlace(currLabel, x, y, false) == -1) {
                                                    currLabel.placement = -1;
                                                } else {
                                                    if (currLabel.placement == -1)
                                                        currLabel.placement = 0;
                                                    labelCache.put(currLabel.text, currLabel.text);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // Primary labels follow the same rules without the angle test, up to
                        // labelLimits[level] per bucket and tile, and tell tryPlace whether the
                        // label has an icon.
                        for (; minZi >= minze; minZi--) {
                            for (int mIdx = 0; mIdx < pendingTiles.size(); mIdx++) {
                                VectorTile vectorTile = ((Tile) pendingTiles.elementAt(mIdx)).loader;
                                if (vectorTile != null) {
                                    Vector currLabels = vectorTile.getPrimaryBucket(minZi);
                                    if (!currLabels.isEmpty()) {
                                        for (int i = 0; i < currLabels.size()
                                                && i < ScaleTables.labelLimits[level]; i++) {
                                            LabelItem currLabel = (LabelItem) currLabels.elementAt(i);
                                            float x = scale * (currLabel.anchorX + tileJumpX[mIdx]);
                                            float y = (currLabel.anchorY + tileJumpY[mIdx]) * scale;
                                            float width = currLabel.width;
                                            width = width * DisplayConfig.screenScale;
                                            if (rotated) {
                                                mapO[0] = x;
                                                mapO[1] = y;
                                                matrix.mapPoints(texts, mapO);
                                                x = texts[0];
                                                y = texts[1];
                                            }
                                            if (screenRect.contains((int) x, (int) y)
                                                    || screenRect.contains((int) (x + width), (int) y)) {
                                                int type = styleLookup.mapIconId(level, currLabel.kind,
                                                        currLabel.text);
                                                Bitmap icon = VectorTile.paintCache.getIcon(type);
                                                if (labelCache.containsKey(currLabel.text)) {
                                                    currLabel.placement = -1;
                                                } else if (labelPlacer.tryPlace(currLabel, x, y, icon != null) == -1) {
                                                    currLabel.placement = -1;
                                                } else {
                                                    if (currLabel.placement == -1)
                                                        currLabel.placement = 0;
                                                    labelCache.put(currLabel.text, currLabel.text);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 布局结束后重置文字占位
            try {
                labelPlacer.reset();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // layoutItems runs even when placement failed above, so the marker list is always rebuilt;
        // labelsPending is updated after it returns.
        boolean retval = layoutItems(map);
        labelsPending = !loaded;
        return retval;
    }
}
