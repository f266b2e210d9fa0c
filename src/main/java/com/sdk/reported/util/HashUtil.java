package com.sdk.reported.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtil {

    /**
     * The MD5 message digest algorithm name
     */
    private static final String MD5_ALGORITHM = "MD5";

    /**
     * The SHA-1 message digest algorithm name
     */
    private static final String SHA1_ALGORITHM = "SHA1";

    /**
     * The hexadecimal digit characters used by Base16 codecs
     */
    private static final char[] HEX_DIGITS = {
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
    };


    /**
     * Returns 40 lowercase hex characters, or null for null or empty input. UTF-8 is used so the
     * hash does not depend on the platform charset.
     */
    public static String sha1(String data) {
        if (data == null || "".equals(data)) {
            return null;
        }
        byte[] rawBytes = null;
        try {
            rawBytes = data.getBytes(StandardCharsets.UTF_8);
            return sha1Hex(rawBytes, 0, rawBytes.length);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns 32 lowercase hex characters, or null for null or empty input or if the digest fails.
     */
    public static String md5(String data) {
        if (data == null || "".equals(data)) {
            return null;
        }
        byte[] rawBytes = null;
        try {
            rawBytes = data.getBytes(StandardCharsets.UTF_8);
            return md5Hex(rawBytes, 0, rawBytes.length);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 将字节数组编码为小写16进制的字符串
     *
     * @param bytes the byte array to encode
     * @return encoded string
     */
    private static String toHex(byte[] bytes) {
        // Null or empty input gives null, which md5Hex and sha1Hex pass straight through.
        if (bytes == null || bytes.length <= 0) {
            return null;
        }
        // 将字节数组转换为16进制，编码为固定长度的字符串
        final int nBytes = bytes.length;
        final StringBuilder result = new StringBuilder(2 * nBytes);
        for (final byte b : bytes) {
            // The mask drops the sign extension of the byte before the shift. For b = -1 (0xFF)
            // this gives 'f', then 'f' from the low nibble.
            result.append(HEX_DIGITS[(0xF0 & b) >>> 4]);
            result.append(HEX_DIGITS[0x0F & b]);
        }
        return result.toString();
    }

    /**
     * 检查指定范围是否有效
     *
     * @param in     the array from which to check my range validity
     * @param offset the offset into the array to check my range validity
     * @param length the length within the array to check my range validity
     * @return range validity
     */
    private static boolean isValidRange(final byte[] in, final int offset,
                                        final int length) {
        // Zero-length ranges are rejected, so an empty array never reaches the digest.
        if (in == null || offset < 0 || length <= 0) {
            return false;
        }
        final int inLength = in.length;
        if (inLength <= 0) {
            return false;
        }
        if (offset > inLength - 1) {
            return false;
        }
        // The last index, offset + length - 1, must fall inside the array. For example, offset 2
        // and length 3 need at least 5 bytes.
        if (offset + length - 1 > inLength - 1) {
            return false;
        }
        return true;
    }

    /**
     * 计算digest,返回byte[]
     *
     * @param data      data to digest
     * @param offset    offset into the byte array at which to begin the digest
     * @param length    number of bytes within the byte array to use
     * @param algorithm the algorithm to use
     * @return the digested bytes
     */
    private static byte[] digest(byte[] data, int offset, int length,
                                 String algorithm) {
        // Stays null on an invalid range or an unknown algorithm.
        byte[] bytes = null;
        if (isValidRange(data, offset, length)) {
            try {
                final MessageDigest digest = MessageDigest.getInstance(algorithm);
                digest.update(data, offset, length);
                bytes = digest.digest();

            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }
        return bytes;
    }

    /**
     * 计算MD5
     *
     * @param data   data to digest
     * @param offset offset into the byte array at which to begin the digest
     * @param length length within the byte array to use
     * @return the digested data
     */
    private static byte[] md5Bytes(byte[] data, int offset, int length) {
        return digest(data, offset, length, MD5_ALGORITHM);
    }

    /**
     * 计算MD5,返回编码的字符串
     *
     * @param data   data to digest
     * @param offset offset into the byte array at which to begin the digest
     * @param length length within the byte array to use
     * @return the digested data
     */
    private static String md5Hex(byte[] data, int offset, int length) {
        byte[] byteData = md5Bytes(data, offset, length);
        return toHex(byteData);
    }

    /**
     * 计算 SHA-1
     *
     * @param data   data to digest
     * @param offset offset into the byte array at which to begin the digest
     * @param length length within the byte array to use
     * @return the digested data
     */
    private static byte[] sha1Bytes(byte[] data, int offset, int length) {
        return digest(data, offset, length, SHA1_ALGORITHM);
    }

    /**
     * 计算 SHA-1,,返回编码的字符串
     *
     * @param data   data to digest
     * @param offset offset into the byte array at which to begin the digest
     * @param length length within the byte array to use
     * @return the digested data
     */
    private static String sha1Hex(byte[] data, int offset, int length) {
        byte[] byteData = sha1Bytes(data, offset, length);
        return toHex(byteData);
    }
}
