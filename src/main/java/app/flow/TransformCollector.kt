/*
 * Runs transform on each value before forwarding it unchanged; if transform throws, that value is
 * not emitted.
 */
package app.flow

import kotlinx.coroutines.flow.FlowCollector

internal class TransformCollector<T>(
    private val collector: FlowCollector<T>,
    private val transform: suspend (T) -> Unit
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        transform(value)
        collector.emit(value)
    }
}
