/*
 * Loads images by URL through three levels: soft references in memory, a PNG file in the app's
 * private files directory, and a download on a new thread. A cache hit returns the bitmap at once;
 * a miss returns null and later hands the result to the listener through a Handler, while
 * loadingUrls keeps one URL from being fetched twice at once. Downloads are decoded at a
 * power-of-two sample size that fits a 3 MB estimate, optionally rounded, written to disk, and
 * kept in memory only when the saved file is small.
 */
package com.jalrario.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;

import com.jalrario.JalraRioApp;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 图片加载器。
 */
public class ImageLoader2 {

    public interface ImageLoadListener {
        void imageLoaded(Bitmap bitmap, String imageUrl);
    }

    /**
     * Single shared loader; getInstance builds it from the application object returned by
     * JalraRioApp.getInstance().
     */
    private static ImageLoader2 instance = null;
    private static Object lock = new Object();

    /**
     * URLs whose download is in flight: a URL enters before its thread starts and leaves when the
     * Handler delivers or the download fails.
     */
    private static CopyOnWriteArraySet<String> loadingUrls;

    private Context context;

    /**
     * 图片缓存
     */
    private Map<String, SoftReference<Bitmap>> memoryCache;

    /**
     * 获取实例
     */
    public static ImageLoader2 getInstance(Context context) {
        JalraRioApp app = JalraRioApp.getInstance();

        if (instance != null) {
            return instance;
        }

        synchronized (lock) {
            if (instance == null) {
                instance = new ImageLoader2(app);
            }
        }

        return instance;
    }

    private ImageLoader2(Context c) {
        context = c;
        // Synchronized because download threads write to the map while callers read it on their
        // own thread.
        memoryCache = Collections.synchronizedMap(new HashMap<String, SoftReference<Bitmap>>());
        loadingUrls = new CopyOnWriteArraySet<String>();
    }

    /**
     * 从本地图片缓存目录中查找imageUrl的图片，如果没有，从imageUrl下载图片并自动缓存到本地。
     *
     * @param isCricle  true进行圆角处理，false不进行圆角处理
     */
    public Bitmap loadBitmap(final String imageUrl, final boolean isCricle, final ImageLoadListener listener) {

        // 是否正在下载？
        if (loadingUrls.contains(imageUrl)) {
            // A second request for a URL already downloading gets null and its listener is never
            // called; only the first listener is notified.
            return null;
        }

        // 存在于内存中？
        Bitmap bitmap = null;
        if (memoryCache.containsKey(imageUrl)) {
            SoftReference<Bitmap> softReference = memoryCache.get(imageUrl);
            // The soft reference may have been cleared under memory pressure, in which case lookup
            // falls through to the disk file.
            bitmap = softReference.get();
            if (bitmap != null) {
                return bitmap;
            }
        }

        // 存在于缓存目录中？
        final String pathname = context.getFileStreamPath(AppUtils.getFileNameFromPath(imageUrl)).getAbsolutePath();
        // The file name comes from the URL alone, not from isCricle, so a file saved rounded is
        // returned rounded even when a later call passes false.
        File file = new File(pathname);
        if (file.exists()) {
            bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            if (bitmap != null) {
                // A disk hit is returned without being put into the memory cache.
                return bitmap;
            }

            // 坏文件删掉
            file.delete();
        }

        // 从网络下载
        final Handler handler = new Handler() {

            // handleMessage runs on the looper of the thread that called loadBitmap, since the
            // Handler was created there with no explicit looper, so that thread needs a Looper,
            // such as the main thread.
            @Override
            public void handleMessage(Message msg) {
                // 下载完成，从正在下载的列表中删除
                loadingUrls.remove(imageUrl);

                if (listener != null) {
                    listener.imageLoaded((Bitmap) msg.obj, imageUrl);
                }
            }
        };

        // 将URL加到正在下载的列表中
        loadingUrls.add(imageUrl);

        new Thread() {

            @Override
            public void run() {
                Bitmap bitmap = downloadBitmap(imageUrl);
                if (bitmap != null) {
                    // 将图片处理为圆角显示
                    if (isCricle) {
                        // Rounding happens before saving, so the disk copy is the rounded one;
                        // toRoundedCorners recycles the downloaded bitmap.
                        bitmap = toRoundedCorners(bitmap);
                    }

                    //保存在缓存目录中
                    try {
                        FileOutputStream fos = new FileOutputStream(pathname);
                        BufferedOutputStream bos = new BufferedOutputStream(fos);
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
                        bos.close();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    //缓存到内存
                    File file = new File(pathname);
                    // Only files of at most 30 * 1024 = 30720 bytes are held in memory; if the
                    // write failed, File.length() returns 0 for the missing file and the bitmap is
                    // still cached.
                    if (file.length() <= 30 * 1024) { // 30k
                        memoryCache.put(imageUrl, new SoftReference<Bitmap>(bitmap));
                    }

                    // Notified once the cache file is whole: until then the URL counts as loading, so no reader decodes a half-written file
                    Message message = handler.obtainMessage(0, bitmap);
                    handler.sendMessage(message);

                } else {
                    // 下载失败，从正在下载的列表中删除，以便下次重新下载
                    loadingUrls.remove(imageUrl);
                }
            }

        }.start();

        return null;
    }

    /**
     * Two minutes each for connecting and for any single blocking read.
     */
    public static final int CONNECT_TIMEOUT_MS = 120000; // 设置连接超时时间（毫秒）

    public static final int READ_TIMEOUT_MS = 120000; // 设置读取超时时间（毫秒）

    public static Bitmap downloadBitmap(String imageUrl) {
        Bitmap bitmap = null;
        InputStream input = null;
        try {
            URL url = new URL(imageUrl);
            URLConnection conn = url.openConnection();
            conn.setDoInput(true);
            conn.setConnectTimeout(CONNECT_TIMEOUT_MS);
            conn.setReadTimeout(READ_TIMEOUT_MS);
            conn.connect();
            input = conn.getInputStream();
            if (input == null) {
                return null;
            }

            try {
                byte[] byteArray = readStream(input, imageUrl);
                if (byteArray != null) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // A bounds-only decode fills outWidth and outHeight without allocating pixels,
                    // reporting the size at the current inSampleSize.
                    options.inJustDecodeBounds = true;
                    options.inSampleSize = 1;
                    bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length, options);
                    // Worked case: 2048 x 2048 at sample 1 estimates 8388608 bytes, over 3145728,
                    // so the sample becomes 2 and 1024 x 1024 gives 2097152, which fits; the final
                    // decode then uses sample 2.
                    while (!isWithinSizeLimit(options)) {
                        options.inSampleSize *= 2;
                        bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length, options);
                    }
                    options.inJustDecodeBounds = false;
                    // With inJustDecodeBounds false this decode allocates the real bitmap; if it
                    // yields null, loadBitmap treats the download as failed.
                    bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length, options);
                }
            } catch (SocketTimeoutException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            input.close();
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    public static boolean isWithinSizeLimit(BitmapFactory.Options options) {
        int widthAndHeight = options.outHeight * options.outWidth;
        int bytesPerPixel = 2; // Go with 16bpp to be pessimistic
        int sizeLimitPerGrid = 3 * 1024 * 1024; // 3M
        if (widthAndHeight * bytesPerPixel <= sizeLimitPerGrid) {
            return true;
        }

        return false;
    }

    private static byte[] readStream(InputStream inputStream, String imageUrl) throws Exception {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        try {
            // The whole response is buffered in memory; a read timeout ends the loop and the bytes
            // read so far are returned and decoded.
            while ((len = inputStream.read(buffer)) != -1) {
                byteArrayOutputStream.write(buffer, 0, len);
            }
            byteArrayOutputStream.close();
            inputStream.close();
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
        }
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Bitmap圆角处理
     */
    public static Bitmap toRoundedCorners(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // ARGB_8888 keeps an alpha channel, so the clipped corners stay transparent, and the PNG
        // on disk keeps them.
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        int radius = 6;
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        RectF rectF = new RectF(0, 0, width, height);
        Path path = new Path();
        path.addRoundRect(rectF, radius, radius, Path.Direction.CW);
        canvas.clipPath(path);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        // The source is recycled, so callers must use only the returned bitmap.
        bitmap.recycle();

        return output;
    }
}
