/*
 * Provides file helpers under Utils.sdImgPath: writing bitmaps as JPEG, deleting files and keeping
 * a sample cache in sample/. In that cache each photo id is used directly as the file name. The
 * save, load, exist-check and clean methods for samples all build the same path, and a static flag
 * records that the sample folder has been created.
 */
package iec.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class UtilsStorage {

	public static String sampleFolderPath = "sample/";
	/**
	 * Stays false if mkdirs fails, so the next saveSamplePicByName call tries again.
	 */
	private static boolean pathChecked = false;
	
	/**
	 * Creates missing parent folders and the file, then writes JPEG at quality 100. The result is
	 * true when the stream opened and compress returned without throwing, and false when any
	 * exception was caught.
	 */
	public static boolean saveBitmapToSd(Bitmap compressBitmap, String filePath) {
		FileOutputStream out = null;
		boolean saved = false;
		try {

			File file = new File(filePath);
			if (!file.getParentFile().exists()) {
				file.getParentFile().mkdirs();
			}
			if (!file.exists()) {
				file.createNewFile();
			}

			out = new FileOutputStream(file);
			compressBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			saved = true;

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {

			// The stream is flushed and closed on both the success and failure paths; a close
			// error is only logged and does not change the result.
			if (out != null) {
				try {
					out.flush();
					out.close();
					out = null;
				} catch (IOException e) {
					e.printStackTrace();
				}

			}
		}
		return saved;

	}
	
	/**
	 * A missing file is a no-op, and errors are only logged.
	 */
	public static void deletePic(String fullFilePictureMainPath) {
		try {
			File file = new File(fullFilePictureMainPath);
			if (file.exists())
				file.delete();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Deletes each regular file in sample/ unless its name matches an id in the list, ignoring
	 * case; for example, the list ["A1.jpg"] keeps "a1.jpg". Subdirectories are left in place.
	 */
	public static void cleanSampleCache(List<String> phtIdExcldList) {
		String tempSampleFolderPath = Utils.sdImgPath + sampleFolderPath;
		File filePicture = new File(tempSampleFolderPath);
		ULog.debug("cleanSampleCache path = " + tempSampleFolderPath + " .");
		if (filePicture.exists() && filePicture.isDirectory()) {
			for (File childFile : filePicture.listFiles()) {
				// files named in the exclusion list are kept
				boolean keep = false;
				for (String photoId : phtIdExcldList) {
					if (photoId.equalsIgnoreCase(childFile.getName())) {
						keep = true;
						break;
					}
				}
				if (keep)
					continue;

				if (childFile.isFile())
					childFile.delete();

			}
		}
	}

	/**
	 * Returns null for a null or empty id, a missing or undecodable file, or an OutOfMemoryError
	 * while decoding.
	 */
	public static Bitmap loadSamplePicByName(String photoId) {
		Bitmap featuredImage = null;
		if (photoId != null && photoId.length() > 0) {
			try {
				String featuredImagePath = Utils.sdImgPath + sampleFolderPath + photoId;
				featuredImage = BitmapFactory.decodeFile(featuredImagePath);
			} catch (OutOfMemoryError oom) {
				oom.printStackTrace();
			}
		}
		
		return featuredImage;
	}

	public static boolean isSamplePicExist(String photoId) {
		if (photoId != null && photoId.length() > 0) {
			String featuredImagePath = Utils.sdImgPath + sampleFolderPath + photoId;
			return new File(featuredImagePath).exists();
		} else {
			return false;
		}
	}

	/**
	 * Never overwrites an existing sample file, and skips bitmaps that are null or recycled.
	 * Nothing is written when the folder cannot be created.
	 */
	public static void saveSamplePicByName(String photoId, Bitmap featuredImage) {
		if (photoId != null && photoId.length() > 0) {

			// The existence check is cached once the folder exists or has been made, so later calls
			// skip it.
			if (!pathChecked) {
				File filePicture = new File(Utils.sdImgPath + sampleFolderPath);
				if (!filePicture.exists()) {
					ULog.debug("Directory does not exists, creating...");
					pathChecked = filePicture.mkdirs();
				} else {
					ULog.debug("file exists");
					pathChecked = true;
				}
			}
			
			if (pathChecked) {

				String featuredImagePath = Utils.sdImgPath + sampleFolderPath + photoId;
				File userImage = new File(featuredImagePath);
				if (!userImage.exists()) {
					if (featuredImage == null || featuredImage.isRecycled()) {
						ULog.debug("bitmap null or recycled path = " + featuredImagePath);
					} else {

						ULog.debug("save featured image path = " + featuredImagePath);
						UtilsStorage.saveBitmapToSd(featuredImage, featuredImagePath);
					}

				}
			}

		}
	}
	
	
	/**
	 * Returns the same fixed path on every call, creating an empty file if none exists. If
	 * creation fails, the error is logged and the File is still returned.
	 */
	public static File getTempFile() {
		String path = Utils.sdImgPath + sampleFolderPath + "tempforapp.jpg";
		File tempFile = new File(path);
		if (!tempFile.getParentFile().exists())
			tempFile.getParentFile().mkdirs();
		if (!tempFile.exists()) {
			try {
				tempFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return tempFile;
	}

	/**
	 * BitmapFactory.decodeFile returns null when the path cannot be decoded.
	 */
	public static Bitmap loadBitmapFromPath(String picturePath) {
		return BitmapFactory.decodeFile(picturePath);

	}
}
