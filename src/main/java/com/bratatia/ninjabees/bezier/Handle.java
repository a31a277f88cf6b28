/*
 * HANDLE1 maps to a node's handleIn and HANDLE2 to its handleOut.
 */
package com.bratatia.ninjabees.bezier;

public enum Handle {
    HANDLE1,
    HANDLE2
};
