package cn.uc.paysdk.log.appender;

import cn.uc.paysdk.log.LogEncoder;

/**
 * Implements LogEncoder, so it can serve as the formatter set through
 * AbstractAppender.setFormatter.
 */
public class TextProcessor implements LogEncoder {

    @Override
    public String encodeTag(String tag) {
        return encodeText(tag);
    }

    @Override
    public String encodeText(String text) {
        // A line is fields split by '|' and ended by a line break: those and the escape itself.
        if (text == null) {
            return "";
        }
        return text.replace("\\", "\\\\").replace("|", "\\|").replace("\n", "\\n").replace("\r", "\\r");
    }

    @Override
    public native String encodeFileName(String filename);
}
