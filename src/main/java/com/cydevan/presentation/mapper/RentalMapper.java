/*
 * Derives rental status data for a book entity from the device clock at call time, writing the
 * results into the RentalData passed to updateRentalStatus.
 */
package com.cydevan.presentation.mapper;

import com.cydevan.domain.entity.BookEntity;
import com.cydevan.presentation.model.RentalData;
import com.orhanobut.logger.Logger;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Hours;

public class RentalMapper {

    /*
     Sets the rental status and its label from the time left until expiration:
     not started, more than 72 hours left, less than that, or expired.
     */
    void updateRentalStatus(BookEntity entity, RentalData rentalData) {
        // A null expiration date makes the Joda between calls throw IllegalArgumentException
        // before any setter runs, so the catch logs the error and rentalData keeps its previous
        // values.
        try {
            DateTime now = new DateTime();
            DateTime expirationDate = entity.getExpirationDate();
            int daysUntilExpiration = Days.daysBetween(now, expirationDate).getDays();
            // Both counts are truncated toward zero, so 59 minutes left gives 0 hours and falls
            // into the expired branch below.
            int hoursUntilExpiration = Hours.hoursBetween(now, expirationDate).getHours();
            // For example, with no start date, 10 days left and a grace period of 7: 10 < 7 is
            // false, so the not-started label with the full rental period is used.
            if (entity.getStartDate() == null && !isGracePeriodOver(daysUntilExpiration, entity.getGracePeriod())) {
                rentalData.setRentalStatus(3); //not started
                rentalData.setRentalStatusStr(entity.getRentalPeriod() + " Days - Start Rental");
            }
            else {
                if (hoursUntilExpiration > 72) {
                    rentalData.setRentalStatus(3);
                    rentalData.setRentalStatusStr(daysUntilExpiration + " Days");

                }
                else if (hoursUntilExpiration > 0) {
                    // Status 2 covers 1 to 72 hours. Above 24 hours it shows days, so 50 hours
                    // gives "2 Days", while 20 hours gives "20 Hours".
                    rentalData.setRentalStatus(2);
                    if (hoursUntilExpiration > 24) {
                        rentalData.setRentalStatusStr(daysUntilExpiration + " Days");
                    }
                    else {
                        rentalData.setRentalStatusStr(hoursUntilExpiration + " Hours");
                    }
                }
                else {
                    rentalData.setRentalStatus(1); //expired
                    rentalData.setRentalStatusStr("Expired");
                }
            }
        } catch (IllegalArgumentException | IllegalStateException e) {
            Logger.e(e, "bookTitle: " + entity.getTitle()
                    + "gracePeriod: " + entity.getGracePeriod()
                    + "expirationDate: " + entity.getExpirationDate()
                    + "rentalPeriod: " + entity.getRentalPeriod());
        }
    }

    private boolean isGracePeriodOver(int daysUntilExpiration, int gracePeriod) {
        return daysUntilExpiration < gracePeriod;
    }
}
