/*
 * Builds, at startup, every graphic the game draws, and keeps lookup tables that map sprite ids
 * and file names to the loaded pieces. The constructor allocates a fixed set of texture sheets,
 * some sized through ScreenScale and some at fixed pixel sizes. loadAllTextures then places each
 * graphic into one of those sheets, and createAtlases finishes every sheet held in the textures
 * list. SVG artwork is rendered once to a PNG in an on-disk cache whose file name encodes the
 * path, pixel size, tile layout and a digest of the SVG bytes, so later runs reuse the PNG; when
 * rendering or reading that PNG fails, the same asset goes to a second loader instead. Progress
 * goes to the IndexListener as rising numbers: 4 through 20 while loading, then 20 up to about 60
 * while finishing sheets.
 */
package com.bratatia.ninjabees.assets;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.util.Log;

import com.bratatia.andengine.utils.MathUtils;
import com.bratatia.andengine.utils.ScreenScale;
import com.bratatia.ninjabees.IndexListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.andengine.d.b.c.a.a.a.a.a;
import org.andengine.opengl.d.d.b;
import org.andengine.opengl.d.e_2;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * All regions are created inside the constructor; no method of this class adds entries after it
 * returns, and the getters only read the maps.
 */
public class TextureLibrary {
	private static final String TAG = TextureLibrary.class.getName();
	private final BaseGameActivity activity;
	/**
	 * Every sheet made in the constructor is appended here in creation order. createAtlases walks
	 * this list and divides its progress range by the list's size, so a sheet left out of this
	 * list is skipped by createAtlases.
	 */
	private final ArrayList<org.andengine.opengl.d.a.a.c> textures;
	/**
	 * Single-image regions keyed by SpriteId. A later put for the same id replaces the earlier
	 * one, and getTextureRegion returns null for an id that was never put.
	 */
	private final HashMap<SpriteId, b> textureRegions;
	/**
	 * Regions filled by putTiledRegion and putTiledSvgRegion; these ids must be looked up through
	 * getTiledRegion, not getTextureRegion.
	 */
	private final HashMap<SpriteId, org.andengine.opengl.d.d.c> tiledRegions;
	/**
	 * Keyed by the bare file name from the asset listing; being a LinkedHashMap, it iterates in
	 * the order the listing returned the names.
	 */
	private final LinkedHashMap<String, b> decorationRegions;
	/**
	 * Same layout as decorationRegions, filled from the editor asset directory into editorTexture.
	 */
	private final LinkedHashMap<String, b> editorRegions;
	/**
	 * Parent directory of every cached PNG written by putSvgRegion and putTiledSvgRegion. The
	 * static cacheFile derives the same path from the same "imageData" argument, so both resolve
	 * to the same files.
	 */
	private final String cacheDirectory;
	/**
	 * Sizes some sheets and every scaled SVG render, chooses the world-icon loading branch through
	 * heightPx, and supplies ratio.y to putAssetRegion.
	 */
	private final ScreenScale screenScale;
	/**
	 * Receives every progress value reported during construction. The values rise from 4 to about
	 * 60 and never go back down.
	 */
	private final IndexListener progressListener;

	private org.andengine.opengl.d.a.a.c logoTexture;

	private org.andengine.opengl.d.a.a.c frameTexture;

	/**
	 * The public sheets can be reached by other classes; the private ones are reached only through
	 * the regions placed in them.
	 */
	public org.andengine.opengl.d.a.a.c generalTexture;
	
	public org.andengine.opengl.d.a.a.c decorationTexture;
	
	private org.andengine.opengl.d.a.a.c backgroundTexture;

	private org.andengine.opengl.d.a.a.c uiTexture;

	public org.andengine.opengl.d.a.a.c worldIconTexture1;

	public org.andengine.opengl.d.a.a.c worldIconTexture2;

	public org.andengine.opengl.d.a.a.c worldBackgroundTexture1;
	
	public org.andengine.opengl.d.a.a.c worldBackgroundTexture2;

	public org.andengine.opengl.d.a.a.c worldBackgroundTexture3;

	public org.andengine.opengl.d.a.a.c worldBackgroundTexture4;

	public org.andengine.opengl.d.a.a.c editorTexture;

	private org.andengine.opengl.d.a.a.c dialogBackgroundTexture;

	/**
	 * Built after all sheets are allocated and before the cache directory is resolved.
	 */
	public final FontLibrary fontLibrary;
	
	public TextureLibrary(final BaseGameActivity activity, final ScreenScale screenScale,
			final IndexListener progressListener) throws IOException {
		// The maps are created first because the put helpers called from loadAllTextures store
		// into them.
		textures = new ArrayList<org.andengine.opengl.d.a.a.c>();
		textureRegions = new HashMap<SpriteId, b>();
		tiledRegions = new HashMap<SpriteId, org.andengine.opengl.d.d.c>();
		decorationRegions = new LinkedHashMap<String, b>();
		editorRegions = new LinkedHashMap<String, b>();
		this.activity = activity;
		this.screenScale = screenScale;
		this.progressListener = progressListener;

		// TEXTURE DIMENSIONS //
		logoTexture = new org.andengine.opengl.d.a.a.c(activity.w(), 
				(int) screenScale.scaleWidth(360), (int) screenScale.scaleHeight(130), 
				org.andengine.opengl.d.b.b.RGBA_8888, org.andengine.opengl.d.f.f);
		// The logo sheet is sized through the same scaleWidth and scaleHeight calls that size the
		// logo render in loadAllTextures (350x124 there, 360x130 here), so the sheet and its
		// content follow the same screen scale.
		textures.add(logoTexture);

		frameTexture = new org.andengine.opengl.d.a.a.c(activity.w(), 
				(int) screenScale.scaleWidth(1000), (int) screenScale.scaleHeight(700), 
				org.andengine.opengl.d.b.b.RGBA_8888, org.andengine.opengl.d.f.f);
		textures.add(frameTexture);

		// Fixed-size sheets like this one do not change with screenScale, even though some regions
		// placed here, such as the tiled SVG buttons, are sized through it.
		generalTexture = new org.andengine.opengl.d.a.a.c(activity.w(), 
				1024, 1024, 
				org.andengine.opengl.d.b.b.RGBA_8888, org.andengine.opengl.d.f.f);
		textures.add(generalTexture);
		
		decorationTexture = new org.andengine.opengl.d.a.a.c(activity.w(), 
				400, 512, 
				org.andengine.opengl.d.b.b.RGBA_8888, org.andengine.opengl.d.f.f);
		textures.add(decorationTexture);
		
		backgroundTexture = new org.andengine.opengl.d.a.a.c(activity.w(), 
				1024, 1024, 
				org.andengine.opengl.d.b.b.RGBA_8888, org.andengine.opengl.d.f.f);
		textures.add(backgroundTexture);

		// Scaled like the logo sheet; most scaled dialog texts and tiled dialog buttons are placed
		// here.
		uiTexture = new org.andengine.opengl.d.a.a.c(activity.w(), 
				(int) screenScale.scaleWidth(1000), (int) screenScale.scaleHeight(900), 
				org.andengine.opengl.d.b.b.RGBA_8888, org.andengine.opengl.d.f.f);
		textures.add(uiTexture);

		// Each world-icon sheet holds two icons: icons 1 and 2 in this sheet, icons 3 and 4 in the
		// next.
		worldIconTexture1 = new org.andengine.opengl.d.a.a.c(activity.w(), 
				804, 404, 
				org.andengine.opengl.d.b.b.RGBA_8888, org.andengine.opengl.d.f.f);
		textures.add(worldIconTexture1);
		
		worldIconTexture2 = new org.andengine.opengl.d.a.a.c(activity.w(), 
				804, 402, 
				org.andengine.opengl.d.b.b.RGBA_8888, org.andengine.opengl.d.f.f);
		textures.add(worldIconTexture2);
		
		// Each of the four world background sheets receives exactly one background image in
		// loadAllTextures.
		worldBackgroundTexture1 = new org.andengine.opengl.d.a.a.c(activity.w(), 
				802, 482, 
				org.andengine.opengl.d.b.b.RGBA_8888, org.andengine.opengl.d.f.f);
		textures.add(worldBackgroundTexture1);
		
		worldBackgroundTexture2 = new org.andengine.opengl.d.a.a.c(activity.w(), 
				802, 482, 
				org.andengine.opengl.d.b.b.RGBA_8888, org.andengine.opengl.d.f.f);
		textures.add(worldBackgroundTexture2);
		
		worldBackgroundTexture3 = new org.andengine.opengl.d.a.a.c(activity.w(), 
				802, 482, 
				org.andengine.opengl.d.b.b.RGBA_8888, org.andengine.opengl.d.f.f);
		textures.add(worldBackgroundTexture3);
		
		worldBackgroundTexture4 = new org.andengine.opengl.d.a.a.c(activity.w(), 
				802, 482, 
				org.andengine.opengl.d.b.b.RGBA_8888, org.andengine.opengl.d.f.f);
		textures.add(worldBackgroundTexture4);
		
		editorTexture = new org.andengine.opengl.d.a.a.c(activity.w(), 
				1024, 1024, 
				org.andengine.opengl.d.b.b.RGBA_8888, org.andengine.opengl.d.f.f);
		textures.add(editorTexture);
		
		// Holds only DIALOG_BACKGROUND, which is rendered at a fixed 100x56 with no scaling,
		// inside this 110x60 sheet.
		dialogBackgroundTexture = new org.andengine.opengl.d.a.a.c(activity.w(), 
				110, 60, 
				org.andengine.opengl.d.b.b.RGBA_8888, org.andengine.opengl.d.f.f);
		textures.add(dialogBackgroundTexture);


		// Reported once every sheet exists and before any file is read.
		progressListener.onIndexSelected(4);
		
		fontLibrary = new FontLibrary(activity, screenScale);

		// Directory for the PNG renderings of the SVGs
		cacheDirectory = org.andengine.e.a_2.a(activity, "imageData");

		// Reported after the font library and the cache directory are ready.
		progressListener.onIndexSelected(5);

		// An IOException from here (for example, an SVG asset that cannot be opened while building
		// a cache name) propagates out of the constructor.
		loadAllTextures();

		// createAtlases runs after loadAllTextures, so each sheet is finished only once every
		// region meant for it has been placed.
		progressListener.onIndexSelected(20);

		// Build the atlases
		createAtlases();
	}

	/**
	 * @param context The context to retrieve the application's cache directory.
	 * @param resourcePath The SVG file.
	 * @param width The SVG's width.
	 * @param height The SVG's height.
	 * @return A new File object, which may be already cached or which might not be cached.
	 * @throws IOException When the SVG asset cannot be read.
	 */
	public static File cacheFile(final Context context, final String resourcePath, final int width,
			final int height) throws IOException {
		// The directory comes from the same call and "imageData" argument the constructor uses for
		// cacheDirectory. Because tile counts are passed as 0 and 0, this gives the file
		// putSvgRegion would use for the same path and pixel size. For example, "pow.svg" at
		// 100x100 names the cache file behind SpriteId.BANG.
		final File imageDataDirectory = new File(org.andengine.e.a_2.a(context, "imageData"));
		final File imageCache = new File(imageDataDirectory, 
				buildCacheFileName(context, resourcePath, width, height, 0, 0));

		// Existence is not checked; callers must test the file themselves before reading it.
		return imageCache;
	}

	/**
	 * @param context The context to use to get to the assets directory.
	 * @param resourcePath The name of the resource.
	 * @param width The width of the PNG cache file.
	 * @param height The height of the PNG cache file.
	 * @param tileColumns The number of horizontal tiles in the graphic.
	 * @param tileRows The number of vertical tiles in the graphic.
	 * @return The name of the PNG cache file.
	 * @throws IOException When the file could not be accessed.
	 */
	private static String buildCacheFileName(final Context context, final String resourcePath,
			final int width, final int height, final int tileColumns, final int tileRows)
					throws IOException {
		// The SVG is read from "svg/" plus resourcePath, so the name changes whenever the SVG
		// bytes change, and a stale PNG is then never reused. An asset that cannot be opened
		// throws IOException here.
		final String stream = MathUtils.sha1FromStream(context.getAssets().open(
				"svg/" + resourcePath));
		// For example, "pow.svg" at 100x100 and not tiled gives "pow.svg_100_100_0_0_" followed by
		// the digest and ".png". The tiled form carries "_2_1_" instead, so it never collides with
		// the plain render of the same SVG at the same size.
		return resourcePath + "_" + width + "_" + height + "_" + tileColumns + "_" + tileRows + "_"
		+ stream + ".png";
	}

	private void createAtlases() {
		// The atlases take up the progress range from 20 to 60.
		final float progressStep = 40.0F / textures.size();
		// curStep starts at 1, so the first report already lies above 20. With the 14 sheets
		// created in the constructor, the step is 40/14 ≈ 2.857: sheet 1 reports (int) 2.857 + 20
		// = 22, sheet 2 reports 25, and the last lands at or just under 60.
		int curStep = 1;
		for (org.andengine.opengl.d.a.a.c texture : textures) {
			final String message = "TextureLibrary: Building texture atlas: " + curStep;
			progressListener.onIndexSelected((int) (curStep * progressStep) + 20);
			curStep++;
			// Each sheet receives a new object built with argument 1 and then has f() called. A
			// failure of the caught type on one sheet goes to the handler below, and the loop
			// carries on with the next sheet.
			try {
				texture.a(new org.andengine.opengl.d.a.b.a.a(1));
				texture.f();
			} catch (final org.andengine.opengl.d.a.b.a.f e) {
				org.andengine.e.f.a.a(e);
			}
		}
	}

	/**
	 * Reads an already-cached PNG and builds a standalone sheet sized from two values of that
	 * file's data, holding just that one image. The sheet is not added to textures or to any map,
	 * so the caller owns the returned region.
	 */
	public static b createTextureRegion(final e_2 textureSource,
			final File textureCacheFile) {
		// PNG is already on disk, just create a texture using it directly.
		final org.andengine.opengl.d.a.a.a.d textureData = org.andengine.opengl.d.a.a.a.d.a(textureCacheFile);

		final org.andengine.opengl.d.a.a.a_2 cacheTexture = new org.andengine.opengl.d.a.a.a_2(
				textureSource, textureData.d(), textureData.e(),
				org.andengine.opengl.d.b.b.RGBA_8888,
				org.andengine.opengl.d.f.f);
		final b textureRegion = org.andengine.opengl.d.a.a.b
		.a(cacheTexture, textureData);
		// Called here because this sheet is outside the textures list, so createAtlases never
		// reaches it.
		cacheTexture.f();
		return textureRegion;
	}

	/**
	 * The resourcePath passed here already includes the "svg/" prefix, unlike the paths given to
	 * the put helpers.
	 */
	public static void renderSvgToPng(final Context context, final File textureCacheFile,
			final String resourcePath, final int width, final int height) throws IOException {
		// Create and cache the PNG version.
		final a svg =
			new a(context, resourcePath, width, height);
		// Renders at exactly the requested width and height, with 8 bits per channel including
		// alpha.
		final Bitmap bitmap = svg.a(Bitmap.Config.ARGB_8888);
		final File parentDir = textureCacheFile.getParentFile();
		// getParentFile returns null for a bare file name, so the directory step is skipped then.
		// A missing directory that mkdirs cannot create makes the FileOutputStream below throw
		// FileNotFoundException, which is an IOException.
		if (parentDir != null) {
			parentDir.mkdirs();
		}
		final FileOutputStream cacheStream = new FileOutputStream(textureCacheFile);
		// PNG is lossless, so the quality value of 100 has no effect on the output.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, cacheStream);
		cacheStream.flush();
		cacheStream.close();
		// Frees the bitmap's pixel memory once the PNG is written; the bitmap cannot be used after
		// this.
		bitmap.recycle();
	}

	/**
	 * @param resourcePath The resource path for the graphic.
	 * @param width The width of the final graphic.
	 * @see #putSvgRegion
	 */
	private void putScaledSvgRegion(final SpriteId spriteId, 
			final org.andengine.opengl.d.a.a.c texture,
			final String resourcePath, final int width, final int height) throws IOException {
		// The scaled value is cast to int, so any fraction is dropped; a scaled width of 174.9
		// becomes 174. That truncated size also goes into the cache file name.
		final int scaledWidth = (int) screenScale.scaleWidth(width);
		final int scaledHeight = (int) screenScale.scaleHeight(height);
		putSvgRegion(spriteId, texture, resourcePath, scaledWidth, scaledHeight);
	}

	/**
	 * @param spriteId The spriteid of the entry to create.
	 * @param texture The texture to put the entry in.
	 * @param resourcePath The resource path of the svg to create an entry for.
	 * @param width The pixel width of the svg.
	 * @param height The pixel height of the svg.
	 */
	private void putSvgRegion(final SpriteId spriteId, final org.andengine.opengl.d.a.a.c texture, 
			final String resourcePath, final int width, final int height) throws IOException {
		b textureRegion;
		// Built outside the try, so an SVG asset that cannot be opened while hashing throws out of
		// this method and does not reach the PNG fallback.
		final File textureCacheFile = new File(cacheDirectory, buildCacheFileName(activity,
				resourcePath, width, height, 0, 0));

		try {
			// Only existence is checked. The name already encodes the size and the SVG digest, so
			// an existing file is taken as the matching render.
			if (!textureCacheFile.exists()) {
				// Create and cache the PNG version.
				renderSvgToPng(activity, textureCacheFile, "svg/"
						+ resourcePath, width, height);
			}

			// PNG is already on disk, just create a texture using it directly.
			final org.andengine.opengl.d.a.a.a.d textureData = org.andengine.opengl.d.a.a.a.d
			.a(textureCacheFile);

			textureRegion = org.andengine.opengl.d.a.a.b
			.a(texture, textureData);
		} catch (final IOException e) {
			// The SVG image could not be parsed to PNG successfully, use a traditional PNG image.
			Log.w("TEXTURE_LIBRARY",
					"Caught exception while attempting to render SVG to PNG.", e);

			// Reached when rendering, writing or reading the cached PNG throws IOException. This
			// loader receives the bare resourcePath, without the "svg/" prefix, together with the
			// same pixel size.
			textureRegion = org.andengine.d.b.c.a.a.a.a_2
			.a(texture, activity,
					resourcePath, width, height);
		}

		// Both the cached path and the fallback path end here, so the id is stored either way.
		textureRegions.put(spriteId, textureRegion);
	}

	/**
	 * @param spriteId The spriteid of the entry to create.
	 * @param texture The texture to put the entry in.
	 * @param resourcePath The resource path of the png to create an entry for.
	 */
	private void putTextureRegion(final SpriteId spriteId, final org.andengine.opengl.d.a.a.c texture, 
			final String resourcePath) {
		// The path is passed without the "gfx/" prefix that loadAllTextures hands to the same
		// class before any region is loaded. No screen scaling is applied.
		final b textureRegion = org.andengine.opengl.d.a.a.b
		.a(texture, activity, resourcePath);
		textureRegions.put(spriteId, textureRegion);
	}

	/**
	 * @param spriteId The spriteid of the entry to create.
	 * @param texture The texture to put the entry in.
	 * @param resourcePath The resource path of the png to create an entry for.
	 */
	private void putAssetRegion(final SpriteId spriteId, final org.andengine.opengl.d.a.a.c texture, 
			final String resourcePath) {
		// Differs from putTextureRegion only in passing screenScale.ratio.y as an extra argument.
		// It is used solely for the world icons on short screens.
		final org.andengine.opengl.d.d.d textureRegion = org.andengine.opengl.d.a.a.b
		.a(texture, activity, resourcePath, screenScale.ratio.y);
		textureRegions.put(spriteId, textureRegion);
	}

	/**
	 * @param spriteId The spriteid of the entry to create.
	 * @param texture The texture to put the entry in.
	 * @param resourcePath The resource path of the svg to create an entry for.
	 * @param columns The number of columns in the svg.
	 * @param rows The number of rows in the svg.
	 */
	private void putTiledRegion(final SpriteId spriteId, final org.andengine.opengl.d.a.a.c texture, 
			final String resourcePath, final int columns, final int rows) {
		// The columns and rows are passed through unchanged. A 5x1 strip named 320x64 yields five
		// frames; if the file is as wide as its name says, each frame is 64 px wide.
		final org.andengine.opengl.d.d.c textureRegion = 
			org.andengine.opengl.d.a.a.b.a(texture, activity, resourcePath, columns, rows);
		tiledRegions.put(spriteId, textureRegion);
	}

	private void loadAllTextures() throws IOException {
		// These two calls run before anything is loaded and receive the prefixes "svg/" and
		// "gfx/"; every per-asset path below omits those prefixes.
		org.andengine.d.b.c.a.a.a.a_2.a("svg/");
		org.andengine.opengl.d.a.a.b.a("gfx/");

		// The solid fill has a texture of its own.
		final org.andengine.opengl.d.a.a.a_2 solidFillTexture = new org.andengine.opengl.d.a.a.a_2(
				activity.w(), 256, 256,
				org.andengine.opengl.d.b.b.RGBA_8888, org.andengine.opengl.d.f.g);
		// The solid fill lives in its own 256x256 sheet that is never added to textures, so it is
		// finished right here with f() instead of in createAtlases.
		final org.andengine.opengl.d.d.d solidFillRegion = org.andengine.opengl.d.a.a.b
		.a(solidFillTexture, activity, "texture_256x256.png");
		solidFillTexture.f();
		textureRegions.put(SpriteId.SOLID_FILL, solidFillRegion);

		// bratatia.svg is rendered twice: scaled here and at fixed pixels for BRATATIA_LOGO_SMALL. The
		// different sizes give different cache files.
		putScaledSvgRegion(SpriteId.LOGO_BRATATIA, logoTexture, "splash/bratatia.svg", 350, 124);

		// The two parallax layers share backgroundTexture with the launch-pad structure, the menu
		// logos and the small logo render.
		putTextureRegion(SpriteId.PARALLAX_MID, backgroundTexture, "japan/parallax/mountFuji.png");
		putTextureRegion(SpriteId.PARALLAX_MID2, backgroundTexture, "japan/parallax/mid.png");
		
		progressListener.onIndexSelected(6);

		putTextureRegion(SpriteId.GROUND, generalTexture, "slate_ground.png");
		putTextureRegion(SpriteId.LUNCHPAD_STRUCTURE, backgroundTexture, "japan/dojoBrightOnSteps.png");
		putTextureRegion(SpriteId.CANON_BLAST_SMOKE_PARTICLE_TEXTURE, backgroundTexture, "damaged-texture.png");
		putTextureRegion(SpriteId.CLOUD, generalTexture, "japan/cloud1_256x128.png");
		putTextureRegion(SpriteId.MAIN_MENU_LOGO, backgroundTexture, "japan/logoNinjaBees.png");
		putTextureRegion(SpriteId.MAIN_MENU_LOGO_SMALL, backgroundTexture, "japan/logoNinjaBeesSmall.png");
		
		putSvgRegion(SpriteId.BRATATIA_LOGO_SMALL, backgroundTexture, "splash/bratatia.svg", 280, 99);
		
		progressListener.onIndexSelected(7);

		putTextureRegion(SpriteId.CANON_CHARGE_LINE, generalTexture, "glow.png");

		putTextureRegion(SpriteId.BALLOON, generalTexture, "balloon_32x64.png");
		putTextureRegion(SpriteId.BALLOON_SMALL, generalTexture, "balloon_16x32.png");
		putTextureRegion(SpriteId.BOMB, generalTexture, "bomb.png");
		putTextureRegion(SpriteId.WHEEL, generalTexture, "wheel_64x64.png");
		putTextureRegion(SpriteId.TRAIL_DOT, generalTexture, "white_dot_16x16.png");

		// Every block strip is split into 5 columns and 1 row; the size in each SpriteId matches
		// the frame size its file name implies, e.g. 160 / 5 = 32 for the 32x32 ids.
		putTiledRegion(SpriteId.BLOCK_GLASS_TRIANGLE_64x64, generalTexture,
				"japan/blocks/glass_triangle_320x64.png", 5, 1);
		putTiledRegion(SpriteId.BLOCK_CONCRETE_TRIANGLE_64x64, generalTexture,
				"japan/blocks/concrete_triangle_320x64.png", 5, 1);
		putTiledRegion(SpriteId.BLOCK_HONEY_TRIANGLE_64x64, generalTexture,
				"japan/blocks/honey_triangle_320x64.png", 5, 1);
		putTiledRegion(SpriteId.BLOCK_ICE_TRIANGLE_64x64, generalTexture,
				"japan/blocks/ice_triangle_320x64.png", 5, 1);

		// Concrete blocks
		putTiledRegion(SpriteId.BLOCK_CONCRETE_32x32, generalTexture,
				"japan/blocks/concrete_160x32.png", 5, 1);
		putTiledRegion(SpriteId.BLOCK_CONCRETE_32x64, generalTexture,
				"japan/blocks/concrete_160x64.png", 5, 1);
		putTiledRegion(SpriteId.BLOCK_CONCRETE_32x96, generalTexture,
				"japan/blocks/concrete_160x96.png", 5, 1);
		putTiledRegion(SpriteId.BLOCK_CONCRETE_32x128, generalTexture,
				"japan/blocks/concrete_160x128.png", 5, 1);
		putTiledRegion(SpriteId.BLOCK_CONCRETE_32x256, generalTexture,
				"japan/blocks/concrete_160x256.png", 5, 1);
		putTiledRegion(SpriteId.BLOCK_CONCRETE_64x64, generalTexture,
				"japan/blocks/concrete_320x64.png", 5, 1);
		putTiledRegion(SpriteId.BLOCK_CONCRETE_TRIANGLE_32x32, generalTexture,
				"japan/blocks/concrete_triangle_160x32.png", 5, 1);
		
		progressListener.onIndexSelected(8);
		
		putTiledRegion(SpriteId.BLOCK_HONEY_32x32, generalTexture,
				"japan/blocks/honey_160x32.png", 5, 1);
		putTiledRegion(SpriteId.BLOCK_HONEY_32x64, generalTexture,
				"japan/blocks/honey_160x64.png", 5, 1);
		putTiledRegion(SpriteId.BLOCK_HONEY_32x96, generalTexture,
				"japan/blocks/honey_160x96.png", 5, 1);
		putTiledRegion(SpriteId.BLOCK_HONEY_32x128, generalTexture,
				"japan/blocks/honey_160x128.png", 5, 1);
		putTiledRegion(SpriteId.BLOCK_HONEY_32x256, generalTexture,
				"japan/blocks/honey_160x256.png", 5, 1);
		putTiledRegion(SpriteId.BLOCK_HONEY_64x64, generalTexture,
				"japan/blocks/honey_320x64.png", 5, 1);
		putTiledRegion(SpriteId.BLOCK_HONEY_TRIANGLE_32x32, generalTexture,
				"japan/blocks/honey_triangle_160x32.png", 5, 1);
		putTiledRegion(SpriteId.BLOCK_ICE_32x32, generalTexture,
				"japan/blocks/ice_160x32.png", 5, 1);
		putTiledRegion(SpriteId.BLOCK_ICE_32x64, generalTexture,
				"japan/blocks/ice_160x64.png", 5, 1);
		putTiledRegion(SpriteId.BLOCK_ICE_32x96, generalTexture,
				"japan/blocks/ice_160x96.png", 5, 1);
		putTiledRegion(SpriteId.BLOCK_ICE_32x128, generalTexture,
				"japan/blocks/ice_160x128.png", 5, 1);
		putTiledRegion(SpriteId.BLOCK_ICE_32x256, generalTexture,
				"japan/blocks/ice_160x256.png", 5, 1);
		putTiledRegion(SpriteId.BLOCK_ICE_64x64, generalTexture,
				"japan/blocks/ice_320x64.png", 5, 1);
		putTiledRegion(SpriteId.BLOCK_ICE_TRIANGLE_32x32, generalTexture,
				"japan/blocks/ice_triangle_160x32.png", 5, 1);
		
		progressListener.onIndexSelected(9);
		
		putTiledRegion(SpriteId.BLOCK_GLASS_32x32, generalTexture,
				"japan/blocks/glass_160x32.png", 5, 1);
		putTiledRegion(SpriteId.BLOCK_GLASS_32x64, generalTexture,
				"japan/blocks/glass_160x64.png", 5, 1);
		putTiledRegion(SpriteId.BLOCK_GLASS_32x96, generalTexture,
				"japan/blocks/glass_160x96.png", 5, 1);
		putTiledRegion(SpriteId.BLOCK_GLASS_32x128, generalTexture,
				"japan/blocks/glass_160x128.png", 5, 1);
		putTiledRegion(SpriteId.BLOCK_GLASS_32x256, generalTexture,
				"japan/blocks/glass_160x256.png", 5, 1);
		putTiledRegion(SpriteId.BLOCK_GLASS_64x64, generalTexture,
				"japan/blocks/glass_320x64.png", 5, 1);
		putTiledRegion(SpriteId.BLOCK_GLASS_TRIANGLE_32x32, generalTexture,
				"japan/blocks/glass_triangle_160x32.png", 5, 1);
		
		// Tiled SVG buttons are always split into 2 columns and 1 row, inside putTiledSvgRegion.
		putTiledSvgRegion(SpriteId.HUD_MENU_BUTTON, generalTexture,
				"japan/buttonOptions.svg", 212, 43);
		putTiledSvgRegion(SpriteId.SETTINGS, generalTexture,
				"japan/buttonSettings.svg", 212, 43);
		putTiledSvgRegion(SpriteId.CREDITS, generalTexture,
				"japan/buttonCredits.svg", 212, 43);
		
		
		// Rendered at a fixed 100x100 px with no screen scaling.
		putSvgRegion(SpriteId.BANG, generalTexture,
				"pow.svg", 100, 100);

		progressListener.onIndexSelected(10);
		
		putScaledSvgRegion(SpriteId.BUTTON_PLAY, uiTexture, "japan/buttonPlay.svg", 130, 53);
		putScaledSvgRegion(SpriteId.BUTTON_RATE, uiTexture, "japan/buttonRate.svg", 130, 53);
		putScaledSvgRegion(SpriteId.BUTTON_LIKE, uiTexture, "japan/buttonLike.svg", 130, 53);
		putTiledSvgRegion(SpriteId.BUTTON_OK, uiTexture, "japan/buttonOk.svg", 234, 48);

		putTiledSvgRegion(SpriteId.BUTTON_LEVELS_NEWEST, uiTexture, "japan/dialogs/newestButton.svg", 212, 46);
		putTiledSvgRegion(SpriteId.BUTTON_LEVELS_HIGHEST_RATED, uiTexture, "japan/dialogs/highestRatedButton.svg", 212, 46);
		putTiledSvgRegion(SpriteId.BUTTON_LEVELS_MOST_INSTALLED, uiTexture, "japan/dialogs/mostInstalledButton.svg", 212, 46);
		
		putTiledSvgRegion(SpriteId.BUTTON_WEBSITE, uiTexture, "japan/buttonWebsite.svg", 234, 48);
		putScaledSvgRegion(SpriteId.BUTTON_NEW, uiTexture, "japan/dialogs/newButton.svg", 106, 43);
		putScaledSvgRegion(SpriteId.BUTTON_BROWSE, uiTexture, "japan/dialogs/browseButton.svg", 106, 43);
		// These two tiled buttons go into backgroundTexture rather than uiTexture.
		putTiledSvgRegion(SpriteId.BUTTON_NEXT, backgroundTexture, "japan/dialogs/nextButton.svg", 212, 43);
		putTiledSvgRegion(SpriteId.BUTTON_PREV, backgroundTexture, "japan/dialogs/previousButton.svg", 212, 43);

		// On screens under 400 px tall the icons are loaded through putAssetRegion with the
		// vertical ratio; otherwise they are loaded at natural size. For example, heightPx 320
		// takes the first branch and 480 the second.
		if (screenScale.heightPx < 400) {
			putAssetRegion(SpriteId.WORLD_SELECTION_ICON_1, worldIconTexture1, "japan/worldSelection/worldIcon1.png");
			putAssetRegion(SpriteId.WORLD_SELECTION_ICON_2, worldIconTexture1, "japan/worldSelection/worldIcon2.png");
			putAssetRegion(SpriteId.WORLD_SELECTION_ICON_3, worldIconTexture2, "japan/worldSelection/worldIcon3.png");
			putAssetRegion(SpriteId.WORLD_SELECTION_ICON_4, worldIconTexture2, "japan/worldSelection/worldIcon4.png");
		} else {
			putTextureRegion(SpriteId.WORLD_SELECTION_ICON_1, worldIconTexture1, "japan/worldSelection/worldIcon1.png");
			putTextureRegion(SpriteId.WORLD_SELECTION_ICON_2, worldIconTexture1, "japan/worldSelection/worldIcon2.png");
			putTextureRegion(SpriteId.WORLD_SELECTION_ICON_3, worldIconTexture2, "japan/worldSelection/worldIcon3.png");
			putTextureRegion(SpriteId.WORLD_SELECTION_ICON_4, worldIconTexture2, "japan/worldSelection/worldIcon4.png");
		}
		progressListener.onIndexSelected(11);
		
		// Each background goes into its own sheet; the fourth is a PNG while the first three are
		// JPEGs.
		putTextureRegion(SpriteId.WORLD_SELECTION_BACKGROUND_1, worldBackgroundTexture1, "japan/worldSelection/world1.jpg");
		putTextureRegion(SpriteId.WORLD_SELECTION_BACKGROUND_2, worldBackgroundTexture2, "japan/worldSelection/world2.jpg");
		putTextureRegion(SpriteId.WORLD_SELECTION_BACKGROUND_3, worldBackgroundTexture3, "japan/worldSelection/world3.jpg");
		putTextureRegion(SpriteId.WORLD_SELECTION_BACKGROUND_4, worldBackgroundTexture4, "japan/worldSelection/world4.png");

		putTextureRegion(SpriteId.LEVEL_SELECT_FRAME, frameTexture, "japan/levelSelection/borderTile.png");
		// The frame SVG is scaled from 406x235 into the scaled frameTexture, next to the unscaled
		// border tile and dojo image.
		putScaledSvgRegion(SpriteId.INTRO_FRAME, frameTexture, "intro/frame.svg", 406, 235);
		putTextureRegion(SpriteId.INTRO_LUNCHPAD_STRUCTURE, frameTexture, "japan/dojo-bright.png");

		progressListener.onIndexSelected(12);

		// background2.svg is used twice, scaled here and at a fixed 100x56 for DIALOG_BACKGROUND;
		// the different sizes produce separate cache files.
		putScaledSvgRegion(SpriteId.LEVEL_SPLASH_BACKGROUND, uiTexture,
				"japan/inGameMenu/background2.svg", 485, 270);
		putSvgRegion(SpriteId.DIALOG_BACKGROUND, dialogBackgroundTexture,
				"japan/inGameMenu/background2.svg", 100, 56);
		putScaledSvgRegion(SpriteId.LEVEL_PAUSED_TEXT, uiTexture,
				"japan/inGameMenu/pauseText.svg", 215, 53);
		putScaledSvgRegion(SpriteId.LEVEL_FAILED_TEXT, uiTexture,
				"japan/inGameMenu/failedText.svg", 265, 70);
		putScaledSvgRegion(SpriteId.LEVEL_COMPLETE_TEXT, uiTexture,
				"japan/inGameMenu/completeText.svg", 318, 60);
		putTiledSvgRegion(SpriteId.LEVEL_RESUME_BUTTON, uiTexture,
				"japan/inGameMenu/playButton.svg", 140, 70);
		putTiledSvgRegion(SpriteId.LEVEL_SELECT_BUTTON, uiTexture,
				"japan/inGameMenu/backButton.svg", 140, 70);
		putTiledSvgRegion(SpriteId.LEVEL_NEXT_BUTTON, uiTexture,
				"japan/inGameMenu/nextButton.svg", 140, 70);
		putTiledSvgRegion(SpriteId.LEVEL_RELOAD_BUTTON, uiTexture,
				"japan/inGameMenu/reloadButton.svg", 140, 70);

		progressListener.onIndexSelected(13);
		
		// The toggle is a two-frame tiled render, like the buttons.
		putTiledSvgRegion(SpriteId.TOGGLE, uiTexture,
				"japan/inGameMenu/toggle.svg", 172, 32);
		putScaledSvgRegion(SpriteId.MUSIC_TEXT, uiTexture,
				"japan/inGameMenu/musicText.svg", 93, 29);
		putScaledSvgRegion(SpriteId.SOUNDS_TEXT, uiTexture,
				"japan/inGameMenu/soundsText.svg", 120, 29);
		putScaledSvgRegion(SpriteId.SETTINGS_TEXT, uiTexture,
				"japan/dialogs/settingsText.svg", 287, 60);
		putScaledSvgRegion(SpriteId.QUIT_GAME_TEXT, uiTexture,
				"japan/dialogs/quitGameText.svg", 384, 70);
		putScaledSvgRegion(SpriteId.ARE_YOU_SURE_TEXT, uiTexture,
				"japan/dialogs/areYouSureText.svg", 250, 32);
		putTiledSvgRegion(SpriteId.BUTTON_NO, uiTexture,
				"japan/dialogs/noButton.svg", 140, 70);
		putTiledSvgRegion(SpriteId.BUTTON_YES, uiTexture,
				"japan/dialogs/yesButton.svg", 140, 70);

		progressListener.onIndexSelected(14);

		putScaledSvgRegion(SpriteId.PLEASE_SELECT_TEXT, uiTexture,
				"japan/dialogs/pleaseSelectText.svg", 337, 61);
		putScaledSvgRegion(SpriteId.DIALOG_OPTIONS_TEXT,
				uiTexture,
				"japan/dialogs/optionsText.svg", 256, 58);
		putTiledSvgRegion(SpriteId.DIALOG_BUTTON_PLAY, uiTexture,
				"japan/dialogs/playButton.svg", 212, 46);
		putTiledSvgRegion(SpriteId.DIALOG_BUTTON_EDIT, uiTexture,
				"japan/dialogs/editButton.svg", 212, 46);
		putTiledSvgRegion(SpriteId.DIALOG_BUTTON_SHARE, uiTexture,
				"japan/dialogs/shareButton.svg", 212, 46);
		putTiledSvgRegion(SpriteId.DIALOG_BUTTON_DELETE, uiTexture,
				"japan/dialogs/deleteButton.svg", 212, 46);
		putTiledSvgRegion(SpriteId.DIALOG_BUTTON_RATE, uiTexture,
				"japan/dialogs/rateButton.svg", 212, 46);
		putTiledSvgRegion(SpriteId.DIALOG_BUTTON_INSTALL, uiTexture,
				"japan/dialogs/installButton.svg", 212, 46);
		putTiledSvgRegion(SpriteId.DIALOG_BUTTON_INFO, uiTexture,
				"japan/dialogs/infoButton.svg", 212, 46);
		putTiledSvgRegion(SpriteId.DIALOG_BUTTON_TRY, uiTexture,
				"japan/dialogs/tryButton.svg", 212, 46);
		putTiledSvgRegion(SpriteId.DIALOG_BUTTON_LIKE, uiTexture,
				"japan/dialogs/likeButton.svg", 212, 46);
		putTiledSvgRegion(SpriteId.DIALOG_BUTTON_DISLIKE, uiTexture,
				"japan/dialogs/dislikeButton.svg", 212, 46);
		putTiledSvgRegion(SpriteId.DIALOG_BUTTON_DISLIKE, uiTexture,
				"japan/dialogs/dislikeButton.svg", 212, 46);

		putScaledSvgRegion(SpriteId.SHARE_TEXT, uiTexture,
				"japan/dialogs/shareText.svg", 208, 62);
		putScaledSvgRegion(SpriteId.SHARING_METHOD_TEXT, uiTexture,
				"japan/dialogs/selectSharingMethodText.svg", 307, 62);
		putTiledSvgRegion(SpriteId.DIALOG_BUTTON_EMAIL, uiTexture,
				"japan/dialogs/buttonEmail.svg", 234, 48);
		putTiledSvgRegion(SpriteId.DIALOG_BUTTON_WEB, uiTexture,
				"japan/dialogs/buttonWeb.svg", 234, 48);
		putTiledSvgRegion(SpriteId.DIALOG_BUTTON_FACEBOOK, uiTexture,
				"japan/dialogs/facebookButton.svg", 252, 48);
		
		// Each decoration strip is split into 1 column and 4 rows, stacked vertically.
		putTiledRegion(SpriteId.GRASS, decorationTexture, "japan/decoration/decoration-grass.png", 1, 4);
		putTiledRegion(SpriteId.GRASS_WIP, decorationTexture, "japan/decoration/decoration-grasswip.png", 1, 4);
		putTiledRegion(SpriteId.CHERRY_BLOSSOM, decorationTexture, "japan/decoration/decoration-cherry-blossom.png", 1, 4);
		putTiledRegion(SpriteId.BAMBOO, decorationTexture, "japan/decoration/decoration-bamboo2.png", 1, 4);
		putTiledRegion(SpriteId.BONSAI, decorationTexture, "japan/decoration/decoration-bonsai.png", 1, 4);

		progressListener.onIndexSelected(15);
		
		final AssetManager assets = activity.getAssets();

		// The listing holds bare file names. An empty directory returns an empty array, which
		// leaves decorationRegions empty.
		final String[] decorationList = assets.list("gfx/japan/decoration");
		progressListener.onIndexSelected(16);
		// Every listed file is placed again, this time into generalTexture, including the five
		// strips already loaded as tiled regions into decorationTexture.
		for (String fileName : decorationList) {
			final String assetPath = "japan/decoration/" + fileName;
			final b textureRegion = org.andengine.opengl.d.a.a.b
			.a(generalTexture, activity, assetPath);
			// The key is the bare file name, such as "decoration-bonsai.png", not the full asset
			// path.
			decorationRegions.put(fileName, textureRegion);
		}
		
		progressListener.onIndexSelected(18);

		// Every file in the editor directory is placed into editorTexture, keyed by its bare name
		// in listing order.
		final String[] editorList = assets.list("gfx/japan/editor");
		for (String fileName : editorList) {
			final String assetPath = "japan/editor/" + fileName;
			final b textureRegion = org.andengine.opengl.d.a.a.b.a(editorTexture, activity, assetPath);
			editorRegions.put(fileName, textureRegion);
		}
	}

	/**
	 * @param spriteId The spriteid of the entry to create.
	 * @param texture The texture to put the entry in.
	 * @param resourcePath The resource path of the svg to create an entry for.
	 * @param width The unscaled width of the svg.
	 * @param height The unscaled height of the svg.
	 * @see #putSvgRegion
	 */
	private void putTiledSvgRegion(final SpriteId spriteId, final org.andengine.opengl.d.a.a.c texture, 
			final String resourcePath, final int width, final int height)
					throws IOException {
		org.andengine.opengl.d.d.c textureRegion;
		// The tile layout is fixed at 2 columns and 1 row; the scaled width covers both frames
		// together.
		final int columns = 2, rows = 1;
		final int scaledWidth = (int) screenScale.scaleWidth(width);
		final int scaledHeight = (int) screenScale.scaleHeight(height);
		// Passing 2 and 1 for the tile counts keeps this cache file apart from any plain render of
		// the same SVG at the same size.
		final File textureCacheFile = new File(cacheDirectory, buildCacheFileName(activity,
				resourcePath, scaledWidth, scaledHeight, columns, rows));

		try {
			if (!textureCacheFile.exists()) {
				// Create and cache the PNG version.
				renderSvgToPng(activity, textureCacheFile, "svg/"
						+ resourcePath, scaledWidth, scaledHeight);
			}

			// PNG is already on disk, just create a texture using it directly.
			final org.andengine.opengl.d.a.a.a.d textureData = org.andengine.opengl.d.a.a.a.d
			.a(textureCacheFile);

			// The cached PNG is cut into the same 2 columns used to name it.
			textureRegion = org.andengine.opengl.d.a.a.b.a(texture,
					textureData, columns);
		} catch (final IOException e) {
			// The SVG image could not be parsed to PNG successfully, use a traditional PNG image.
			Log.w("TEXTURE_LIBRARY",
					"TILED: Caught exception while attempting to render SVG to PNG.", e);

			// Fallback for any IOException during rendering or reading; it receives the bare path,
			// the scaled size and the column count.
			textureRegion = org.andengine.d.b.c.a.a.a.a_2.a(texture, activity,
					resourcePath, scaledWidth, scaledHeight, columns);
		}

		// Stored in tiledRegions, so this id is not visible through getTextureRegion.
		tiledRegions.put(spriteId, textureRegion);
	}

	/**
	 * Returns the live LinkedHashMap typed as a HashMap; iteration keeps the listing order, and
	 * changes made by callers affect this library.
	 */
	public final HashMap<String, b> getDecorationRegions() {
		return decorationRegions;
	}

	/**
	 * Returns null for an id that was never put, including ids held only in tiledRegions.
	 */
	public final b getTextureRegion(final SpriteId spriteId) {
		return textureRegions.get(spriteId);
	}

	/**
	 * Despite the parameter name, the key is a bare file name from the decoration listing, such as
	 * "decoration-grass.png".
	 */
	public final b getDecorationRegion(final String assetPath) {
		return decorationRegions.get(assetPath);
	}

	/**
	 * Returns the live map of editor regions, in listing order.
	 */
	public final HashMap<String, b> getEditorRegions() {
		return editorRegions;
	}

	/**
	 * Returns null for an id that was loaded only as a single region.
	 */
	public final org.andengine.opengl.d.d.c getTiledRegion(final SpriteId spriteId) {
		return tiledRegions.get(spriteId);
	}
}
