/*
 * Contract for setting an item's rental flag, status text and one of three status codes.
 */
package com.cydevan.presentation.model;

public interface RentalData {

	public static final int RENTAL_EXPIRED = 1;
	public static final int RENTAL_LESS_THAN_3_DAYS = 2;
	public static final int RENTAL_NORMAL = 3;
	void setIsRental(boolean isRental);
	void setRentalStatus(int state);
	void setRentalStatusStr(String rentalStatusStr);

}
