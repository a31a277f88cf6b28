/*
 * A stored level: its guid, its XML body, its high score, its achievements value and its locked
 * flag. The hash of the XML is computed on first use and then reused, and two levels count as
 * equal when their guids match.
 */
package com.bratatia.ninjabees.storage;

import com.bratatia.andengine.utils.MathUtils;

public final class Level {
    private String xmlHash;
    public final String guid;
    public final String xml;
    public long highScore;
    public int achievements;
    public boolean locked;

    public Level(final String guid, final String xml, final long highScore, final int achievements, final boolean locked) {
        this.guid = guid;
        this.xml = xml;
        this.highScore = highScore;
        this.achievements = achievements;
        this.locked = locked;
    }

    public final String fileName() {
        // Joins guid, an underscore, the XML hash and ".png", so the name changes whenever the
        // level's XML does.
        return new StringBuilder(String.valueOf(this.guid)).append("_").append(this.getXmlHash()).append(".png").toString();
    }

    public final String getXmlHash() {
        // The cached hash cannot go stale because xml is final.
        if(this.xmlHash == null) {
            this.xmlHash = MathUtils.sha1(this.xml.getBytes());
        }
        return this.xmlHash;
    }

    @Override
    public final boolean equals(final Object o) {
        Label_0047: {
            if(o == null) {
                break Label_0047;
            }
            if(this == o) {
                return true;
            }
            if(o instanceof Level) {
                return this.guid.equals(((Level) o).guid);
            }
            return super.equals(o);
        }
        return false;
    }	
}
