/*
 * Accepts a log file while it holds fewer than limit lines, counting them by reading the whole
 * file on each call. A file that cannot be read is refused.
 */
package cn.uc.paysdk.log.appender;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * 文件滚动策略,文件在逻辑序列的判定.
 * 
 */
public class FileCountPolicy implements FilePolicy {

	private final long limit;
	
	public FileCountPolicy(long limit) {
		super();
		this.limit = limit;
	}

	@Override
	public boolean accept(String filepath) {
		// One line per entry.
		try (BufferedReader reader = new BufferedReader(new FileReader(filepath))) {
			long lines = 0;
			while (reader.readLine() != null) {
				lines++;
			}
			// With a limit of 1000, a file of 999 lines is accepted and one of 1000 is refused.
			return lines < limit;
		} catch (IOException e) {
			return false;
		}
	}
}
