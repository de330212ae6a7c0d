/*
 * Plain category data: an id string and a name string.
 */
package com.drarivia.android.railfi.model;

public class CategoryModel {

	public String id;

	public String name;
}
