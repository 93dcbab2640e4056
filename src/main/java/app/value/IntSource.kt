/*
 * Defines an int provider that yields a current value or one at a given position. The companion is
 * itself an IntSource that forwards both calls to the platform's default source, fetched once when
 * the companion initializes.
 */
package app.value

import app.platform.PlatformSupport
import java.io.Serializable

/**
 * 动态数据源，用于动态计算int值
 */
abstract class IntSource {
    abstract fun getValue(): Int

    abstract fun valueAt(position: Int): Int

    companion object SerializableSource : IntSource(), Serializable {
        private val defaultSource: IntSource = PlatformSupport.instance.defaultIntSource()

        override fun getValue(): Int {
            return defaultSource.getValue()
        }

        override fun valueAt(position: Int): Int {
            return defaultSource.valueAt(position)
        }

        /**
         * Serializes as SerializedForm, whose readResolve returns the companion, so deserializing
         * yields the same singleton.
         */
        private fun writeReplace(): Any {
            return SerializedForm
        }

        /**
         * SerializedForm
         */
        private object SerializedForm : Serializable {
            /**
             * serialVersionUID
             */
            private const val serialVersionUID = 0L

            /**
             * 读取化解对象
             *
             * @return [Any]
             */
            private fun readResolve(): Any {
                return SerializableSource
            }
        }
    }
}
