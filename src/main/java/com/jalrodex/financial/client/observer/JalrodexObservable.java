/*
 * An Observable whose notifyObservers marks itself changed first, so every call reaches registered
 * observers.
 */
package com.jalrodex.financial.client.observer;

import java.util.Observable;

public class JalrodexObservable extends Observable { 
	@Override
	public void notifyObservers(Object data) {
		this.setChanged();
		super.notifyObservers(data);
	}
}
