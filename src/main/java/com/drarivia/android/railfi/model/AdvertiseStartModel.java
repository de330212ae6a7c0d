/*
 * Advertisement data extended with a duration value and a skippable flag.
 */
package com.drarivia.android.railfi.model;

public class AdvertiseStartModel extends AdvertiseModel{
	public long duration;
	public boolean skippable;
}
