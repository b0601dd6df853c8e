/*
 * Shows stage covers in image views, keyed by the string form of the data object. A hit in the
 * memory cache is shown at once. Otherwise the loading bitmap is shown, and a background task
 * reads the cover from the disk folder or downloads it, decodes it and caches it. addImageCache
 * must run before loadImage, because it creates the memory cache and the folder. Downloaded bytes
 * wait in a map until flushCache writes them. The pause flag holds tasks back, and the early-exit
 * flag makes them end without a cover.
 */
package com.velrivio.finddiff.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.FragmentManager;
import android.util.LruCache;
import android.widget.ImageView;

import com.velrivio.async.AsyncWorker;
import com.velrivio.cache.CacheParams;
import com.velrivio.http.HttpHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Loads stage covers (server_url/covers/<id>.png) into image views in the background, showing the
 * loading image meanwhile. Covers are kept in a memory cache and in the disk cache folder; fetched
 * covers reach the disk when the cache is flushed.
 */
public class CoverDownloader {
	private final Context context;
	private final int imageSize;
	private Bitmap loadingBitmap;
	private LruCache memCache;
	private File diskDir;
	/**
	 * Maps each key whose task is running to the last view that asked for it. A repeat request
	 * only replaces the view, so loadImage starts at most one task per key.
	 */
	private final Map pending = new HashMap();
	/**
	 * Holds covers that were downloaded but not yet written, as key to PNG bytes. It is locked on
	 * its own monitor, because fetch fills it from worker threads.
	 */
	private final Map unsaved = new HashMap();
	private final Object pauseLock = new Object();
	private boolean pauseWork;
	volatile boolean exitTasksEarly;

	public CoverDownloader(Context context, int imageSize) {
		this.context = context.getApplicationContext();
		this.imageSize = imageSize;
	}

	public void setLoadingImage(int resId) {
		loadingBitmap = BitmapFactory.decodeResource(context.getResources(), resId);
	}

	public void addImageCache(FragmentManager fragmentManager, CacheParams params) {
		memCache = new CoverCache(params.memCacheSize);
		diskDir = params.diskCacheDir;
		diskDir.mkdirs();
	}

	public void loadImage(Object data, ImageView view) {
		String key = String.valueOf(data);
		// The tag lets a finished task check that the view still wants this key; a later loadImage
		// call on the same view changes it.
		view.setTag(key);
		Bitmap cached = (Bitmap) memCache.get(key);
		if (cached != null) {
			view.setImageBitmap(cached);
			return;
		}
		view.setImageBitmap(loadingBitmap);
		// put returns null only when no task for this key is in flight; otherwise the request just
		// redirects the running task to this view.
		if (pending.put(key, view) == null) {
			new CoverTask(key).executeOnExecutor(AsyncWorker.THREAD_POOL_EXECUTOR);
		}
	}

	public void setPauseWork(boolean pause) {
		synchronized (pauseLock) {
			pauseWork = pause;
			if (!pause) {
				// Wakes every task waiting in doInBackground.
				pauseLock.notifyAll();
			}
		}
	}

	/**
	 * While true, waiting and new loads end without a cover.
	 */
	public void setExitTasksEarly(boolean exit) {
		exitTasksEarly = exit;
		// Unpauses so that waiting tasks wake and see the exit flag.
		setPauseWork(false);
	}

	/**
	 * Writes the covers fetched since the last flush into the disk cache.
	 */
	public void flushCache() {
		synchronized (unsaved) {
			for (Iterator it = unsaved.entrySet().iterator(); it.hasNext();) {
				Map.Entry entry = (Map.Entry) it.next();
				try {
					FileOutputStream out = new FileOutputStream(new File(diskDir, entry.getKey() + ".png"));
					out.write((byte[]) entry.getValue());
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				// The entry is dropped even if the write failed; a later fetch of that key then
				// downloads it again.
				it.remove();
			}
		}
	}

	public void closeCache() {
		flushCache();
		// Flushing first keeps the fetched covers on disk after the memory cache is emptied.
		memCache.evictAll();
	}

	private byte[] fetch(String key) throws IOException {
		File file = new File(diskDir, key + ".png");
		// A cover found on disk is read whole and is not queued for writing again.
		if (file.exists()) {
			RandomAccessFile in = new RandomAccessFile(file, "r");
			byte[] bytes = new byte[(int) in.length()];
			in.readFully(bytes);
			in.close();
			return bytes;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		BodySaver saver = new BodySaver(out);
		new HttpHelper(saver).get(GameData.getInstance().serverUrl + "covers/" + key + ".png", null, null, null);
		// A non-200 status or a missing body gives null, and the view keeps the loading image.
		if (!saver.ok) {
			return null;
		}
		byte[] bytes = out.toByteArray();
		synchronized (unsaved) {
			unsaved.put(key, bytes);
		}
		return bytes;
	}

	/** Decodes a cover no smaller than imageSize, halving the larger ones. */
	private Bitmap decode(byte[] bytes) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
		int sample = 1;
		// The sample doubles while both halved sides stay at or above imageSize. For example, a
		// 400x300 cover with imageSize 100: 200x150 passes, so the sample becomes 2. Then 100x75
		// fails on height, so the cover decodes at 200x150.
		while (options.outWidth / (sample * 2) >= imageSize && options.outHeight / (sample * 2) >= imageSize) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
	}

	static final class CoverCache extends LruCache {
		CoverCache(int kilobytes) {
			super(kilobytes);
		}

		@Override
		protected int sizeOf(Object key, Object value) {
			// Each entry costs its size in kilobytes plus one, matching the kilobyte limit in
			// CacheParams, and never costs zero. For example, a 100x100 ARGB_8888 bitmap of 40000
			// bytes costs 40.
			return ((Bitmap) value).getByteCount() / 1024 + 1;
		}
	}

	final class CoverTask extends AsyncWorker<Void, Void, Bitmap> {
		private final String key;

		CoverTask(String key) {
			this.key = key;
		}

		@Override
		protected Bitmap doInBackground(Void... params) {
			synchronized (pauseLock) {
				// isCancelled lets a cancelled task leave the wait. An interrupt is ignored, and
				// the loop checks the flags again.
				while (pauseWork && !isCancelled()) {
					try {
						pauseLock.wait();
					} catch (InterruptedException e) {
					}
				}
			}
			// Checked after the wait, so tasks released by setExitTasksEarly(true) return without
			// fetching.
			if (exitTasksEarly) {
				return null;
			}
			try {
				byte[] bytes = fetch(key);
				return bytes == null ? null : decode(bytes);
			} catch (IOException e) {
				return null;
			}
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			// Removed before the null check, so a failed load frees the key and the next loadImage
			// for it starts a new task.
			ImageView view = (ImageView) pending.remove(key);
			if (bitmap == null) {
				return;
			}
			memCache.put(key, bitmap);
			// The cover is shown only if the view's tag still equals this key. Otherwise it just
			// stays in the memory cache for the next request.
			if (view != null && key.equals(view.getTag())) {
				view.setImageBitmap(bitmap);
			}
		}
	}
}
