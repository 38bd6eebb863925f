/*
 * Keeps up to maxSize released objects in a fixed array used as a stack. release pushes an object,
 * and acquire pops the newest one or returns null when the pool is empty.
 */
package pool

open class ObjectPool(maxSize: Int) : Pool {

    private val elements: Array<Any?>
    private var size: Int

    init {
        require(maxSize > 0) { "The max pool size must be > 0" }
        elements = arrayOfNulls(maxSize)
        size = 0
    }

    private fun contains(obj: Any?): Boolean {
        for (i in 0 until size) {
            if (elements[i] === obj) return true
        }
        return false
    }

    override fun release(instance: Any): Boolean {
        // The check compares by identity and scans every pooled slot, so a repeated release throws
        // IllegalStateException.
        check(!contains(instance)) { "Already in the pool!" }
        if (size < elements.size) {
            elements[size] = instance
            size++
            return true
        }
        return false
    }

    override fun acquire(): Any? = if (size > 0) {
        size--
        val instance = elements[size] as Any
        // Clearing the slot keeps the pool from holding references to objects it has handed out.
        elements[size] = null
        instance
    } else {
        null
    }
}
