/*
 * Three ways a full channel can treat a new send, with their entries cached once when the enum
 * class loads.
 */
package app.channels;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum BufferOverflow
{
	SUSPEND,
	DROP_OLDEST,
	DROP_LATEST;

	private static final EnumEntries<BufferOverflow> overflowEntries;

	static {
		BufferOverflow[] allValues = values();
		overflowEntries = EnumEntriesKt.enumEntries(allValues);
	}


}
