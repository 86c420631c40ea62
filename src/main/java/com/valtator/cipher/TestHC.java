/*
 * Runs HybridCipher end to end from a main method. Two instances are checked with the same license
 * key, and only if both return 1 are they set up identically, so that one encrypts a 64-byte block
 * and the other decrypts it, with each buffer printed as hex. A third, fresh instance then checks
 * the key again. When it returns 1, three license strings go through setLicenseForAudio and each
 * integer result is printed. Nothing is asserted; results are judged by reading the output.
 */
package com.valtator.cipher;

public class TestHC
{
    public static void main(String[] args)
    {
        // The second instance gets the same calls with the same arguments, so decryption is
        // checked from its own state rather than by reusing hc.
        HybridCipher hc = new HybridCipher();
        HybridCipher hc2 = new HybridCipher();
        
        char[] rotorSeed = new char[64];
        // The string is exactly 64 characters (11 + 26 + 1 + 26), matching the end index passed to
        // getChars; a shorter string would make getChars throw StringIndexOutOfBoundsException.
        String seed1 = "01234456789abcdefghijklmnopqrstuvwxyz9ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        seed1.getChars(0,64, rotorSeed, 0);
        byte[] pt = new byte[64];
        // The cast keeps the low 8 bits of each char; every char here is ASCII, so each byte
        // equals its character code and the plaintext prints as readable hex of text.
        for(int i=0; i<64;i++) pt[i] = (byte)rotorSeed[i];
        // Both output buffers start zero-filled and are sized to match pt, 64 bytes.
        byte[] ct = new byte[64];
        byte[] dt = new byte[64];
        
        int license = hc.verifyLicenseData("6KQB9E-3Y7LZ-6FCN42-Q44G1-3GDVPE");
        int license2 = hc2.verifyLicenseData("6KQB9E-3Y7LZ-6FCN42-Q44G1-3GDVPE");
        
        // Both results must equal 1; any other value from either call falls through to the
        // unlicensed message at the end.
        if(license == 1 && license2 == 1)
        {
            // Each instance gets the same sequence: addToInternalID, then
            // initializeCipherForAudio, then forward just before its block call.
            hc.addToInternalID(1);
            hc.initializeCipherForAudio("abcde123xyz", "Watermark27Jan2013");
            
            hc2.addToInternalID(1);
            hc2.initializeCipherForAudio("abcde123xyz", "Watermark27Jan2013");
            
            System.out.println("pt string data");
            System.out.println(HybridCipher.asHex(pt, 64));
            
            hc.forward();
            try
            {
                hc.encryptAudioBlock(pt, ct);
            }
            catch(Exception e)
            {
                e.printStackTrace();
                // On any exception the run ends here, so decryption never runs on a ct that was
                // not filled.
                System.exit(0);
            }
            
            System.out.println("enc data");
            System.out.println(HybridCipher.asHex(ct, 64));
            
            hc2.forward();
            try
            {
                // If the two instances reached matching states, dt prints the same hex as pt.
                hc2.decryptAudioBlock(ct, dt);
            }
            catch(Exception e)
            {
                e.printStackTrace();
                System.exit(0);
            }
            System.out.println("dec data");
            System.out.println(HybridCipher.asHex(dt, 64));
            
            //Test license data
            System.out.println("Test license data ");
            // A fresh instance keeps the license tests independent of whatever state hc and hc2
            // now hold.
            HybridCipher localHybridCipher = new HybridCipher();
            
            int foundLicense = localHybridCipher.verifyLicenseData("6KQB9E-3Y7LZ-6FCN42-Q44G1-3GDVPE");
            if(foundLicense != 1)
            {
                System.out.println("Hybrid Cihper library is unlicensed. To get a licensed copy of Hybrid Cipher library, please contact Example Crypto Ltd.");            
            }
            else
            {
                int licenseResult;
                
                String fileID, serial, deviceID;
                String license1;
                
                //Test 1
                fileID = "testuser01";
                serial = "vendor.example.app";
                deviceID = "acpu-003";
                license1 = "7EdU0cqDc7TpmUGAnJyclFTmxRLO1gusnf4iQrQyrupCj2unjTDh+q1xJYUvIIKZiuR4C2svtcrpboJUvR1valypXetFF+rY/FIpJVFOYc7Qm7ifwMGxYqRqU8mFCOPcd60Cix/8e9rwNFjmDjUL22NxurcIyL4hAU9of0FfgSq9l4ghdTE8WdLOWnFoZlONgXJABFzd7QXqoK1vlCb00P2jWgY+kTWCBnHqQhlcILZXe4/mRR2H8QoqWBZ4tkNQQjLQuc/9Wmzq0guUl6Oc0djwcnSdWrpHRbcseeKzoBIKRzv9wENYwr441hDWNhi7vJUHLVgOKEFqdlsy/2LwwVAIGj4JIcT/eQ962LqoVQmGsGNWrs0OYYETRagThjHipclW01VSiHjlwev2ZBKhM9uw/cB2hhhDmKfEDy4J5tBqhslgEqsjwBWvR1LmDRaQZrAEz1RYMv7j5R+ZKKwvqSRtyfum/iYQcfhCt5sBlK+8LhMIzgJnZZdJ/BAbtoGV7dh7ZKUzWaEKphoQdNQGQ4jSqt/x4Ju9ov53SPo7pWjUZFF7pWpsqIrzo0HsuZkff5d6uvr4K0J6g4O1kQj05cbRK14WFKnnykNdz7frXP68uV2pmjzTyw9Sh21iwhcQZK70D31r1O+TGpZZwaF0RJ==";
                // All three calls pass 5322 and the same fileID and serial; only deviceID and the
                // license string change between tests.
                licenseResult = localHybridCipher.setLicenseForAudio(5322, fileID, serial, license1, deviceID);
                System.out.format("Test 1: set license for audio using BASE64 data is -> %d", licenseResult);
                
                //Test 3
                deviceID = "acpu006_drm";
                // Unlike the single-line string in Test 1, this one contains \n escapes, so the
                // method receives line-broken text.
                license1 = "jE/on9zC3JBdaeCHMqw8jeX1w6aFjS+9FhB9YsfKNB0bhIuk5lZxgZ0XdM9JADgQdVFUaLi3okor\ngFIiGAfh2LAlwWnpXda+5JWi/v/Dx/Qdsb/7+yWN78Q2tUeNRQe5t613iX3e1Zh+5FgclL2agI/p\n5B0T3X6eco6G0tmJo93BW16/qoot8/C/NWHcURGDRN4unGk+ak5oa9J8MnSgZctKFTX3Ze2yqCUc\neOrUi+8JDAjscA7rMH8+06eJycVXP/N2cR+/CuJelzLSjO3N+Tyjf3IS+pwNLvyORNFelbkyLiYb\n50KAnKQnZjAnOZu7W1jCOvdz0qRzwJgYuiKfN+im/KjvGknCrnxVcB7CV2/Fu0VY6YNQ9Ia4LXJl\n7hZRCp711aibRilZdSeePtjR4Hhtiz/6LvvCp3jOiaFrI0rG3uurgNyyPdXD+V+sLnIvj1Q762mx\nUM8FqYh0N0S5XwmlggBrnIP548Qqh1pfOuAD8kCrAjYFc0dxYSNYdqgMKuBh/iWw1Ynjv8C/HDpt\nkk9S91yg4jkqtC89rsu3ItUhDT+CtzLXibGPMqf0h2G5jJZPRQpPZliPekJTxOcDu72L2GF/TsZl\nXFjY7dUCpxyUmhsWnfUShT3I40jxeT9nEvegId0hTBH7HQb6dttGDA1/avAE7SDmmMZWL3hK8Y70\nRm6eBxv7WYP0V3cpDj3WFdMR0lH+O/yFAPc47ZNfeaR6/Uu7ibH1wGFWyWfE5UIUcsPxrPYvIVJz\n2TJDEApH5neHqbrFDfsS1meBuI+nOQ==";
                licenseResult = localHybridCipher.setLicenseForAudio(5322, fileID, serial, license1, deviceID);
                // The format strings end without %n, so the three results print run together on
                // one line.
                System.out.format("Test 3: set license for audio using BASE64 data is for file %s -> %d", deviceID, licenseResult);
                
                //Test 4
                deviceID = "acpu006_drm2";
                license1 = "t7Nxm+4jf7jTXXD2d9gBsU3OFkjjhrDhBEpUbRbdChMhPAQqUrytBvrzJ12YNIYhT8HMhGhpS6PL\nOb89zHfItJrjD2JKg4ODDzxP6Ht/6a4QNhEaNhneON/0TZtf/4LOGzNkbwa2Gl+M6BsPJZCYzrME\n6ktas7wtxRIIN+gNXKcK3fS7dWg83quTmUQ2QkAomGdVkw0O8GSzmc1gCI1uiFbTrdN1cRTf4rQ3\npYzoKE6YqS0kZKAoA9ozP6mZ9bknaAVJBipqJKNFpf0UdS60XrI42PT/L8iPRtpIn8U8jLEdnaoh\ng8rc2BnZILn5sGR43Jj5X1rq9JF8mjQojBuao3HxnwDCc2huwju/4+tkQCEIX5yNuxnfrmLHx0xU\nGt1GRKJL4h+YQGwQSgxvkqQablFrCjNhVMH6wiXaZLD1zKkks9LgeSuwcot0qHL+KGSz24Kr+hsS\nWgCXa3HfOsx80bUF48zP1tlWUqH4w7kLLOab/r3rYrUKOFFLRdG79UKU2+iBvjq87Hx7g/C1YDOk\nN9Q1oK1oEsZmfNI+kvhNtPbAmT2voIpsVskTk0LY7DFYIgdoBGwjZwh7vIRGe2cN+J0mphhD5Fwc\nZwe22gHoguXBX/iFnRC6o3WvmnvLFvBTjpCSiJ5WFFrSEdZQEenBHl8RiviGxdvzbcDC8rKSN8y+\nNsfNFfVRpvSs9uKvigxHBm8d6L+GsguWGBu9ZDgwNYR4GJIxGrLi0n6SEDBHggLHEVGc4y0bzsxi\nryk3YQV9Kz31eSfnNvPCvuzkP1WtF754Wa9P/d2iDBc9tjcYb4rI9JVD4X4UCX6Z7bPT70Qbccjx\nfqRHhzjYtA52OZQvCcW2GkIGFu8m81eXlS8DC9U=";
                licenseResult = localHybridCipher.setLicenseForAudio(5322, fileID, serial, license1, deviceID);
                System.out.format("Test 4: set license for audio using BASE64 data is for file %s -> %d", deviceID, licenseResult);
            }
            
            
        }
        else
        {
            // Reached when either of the first two checks returns a value other than 1.
            System.out.println("Hybrid Cihper library is unlicensed. To get a licensed copy of Hybrid Cipher library, please contact Example Crypto Ltd.");
        }
    }
}
