/*
 * Storage helpers: the free space of a path, the app's external cache directory, extraction of a
 * zip archive, and checks for removability and file existence. Older platform levels are handled
 * through SdkVersion checks, with fallbacks built from StatFs or from a path under external
 * storage.
 */
package com.velrivio.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

@SuppressWarnings("deprecation")
public class StorageUtils {

	/**
	 * 计算路径的可用空间
	 */
	@TargetApi(9)
	public static long getUsableSpace(File path) {
		if (SdkVersion.hasGingerbread()) {
			return path.getUsableSpace();
		}
		final StatFs stats = new StatFs(path.getPath());
		// Both factors are widened to long before multiplying. For example, 4096-byte blocks times
		// 1,000,000 free blocks is 4,096,000,000, which is past the int range.
		return (long) stats.getBlockSize() * (long) stats.getAvailableBlocks();
	}

	/**
	 * 获取缓存路径
	 */
	@TargetApi(8)
	public static File getCacheDir(Context context) {
		String cacheDirPath;
		File cacheDir = null;
		if (SdkVersion.hasFroyo()) {
			cacheDir = context.getExternalCacheDir();
		} else {
			// Without getExternalCacheDir, the path is built by hand as the external storage root
			// plus /Android/data/<package>/cache/.
			cacheDirPath = "/Android/data/" + context.getPackageName()
					+ "/cache/";
			cacheDir = new File(Environment.getExternalStorageDirectory()
					.getPath() + cacheDirPath);
		}
		return cacheDir;
	}

	/**
	 * 解压文件到指定目录
	 * 
	 * @param zipFile
	 *            zip文件
	 * @param outDir
	 *            要解压到的目录
	 * @return false when an entry or the archive could not be read or written
	 */
	public static boolean unzip(File zipFile, File outDir) {
		boolean ok = true;
		try {
			FileInputStream inputStream = new FileInputStream(zipFile);
			ZipInputStream inZip = new ZipInputStream(new BufferedInputStream(
					inputStream));
			try {
				// Resolved once, so each entry's target can be compared against the canonical
				// output directory.
				String outDirPath = outDir.getCanonicalPath();
				ZipEntry entry;
				while ((entry = inZip.getNextEntry()) != null) {
					try {
						int n;
						final int BUFFER_SIZE = 4096;

						byte[] buffer = new byte[BUFFER_SIZE];
						File file = new File(outDir, entry.getName());
						// Entries whose canonical path leaves outDir, such as ../x, are skipped
						// without marking a failure.
						if (!isInsideDir(outDirPath, file)) {
							continue;
						}
						// 目录条目只创建目录
						if (entry.isDirectory()) {
							file.mkdirs();
							continue;
						}
						File fileParent = file.getParentFile();
						if (fileParent != null && !fileParent.exists()) {
							fileParent.mkdirs();
						}
						FileOutputStream fileOutputStream = new FileOutputStream(
								file);
						BufferedOutputStream bos = new BufferedOutputStream(
								fileOutputStream, BUFFER_SIZE);
						try {
							while ((n = inZip.read(buffer, 0, BUFFER_SIZE)) != -1) {
								bos.write(buffer, 0, n);
							}
							bos.flush();
						} finally {
							bos.close();
						}
					} catch (Exception e) {
						e.printStackTrace();
						ok = false;
					}

				}
			} finally {
				inZip.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			ok = false;
		}
		return ok;
	}

	private static boolean isInsideDir(String dirPath, File file)
			throws java.io.IOException {
		String filePath = file.getCanonicalPath();
		// The separator is appended so that a directory /data/out does not accept /data/outer/x as
		// being inside it.
		String prefix = dirPath.endsWith(File.separator) ? dirPath : dirPath
				+ File.separator;
		return filePath.equals(dirPath) || filePath.startsWith(prefix);
	}

	// returns boolean
	// to identify whether external storage is removable(true) or not(false).
	@TargetApi(9)
	public static boolean isExternalRemovable() {
		if (SdkVersion.hasGingerbread()) {
			return Environment.isExternalStorageRemovable();
		} else {
			// Without the platform query, external storage is assumed to be removable.
			return true;
		}
	}

	/**
	 * 判断该路径下的文件是否存在
	 */
	public static boolean fileExists(File path, String fileName) {
		File file = new File(path, fileName);
		return file.exists();
	}

}
