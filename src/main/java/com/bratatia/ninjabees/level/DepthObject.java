package com.bratatia.ninjabees.level;

/**
 * One sprite element of a level: its kind (the name attribute), position, size, rotation in
 * degrees and z index. The builder of the game scene sets spriteId for the bees it queues.
 */
public final class DepthObject {
	public final String kind;
	public final String batchId;
	public final String layer;
	public final float x, y, width, height;
	public final float angle;
	public final int zIndex;
	public Object spriteId;

	public DepthObject(String kind, String batchId, String layer, float x, float y,
			float width, float height, float angle, int zIndex) {
		this.kind = kind;
		this.batchId = batchId;
		this.layer = layer;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.angle = angle;
		this.zIndex = zIndex;
	}
}
