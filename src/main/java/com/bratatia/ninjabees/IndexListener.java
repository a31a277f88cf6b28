/*
 * Callback interface that receives the integer index that was selected.
 */
package com.bratatia.ninjabees;

public interface IndexListener{
	public void onIndexSelected(int index);
}
