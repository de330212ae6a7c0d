/*
 * Keeps an ordered list of observers with no duplicates by reference. getAllObservers returns the
 * live list itself, so callers iterating it see later additions and removals.
 */
package com.drarivia.android.railfi.service.moviedetail;

import java.util.ArrayList;

public final class ObserverAbleHelperUtil<T>{

	ArrayList<T> mNetDataListeners = new ArrayList<T>();

	
	public ArrayList<T> getAllObservers(){
		return mNetDataListeners;
	}

	public boolean addObserver(T listener){
		
		boolean result = true;
		for(T item:mNetDataListeners){
			// The duplicate check compares references, while remove deletes the first element
			// equal to the argument.
			if(item == listener){
				result = false;
				break;
			}
		}
		if(result){
			result = mNetDataListeners.add(listener);
		}
		return result;
	}

	public boolean removeObserver(T listener) {
		
		return mNetDataListeners.remove(listener);
		
	}
}
