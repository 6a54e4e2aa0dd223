package cn.uc.paysdk.log.appender;

import java.io.File;

/**
 * 文件滚动策略,文件在时间轴上的判定.
 * 
 */
public class FileAgePolicy implements FilePolicy {

	private final long limit;
	
	public FileAgePolicy(long ms) {
		super();
		// Stored unchanged; zero or negative values are not rejected here.
		this.limit = ms;
	}

	@Override
	public boolean accept(String filepath) {
		// The age counts from the file's last write.
		return System.currentTimeMillis() - new File(filepath).lastModified() < limit;
	}
}
