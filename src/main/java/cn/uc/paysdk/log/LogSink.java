/*
 * Takes the path of a log file to upload.
 */
package cn.uc.paysdk.log;

public interface LogSink {
    void upload(String filepath);
}
