/*
 * Holds the single title string for one navigation entry; it is set once in the constructor.
 */
package com.quarovia.namemyworld.drawer;

public class SpinnerNavItem {

	private String title;
	

	public SpinnerNavItem( String title) {
	
		this.title = title;
		
	}

	public String getTitle() {
		return this.title;
	}

}
