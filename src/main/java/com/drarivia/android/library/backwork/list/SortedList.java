package com.drarivia.android.library.backwork.list;

import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedList;

/**
 * Order holds only for elements inserted through add(T) and addAll(Collection).
 */
public class SortedList<T> extends LinkedList<T> {

	private Comparator comparator;

	/**
	 * The comparator is required. A null one throws on the first add into a non-empty list.
	 */
	public SortedList(Comparator<T> c) {
		this.comparator = c;
	}

	@Override
	public void add(int index, Object element) {
		// disabled completely - if the object is to be inserted at a specific position
		// there is no reason this should be in a sorted list
	}

	@Override
	public boolean addAll(Collection<? extends T> collection) {
		if (collection != null && !collection.isEmpty()) {
			for (T t :
					collection) {
				this.add(t);
			}
		}

		return true;
	}

	@Override
	public boolean addAll(int location, Collection<? extends T> collection) {
		return false;
		// disabled the same as add at index
	}

	@Override
	public boolean add(T o) {

		boolean found = false;

		// the desired index of the new item
		int i = 0;
		// The new item goes before the first element it compares below, so equal items keep
		// insertion order. Example: adding 2 to [1,2,3] gives [1,2,2,3] with the new 2 third.
		while (!found && i < this.size()) {
			if (this.comparator.compare(o, this.get(i)) < 0)
				found = true;
			else
				found = false;

			if (!found)
				i++;
		}

		// add the item and return
		super.add(i, o);
		return true;

	}
}
