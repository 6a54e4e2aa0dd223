package cn.uc.paysdk.log.appender;

import cn.uc.paysdk.log.LogContext;
import cn.uc.paysdk.log.LogSink;

public class NetworkUploader implements LogSink{

	private final boolean enabled;

	public NetworkUploader(boolean enabled) {
		super();
		this.enabled = enabled;
	}

	@Override
	public void upload(final String filepath) {
		// The task is queued even when enabled is false; upload itself never checks the flag.
		LogContext.NETWORK_EXECUTOR.execute(new Runnable() {
			@Override
			public native void run();
		});
	}
}
