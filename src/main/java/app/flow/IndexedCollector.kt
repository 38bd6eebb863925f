/*
 * Pairs each value with its zero-based position, counting emissions per collector instance.
 */
package app.flow

import kotlinx.coroutines.flow.FlowCollector

internal class IndexedCollector<T>(private val collector: FlowCollector<IndexedValue<T>>) : FlowCollector<T> {
    private var index = 0
    override suspend fun emit(value: T) {
        val current = index++
        // The counter wrapped around past Int.MAX_VALUE
        if (current < 0) {
            throw ArithmeticException("Index overflow has happened")
        }
        collector.emit(IndexedValue(current, value))
    }
}
