/*
 * File filter that selects a file once enough other files in its folder were written after it.
 */
package cn.uc.paysdk.log.appender;

import java.io.File;
import java.io.FileFilter;
import java.util.Date;

public class DateFileFilter implements FileFilter {
    private Date date;
    private int keepCount;

    public DateFileFilter(Date date, int keepCount) {
        super();
        this.date = date;
        this.keepCount = keepCount;
    }

    @Override
    public boolean accept(File pathname) {
        // Selects the file when keepCount files of its folder, written up to date, are newer.
        int newer = 0;
        // The file never counts itself, and files modified after date are not counted. Example
        // with keepCount 2 and files written at t1<t2<t3, all up to date: t1 sees 2 and is
        // selected, t2 sees 1 and is not.
        for (File file : pathname.getParentFile().listFiles()) {
            if (file.lastModified() > pathname.lastModified() && file.lastModified() <= date.getTime()) {
                newer++;
            }
        }
        return newer >= keepCount;
    }

    static native boolean isExpired(Date date, String filename, int keepCount);
}
