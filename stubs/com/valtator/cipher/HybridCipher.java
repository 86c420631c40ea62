// Stand-in for the proprietary HybridCipher DRM library (not to be had): only what this app calls.
// It holds no key and always refuses: the licence checks fail with code 0 and the block calls
// throw, so a DRM book ends at the app's own licence error.
package com.valtator.cipher;

public class HybridCipher {

    /** The code the app reads as a licence refused for the library. */
    private static final int REFUSED = 0;

    public int verifyLicenseData(String licenseData) {
        return REFUSED;
    }

    public int setLicenseForAudio(int purchaseDate, String deviceId, String bookId, String license, String fileName) {
        return REFUSED;
    }

    public void initializeCipherForAudio(String passKey, String watermark) {
    }

    public void addToInternalID(int value) {
    }

    public void incrementID(int value) {
    }

    public void forward() {
    }

    public void forward_steps(int steps) {
    }

    public void backward_steps(int steps) {
    }

    public void decryptAudioBlock(byte[] source, byte[] target) throws Exception {
        throw new IllegalStateException("HybridCipher is not licensed");
    }

    public void encryptAudioBlock(byte[] source, byte[] target) throws Exception {
        throw new IllegalStateException("HybridCipher is not licensed");
    }

    /** The first {@code length} bytes as lower-case hex. */
    public static String asHex(byte[] bytes, int length) {
        StringBuilder hex = new StringBuilder(length * 2);
        for (int i = 0; i < length; i++) {
            hex.append(String.format("%02x", bytes[i] & 0xff));
        }
        return hex.toString();
    }
}
