/*
 * Combines the sending and receiving sides into one channel type, and exposes a single companion
 * whose default buffer size is read once when that companion class initialises.
 */
package app.channels;

import internal.SystemProperties;

public interface Channel extends ChannelSender, ChannelReceiver {
	/**
	 * Default names the same companion instance, so first use runs the companion's static block,
	 * which assigns Instance before reading the system property.
	 */
	Channel.Companion Default = Companion.Instance;

	public static final class Companion {
		static final Companion Instance;
		private static final int defaultBufferSize;

		private Companion() {
		}
		public final int getDefaultBufferSize() {
			return defaultBufferSize;
		}

		static {
			Instance = new Companion();
			defaultBufferSize = SystemProperties.intProperty("kotlinx.coroutines.channels.defaultBuffer", 64, 1, 2147483646);
		}
	}
}
