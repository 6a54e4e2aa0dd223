package cn.uc.paysdk.log.appender;

import java.io.File;
import java.io.FileFilter;
import java.util.Date;

import cn.uc.paysdk.log.util.LogUtil;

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
    public boolean accept(File file) {
        return isExpired(file.getName(), new Date(date.getTime() - keepCount * ONE_DAY_MILLIS), ONE_DAY_MILLIS);
    }

    /**
     * name is "<type>_<date>..." (see FileAppender); expired when the whole day of that date lies
     * before date. Names without a date are kept.
     */
    static boolean isExpired(String name, Date date, long oneDayInMillis) {
        String[] parts = name.split("_");
        Date fileDate = parts.length > 1 ? LogUtil.parseDateTime(parts[1]) : null;
        return fileDate != null && fileDate.getTime() + oneDayInMillis <= date.getTime();
    }
}
