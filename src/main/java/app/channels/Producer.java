/*
 * A coroutine scope that can send, exposing its sending side as a channel.
 */
package app.channels;

import coroutines.CoroutineScope;

public interface Producer extends CoroutineScope, ChannelSender
{
	ChannelSender asSendChannel();
}
