/*
 * Serializable media item with title, id, image URL, name, description and keywords;
 * ItemVideoNormalBinding shows its title and imageUrl.
 */
package com.drarivia.android.railfi.model;

import java.io.Serializable;

public class MediaModel implements Serializable {
	public String title;
	public String id;
	public String imageUrl;
	public String name;
	public String desc;
	public String keywords;
}
