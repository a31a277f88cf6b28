package com.bratatia.ninjabees;

/**
 * Callback with a single method, notifyUser, which takes no arguments and returns nothing.
 */
interface Notifier {
    public abstract void notifyUser();
}
