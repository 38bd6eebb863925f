/*
 * Routes logging calls through a fan-out tree. Forest is the companion object and itself a Tree,
 * so calling Logger.debug(...) reaches Forest. Forest re-sends each call to the trees array. That
 * array is read once per call, so each call walks one snapshot of it. The short forms on Tree
 * forward to the abstract methods with an empty argument list.
 */
package app.log

/** Logging facade that forwards each call to every registered tree. */
abstract class Logger {

    /**
     * Subclasses implement the five abstract levels. The short forms below route into them, so a
     * subclass gets those forms without extra code.
     */
    abstract class Tree {
        private val threadLocalTag = ThreadLocal<String>()

        abstract fun verbose(message: String?, vararg args: Any?)

        abstract fun debug(message: String?, vararg args: Any?)

        abstract fun info(t: Throwable?, message: String?, vararg args: Any?)

        abstract fun warn(message: String?, vararg args: Any?)

        abstract fun error(t: Throwable?, message: String?, vararg args: Any?)

        // Short forms the callers use.
        fun e(t: Throwable?, message: String?) = error(t, message)

        fun e(message: String?) = error(null, message)

        fun i(message: String?) = info(null, message)

        fun info(message: String?) = info(null, message)

        /**
         * Passes the message, or the throwable's message when message is null. The throwable
         * itself is not forwarded to warn.
         */
        fun w(t: Throwable?, message: String?) = warn(message ?: t?.message)
    }

    companion object Forest : Tree() {
        private val treeList = ArrayList<Tree>()

        /**
         * Returns the companion itself, so callers can hold the fan-out as a plain Tree.
         */
        val forest: Tree get() = this

        /**
         * Volatile so every logging thread reads the latest array reference before it iterates.
         */
        @Volatile private var trees: Array<Tree> = emptyArray()

        override fun verbose(message: String?, vararg args: Any?) {
            for (tree in trees) {
                // The spread operator re-expands args, so each tree gets the caller's original
                // arguments rather than one nested array.
                tree.verbose(message, *args)
            }
        }

        override fun debug(message: String?, vararg args: Any?) {
            for (tree in trees) {
                tree.debug(message, *args)
            }
        }

        override fun info(t: Throwable?, message: String?, vararg args: Any?) {
            for (tree in trees) {
                tree.info(t, message, *args)
            }
        }

        override fun warn(message: String?, vararg args: Any?) {
            for (tree in trees) {
                tree.warn(message, *args)
            }
        }

        override fun error(t: Throwable?, message: String?, vararg args: Any?) {
            for (tree in trees) {
                tree.error(t, message, *args)
            }
        }
    }
}
