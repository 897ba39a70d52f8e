/*
 * Stand-in for the AMap (Gaode) map SDK: offline map packages. Provinces and cities come from the
 * stand-in city table; a "download" runs one city at a time (others wait), reports progress in
 * steps of 10 % every 200 ms, then writes the package file <files dir>/amap_offline/<adcode>.dat
 * (city, code, version) and reports it done. A city whose file exists is downloaded; remove()
 * deletes the file. pause() stops the running city until it is downloaded again. A downloaded city
 * whose file holds an older version has an update (onCheckUpdate) and downloads again. Callbacks arrive on the main looper.
 */
package com.amap.api.maps.offlinemap;

import android.content.Context;
import android.os.Handler;

import com.amap.api.maps.AMapException;
import com.amap.api.services.core.StandInData;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class OfflineMapManager {
    public static final int ERROR = -1;
    public static final int LOADING = 0;
    public static final int UNZIP = 1;
    public static final int WAITING = 2;
    public static final int PAUSE = 3;
    public static final int STATE_DONE = 4;
    public static final int STATE_NOT_DOWNLOADED = 6;
    public static final int EXCEPTION_SDCARD = 103;

    public interface OfflineMapDownloadListener {
        void onDownload(int status, int completeCode, String name);

        void onCheckUpdate(boolean hasNew, String name);

        void onRemove(boolean success, String name, String describe);
    }

    private final File dir;
    private OfflineMapDownloadListener listener;
    private final Handler handler = StandInData.main();
    private final Map<String, OfflineMapProvince> provinces = new LinkedHashMap<String, OfflineMapProvince>();
    private final Map<String, OfflineMapCity> cities = new LinkedHashMap<String, OfflineMapCity>();
    private final Map<String, String> adcodes = new LinkedHashMap<String, String>();
    private final ArrayList<OfflineMapCity> queue = new ArrayList<OfflineMapCity>();
    private OfflineMapCity current;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            step();
        }
    };

    public OfflineMapManager(Context context, OfflineMapDownloadListener listener) {
        this.listener = listener;
        this.dir = new File(context.getFilesDir(), "amap_offline");
        for (StandInData.City c : StandInData.CITIES) {
            OfflineMapProvince p = provinces.get(c.province);
            if (p == null) {
                p = new OfflineMapProvince();
                p.setProvinceName(c.province);
                p.setUrl("amap-offline:" + c.adCode.substring(0, 2) + "0000");
                p.setVersion(StandInData.MAP_VERSION);
                provinces.put(c.province, p);
            }
            OfflineMapCity city = new OfflineMapCity();
            city.setCity(c.name);
            city.setCode(c.cityCode);
            city.setSize(c.size);
            city.setUrl("amap-offline:" + c.adCode);
            city.setVersion(StandInData.MAP_VERSION);
            String version = readVersion(c.adCode);
            if (version != null) {
                city.setState(STATE_DONE);
                city.setCompleteCode(100);
                city.setVersion(version);
            }
            p.getCityList().add(city);
            cities.put(c.name, city);
            adcodes.put(c.name, c.adCode);
        }
    }

    public synchronized ArrayList<OfflineMapProvince> getOfflineMapProvinceList() {
        return new ArrayList<OfflineMapProvince>(provinces.values());
    }

    public synchronized ArrayList<OfflineMapCity> getDownloadOfflineMapCityList() {
        ArrayList<OfflineMapCity> out = new ArrayList<OfflineMapCity>();
        for (OfflineMapCity c : cities.values()) {
            if (c.getState() == STATE_DONE) {
                out.add(c);
            }
        }
        return out;
    }

    public synchronized ArrayList<OfflineMapCity> getDownloadingCityList() {
        ArrayList<OfflineMapCity> out = new ArrayList<OfflineMapCity>();
        for (OfflineMapCity c : cities.values()) {
            int s = c.getState();
            if (s == LOADING || s == UNZIP || s == WAITING || s == PAUSE) {
                out.add(c);
            }
        }
        return out;
    }

    public synchronized OfflineMapCity getItemByCityName(String name) {
        OfflineMapCity c = cities.get(name);
        if (c == null && name != null) {
            c = cities.get(name + "市");
        }
        return c;
    }

    public synchronized OfflineMapProvince getItemByProvinceName(String name) {
        return provinces.get(name);
    }

    public void downloadByCityName(String name) throws AMapException {
        OfflineMapCity c = getItemByCityName(name);
        if (c == null) {
            throw new AMapException("no offline map for city " + name);
        }
        enqueue(c);
    }

    public void downloadByProvinceName(String name) throws AMapException {
        OfflineMapProvince p = getItemByProvinceName(name);
        if (p == null) {
            throw new AMapException("no offline map for province " + name);
        }
        for (OfflineMapCity c : p.getCityList()) {
            enqueue(c);
        }
    }

    /** Checks a city for a newer package than the one on storage; answers with onCheckUpdate. */
    public void updateOfflineCityByName(final String name) throws AMapException {
        final OfflineMapCity c = getItemByCityName(name);
        if (c == null) {
            throw new AMapException("no offline map for city " + name);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                String version = readVersion(adcodes.get(c.getCity()));
                if (listener != null) {
                    listener.onCheckUpdate(version != null && !StandInData.MAP_VERSION.equals(version), c.getCity());
                }
            }
        });
    }

    /** Pauses the city being downloaded. */
    public synchronized void pause() {
        if (current != null) {
            current.setState(PAUSE);
            report(current);
            current = null;
        }
        handler.removeCallbacks(tick);
    }

    /** Goes on with the cities waiting after a pause; a paused city waits until it is downloaded again. */
    public synchronized void restart() {
        if (current == null && !queue.isEmpty()) {
            handler.removeCallbacks(tick);
            handler.post(tick);
        }
    }

    /** Stops all downloads: the running and the waiting cities are paused. */
    public synchronized void stop() {
        handler.removeCallbacks(tick);
        if (current != null) {
            queue.add(0, current);
            current = null;
        }
        for (OfflineMapCity c : queue) {
            c.setState(PAUSE);
        }
        queue.clear();
    }

    public synchronized void remove(String name) {
        final OfflineMapCity c = getItemByCityName(name);
        final String cityName = name;
        if (c == null) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onRemove(false, cityName, "no offline map for city " + cityName);
                    }
                }
            });
            return;
        }
        queue.remove(c);
        if (current == c) {
            current = null;
            handler.removeCallbacks(tick);
            handler.post(tick);
        }
        final boolean deleted = !file(adcodes.get(c.getCity())).exists() || file(adcodes.get(c.getCity())).delete();
        if (deleted) {
            c.setState(STATE_NOT_DOWNLOADED);
            c.setCompleteCode(0);
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRemove(deleted, c.getCity(), deleted ? "" : "cannot delete the offline map file");
                }
            }
        });
    }

    public synchronized void destroy() {
        stop();
        listener = null;
    }

    private synchronized void enqueue(OfflineMapCity c) {
        int s = c.getState();
        if ((s == STATE_DONE && StandInData.MAP_VERSION.equals(readVersion(adcodes.get(c.getCity())))) || c == current || queue.contains(c)) {
            return;
        }
        if (s == STATE_DONE) {
            c.setCompleteCode(0);
        }
        c.setState(WAITING);
        queue.add(c);
        report(c);
        if (current == null) {
            handler.removeCallbacks(tick);
            handler.post(tick);
        }
    }

    /** One progress step of the running download (starting the next waiting one if none runs). */
    private synchronized void step() {
        if (current == null) {
            if (queue.isEmpty()) {
                return;
            }
            current = queue.remove(0);
            current.setState(LOADING);
        }
        OfflineMapCity c = current;
        int code = Math.min(100, c.getcompleteCode() + 10);
        c.setCompleteCode(code);
        if (code < 100) {
            c.setState(LOADING);
            report(c);
        } else {
            c.setState(UNZIP);
            report(c);
            if (write(c)) {
                c.setState(STATE_DONE);
                c.setVersion(StandInData.MAP_VERSION);
            } else {
                c.setState(EXCEPTION_SDCARD);
                c.setCompleteCode(0);
            }
            report(c);
            current = null;
        }
        if (current != null || !queue.isEmpty()) {
            handler.postDelayed(tick, 200);
        }
    }

    private void report(OfflineMapCity c) {
        final int state = c.getState(), code = c.getcompleteCode();
        final String name = c.getCity();
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onDownload(state, code, name);
                }
            }
        });
    }

    private void post(Runnable r) {
        handler.post(r);
    }

    private File file(String adcode) {
        return new File(dir, adcode + ".dat");
    }

    /**
     * The package holds only version, city, code and size lines and nothing is fetched, unlike
     * AMap, which downloads and unzips real map data.
     */
    private boolean write(OfflineMapCity c) {
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return false;
        }
        Writer w = null;
        try {
            w = new FileWriter(file(adcodes.get(c.getCity())));
            w.write(StandInData.MAP_VERSION + "\n" + c.getCity() + "\n" + c.getCode() + "\n" + c.getSize() + "\n");
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            if (w != null) {
                try {
                    w.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private String readVersion(String adcode) {
        File f = file(adcode);
        if (!f.isFile()) {
            return null;
        }
        BufferedReader r = null;
        try {
            r = new BufferedReader(new FileReader(f));
            String v = r.readLine();
            return v == null ? "" : v.trim();
        } catch (IOException e) {
            return null;
        } finally {
            if (r != null) {
                try {
                    r.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
