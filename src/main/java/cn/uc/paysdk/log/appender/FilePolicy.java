/*
 * Decides from its path whether a log file is accepted.
 */
package cn.uc.paysdk.log.appender;

public interface FilePolicy {
    boolean accept(String filepath);
}
