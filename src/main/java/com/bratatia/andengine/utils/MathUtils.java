/*
 * Static helpers: toRadians moves negative degrees up by 360 before multiplying by pi/180, and the
 * SHA-1 helpers read a stream fully into memory and return the digest as a lowercase hex string.
 */
package com.bratatia.andengine.utils;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Angle conversion and SHA-1 helpers.
 */
public final class MathUtils {
    public static float toRadians(float degrees) {
        // Example: -90 becomes 270 and gives about 4.712 radians.
        return (float) ((degrees < 0 ? 360f + degrees : degrees)
                * 0.01745329251994329577d);
    }

    public static String sha1FromStream(final InputStream in) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int read;
        final byte[] buf = new byte[16384];
        // Reads in 16 KB chunks until end of stream; the stream is not closed here.
        while ((read = in.read(buf, 0, buf.length)) != -1) {
            baos.write(buf, 0, read);
        }
        baos.flush();
        return sha1(baos.toByteArray());
    }

    public static String sha1(final byte[] input) {

        // Stays null when SHA-1 is unavailable, after the error is logged.
        String retval = null;
        try {

            // SHA-1 digest of the input as a hex string
            final MessageDigest mdAlgorithm = MessageDigest.getInstance("SHA-1");
            mdAlgorithm.update(input, 0, input.length);
            final byte[] digest = mdAlgorithm.digest();
            final BigInteger hash = new BigInteger(1, digest);
            // Signum 1 keeps the digest positive; toString(16) drops leading zeros, so a digest
            // starting with byte 0x0a gives 39 characters instead of 40.
            retval = hash.toString(16);
        } catch (final NoSuchAlgorithmException exAlgorithm) {
            Log.e("BratatiaMathUtils", "Caught exception calculating sha1", exAlgorithm);
        }
        return retval;
    }
}
