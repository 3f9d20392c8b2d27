/*
 * Formats bytes as upper-case two-digit hex separated by single spaces, so {0x0A, (byte) 0xFF}
 * becomes "0A FF" once the trailing space is trimmed.
 */
package com.telsarix.android.tv.player.ble;

/**
 * 字节转十六进制文本，用于日志
 */
public class HexUtils {

    public static String toHex(byte[] data) {
        if (data == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            sb.append(String.format("%02X ", b));
        }
        return sb.toString().trim();
    }
}
