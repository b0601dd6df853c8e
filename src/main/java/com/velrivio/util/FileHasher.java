/*
 * Computes hex digests of files and strings with a named MessageDigest algorithm; computeSha1 and
 * verifyHash fix it to SHA-1. Each call gets a fresh digest from getDigest. An unknown algorithm,
 * a missing file or a read error produces null rather than an exception.
 */
package com.velrivio.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FileHasher {
	public static String computeSha1(File file) {
		return hashFile(file, "SHA-1");
	}

	/**
	 * Hash a string of arbitrary length using specified algorithm
	 */
	public static String hashString(String msg, String hashAlgorithm) {
		String res = null;
		if (msg != null) {
			MessageDigest digest = getDigest(hashAlgorithm);
			if (digest != null) {
				try {
					digest.update(msg.getBytes());
					res = HexEncoder.toHex(digest.digest());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return res;
	}

	/**
	 * Returns null instead of throwing for an unknown algorithm name, so every caller checks it
	 * before use.
	 */
	private static MessageDigest getDigest(String hashAlgorithm) {
		MessageDigest messageDigest = null;
		try {
			messageDigest = MessageDigest.getInstance(hashAlgorithm);
		} catch (NoSuchAlgorithmException e) {
			messageDigest = null;
		}
		return messageDigest;
	}

	/**
	 * verify file's sha1 hash
	 * 
	 * @param file
	 *            file to verify
	 * @param sha1
	 *            hash in sha1
	 */
	public static boolean verifyHash(File file, String sha1) {
		// Case is ignored, so an expected hash in upper-case hex still matches.
		return computeSha1(file).equalsIgnoreCase(sha1);
	}

	/**
	 * Hash a file with an arbitrary size by reading it in chunks.
	 */
	public static String hashFile(File file, String hashAlgorithm) {
		String res = null;
		if (file.exists()) {
			MessageDigest digest = getDigest(hashAlgorithm);
			if (digest != null) {
				try {
					FileInputStream fis = new FileInputStream(file);

					// The file goes to the digest 1024 bytes at a time, so memory use stays the
					// same whatever the file size. On the last chunk only the first bytesRead
					// bytes of the buffer are valid.
					byte buffer[] = new byte[1024];
					int bytesRead;
					try {
						while ((bytesRead = fis.read(buffer)) > 0) {
							digest.update(buffer, 0, bytesRead);
						}
					} finally {
						fis.close();
					}
					res = HexEncoder.toHex(digest.digest());
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return res;
	}
}
