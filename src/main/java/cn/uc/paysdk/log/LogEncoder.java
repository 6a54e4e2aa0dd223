/*
 * Transforms log tags, text and file names before they are written.
 */
package cn.uc.paysdk.log;

public interface LogEncoder {
    String encodeTag(String tag);

    String encodeText(String text);

    String encodeFileName(String filename);
}
