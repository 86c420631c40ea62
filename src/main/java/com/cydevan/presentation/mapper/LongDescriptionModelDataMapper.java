/*
 * Converts a book's long-description entity into its presentation model, branching on ownership.
 * Unowned books get purchase labels, the sample URI, the pending flag and the price, with play-now
 * hidden. Owned books get play-now shown and, when rental period and expiration are both set, a
 * rental countdown that hides play-now once the hours go negative. Both paths then copy shared
 * fields and derive the stars, the joined reviews and a details line; the helpers keep no state.
 */
package com.cydevan.presentation.mapper;

import com.cydevan.domain.entity.BookLongDescriptionEntity;
import com.cydevan.presentation.model.LongDescriptionBookModel;
import com.cydevan.utils.StringUtils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Locale;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Hours;
import org.joda.time.format.DateTimeFormat;

/**
 * Mapper class used to transform {@link BookLongDescriptionEntity} (in the domain layer) to {@link LongDescriptionBookModel} in the
 * presentation layer.
 */
public class LongDescriptionModelDataMapper {
    @Inject
    public LongDescriptionModelDataMapper() {
    }

    /**
     * Maps a 0 to 100 rating to 0 to 5 stars, since 5 + 0.05 × (rating − 100) equals rating / 20:
     * 80 gives 4.0. Values above 100 clamp to 5, values below 0 clamp to 0, and null stays null.
     */
    private Float convertRating(Integer rating) {
        if (rating == null) {
            return null;
        }
        if (rating > 100) {
            return 5f;
        }
        else if (rating < 0) {
            return 0f;
        }
        else {
            return 5f + (.05f * (rating - 100));
        }
    }

    /**
     * True when fewer days remain than the grace period, for example 3 days left with a grace
     * period of 7.
     */
    private boolean isGracePeriodOver(int daysUntilExpiration, int gracePeriod) {
        return daysUntilExpiration < gracePeriod;
    }

    private void setupRentalText(LongDescriptionBookModel longDescriptionBookModel, BookLongDescriptionEntity bookEntity) {
        DateTime now = new DateTime();
        DateTime expirationDate = bookEntity.getExpirationDate();
        // Joda counts whole units truncated toward zero, and the counts go negative once
        // expiration is past; 30 hours left gives 1 day and 30 hours.
        int daysUntilExpiration = Days.daysBetween(now, expirationDate).getDays();
        int hoursUntilExpiration = Hours.hoursBetween(now, expirationDate).getHours();
        longDescriptionBookModel.setHoursUntilRentalExpiration(hoursUntilExpiration);
        if (hoursUntilExpiration > 0) {
            longDescriptionBookModel.setShowPlayNowButton(true);
        }

        // An unstarted rental whose remaining days are still at or above the grace period shows
        // the full rental period as an offer to start; otherwise the countdown below applies.
        if (bookEntity.getStartDate() == null && !isGracePeriodOver(daysUntilExpiration, bookEntity.getGracePeriod())) {
            longDescriptionBookModel.setRentalStatusText(bookEntity.getRentalPeriod() + " Days Remaining - Start Rental");
        }
        else {
            // Above 24 hours shows whole days, 1 to 24 hours shows hours, and 0 or less is
            // expired: 50 hours gives "2 Days Remaining", and 10 hours gives "10 Hours Remaining".
            if (hoursUntilExpiration > 72) {
                longDescriptionBookModel.setRentalStatusText(daysUntilExpiration + " Days Remaining");
            }
            else if (hoursUntilExpiration > 0) {
                if (hoursUntilExpiration > 24) {
                    longDescriptionBookModel.setRentalStatusText(daysUntilExpiration + " Days Remaining");
                }
                else {
                    longDescriptionBookModel.setRentalStatusText(hoursUntilExpiration + " Hours Remaining");
                }
            }
            else {
                longDescriptionBookModel.setRentalStatusText("Rental Expired");
            }
        }
    }

    private String createEditorialReviewsString(BookLongDescriptionEntity bookEntity) {
        ArrayList<String> editorialReviews = bookEntity.getQuotes();
        if (editorialReviews != null) {
            StringBuilder result = new StringBuilder();
            int i = 0;

            // Three break tags go between consecutive quotes and none after the last, so a single
            // quote comes back unchanged; an empty or null list yields an empty string.
            for (String review : editorialReviews) {
                result.append(review);
                if (i < editorialReviews.size() - 1) {
                    result.append("<br \\>");
                    result.append("<br \\>");
                    result.append("<br \\>");
                }

                i++;
            }

            return result.toString();
        }

        return "";
    }

    private void createPurchaseButtonText(BookLongDescriptionEntity bookEntity, LongDescriptionBookModel bookModel) {
        // A future release date switches the labels to preorder wording; a null release date
        // counts as not a preorder.
        boolean isPreorder = bookEntity.getReleaseDate() != null && bookEntity.getReleaseDate().isAfterNow();

        if (bookEntity.getDigitalPrice() != null) {
            bookModel.setDigitalBuyButtonText(String.format(Locale.US, "$%.2f - %s Now", bookEntity.getDigitalPrice(),
                    isPreorder ? "Preorder" : "Buy"));
        }

        if (bookEntity.getRentalPrice() != null) {
            // For example, 4.99 for 30 days gives "$4.99 - Rent (30 days)", or "$4.99 - Rent
            // Preorder (30 days)" for a preorder.
            bookModel.setRentalBuyButtonText(String.format(Locale.US, "$%.2f - Rent %s(%s days)", bookEntity.getRentalPrice(),
                    isPreorder ? "Preorder " : "", bookEntity.getRentalPeriod()));
        }

        if (bookEntity.getDigitalCreditPrice() != null) {
            // The credit label is set only when the user has at least the credit price, otherwise
            // it stays unset; a price of 2 gives "2 Credits - Apply Credits".
            if (bookEntity.getNumberOfCreditsUserHas() >= bookEntity.getDigitalCreditPrice()) {

                if (bookEntity.getDigitalCreditPrice() > 1) {
                    String priceString = String
                            .format(Locale.US, "%s Credits - Apply Credits%s", bookEntity.getDigitalCreditPrice(), isPreorder ? " to Preorder" : "");

                    bookModel.setBuyBookWithCreditButtonText(priceString);
                }
                else {
                    String priceString = String
                            .format(Locale.US, "%s Credit - Apply Credit%s", bookEntity.getDigitalCreditPrice(), isPreorder ? " to Preorder" : "");
                    bookModel.setBuyBookWithCreditButtonText(priceString);
                }
            }
        }
    }

    private String createBookDetails(BookLongDescriptionEntity bookEntity) {
        // Returns null unless both the publication date and the abridgement are present; otherwise
        // it joins the runtime, the date as M/d/yy and the title-cased abridgement with bullets.
        if (bookEntity.getPubDate() != null && bookEntity.getAbridgement() != null) {
            String runtime = formatRuntime(bookEntity.getRuntime());
            String pubDate = DateTimeFormat.forPattern("M/d/yy").print(bookEntity.getPubDate());

            return String.format(Locale.US, "%s \u2022 %s \u2022 %s", runtime, pubDate, StringUtils.toTitleCase(bookEntity.getAbridgement()));
        }
        else {
            return null;
        }
    }

    private String formatRuntime(long milliseconds) {
        // Hours are rounded half-up to one decimal with a trailing zero dropped. The plural needs
        // more than 2 unrounded hours, so 9,000,000 ms gives "2.5 Hours" but 5,400,000 ms gives
        // "1.5 Hour".
        float hours = (float) milliseconds / 3600000;
        DecimalFormat decimalFormat = new DecimalFormat("#.#");
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);

        return hours > 2 ? String.format(Locale.US, "%s Hours", decimalFormat.format(hours)) : String.format(Locale.US, "%s Hour",
                decimalFormat.format(hours));
    }

    public LongDescriptionBookModel transform(BookLongDescriptionEntity entity) {
        LongDescriptionBookModel bookModel = new LongDescriptionBookModel();

        if (!entity.isUserOwnsBook()) {
            createPurchaseButtonText(entity, bookModel);
            bookModel.setAudioSampleUri(entity.getSampleUrl());
            bookModel.setShowPlayNowButton(false);
            bookModel.setIsPendingTransaction(entity.isPendingTransaction());
            bookModel.setDigitalPrice(entity.getDigitalPrice());
        }
        else {
            bookModel.setShowPlayNowButton(true);
            // Rental text is computed only when the period and the expiration are both known;
            // otherwise an owned book keeps play-now visible and gets no rental text.
            if (entity.getRentalPeriod() != null && entity.getExpirationDate() != null) {
                setupRentalText(bookModel, entity);
                if (bookModel.getHoursUntilRentalExpiration() < 0) {
                    bookModel.setShowPlayNowButton(false);
                }
            }
        }

        // These fields are copied whether or not the user owns the book.
        bookModel.setBookId(entity.getBookId());
        bookModel.setEditorialReviews(createEditorialReviewsString(entity));
        bookModel.setUserOwnsBook(entity.isUserOwnsBook());
        bookModel.setIsInWishList(entity.isInWishList());
        bookModel.setBookDetails(createBookDetails(entity));
        bookModel.setRating(convertRating(entity.getRating()));
        bookModel.setImageUrl(entity.getLargeImage());
        bookModel.setSummery(entity.getDescription());
        bookModel.setPublisher(entity.getPublisher());
        bookModel.setCategory(entity.getCategory());
        bookModel.setTitle(entity.getTitle());
        bookModel.setAuthor(entity.getAuthor());
        bookModel.setNarrator(entity.getNarrator());
        bookModel.setRentalPrice(entity.getRentalPrice());
        bookModel.setDrm(entity.isDrm());
        bookModel.setExpirationDate(entity.getExpirationDate());
        bookModel.setReleaseDate(entity.getReleaseDate());
        // The credit price is set only when present, so a null leaves the model's own default.
        if (entity.getDigitalCreditPrice() != null) {
            bookModel.setCreditPrice(entity.getDigitalCreditPrice());
        }

        return bookModel;
    }
}
