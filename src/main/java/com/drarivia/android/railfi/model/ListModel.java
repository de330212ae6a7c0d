/*
 * One page of items plus a flag telling whether another page exists.
 */
package com.drarivia.android.railfi.model;

import java.util.ArrayList;

public class ListModel<T> {
	public boolean hasNextPage;
	public ArrayList<T> list;
}
