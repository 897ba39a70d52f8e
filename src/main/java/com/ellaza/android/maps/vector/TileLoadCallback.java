package com.ellaza.android.maps.vector;

import com.ellaza.android.maps.cache.ResultCallback;
import com.ellaza.android.maps.cache.StatusListener;

/**
 * 瓦片下载结果的回调处理
 */
public final class TileLoadCallback implements ResultCallback, StatusListener {

    /**
     * 属主
     */
    public final TileDownloader owner;

    /**
     * 原始请求
     */
    private Tile request = null;

    /**
     * 瓦片缓存
     */
    private TileDownloader cache = null;

    /**
     * 解压标示
     */
    private boolean compressed = false;

    /**
     * 每个请求的Key
     */
    private Long key = null;
    /**
     * 构造
     * @param svc
     * @param _cache
     * @param _tile
     * @param index
     * @param _compressed
     * @param _url
     * @param _key
     */
    public TileLoadCallback(TileDownloader svc, TileDownloader _cache, Tile _tile, int index,
            boolean _compressed, String _url, Long _key) {
        owner = svc;
        request = _tile;
        cache = _cache;
        compressed = _compressed;
        key = _key;
    }

    /**
     * 处理返回码
     * @param code - Http请求的返回码
     */
    @Override
    public final void onStatusCode(int code) {
        // On 200 the window slot is left busy for onResult to free; any other code ends the
        // request here.
        if (code == 200) {
            return;
        } else {
            owner.downLoaded(request);
        }

        // Find the window slot for this request and free it.
        for (int index = 0; index < owner.loading.length; index++) {
            if (owner.loading[index] == 1) {
                owner.loading[index] = 0;
                break;
            }
        }
    }

    /**
     * 处理下载的结果
     * @param object
     */
    @Override
    public final void onResult(Object object) {

        boolean replied = false;

        try {

            if (request != null && object != null) {

                // Unpack data if necessary:
                Object unpacked = object;
                if (compressed) {
                    // Compressed payloads are unpacked before validation, so the check and the
                    // disk cache both see the unpacked bytes.
                    unpacked = TileDownloader.unpack((byte[]) object);
                }

                // Check if it's a valid VectorTile format:
                if (VectorTile.isValidTile((byte[]) unpacked)) {
                    request.setData((byte[]) unpacked);

                    // Store in cache:
                    Object isAck = unpacked;
                    if (unpacked == null) {
                        isAck = new byte[0];
                    }

                    if (cache != null) {
                        if (cache.diskCache != null) {
                            // Cached under the tile's numeric key as a string, matching the key
                            // passed to addDownloader.
                            cache.diskCache.save(request.getKey().toString(),
                                         (byte[]) isAck);                           
                        }
                    }
                    replied = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while unpacking, validating or saving is treated as no reply.
            replied = false;
        }

        // Without a valid reply the tile is handed back through downLoaded; on success it leaves
        // pending and is passed to addDownloader by key.
        if (!replied) {
            owner.downLoaded(request);
        } else {
            owner.pending.remove(this.key);
            owner.addDownloader(this.key.toString());
        }
        
        // Find the window slot for this request and free it.
        for (int index = 0; index < owner.loading.length; index++) {
            if (owner.loading[index] == 1) {
                owner.loading[index] = 0;
                break;
            }
        }

    }

}
