/*
 * Keeps a first-in, first-out queue in a LinkedList and calls every registered ChangeListener
 * after each offer, poll or clear, in the order the listeners were added, unless batching is true.
 * A listener added twice is called twice. Iterating reads the live list and notifies no one.
 */
package com.bratatia.andengine.utils;

import java.util.Iterator;
import java.util.LinkedList;

public final class ObservableQueue<T> implements Iterable<T>
{
  private LinkedList<T> items;
  private LinkedList<ChangeListener> listeners;
  
  private boolean batching = false;

  public ObservableQueue()
  {
    items = new LinkedList<T>();
    listeners = new LinkedList<ChangeListener>();
  }

  private void notifyListeners()
  {
    if (!batching)
    {
      for (ChangeListener l : this.listeners)
      {
        l.onChanged();
      }
    }
  }

  public final T poll()
  {
    // On an empty queue removeFirst throws NoSuchElementException before any listener runs.
    T item = items.removeFirst();
    
    notifyListeners();
    
    return item;
  }

  public final void addListener(ChangeListener l)
  {
    this.listeners.add(l);
  }

  public final void offer(T t)
  {
    items.addLast(t);
    
    notifyListeners();
  }

  public final int size()
  {
    return items.size();
  }

  public final void clear()
  {
    items.clear();
    
    notifyListeners();
  }

  @Override
  public final Iterator<T> iterator()
  {
    return items.iterator();
  }
}
