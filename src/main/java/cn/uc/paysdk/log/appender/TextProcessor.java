package cn.uc.paysdk.log.appender;

import cn.uc.paysdk.log.LogEncoder;

/**
 * Implements LogEncoder, so it can serve as the formatter set through
 * AbstractAppender.setFormatter.
 */
public class TextProcessor implements LogEncoder {

    @Override
    public native String encodeTag(String tag);

    @Override
    public native String encodeText(String text);

    @Override
    public native String encodeFileName(String filename);
}
