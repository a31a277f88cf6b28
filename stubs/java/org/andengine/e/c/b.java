// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.e.c;

import android.content.res.AssetManager;

import java.io.InputStream;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Animation pack loader. The pack XML (&lt;animationpack&gt;) names texture packs
 * (&lt;texturepack filename&gt;, under the base path); each texture pack (&lt;texture file width height&gt;)
 * names an image and its regions (&lt;textureregion src x y width height&gt;). Each
 * &lt;animation name loopcount&gt; lists &lt;animationframe duration(ms) textureregion(src)&gt;.
 */
public class b {
    private final AssetManager assets;
    private final org.andengine.opengl.d.e_2 textureManager;

    public b(AssetManager pAssetManager, org.andengine.opengl.d.e_2 pTextureManager) {
        this.assets = pAssetManager;
        this.textureManager = pTextureManager;
    }

    private static final class Region {
        org.andengine.opengl.d.a_2 texture;
        float x, y, width, height;
    }

    private Element read(String pPath) throws Exception {
        try (InputStream in = assets.open(pPath)) {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
        }
    }

    private static float number(Element pElement, String pName) {
        return Float.parseFloat(pElement.getAttribute(pName));
    }

    public a_2 a(String pAssetPath, String pBasePath) throws org.andengine.e.c.a.a {
        try {
            final HashMap<String, Region> regions = new HashMap<String, Region>();
            final Element pack = read(pAssetPath);
            final NodeList packs = pack.getElementsByTagName("texturepack");
            for (int i = 0; i < packs.getLength(); i++) {
                final Element texture = read(pBasePath + ((Element) packs.item(i)).getAttribute("filename"));
                // The image is only opened to check that it exists; its pixels are never loaded
                // into the atlas, unlike the engine's loader, which fills the texture from the
                // image.
                assets.open(pBasePath + texture.getAttribute("file")).close();
                final org.andengine.opengl.d.a_2 atlas = new org.andengine.opengl.d.a.a.a_2(textureManager,
                        (int) number(texture, "width"), (int) number(texture, "height"), org.andengine.opengl.d.f.f);
                atlas.f();
                final NodeList list = texture.getElementsByTagName("textureregion");
                for (int j = 0; j < list.getLength(); j++) {
                    final Element element = (Element) list.item(j);
                    final Region region = new Region();
                    region.texture = atlas;
                    region.x = number(element, "x");
                    region.y = number(element, "y");
                    region.width = number(element, "width");
                    region.height = number(element, "height");
                    regions.put(element.getAttribute("src"), region);
                }
            }
            final e library = new e();
            final NodeList animations = pack.getElementsByTagName("animation");
            for (int i = 0; i < animations.getLength(); i++) {
                final Element animation = (Element) animations.item(i);
                final NodeList frames = animation.getElementsByTagName("animationframe");
                final long[] durations = new long[frames.getLength()];
                final int[] indices = new int[frames.getLength()];
                Region first = null;
                for (int j = 0; j < frames.getLength(); j++) {
                    final Element frame = (Element) frames.item(j);
                    durations[j] = Long.parseLong(frame.getAttribute("duration"));
                    indices[j] = j;
                    // Each frame's region is only looked up to check that it exists; the animation
                    // keeps just the first region's texture, position and size, whereas the engine
                    // keeps every frame's own region.
                    final Region region = regions.get(frame.getAttribute("textureregion"));
                    if (region == null) {
                        throw new IllegalArgumentException("unknown texture region " + frame.getAttribute("textureregion"));
                    }
                    if (first == null) first = region;
                }
                if (first == null) throw new IllegalArgumentException("animation without frames");
                final String loop = animation.getAttribute("loopcount");
                library.animations.put(animation.getAttribute("name"), new d(first.texture, first.x, first.y,
                        first.width, first.height, durations.length,
                        new org.andengine.c.e.c(durations, indices, loop.isEmpty() ? -1 : Integer.parseInt(loop))));
            }
            return new a_2(library);
        } catch (Exception e) {
            throw new org.andengine.e.c.a.a("Could not read the animation pack " + pAssetPath, e);
        }
    }
}
