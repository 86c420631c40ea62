package com.cydevan.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Text helpers: plurals, articles, title case, play times and MD5 hex digests.
 */
public class StringUtils {

    @Inject
    public StringUtils() {
    }

    /**
     * Adds an "s" when count is above one: ("Book", 3) gives "Books".
     */
    public static String toPleural(String singular, int count) {
        return count > 1 ? singular + "s" : singular;
    }

    /**
     * "an" before a vowel, otherwise "a"; only the first letter is checked.
     */
    public static String aOrAn(String word) {
        if (word == null || word.isEmpty()) {
            return "a";
        }
        return "aeiou".indexOf(Character.toLowerCase(word.charAt(0))) >= 0 ? "an" : "a";
    }

    /**
     * Upper-cases the first letter only; null and empty text come back unchanged.
     */
    public static String toTitleCase(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        return Character.toTitleCase(text.charAt(0)) + text.substring(1);
    }

    /**
     * Milliseconds as "h:mm:ss", or "m:ss" under an hour: 3723000 gives "1:02:03", 65000 gives "1:05".
     */
    public static String convertRuntimeToString(long millis) {
        long seconds = (millis / 1000) % 60;
        long minutes = (millis / (1000 * 60)) % 60;
        long hours = millis / (1000 * 60 * 60);
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%d:%02d", minutes, seconds);
    }

    /**
     * MD5 of the UTF-8 bytes as 32 lowercase hex digits.
     */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public String convertStringToMD5(String text) {
        return md5(text);
    }

    /**
     * One id per book and event kind (kinds are single digits): book 12, kind 3 gives 123.
     */
    public int uniqueKey(long id, int eventType) {
        return (int) (id * 10 + eventType);
    }
}
