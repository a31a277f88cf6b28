/*
 * Loads an editor texture by rendering the asset into a bitmap, caching it as a PNG file and
 * building the texture from that file. The cache name carries the requested size and a SHA-1 of
 * the asset bytes, so a changed asset or size gives a new file while an existing one is reused. If
 * rendering, writing or loading fails, the error is logged and the texture comes from another
 * loader.
 */
package com.bratatia.ninjabees.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.bratatia.andengine.utils.MathUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.andengine.d.b.c.a.a.a.a.a;
import org.andengine.opengl.d.a.a.b;
import org.andengine.opengl.d.a.a.c;

public final class SvgTextureLoader {
	private static org.andengine.opengl.d.d.c loadCachedTexture(String pathPrefix, c options, Context context, String urlPath, int width, int height, int bugWidth) throws IOException {
		String pngPath = pathPrefix + urlPath;
		File SDRoot = new File(org.andengine.e.a_2.a(context, "/editorData"));
		// Opening and hashing happen outside the try, so a missing asset throws IOException to the
		// caller instead of reaching the fallback.
		InputStream is = context.getAssets().open(pngPath);
		String sumS = MathUtils.sha1FromStream(is);

		// For urlPath "icons/bee.svg" at 64x64 the name is "editor/svg/icons/bee.svg_64_64_0_0_"
		// plus the hash plus ".png".
		File file = new File(SDRoot, pngPath + "_" + width + '_' + height + "_0_0_" + sumS + ".png");
		try {
			if (!file.exists()) {
				String svgPath = pathPrefix + urlPath;
				a sharpBitmap = new a(context, svgPath, width, height);
				Bitmap bitmap = sharpBitmap.a(Bitmap.Config.ARGB_8888);

				File pngDir = file.getParentFile();
				// The path may contain subfolders. A failed mkdirs is only logged; the
				// FileOutputStream below then throws into the catch.
				if (pngDir != null && !pngDir.exists()) {
					boolean created = pngDir.mkdirs();
					if (!created) {
						Log.e("TEXTURE_LIBRARY", "MKDIR FAILED FOR: " + pngDir.getAbsolutePath());
					}
				}
				FileOutputStream fos = new FileOutputStream(file);
				// PNG is lossless, so the quality value 100 has no effect.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
				fos.flush();
				fos.close();
			}
			org.andengine.opengl.d.a.a.a.d src = org.andengine.opengl.d.a.a.a.d.a(file);

			return b.a(options, src, bugWidth);
		} catch (Exception e) {
			Log.e("TEXTURE_LIBRARY", "Caught exception loading png from: " + file.getAbsolutePath(), e);
		}
		// Reached only after an exception, since the try returns on success. This loader gets
		// urlPath without the "editor/svg/" prefix.
		return org.andengine.d.b.c.a.a.a.a_2.a(options, context, urlPath, width, height, bugWidth);
	}

	/**
	 * Load from the editor assets (assets/editor/svg/).
	 */
	public static org.andengine.opengl.d.d.c loadEditorSvgTexture(c options, Context context, String urlPath, int width, int height, int bugWidth) throws IOException {
		// The prefix is added to urlPath for the asset and cache file names only.
		return loadCachedTexture("editor/svg/", options, context, urlPath, width, height, bugWidth);
	}
}
