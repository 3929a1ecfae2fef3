/*
 * Immutable pair of a drawer title and its icon resource id, read by NavDrawerListAdapter.
 */
package com.quarovia.namemyworld.drawer;

/**
 * One drawer entry: a title and the id of its icon drawable.
 */
public class NavDrawerItem {

	private String title;
	private int icon;

	public NavDrawerItem(String title, int icon) {
		this.title = title;
		this.icon = icon;
	}

	public String getTitle() {
		return this.title;
	}

	public int getIcon() {
		return this.icon;
	}

}
