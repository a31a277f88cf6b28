package com.bratatia.ninjabees;

import android.graphics.Bitmap;

import java.io.InputStream;
import java.util.concurrent.LinkedBlockingQueue;

import org.andengine.b.a.a.a;
import org.andengine.opengl.d.d.b;
import com.bratatia.ninjabees.assets.GameContext;
import com.bratatia.ninjabees.level.CanvasSize;
import com.bratatia.ninjabees.level.LevelParser;

/**
 * Renders queued level streams into a preview layer, one request at a time,
 * and hands the result out as a bitmap, a texture, or both.
 */
public class TextureLoader {

	private static final String TAG = TextureLoader.class.getName();
	final GameContext resources;
	final org.andengine.c.c.e engineScene;
	volatile CanvasSize levelConfig;

	final float scale;

	Bitmap bitmap = null;
	b textureRegion = null;
	final LinkedBlockingQueue<ImageLoadRequest> requestQueue = new LinkedBlockingQueue<ImageLoadRequest>();

	boolean cancelled = false;

	final LevelPreviewRenderer layer;

	a bitmapLoader = new a();

	public TextureLoader(GameContext resources, org.andengine.c.c.e engineScene,
			int sourceTileWidth) {
		this.resources = resources;
		this.engineScene = engineScene;
		// scale times sourceTileWidth is 800. A width of 400 gives scale 2.0 and a 400×240 layer.
		// A width of zero gives infinite scale and a 0×0 layer, with no exception.
		scale = 800.0F / (float) sourceTileWidth;
		
		int w = (int) (800.0F / scale);
		int h = (int) (480.0F / scale);
		layer = new LevelPreviewRenderer(this, w, h);
	}

	/**
	 * Adds a sprite for the named texture region to the preview layer.
	 */
	org.andengine.c.e.h addNamedSprite(float x, float y, float rotation, int zIndex, String regionName) {
		org.andengine.c.e.h sprite = new org.andengine.c.e.j(x, y,
				resources.loader.getDecorationRegion(regionName), resources.vertexBufferObjectManager);
		sprite.setRotation(rotation);
		sprite.setZIndex(zIndex);
		layer.attachChild(sprite);
		return sprite;
	}

	/**
	 * Adds a sprite sized to the given region to the preview layer.
	 */
	org.andengine.c.e.h addRegionSprite(float x, float y, float rotation, int zIndex, b region) {
		float width = region.d();
		float height = region.e();
		org.andengine.c.e.h sprite = new org.andengine.c.e.j(x, y, width, height, region,
				resources.vertexBufferObjectManager);
		sprite.setRotation(rotation);
		sprite.setZIndex(zIndex);
		attachEntity(sprite);
		return sprite;
	}

	void attachEntity(org.andengine.c.c_2 entity) {
		layer.attachChild(entity);
	}

	final void loadNext() {
		if (requestQueue != null) {
			if (requestQueue.size() > 0) {
				// The request is removed before parsing, so a failed one is not retried.
				ImageLoadRequest request = requestQueue.poll();
				try {
					InputStream stream = request.stream;
					LevelParser levelParser = new LevelParser(
							new LevelElementHandler(this));
					boolean success = levelParser.parse2(stream);

					// A failed or throwing parse detaches the layer and registers no frame
					// handler. Neither listener of this request is then called.
					if (!success) {
						layer.detachSelf();
						return;
					}

				} catch (Exception e) {
					layer.detachSelf();
					return;
				}
				// Each output is requested only for a listener the request actually has.
				if (request.bitmapListener != null) {
					layer.requestSnapshot();
				}
				if (request.textureListener != null) {
					layer.requestTexture();
				}

				// wait for two frames
				engineScene.registerUpdateHandler(new FrameDelayHandler(this, request));
			}

		}
	}

	public final void cancel() {
		cancelled = true;
	}

	/**
	 * Queues a request and starts loading it if nothing else is pending. The
	 * result may be a bitmap, a texture, or both.
	 */
	public final void enqueue(ImageLoadRequest request) {
		requestQueue.add(request);
		// A finished or failed load detaches the layer, so a detached layer means none is running
		// and loading starts here. Otherwise LoadCompleteRunnable calls loadNext for it.
		if (layer.getParent() == null) {
			engineScene.attachChild(layer);
			loadNext();
		}
	}
}
