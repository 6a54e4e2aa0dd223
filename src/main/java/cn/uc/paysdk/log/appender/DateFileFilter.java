package cn.uc.paysdk.log.appender;

import java.io.File;
import java.io.FileFilter;
import java.util.Date;

public class DateFileFilter implements FileFilter {
    private Date date;
    private int keepCount;

    /**
     * Stores the given Date object itself, not a copy, so later changes to that Date show up in
     * this field.
     */
    public DateFileFilter(Date date, int keepCount) {
        super();
        this.date = date;
        this.keepCount = keepCount;
    }

    @Override
    public native boolean accept(File pathname);

    static native boolean isExpired(Date date, String filename, int keepCount);
}
