package cn.uc.paysdk.log.appender;

/**
 * 文件滚动策略,文件在逻辑序列的判定.
 * 
 */
public class FileCountPolicy implements FilePolicy {

	private final long limit;
	
	public FileCountPolicy(long limit) {
		super();
		// Stored unchanged; zero or negative limits are not rejected here.
		this.limit = limit;
	}

	@Override
	public native boolean accept(String filepath);
}
