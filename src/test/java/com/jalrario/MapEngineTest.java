package com.jalrario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Environment;

import com.cnshipping.zhonghainew.R;
import com.ellaza.android.maps.MapCoordinate;
import com.ellaza.android.maps.MapLevelTable;
import com.ellaza.android.maps.MapView2;
import com.ellaza.android.maps.TileInfo;
import com.ellaza.android.maps.cache.MapConfig;
import com.ellaza.android.maps.vector.DiskCache;
import com.ellaza.android.maps.vector.LabelItem;
import com.ellaza.android.maps.vector.MapCacheManager;
import com.ellaza.android.maps.vector.PoiIconCache;
import com.ellaza.android.maps.vector.TileProvider;
import com.ellaza.android.maps.vector.TileUrls;
import com.ellaza.android.maps.vector.VectorStyle;
import com.ellaza.android.maps.vector.render.VectorLayer;
import com.ellaza.android.maps.vector.styles.StyleManager;
import com.ellaza.geo.GeoPoint;
import com.ellaza.geo.TaggedGeoPoint;
import com.ellaza.geo.Tile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import server.StandInServer;

/**
 * The map engine library (com.ellaza) as a caller uses it, against the stand-in tile server, and
 * the app's one caller, MapBarActivity. The map is shown at level 12 around Tian'anmen on a 480x800
 * view; the GL renderer has no context here, so a TileProvider stands in for it with no texture
 * loaded yet.
 */
@RunWith(RobolectricTestRunner.class)
public class MapEngineTest extends StandInTest {

    private static final long DAY = 24 * 60 * 60 * 1000L;

    @Before
    public void pointTheEngineAtTheStandIn() throws Exception {
        // the engine's own host setting points it at the stand-in
        MapConfig.imgCurrentHost = server.baseUrl();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @Test
    public void versionCheckStoresTheDeployedVersionAndEvictsExpiredTiles() throws Exception {
        File sd = Environment.getExternalStorageDirectory();
        File versionFile = new File(sd, "mapbar/cache/version.bin");
        versionFile.getParentFile().mkdirs();
        Files.write(versionFile.toPath(), "20110407\n".getBytes(StandardCharsets.US_ASCII));
        long now = System.currentTimeMillis();
        File[] cleanedWeekAgo = cacheFiles(sd, "weekTiles", now - 8 * DAY);
        File[] cleanedToday = cacheFiles(sd, "dayTiles", now - DAY / 2);

        MapCacheManager.getInstance().requestVersion(app, TileUrls.buildVersionUrl());
        for (int i = 0; i < 400 && MapCacheManager.version != 20160912; i++) {
            StandIn.settle(50);
        }

        assertEquals(20160912, MapCacheManager.version);
        StandInServer.Request asked = server.requestsOf("kvf").get(0);
        assertEquals("ver", asked.param("q"));
        assertEquals(String.valueOf(now / DAY), asked.param("r"));
        assertEquals("20160912", new String(Files.readAllBytes(versionFile.toPath()), StandardCharsets.US_ASCII).trim());
        assertTrue(TileUrls.buildTileUrl(3, 11640000, 3990000).contains("&d=20160912&zm="));
        // a week after the last clean: expired and empty files go, fresh ones stay
        assertFalse(cleanedWeekAgo[0].exists());
        assertFalse(cleanedWeekAgo[1].exists());
        assertTrue(cleanedWeekAgo[2].exists());
        // cleaned less than a week ago: nothing goes
        assertTrue(cleanedToday[0].exists());
        assertTrue(cleanedToday[1].exists());
    }

    @Test
    public void aCleanIsRecordedSoTheNextIsAWeekLater() throws Exception {
        long now = System.currentTimeMillis();
        File dir = cacheFiles(Environment.getExternalStorageDirectory(), "cleanedTiles", now - 8 * DAY)[0].getParentFile();
        new DiskCache(null, "cleanedTiles").evictExpired();
        String cleaned = new String(Files.readAllBytes(new File(dir, "version.txt").toPath()), StandardCharsets.US_ASCII);
        assertTrue(cleaned, Long.parseLong(cleaned, 16) >= now);
    }

    @Test
    public void versionOnTheCardIsTakenWhenTheEngineFirstStarts() throws Exception {
        File versionFile = new File(Environment.getExternalStorageDirectory(), "mapbar/cache/version.bin");
        versionFile.getParentFile().mkdirs();
        Files.write(versionFile.toPath(), "20150101\n".getBytes(StandardCharsets.US_ASCII));
        // a new process: the class is loaded, and so initialised, afresh
        String name = MapCacheManager.class.getName();
        byte[] code = MapCacheManager.class.getResourceAsStream("MapCacheManager.class").readAllBytes();
        Class<?> fresh = new ClassLoader(MapCacheManager.class.getClassLoader()) {
            @Override
            protected Class<?> loadClass(String type, boolean resolve) throws ClassNotFoundException {
                if (!type.equals(name)) {
                    return super.loadClass(type, resolve);
                }
                Class<?> loaded = findLoadedClass(type);
                return loaded != null ? loaded : defineClass(type, code, 0, code.length);
            }
        }.loadClass(name);
        assertEquals(20150101, fresh.getField("version").getInt(null));
    }

    @Test
    public void tilesOfTheViewAreFetchedDrawnAndKeptOnDisk() throws Exception {
        MapLevelTable state = state();
        TileProvider provider = new TileProvider(view(state), state, url -> false);
        TileInfo centre = centreTile(provider, state);
        // written under the tile's key, or as ".tmp" while its neighbours are not all loaded
        File dir = new File(Environment.getExternalStorageDirectory(), "mapbar/cacheV5ni/defaultTileCaches");
        File png = new File(dir, String.valueOf(centre.key.hashCode()));
        File provisional = new File(dir, String.valueOf((centre.key + ".tmp").hashCode()));
        for (int i = 0; i < 100 && !png.exists() && !provisional.exists(); i++) {
            StandIn.settle(100);
        }
        provider.stop();

        // the vector tiles around the centre, at the tile scale of level 12 (1/100 degree)
        List<String> asked = new ArrayList<String>();
        for (StandInServer.Request r : server.requestsOf("kvf")) {
            asked.add(r.param("zm") + "/" + r.param("x") + "," + r.param("y"));
        }
        assertTrue(asked.toString(), asked.contains("1/11640000,3991000"));
        // the park and the road of the stand-in's tile are drawn into the tile's bitmap
        String drawn = shadowOf(centre.bitmap).getDescription();
        assertTrue(drawn, drawn.contains("Path [Point(0.0,312.5,MOVE_TO), Point(0.0,187.5,LINE_TO)"));
        assertTrue(drawn, drawn.contains("Path [Point(0.0,156.25,MOVE_TO), Point(250.0,156.25,LINE_TO)]"));
        byte[] header = new byte[4];
        System.arraycopy(Files.readAllBytes((png.exists() ? png : provisional).toPath()), 0, header, 0, 4);
        assertEquals("\u0089PNG", new String(header, StandardCharsets.ISO_8859_1));

        // the next start of the map takes the tile from the disk cache instead of drawing it
        provider = new TileProvider(view(state), state, url -> false);
        centre = centreTile(provider, state);
        provider.stop();
        assertFalse(shadowOf(centre.bitmap).getDescription().contains("Path"));
    }

    @Test
    public void labelsOfTheViewAreLaidOutWithoutOverlapAndHitTested() throws Exception {
        MapLevelTable state = state();
        VectorLayer layer = new VectorLayer(view(state), state);
        layer.layoutLabels(state);
        List<ShadowCanvas.TextHistoryEvent> drawn = new ArrayList<ShadowCanvas.TextHistoryEvent>();
        for (int i = 0; i < 200 && (drawn.isEmpty() || layer.getLabelsPending()); i++) {
            StandIn.settle(100);
            Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
            layer.draw(canvas);
            drawn.clear();
            ShadowCanvas shadow = shadowOf(canvas);
            for (int j = 0; j < shadow.getTextHistoryCount(); j++) {
                drawn.add(shadow.getDrawnTextEvent(j));
            }
        }
        layer.release();

        // only the centre tile's labels fall on the view: its road, and of the three places at
        // one spot the first, whose icon then blocks the others
        List<String> texts = new ArrayList<String>();
        for (ShadowCanvas.TextHistoryEvent e : drawn) {
            if (!texts.contains(e.text)) {
                texts.add(e.text);
            }
        }
        assertEquals(2, texts.size());
        String road = texts.get(0);
        assertEquals(texts.toString(), road + "加油站", texts.get(1));
        // road names in the style's road font (Font1: dark gray), halo first
        assertEquals(0xFF404040, drawn.get(1).paint.getColor());

        // the road label sits on the road, across the middle of the tile 3991 (39.91-39.92)
        ShadowCanvas.TextHistoryEvent roadText = drawn.get(1);
        Vector hits = layer.getItemsAt(roadText.x * MapConfig.screenScale, roadText.y * MapConfig.screenScale);
        assertEquals(1, hits.size());
        TaggedGeoPoint hit = (TaggedGeoPoint) hits.get(0);
        assertEquals(road, hit.label);
        assertEquals(3991520, hit.getLatitude());
        assertEquals(11640500, hit.getLongitude());
        assertTrue(layer.getItemsAt(5, 5).isEmpty());
    }

    @Test
    public void labelsOfATurnedMapAtCountryLevelAskForTheNeighbouringTilesToo() throws Exception {
        // level 5, turned by 30 degrees: the view spans more than the centre's one-degree tile
        MapLevelTable state = new MapLevelTable(new MapCoordinate(39915000, 116404000), 5, 480, 800, 30, 90);
        VectorLayer layer = new VectorLayer(view(state), state);
        layer.layoutLabels(state);
        List<String> asked = new ArrayList<String>();
        for (int i = 0; i < 100 && !asked.contains("8/11700000,3900000"); i++) {
            StandIn.settle(100);
            asked.clear();
            for (StandInServer.Request r : server.requestsOf("kvf")) {
                asked.add(r.param("zm") + "/" + r.param("x") + "," + r.param("y"));
            }
        }
        layer.release();

        // the tiles east and north-west of the centre's are asked for as well
        assertTrue(asked.toString(), asked.contains("8/11600000,3900000"));
        assertTrue(asked.toString(), asked.contains("8/11700000,3900000"));
        assertTrue(asked.toString(), asked.contains("8/11500000,4000000"));
    }

    @Test
    public void styleAndIconsComeFromTheEngineResources() {
        VectorStyle style = StyleManager.getCurrentStyle();
        assertEquals("default", style.name);
        // the park's fill from the style file, roads 9..22 from the built-in tables
        assertEquals(0xFFB5E3A0, style.getColor(2, 12, 6, true));
        assertEquals(0xFFFFFFFF, style.getColor(1, 12, 13, true));
        assertEquals(6, style.getSize(1, 12, 13, true));
        Paint[] place = style.getLabelPaints(12, new LabelItem(0, 0, 0, 2, "加油站"));
        assertEquals(0xFF1A5FB4, place[0].getColor());
        assertEquals(0xFFFFFFFF, place[1].getColor());
        // places show icon 2 of the icon archive, roads none
        assertEquals(2, style.mapIconId(12, 2, "加油站"));
        assertEquals(32, PoiIconCache.getInstance().getIcon(2).getWidth());
        assertNull(PoiIconCache.getInstance().getIcon(style.mapIconId(12, 1, "两广路")));
        // a style the archive lacks leaves the default in place
        assertFalse(StyleManager.switchStyle("night"));
        assertEquals("default", StyleManager.getCurrentStyleName());
    }

    @Test
    public void imageHostChosenEarlierIsUsedAtOnce() {
        Context context = app;
        context.getSharedPreferences("MAPBAR_IMG_HOST", Context.MODE_PRIVATE).edit().putInt("index", 2).commit();
        MapConfig.initHosts(context);
        assertEquals("http://wimg3.tiles.example", MapConfig.imgCurrentHost);

        // an index the host list lacks keeps the current host
        context.getSharedPreferences("MAPBAR_IMG_HOST", Context.MODE_PRIVATE).edit().putInt("index", 7).commit();
        MapConfig.imgCurrentHost = server.baseUrl();
        MapConfig.initHosts(context);
        assertEquals(server.baseUrl(), MapConfig.imgCurrentHost);
    }

    @Test
    public void navigationAppIsRefusedWithoutItsHiddenPayKey() {
        Intent destination = new Intent(app, MapBarActivity.class).putExtra("lat", 39915000).putExtra("lon", 116404000);
        MapBarActivity bar = Robolectric.buildActivity(MapBarActivity.class, destination).setup().get();
        assertEquals(app.getString(R.string.not_install_online_navi), ShadowToast.getTextOfLatestToast());
        assertTrue(bar.isFinishing());

        PackageInfo navigation = new PackageInfo();
        navigation.packageName = "com.ellaza.android.mapnavi.invoke";
        navigation.applicationInfo = new android.content.pm.ApplicationInfo();
        navigation.applicationInfo.packageName = navigation.packageName;
        shadowOf(app.getPackageManager()).installPackage(navigation);
        bar = Robolectric.buildActivity(MapBarActivity.class, destination).setup().get();
        // the app's pay key stays hidden, so the launch is refused
        assertEquals("参数异常", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(bar).getNextStartedActivity());
    }

    @Test
    public void geoPointsConvertBetweenDegreesAndMapUnits() {
        // in China the datum offset moves the point north-east by some hundred metres
        GeoPoint beijing = new GeoPoint(39.915, 116.404);
        assertTrue(String.valueOf(beijing), beijing.getLatitude() > 3991500 && beijing.getLatitude() < 3991700);
        assertTrue(String.valueOf(beijing), beijing.getLongitude() > 11640400 && beijing.getLongitude() < 11641200);
        // elsewhere the degrees are kept
        GeoPoint paris = new GeoPoint(48.85, 2.35);
        assertEquals(4885000, paris.getLatitude());
        assertEquals(235000, paris.getLongitude());
        // map units wrap the longitude and clamp the latitude
        GeoPoint wrapped = new GeoPoint(9500000, -100000);
        assertEquals(9000000, wrapped.getLatitude());
        assertEquals(35900000, wrapped.getLongitude());
        assertEquals(-1.0, wrapped.toDoubleArray()[1], 1e-9);
        // the level 12 tile under the point, 0.005 by 0.004 degrees
        Rect tile = Tile.tileRectAt(12, 11640400, 3991500);
        assertEquals(new Rect(11640000, 3991200, 11640500, 3991600), tile);
        assertEquals("12/11_4/6_9/4_8/0_18", Tile.buildTilePath(11640400, 3991500, 12, null));
    }

    private static File[] cacheFiles(File sd, String name, long cleaned) throws Exception {
        File dir = new File(sd, "mapbar/cacheV5ni/" + name);
        dir.mkdirs();
        long now = System.currentTimeMillis();
        Files.write(new File(dir, "version.txt").toPath(), Long.toHexString(cleaned).getBytes(StandardCharsets.US_ASCII));
        File old = new File(dir, "old");
        Files.write(old.toPath(), new byte[] {1});
        old.setLastModified(now - 8 * DAY);
        File empty = new File(dir, "empty");
        empty.createNewFile();
        File fresh = new File(dir, "fresh");
        Files.write(fresh.toPath(), new byte[] {1});
        new DiskCache(null, name);
        return new File[] {old, empty, fresh};
    }

    private static MapLevelTable state() {
        return new MapLevelTable(new MapCoordinate(39915000, 116404000), 12, 480, 800, 0, 90);
    }

    private MapView2 view(MapLevelTable state) {
        MapView2 view = new MapView2(app, state);
        view.layout(0, 0, 480, 800);
        return view;
    }

    /** The drawn tile of the view's level under the view's centre, once the provider has it. */
    private static TileInfo centreTile(TileProvider provider, MapLevelTable state) {
        for (int i = 0; i < 300; i++) {
            Vector<TileInfo> tiles = new Vector<TileInfo>();
            provider.fillTiles(state.copy(), tiles, new Point());
            for (TileInfo info : tiles) {
                if (info.zoom == 12 && info.bitmap != null && info.screenRect.contains(240, 400)) {
                    return info;
                }
            }
            StandIn.settle(100);
        }
        throw new AssertionError("no tile under the centre");
    }
}
