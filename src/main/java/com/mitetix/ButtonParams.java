/*
 * Holds a button's visibility and, optionally, its position and size. The one-argument constructor
 * sets all four geometry fields to NO_PARAMS so callers can tell that none were given.
 */
package com.mitetix;

public class ButtonParams
{
	public boolean visible;
	public int placeX;
	public int placeY;
	public int width;
	public int height;

	public static final int NO_PARAMS = -55555;

	public ButtonParams(Boolean visible, int place_x, int place_y, int width, int height)
	{
		this.visible = visible;
		this.placeX = place_x;
		this.placeY = place_y;
		this.width = width;
		this.height = height;
	}

	public ButtonParams(boolean visible)
	{
		this.visible = visible;
		this.placeX = NO_PARAMS;
		this.placeY = NO_PARAMS;
		this.width = NO_PARAMS;
		this.height = NO_PARAMS;
	}
}
