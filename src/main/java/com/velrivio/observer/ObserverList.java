/*
 * Base for subclasses that hold observers in a list; registration rejects null or already-present
 * observers, and adding and removing both lock the list.
 */
package com.velrivio.observer;

import java.util.ArrayList;

public abstract class ObserverList {
	protected final ArrayList observers = new ArrayList();

	public void registerObserver(Object observer) {
		if (observer == null) {
			throw new IllegalAccessError("The observer is null.");
		}
		// The check and the add share one lock, so two threads cannot both register the same
		// observer.
		synchronized (observers) {
			if (observers.contains(observer)) {
				throw new IllegalAccessError("Observer " + observer
						+ " is already registered.");
			}
			observers.add(observer);
		}
	}

	public void unregisterObserver(Object observer) {
		synchronized (observers) {
			observers.remove(observer);
		}
	}
}
