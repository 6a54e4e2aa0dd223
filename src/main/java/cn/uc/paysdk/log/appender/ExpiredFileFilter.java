package cn.uc.paysdk.log.appender;

import java.io.File;
import java.io.FileFilter;
import java.util.Date;

/**
 * 过期日志文件过滤器。
 * 
 */
public class ExpiredFileFilter implements FileFilter {

    /**
     * Evaluated in int arithmetic, then widened: 24*60*60*1000 = 86,400,000 fits, but 25 days or
     * more in the same int expression would overflow.
     */
    private static final long ONE_DAY_MILLIS = 24 * 60 * 60 * 1000;

    private final Date date;

    private final int keepCount;

    public ExpiredFileFilter(Date date, int keepCount) {
        super();
        this.date = date;
        this.keepCount = keepCount;
    }

    @Override
    public native boolean accept(File file);

    static native boolean isExpired(String name, Date date, long oneDayInMillis);
}
