// Stand-in for the game engine (AndEngine, obfuscated names): written from the project's callers only.
package org.andengine.e.a.e;

import java.util.ArrayList;

/**
 * Generic pool. The first items (initial size) are made on first use, not in the constructor, so
 * subclasses may use their own fields in a(). When empty it grows by the growth count; at most
 * the maximum count of free items is kept.
 */
public abstract class a<T> {
    private final ArrayList<T> free = new ArrayList<T>();
    private final int initialSize, growth, maximum;
    private boolean started;

    protected a(int pInitialSize) {
        this(pInitialSize, 1, Integer.MAX_VALUE);
    }

    protected a(int pInitialSize, int pGrowth, int pMaximum) {
        this.initialSize = pInitialSize;
        this.growth = Math.max(1, pGrowth);
        this.maximum = pMaximum;
    }

    /** Makes a new item. */
    protected abstract T a();

    /** Called when an item comes back. */
    protected void a(T pItem) {
    }

    /** Called when an item is handed out. */
    protected void b(T pItem) {
    }

    private void allocate(int pCount) {
        for (int i = 0; i < pCount; i++) free.add(a());
    }

    private void start() {
        if (!started) {
            started = true;
            allocate(initialSize);
        }
    }

    /** Gives an item back. */
    public synchronized void c(T pItem) {
        a(pItem);
        if (free.size() < maximum) free.add(pItem);
    }

    /** Hands out a free item, making more when none is left. */
    public synchronized T acquire() {
        start();
        if (free.isEmpty()) allocate(growth);
        final T item = free.remove(free.size() - 1);
        b(item);
        return item;
    }

    /** Number of free items. */
    public synchronized int count() {
        start();
        return free.size();
    }

    /** Same as count(). */
    public int getAvailableCount() {
        return count();
    }

    /** Same as acquire(). */
    public T obtainEffect() {
        return acquire();
    }
}
