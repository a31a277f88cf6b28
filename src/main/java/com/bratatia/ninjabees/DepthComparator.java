/*
 * Orders DepthObject items by ascending zIndex, so zIndex 2 sorts before 5. The same object, or
 * two objects with equal zIndex, gives 0. Any other element type fails with a ClassCastException
 * at the cast.
 */
package com.bratatia.ninjabees;

import java.util.Comparator;

import com.bratatia.ninjabees.level.DepthObject;

final class DepthComparator implements Comparator<Object> {
	final LevelObjectBuilder owner;
	
	DepthComparator(LevelObjectBuilder owner) { 
		this.owner = owner;   
	}
	
    @Override	
	public final int compare(Object lhs, Object rhs) {
    	DepthObject leftSprite = (DepthObject)lhs;
	    DepthObject rightSprite = (DepthObject)rhs;
	    
	    if (leftSprite != rightSprite) {
	       	if (leftSprite.zIndex < rightSprite.zIndex) {
	       		return -1;
	       	}
	       	else if (leftSprite.zIndex > rightSprite.zIndex) {
	       		return 1;
	       	}
	    }
	    return 0;
	}    
}
