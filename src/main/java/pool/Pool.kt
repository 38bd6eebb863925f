/*
 * Gives androidx's Pools.Pool, fixed to element type Any, the shorter name Pool.
 */
package pool

typealias Pool = androidx.core.util.Pools.Pool<Any>
