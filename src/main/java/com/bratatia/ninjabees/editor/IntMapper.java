/*
 * Maps one int object type to another int; implementers choose the mapping.
 */
package com.bratatia.ninjabees.editor;

interface IntMapper {
	int map(int objectType);
}
