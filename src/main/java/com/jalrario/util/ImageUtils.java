/*
 * Loads, downloads, caches and reshapes images for the app's screens. The network helpers chain
 * together: openUrlStream opens an HTTP GET, readStreamBytes drains it into a byte array, and
 * downloadBytes joins the two so the decoders and drawable builders can turn the bytes into a
 * Bitmap or Drawable. Downloaded and bundled images are stored by name as private files in the
 * app's files directory. They are read back by name through loadDrawableFromFile and
 * hasCachedFile. Bitmap helpers draw onto a new Canvas to gray, round or scale an image, and the
 * resource helpers decode raw resources into views.
 */
package com.jalrario.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.jalrario.WelcomeActivity;
import com.jalrario.JalraRioApp;
import com.jalrario.bean.SoftRegisterInfo;
import com.jalrario.data2.SessionManager;
import com.jalrario.network.LocationHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class ImageUtils {

    /**
     * Returns null after printing the stack trace when the asset cannot be opened.
     */
    public static Drawable loadAssetDrawable(Context ctx, String name) {
        Drawable d = null;
        try {
            d = Drawable.createFromStream(ctx.getAssets().open(name), null);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return d;
    }

    /**
     * Only status 200 yields a stream; any other code, including redirects and 204, returns null,
     * and callers must handle that. Connecting is allowed 5 seconds and each read 10 seconds
     * before a SocketTimeoutException.
     */
    public static InputStream openUrlStream(String url) throws Exception {
        URL myURL = new URL(url);
        HttpURLConnection connection = (HttpURLConnection) myURL
                .openConnection();
        connection.setRequestMethod("GET");

        connection.setConnectTimeout(5 * 1000);
        connection.setReadTimeout(10 * 1000);
        return connection.getResponseCode() == 200 ? connection
                .getInputStream() : null;
    }

    /**
     * A null stream gives a null result rather than an empty array, and any read failure is
     * printed and also gives null. On success the input stream is closed here, so callers must not
     * reuse it.
     */
    public static byte[] readStreamBytes(InputStream is) throws Exception {
        byte[] buffer = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            if (is != null) {
                byte[] bytes = new byte[1024];
                int ch = -1;
                // Copies in 1024-byte chunks and writes only the ch bytes actually read, so a
                // short final read adds no leftover data from the buffer.
                while ((ch = is.read(bytes)) != -1) {
                    baos.write(bytes, 0, ch);
                }
                baos.close();
                is.close();
                buffer = baos.toByteArray();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return buffer;
    }

    /**
     * Uses URL.getContent with no timeouts. If the URL is malformed or the request fails, the
     * error is printed and is stays null.
     */
    public static Drawable loadDrawableFromUrl(String url) {
        URL aURL;
        InputStream is = null;
        try {
            aURL = new URL(url);
            is = (InputStream) aURL.getContent();
        } catch (MalformedURLException e1) {
            e1.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        }

        Drawable d = Drawable.createFromStream(is, "src");

        return d;
    }

    /**
     * 获取远程图片
     * 
     * @param src
     *            远程图片路径
     * @return
     * @throws Exception
     */
    public static Drawable downloadDrawable(String src) throws Exception {
        // Passing -1 for both sizes keeps the image at full resolution, as traced in
        // decodeScaledDrawable.
        byte[] bytes = ImageUtils.downloadBytes(src);
        return decodeScaledDrawable(bytes, -1, -1);
    }

    public static Drawable decodeScaledDrawable(byte[] bytes, int width,
            int height) {
        Bitmap bitmap = null;
        int len = bytes.length;
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // This first decode only fills outWidth and outHeight and allocates no pixels.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, len, opts);

        // With a 1200 by 800 image and a 300 by 300 target, scaleX is 4 and scaleY is 2, so
        // inSampleSize becomes 4 and the bitmap is decoded at 300 by 200. With -1 targets both
        // quotients are negative, neither exceeds 1, and the default sample size of 1 is kept.
        int scaleX = (int) Math.ceil(opts.outWidth / width);
        int scaleY = (int) Math.ceil(opts.outHeight / height);
        if (scaleX > 1 || scaleY > 1) {
            if (scaleX > scaleY)
                opts.inSampleSize = scaleX;
            else
                opts.inSampleSize = scaleY;
        }
        // Must be reset before the second decode, which would otherwise return null again.
        opts.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeByteArray(bytes, 0, len, opts);
        // The bitmap is re-encoded as PNG and turned back into a Drawable through bytesToDrawable.
        return bytesToDrawable(bitmapToPngBytes(bitmap));
    }
	   /**
     * 获取远程图片
     * 
     * @param src
     *            远程图片路径
     * @return
     */
    public static Bitmap downloadBitmap(String src) {
	// Any download or decode failure is caught and gives null, including the null byte array from
	// a non-200 response.
	Bitmap bmp =null;
        try{
	   bmp =decodeBitmap(downloadBytes(src));
		}catch (Exception e) {
			e.printStackTrace();
		}
	return bmp;
        
    }
    
	   /**
     * 获取远程图片180*251缩略图
     * 
     * @param src
     *            远程图片路径
     * @return
     * @throws Exception
     */
    public static Bitmap downloadThumbnail(String src) throws Exception {
	BitmapFactory.Options opts = new BitmapFactory.Options();
	opts.inSampleSize = 2;
	byte[] bytes = ImageUtils.downloadBytes(src);
	Bitmap bMap =BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
	// The result is stretched to exactly 180 by 251 pixels whatever the source proportions, with
	// filtering on to smooth the resize.
	bMap = Bitmap.createScaledBitmap(bMap,180,251, true);
	return bMap ;
    }

    public static Bitmap downloadBitmapIgnoringSize(String src, int reqSize) throws Exception {
    return decodeBitmap(ImageUtils.downloadBytes(src));
    }
    
    static public Drawable downloadRoundedDrawable(String url,int radius)
    		throws Exception {
    			// The cast assumes the bytes decode into a BitmapDrawable; any other Drawable type
    			// throws ClassCastException.
    			BitmapDrawable bitmapDrawable = (BitmapDrawable) 
    				bytesToDrawable( downloadBytes(url) );
    			return roundDrawableCorners(bitmapDrawable, radius);
    }

    static public byte[] downloadBytes(String url)
		throws Exception {
			return readStreamBytes( openUrlStream(url) );
    }

    static public Bitmap decodeBitmap(byte[] bytes) {
    	// An empty array gives null without calling the decoder, and bytes that are not an image
    	// also give null from BitmapFactory.
    	return bytes.length==0? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
    
    static public Drawable bytesToDrawable(byte[] bytes) {
    	return Drawable.createFromStream(new ByteArrayInputStream(bytes), null);
    }
    
    static public byte[] bitmapToPngBytes(Bitmap bitmap) {
    	ByteArrayOutputStream out = new ByteArrayOutputStream();
    	// PNG is lossless and ignores the quality value of 100, so every pixel and its alpha are
    	// kept.
    	bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    	return out.toByteArray();
    }
    
    /**
	 * 将drawable转换为bitmap
	 * 
	 * @param drawable
	 * @return
	 */
	public static Bitmap drawableToBitmap(Drawable drawable) {
		Bitmap bmp = null;
		
	    try {
		// Translucent or transparent drawables get ARGB_8888 so alpha survives, and opaque ones
		// use the smaller RGB_565. A drawable with no intrinsic size reports -1, createBitmap
		// throws, and the catch returns null.
		bmp = Bitmap.createBitmap(drawable.getIntrinsicWidth(), 
				    			  drawable.getIntrinsicHeight(), 
				    			  drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
				    				  : Bitmap.Config.RGB_565);
		//创建画布
		Canvas canvas = new Canvas(bmp);
		// Bounds must match the bitmap size, or the drawable draws at whatever bounds it had
		// before.
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());		
		drawable.draw(canvas);
		} catch (Exception e) {
			e.printStackTrace();
			bmp = null;
		} 
		return bmp;
	}

    
	/**
	 * 原图片生成灰色图片
	 * @param original 原图片
	 * @return
	 */
	public static Bitmap toGrayscale(Bitmap original) {
		int width, height;
		height = original.getHeight();
		width = original.getWidth();

		// RGB_565 has no alpha channel, so areas that are transparent in the original come out
		// black.
		Bitmap bmpGrayscale = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
		Canvas c = new Canvas(bmpGrayscale);
		Paint paint = new Paint();
		ColorMatrix cm = new ColorMatrix();
		// Saturation 0 maps each pixel to its luminance, which gives gray.
		cm.setSaturation(0);
		ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
		paint.setColorFilter(f);
		c.drawBitmap(original, 0, 0, paint);
		return bmpGrayscale;
	}
	
	/**
	 * 原图片生成圆角灰色图片
	 * @param bitmap
	 * @param radius
	 * @return
	 */
	public static Bitmap toGrayRoundedBitmap(Bitmap bitmap,int radius) {
		Bitmap grayBitmap=toGrayscale(bitmap);
		// Rounding after graying gives an ARGB_8888 result, so its corners are transparent even
		// though the gray copy has no alpha.
		return roundBitmapCorners(grayBitmap,radius);
	}
    static public Bitmap roundBitmapCorners(Bitmap bitmap,int radius) {
    	Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), 
    			bitmap.getHeight(), Bitmap.Config.ARGB_8888);
    	Canvas canvas = new Canvas(output);
    	  //用于定义的圆角矩形
    	final Paint paint = new Paint();
    	final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
    	final RectF rectF = new RectF(rect);
    	// radius is used for both the x and y corner radii, in pixels.
    	final float roundPx = radius;    	  
    	paint.setAntiAlias(true);
    	// The output starts fully transparent, then an opaque rounded rectangle is drawn as a
    	// mask; only its alpha matters.
    	canvas.drawARGB(0, 0, 0, 0); 
    	paint.setColor(0xff424242); 
    	canvas.drawRoundRect(rectF, roundPx, roundPx, paint); 
    	  
    	  //SRC_IN 
    	paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN)); 
    	canvas.drawBitmap(bitmap, rect, rect, paint);   	  
    	return output;
    }


    static public BitmapDrawable roundDrawableCorners(BitmapDrawable drawable,int radius) {
	Bitmap bitmap = drawable.getBitmap();
	// The source drawable is left unchanged; a new one wraps the rounded copy.
	return new BitmapDrawable(roundBitmapCorners(bitmap, radius));
    }
    	
    /**
     * 从assets里读取资源同步到缓存的files里面
     * 
     * @param context
     * @param override
     * @return
     */
    public synchronized static boolean syncPictureAssets(Context context, boolean override) {
        // Copies every .jpg, .gif and .png file from the picture assets folder into the private
        // files directory under the same name. Without override, files that already exist are left
        // alone. With override, an existing file is deleted before the extension check, so a
        // non-image name also loses its file. An exception ends the whole loop and is printed, and
        // the method still returns true. Being synchronized keeps two calls from writing the same
        // files at once.
        try {
            String[] names = context.getAssets().list("picture");
            for (String name : names) {
		if (name == null || "".equalsIgnoreCase(name))
		    continue;
                if (override == false) {
			if (ImageUtils.hasCachedFile(context, name)) {
				continue;
			}
		} else {
	                File file = new File(context.getFilesDir() + "/" + name);
	                if (file.exists()) {
	                    file.delete();
	                }
		}
            
                // ingore non image resources
                if (!name.endsWith(".jpg") && !name.endsWith(".gif") && !name.endsWith(".png"))
                    continue;

                InputStream is = context.getAssets().open("picture/" + name);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                byte[] bytes = new byte[1024];
                int ch = -1;
                while ((ch = is.read(bytes)) > 0) {
                    baos.write(bytes, 0, ch);
                }
                bytes = baos.toByteArray();
                // MODE_PRIVATE replaces any file of that name and keeps it readable only by this
                // app.
                FileOutputStream fos = context.openFileOutput(name, Context.MODE_PRIVATE);
                fos.write(bytes);
                is.close();
                fos.close();
            }
            
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
    
    /**
     * 下载指定url的图片,并存于files
     * 
     * @param ctx
     * @param url
     * @param fileName
     * @return
     */
    public static boolean downloadImageToFile(Context ctx, String url, String fileName) {
        // Returns true only after the image is written and the broadcast sent. A null or empty
        // download returns false before any file is opened.
        boolean result = false;
        byte[] bytes = null;
        try {
            bytes = downloadBytes(url);
            if (bytes == null || bytes.length == 0)
                return false;
            FileOutputStream fos = ctx.openFileOutput(fileName, Context.MODE_PRIVATE);
            fos.write(bytes);
            fos.close();
            
            //下在完毕后发出广播
            Intent intent = new Intent("com.cnshipping.zhonghai_ACTION_IMAGE_DOWNED");
            ctx.sendBroadcast(intent);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 从files加载图片
     * 
     * @param ctx
     * @param name
     * @return
     */
    public static Drawable loadDrawableFromFile(Context ctx, String name) {
        Drawable drawable = null;
        try {
            // A missing file throws FileNotFoundException, which the catch turns into null.
            // setRegisterIcon relies on that null to decide whether to request the logo.
            FileInputStream fis = ctx.openFileInput(name);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            if (fis != null) {
                byte[] bytes = new byte[1024];
                int ch = -1;
                while ((ch = fis.read(bytes)) > 0) {
                    baos.write(bytes, 0, ch);
                }
                bytes = baos.toByteArray();
                fis.close();
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                drawable = new BitmapDrawable(bitmap).getCurrent();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return drawable;
    }
    
    public static boolean hasCachedFile(Context ctx, String name) {
        // Checks only that a file of that name exists, not that it holds a complete or valid
        // image.
        File f = new File(ctx.getFilesDir() + "/" + name);
        if (null != f && f.exists())
            return true;
        return false;
    }
    
    public static void setRegisterIcon(Context context, ImageView logoImage) {
        if (null != logoImage) {
            SoftRegisterInfo regInfo = SessionManager.getInstance(context)
                    .getRegisterInfo();
            // With no registration info or image URL the logo is hidden. Otherwise the cached file
            // name is the digest of the image URL followed by _icon1.png, so each URL maps to its
            // own file.
            if (null == regInfo
                    || JalraRioDataUtil.isEmptyString(regInfo.imgUrl)) {
                // 设置首页图片
                logoImage.setVisibility(View.GONE);
            } else {
                // 设置注册商传递的首页图片
                Drawable cachedLogo = ImageUtils.loadDrawableFromFile(context,
                        DigestUtils.computeDigest(regInfo.imgUrl)
                        + "_icon1.png");
                if (null != cachedLogo) {
                    logoImage.setImageDrawable(cachedLogo);
                    logoImage.setVisibility(View.VISIBLE);
                } else {
                    // When the cached file is missing, the view's visibility is left as it was,
                    // and the icon is requested only while a network is available.
                    if (LocationHelper.isNetworkAvailable(JalraRioApp
                            .getInstance())) {
                        WelcomeActivity.cacheSplashIcon(context, true, regInfo);
                    }
                }

            }
        }
    }

    public static void loadTitleIcon(Context context, ImageView logoImage) {
        if (null != logoImage) {
            // The file name is the customer flag followed by _icon2.png. If no such file exists,
            // the view keeps its current image and visibility.
            Drawable cachedLogo2 = loadDrawableFromFile(context,
                    AppConfig.getCustomerFlag()
                    + "_icon2.png");
            if (null != cachedLogo2) {
                logoImage.setImageDrawable(cachedLogo2);
                logoImage.setVisibility(View.VISIBLE);
            }
        }
    }

    public static void downloadImageAsync(final Context context,
            final String url, final String fileName) {
        // 从后台下载图片并保存到本地
        new Thread(new Runnable() {

            @Override
            public void run() {
                ImageUtils.downloadImageToFile(context, url, fileName);
            }
        }).start();

    }
    /** 
     * 缩放Bitmap图片 
     * 
     * @param bm 
     * @param newWidth  新宽度 
     * @param newHeight  新高度 
     * @return 新高度的图片 
     */  
    public static Bitmap scaleBitmap(Bitmap bm, int newWidth, int newHeight) { 
        int width=bm.getWidth();  
        int height=bm.getHeight();  
        Matrix matrix = new Matrix();  
        // Float division gives separate x and y factors, so the aspect ratio can change; scaling a
        // 200 by 100 bitmap to 100 by 100 uses 0.5 and 1.0.
        float scalePx = (float)newWidth/width;  
        float scalePy = (float) newHeight / height;  
        matrix.postScale(scalePx, scalePy);  
        Bitmap bitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);  
       return bitmap;  
    } 
    private static Bitmap decodeRawResource(Context context, int resourceId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The first pass reads only the dimensions, and it consumes its stream, so the resource is
        // opened again for the real decode.
        BitmapFactory.decodeStream(context.getResources()
                .openRawResource(resourceId), null, options);
        options.inJustDecodeBounds = false;

        int bitmapWidth = options.outWidth;
        int bitmapHeight = options.outHeight;
        float appHeight = AppUtils.getScreenHeight(context);
        float appWidth = AppUtils.getScreenWidth(context);

        int scale = 1;
        // A 2000 by 1000 resource on a 1080-pixel-wide screen gives scale 1 after truncating 1.85.
        // A square image falls to the else branch.
        if (bitmapWidth > bitmapHeight && bitmapWidth > appWidth)
            scale = (int) (options.outWidth / appWidth);
        else if (bitmapWidth < bitmapHeight && bitmapHeight > appHeight)
            scale = (int) (options.outHeight / appHeight);
        else
            scale = 1;
        // the computed scale is not applied; the resource is decoded at full size
        options.inSampleSize = 1;

        options.inPreferredConfig = Bitmap.Config.ARGB_8888;

        options.inPurgeable = true;

        options.inInputShareable = true;

        return BitmapFactory.decodeStream(context.getResources()

        .openRawResource(resourceId), null, options);
    }

    /**
     * Each call decodes the resource again and wraps it in a new BitmapDrawable.
     */
    public static void setBackgroundFromResource(View targetView, Context context, int resourceId) {
        targetView.setBackgroundDrawable(new BitmapDrawable(decodeRawResource(context, resourceId)));
    }

    public static void setImageFromResource(ImageView targetView, Context context, int resourceId) {
        targetView.setImageBitmap(decodeRawResource(context, resourceId));
    }
}
