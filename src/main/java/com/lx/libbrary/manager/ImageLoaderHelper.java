/*
 * Wraps the Universal Image Loader singleton: constructing the helper, directly or through the
 * lazily created getInstance instance, configures the shared ImageLoader, and the display methods
 * then hand a URL and target ImageView to it with one of two option sets. Circular avatar loads
 * use headPicOptions, which skip both caches and add a time query to web URLs. Other loads use
 * defaultIcoOptions, which cache in memory and on disk and fade in. The constructor initialises
 * the loader, so it is ready before any display call.
 */
package com.lx.libbrary.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.telsarix.android.tv.R;
import com.lx.libbrary.LogUtil;
import com.lx.libbrary.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public class ImageLoaderHelper {

	/**
	 * Displays operations aware ImageLoader.
	 * 
	 */
	ImageLoader imageLoader;

	/**
	 * Created on the first getInstance call and reused after that; the Context passed on later
	 * calls is ignored.
	 */
	static ImageLoaderHelper instance ;

	public static ImageLoaderHelper getInstance(Context context) {
		if(instance == null){
			instance = new ImageLoaderHelper(context);
		}
		return instance;
	}
	public ImageLoaderHelper(Context context) {
		initImageLoader(context);
	}

	public void initImageLoader(Context context) {
		// Decode threads run at priority 3 (NORM_PRIORITY 5 minus 2), the newest queued request is
		// served first, only one decoded size per URI is kept in memory, and disk cache files are
		// named by the MD5 of the URI.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory().discCacheFileNameGenerator(new Md5FileNameGenerator()).tasksProcessingOrder(QueueProcessingType.LIFO)
				.writeDebugLogs()
				.build();
		// Initialize ImageLoader with configuration.
		imageLoader = ImageLoader.getInstance();
		// ImageLoader.getInstance() is process-wide, so every helper instance configures and
		// drives the same loader.
		imageLoader.init(config);
	}

	/**
	 * 获取头像图片配置
	 * 
	 * @return
	 */
	public DisplayImageOptions headPicOptions() {
		// RGB_565 uses 2 bytes per pixel and power-of-two subsampling shrinks the decode, which
		// keeps avatar loads light given that neither cache keeps them.
		return new DisplayImageOptions.Builder()
				.showImageOnLoading(R.mipmap.headpic_none) // resource or
																		// drawable
				.showImageForEmptyUri(R.mipmap.headpic_none) // resource or
																			// drawable
				.showImageOnFail(R.mipmap.headpic_none) // resource or drawable
				.resetViewBeforeLoading(false)
				.delayBeforeLoading(100).cacheInMemory(false)
				.cacheOnDisk(false) // 头像不需要缓存
				.considerExifParams(false)
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new CircleBitmapDisplayer())
				.build();
	}
	/**
	 * 获取默认Icon图片显示配置
	 * 
	 * @return
	 */
	public DisplayImageOptions defaultIcoOptions() {
		return new DisplayImageOptions.Builder()
				.showImageOnLoading(R.mipmap.ico_default) // resource or
																		// drawable
				.showImageForEmptyUri(R.mipmap.ico_default) // resource or
																			// drawable
				.showImageOnFail(R.mipmap.ico_default) // resource or drawable
				.resetViewBeforeLoading(false)
				.delayBeforeLoading(100).cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(false)
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new FadeInBitmapDisplayer(500))
				.build();
	}

	/***
	 * 加载用户头像圆形图片
	 * @param url
	 * @param imageView
	 */
	public void displayCircleImage(String url, ImageView imageView) {
		LogUtil.debug("加载圆形图片地址：" + url);
		if (isHttpUrl(url)) {//网络图片
			imageLoader.displayImage(url +"?time=" + LogUtil.getTime(), imageView, headPicOptions());
		} else {//本地图片，不带http://头
			imageLoader.displayImage(url, imageView, headPicOptions());
		}
	}

	/**
	 * 加载显示图片
	 * @param url
	 * @param imageView
     */
	public void displayImage(String url, ImageView imageView) {
		LogUtil.debug("加载图片地址：" + url);
		if (isHttpUrl(url)) {//网络图片
			imageLoader.displayImage(url, imageView, defaultIcoOptions());
		} else {//本地图片，不带http://头
			imageLoader.displayImage(url, imageView, defaultIcoOptions());
		}

	}
	/***
	 * 是否是一个http链接
	 * @param url
	 * @return
	 */
	private boolean isHttpUrl(String url) {
		return url != null ? url.contains("http://") : false;
	}
}
