package com.bratatia.ninjabees;

import android.util.Log;

import com.bratatia.andengine.utils.ScreenScale;
import com.bratatia.ninjabees.assets.TextureLibrary;

import java.io.File;
import java.io.IOException;

import org.andengine.e.e.a;
import org.andengine.opengl.d.a.a.c;
import org.andengine.opengl.d.d.b;
import org.andengine.opengl.d.d.d;
import org.andengine.opengl.d.e_2;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * Splash scene showing the logo, a status message and a progress bar while the game loads. The
 * very first load shows an extra line of text and its own set of status messages.
 * 
 */
public class SplashScene extends org.andengine.c.c.e implements IndexListener {

	private static final String TAG = SplashScene.class.getName();
	/* These are the texks for the first time load. */
	private static final String[] firstTimeMessages = new String[] { "this may take a few moments",
			"performing pre mission essential tasks", "introducing the clan to each other",
			"analysing the battlefield", "preparing for combat" };
	/* These are the texts for any later load. */
	private static final String[] loadingMessages = new String[] { "waking the ninja clan",
			"working out in the dojo", "analysing the battlefield", "preparing for combat", };

	/**
	 * Selects both the message set and whether the extra first-time line is shown.
	 */
	private final boolean firstTime;

	/* The last step (percent complete) we saw. */
	int lastStep = 0;
	private final BaseGameActivity activity;
	/* Texture manager of the activity, used for the fallback logo. */
	private final e_2 textureManager;
	final org.andengine.opengl.e.e vertexBufferObjectManager;
	final ScreenScale resolution;
	/* This is the region for the logo, create using external asset file. */
	private b logoRegion;
	/* This is the progress bar region. */
	b progressRegion;
	private org.andengine.opengl.b.a_2 largeFont;
	private org.andengine.opengl.b.a_2 smallFont;
	org.andengine.c.b.m progressBar;
	org.andengine.c.f.b_2 statusText;
	/**
	 * Entry 0 is shown in populate. ProgressUpdater picks later entries from the percent complete.
	 */
	final String[] messages;

	/**
	 * This is the splash scene prepared during the creation of the activity.
	 * 
	 * @param firstTime
	 *            add extra messges for the very first creation
	 */
	public SplashScene(boolean firstTime, ScreenScale resolution, BaseGameActivity activity) {
		super();
		this.firstTime = firstTime;
		this.activity = activity;
		this.textureManager = activity.w();
		this.vertexBufferObjectManager = activity.v();
		// The logo below takes both its sizes from scaleWidth, so it keeps its 700 by 247
		// proportions at every screen width. If scaleWidth halves values, it becomes 350 by 123
		// after int truncation.
		this.resolution = resolution;
		/* Setup the logo and the progress bar. */
		try {
            /* The logo should be scaled to a size relative to the width. */
			logoRegion = loadLogoTexture("splash/bratatia.svg", (int) this.resolution.scaleWidth(700f),
					(int) this.resolution.scaleWidth(247f));
			/*
			 * The progress bar will be stretched to the width of the device but will use the height
			 * of the original image.
			 */
			org.andengine.opengl.d.a.a.a_2 atlas = new org.andengine.opengl.d.a.a.a_2(activity.w(), 16, 16,
					org.andengine.opengl.d.b.b.RGBA_8888, org.andengine.opengl.d.f.g);
			d progressTextureRegion = org.andengine.opengl.d.a.a.b.a(atlas,
					activity, "progress_bar.png");
			activity.w().a(atlas);
			progressRegion = progressTextureRegion;
		} catch (IOException e) {
			// The error is only logged. After an IOException, progressRegion can stay unset, and
			// populate and ProgressUpdater both read it.
			Log.e("SplashScene", "Caught exception loading logo textures", e);
		}
		/* Fonts for the status text. */
		org.andengine.opengl.d.a.a.a_2 assetAtlas = new org.andengine.opengl.d.a.a.a_2(activity.w(),
				(int) this.resolution.scaleWidth(256f), (int) this.resolution.scaleWidth(256f),
				org.andengine.opengl.d.f.b);
		// Both fonts come from the same TTF. The atlas side (256) and the font sizes (40 and 24)
		// are design values scaled by the screen width.
		largeFont = org.andengine.opengl.b.b.a(activity.x(), assetAtlas,
				activity.getAssets(), "font/Acens-fat.ttf", this.resolution.scaleWidth(40f),
				a.a.g());
		largeFont.b();
		// The small font gets a fresh atlas of the same size instead of sharing the large font's
		// atlas.
		assetAtlas = new org.andengine.opengl.d.a.a.a_2(activity.w(), (int) this.resolution.scaleWidth(256f),
				(int) this.resolution.scaleWidth(256f), org.andengine.opengl.d.f.b);
		smallFont = org.andengine.opengl.b.b.a(activity.x(), assetAtlas,
				activity.getAssets(), "font/Acens-fat.ttf", this.resolution.scaleWidth(24f),
				a.a.g());
		smallFont.b();
		// The choice is fixed here for the scene's lifetime. Both arrays have at least one entry,
		// which populate reads.
		if (firstTime) {
            messages = firstTimeMessages;
        } else {
			messages = loadingMessages;
		}
	}

    /**
     * Load the logo texture into memory from an SVG asset, rendered to a cached PNG file.
     * 
     * @param assetName
     *            the file name of the svg asset
     * @param scalingWidth
     *            the intended width of the svg image
     * @param scalingHeight
     *            the intended height of the svg image
     */
    private b loadLogoTexture(String assetName, int scalingWidth, int scalingHeight)
            throws IOException {
        /* Cache file holding the rendered image. */
        File svg = TextureLibrary.cacheFile(activity, assetName, scalingWidth,
                scalingHeight);
        // Anything thrown inside the try below leads to the fallback logo instead of an exception.
        b region;
        try {
            /* Checks to see if it has already been processed as a png. */
            if (!svg.exists()) {
                // Renders only when the cache file is missing, so later starts read the PNG
                // already on disk. The source is read from "svg/" plus the asset name.
                TextureLibrary.renderSvgToPng(activity, svg, "svg/" + assetName,
                        scalingWidth, scalingHeight);
            }
            /* If asset file exists or was created then just load it into memory. */
            org.andengine.opengl.d.a.a.a_2 textureAtlas = new org.andengine.opengl.d.a.a.a_2(activity.w(),
                    scalingWidth, scalingHeight, org.andengine.opengl.d.f.f);
            region = org.andengine.opengl.d.a.a.b.a(textureAtlas,
                    org.andengine.opengl.d.a.a.a.d.a(svg));
            activity.w().a(textureAtlas);
        } catch (Exception e) {
            /*
             * Load a fallback svg.
             */
            region = loadFallbackLogo(assetName, scalingWidth, scalingHeight);
        }
        return region;
    }

    /**
     * Builds the logo straight from the asset at the same target size without using the cache
     * file.
     */
    private b loadFallbackLogo(String assetName, int scalingWidth, int scalingHeight) {
		c textureAtlas = new c(textureManager,
                org.andengine.opengl.d.f.f);
        b region = org.andengine.d.b.c.a.a.a.a_2.a(textureAtlas, activity,
                assetName, scalingWidth, scalingHeight);
		try {
			/* Now load the atlas. */
            textureAtlas.a(new org.andengine.opengl.d.a.b.a.a(0));
			textureAtlas.f();
		} catch (org.andengine.opengl.d.a.b.a.f e) {
			// The failure is reported and not rethrown. The region is returned either way.
			org.andengine.e.f.a.a(e);
		}
		return region;
	}

	/**
	 * Call this after the constructor, because it needs logoRegion, progressRegion and the small
	 * font. It ends by queueing the progress bar at 1 percent.
	 */
	public final void populate() {
		/* Scene Background. */
		a(new org.andengine.c.c.a.a(a.b_3));
		/* Add the logo centred on the screen. */
		org.andengine.c.e.h logo = new org.andengine.c.e.j(0, 0, logoRegion,
				vertexBufferObjectManager);
		logo.setPosition((resolution.widthPx - logo.g()) / 2,
				(resolution.heightPx - logo.h()) / 2);
		attachChild(logo);
		/* Centred status text lines. */
		org.andengine.c.f.c centered = new org.andengine.c.f.c(org.andengine.e.b_2.CENTER);
		// This gap is used between the logo and the text lines, and halved above the progress bar.
		float padding = resolution.scaleHeight(20f);
		if (firstTime) {
			org.andengine.c.f.b_2 svgMsg = new org.andengine.c.f.b_2(0, smallFont,
					"First time loading", centered, vertexBufferObjectManager);
			// On the first load an extra line sits under the logo, and the status text goes under
			// that line.
			svgMsg.setPosition((resolution.widthPx / 2) - (svgMsg.g() / 2),
					logo.getY() + logo.h() + padding);
			attachChild(svgMsg);
			statusText = new org.andengine.c.f.b_2(smallFont, messages[0], centered,
					vertexBufferObjectManager);
			statusText.setPosition((resolution.widthPx / 2) - (statusText.g() / 2),
					svgMsg.getY() + svgMsg.h() + padding);
			attachChild(statusText);
		} else {
			statusText = new org.andengine.c.f.b_2(smallFont, messages[0], centered,
					vertexBufferObjectManager);
			// Otherwise the status text sits just above the bar. For example, heightPx 800, text
			// height 30, padding 20 and bar height 16 give y = 800 - (30 + 10 + 16) = 744.
			statusText.setPosition((resolution.widthPx / 2) - (statusText.g() / 2),
					resolution.heightPx - (statusText.h() + (padding / 2) + progressRegion.e()));
			attachChild(statusText);
		}
		/* Setup the first progress marker. */
		onIndexSelected(1);
	}

	/**
	 * Each call queues its own ProgressUpdater, so the bar is rebuilt once for every index passed
	 * in.
	 */
	@Override
	public final void onIndexSelected(int index) {
		/* This runnable method will get invoked later. */
		a_(new ProgressUpdater(this, index));
	}
}
